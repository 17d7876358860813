package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;
import com.garnetor.security.x509.AlgorithmId;

import java.util.ArrayList;

/**
 * REP-TI-TOKEN ::= SEQUENCE { rep_ti_contents Rep-ti-contents, algId
 * AlgorithmIdentifier, rep_ti_integ Integrity }
 */
public class RepTIToken extends Asn1Object {

    private RepTIContents contents;

    private AlgorithmId algId;

    private byte[] integ;

    /**
     * @param algName the JCA name of the signature algorithm.
     * @param algParams the DER encoding of its parameters, or null.
     * @param integ the signature over the encoded contents.
     */
    public RepTIToken(RepTIContents contents, String algName, byte[] algParams, byte[] integ) {
        this.contents = contents;
        this.algId = Algs.toAlgorithmId(algName, algParams);
        this.integ = integ;
    }

    public RepTIToken(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        if (el.length != 3)
            throw new Asn1Exception("Bad REP-TI-TOKEN");
        contents = new RepTIContents(el[0]);
        algId = new AlgorithmId(el[1]);
        integ = el[2].getBitString();
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(contents.encode());
        parts.add(algId.encode());
        parts.add(Der.bitString(integ));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public RepTIContents getRepTIContents() {
        return contents;
    }

    public String getAlgName() {
        return Algs.toName(algId);
    }

    public byte[] getRepTIInteg() {
        return integ;
    }
}
