package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;
import com.garnetor.security.x509.AlgorithmId;

import java.util.ArrayList;

/**
 * REQ-TOKEN ::= SEQUENCE { req_contents Req-contents, algId
 * AlgorithmIdentifier, req-integrity Integrity }
 */
public class ReqToken extends Asn1Object {

    private ReqContents reqContents;

    private AlgorithmId algId;

    private byte[] reqIntegrity;

    /**
     * @param algName the JCA name of the signature algorithm.
     * @param algParams the DER encoding of its parameters, or null.
     * @param reqIntegrity the signature over the encoded contents.
     */
    public ReqToken(ReqContents reqContents, String algName, byte[] algParams, byte[] reqIntegrity) {
        this.reqContents = reqContents;
        this.algId = Algs.toAlgorithmId(algName, algParams);
        this.reqIntegrity = reqIntegrity;
    }

    public ReqToken(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        if (el.length != 3)
            throw new Asn1Exception("Bad REQ-TOKEN");
        reqContents = new ReqContents(el[0]);
        algId = new AlgorithmId(el[1]);
        reqIntegrity = el[2].getBitString();
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(reqContents.encode());
        parts.add(algId.encode());
        parts.add(Der.bitString(reqIntegrity));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public ReqContents getReqContents() {
        return reqContents;
    }

    public String getAlgName() {
        return Algs.toName(algId);
    }

    public byte[] getReqIntegrity() {
        return reqIntegrity;
    }
}
