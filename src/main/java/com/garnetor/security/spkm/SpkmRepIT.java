package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;
import com.garnetor.security.x509.AlgorithmId;

import java.util.ArrayList;

/**
 * SPKM-REP-IT ::= SEQUENCE { responseToken REP-IT-TOKEN, algId
 * AlgorithmIdentifier, rep-it-integ Integrity }
 */
public class SpkmRepIT extends Asn1Object {

    private RepITToken responseToken;

    private AlgorithmId algId;

    private byte[] integ;

    /**
     * @param algName the JCA name of the signature algorithm.
     * @param algParams the DER encoding of its parameters, or null.
     * @param integ the signature over the encoded response token.
     */
    public SpkmRepIT(RepITToken responseToken, String algName, byte[] algParams, byte[] integ) {
        this.responseToken = responseToken;
        this.algId = Algs.toAlgorithmId(algName, algParams);
        this.integ = integ;
    }

    public SpkmRepIT(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        if (el.length != 3)
            throw new Asn1Exception("Bad SPKM-REP-IT");
        responseToken = new RepITToken(el[0]);
        algId = new AlgorithmId(el[1]);
        integ = el[2].getBitString();
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(responseToken.encode());
        parts.add(algId.encode());
        parts.add(Der.bitString(integ));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public RepITToken getResponseToken() {
        return responseToken;
    }

    public String getAlgName() {
        return Algs.toName(algId);
    }

    public byte[] getRepITInteg() {
        return integ;
    }
}
