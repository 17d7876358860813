/*
 * Models the SPKM-REQ message: a request token plus the initiator's certificates when they are
 * present. Parsing takes the first element as `ReqToken` and a [0]-tagged second element as
 * `CertificationData`. Encoding wraps the certificates back in the [0] tag.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

import java.util.ArrayList;

/**
 * SPKM-REQ ::= SEQUENCE { requestToken REQ-TOKEN, certif-data [0]
 * CertificationData OPTIONAL, auth-data [1] AuthorizationData OPTIONAL }
 */
public class SpkmReq extends Asn1Object {

    private ReqToken requestToken;

    private CertificationData certifData;

    public SpkmReq(ReqToken requestToken, CertificationData certifData) {
        this.requestToken = requestToken;
        this.certifData = certifData;
    }

    public SpkmReq(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        requestToken = new ReqToken(DerValue.get(el, 0));
        // Only a [0] context tag at position 1 marks certificates; other elements are not read.
        if (DerValue.has(el, 1, Der.CONTEXT))
            certifData = new CertificationData(el[1].retag(Der.SEQUENCE));
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(requestToken.encode());
        // This mirrors the parse: the SEQUENCE tag is swapped for [0].
        parts.add(certifData == null ? null : Der.retag(certifData.encode(), Der.CONTEXT));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public ReqToken getRequestToken() {
        return requestToken;
    }

    /**
     * @return the initiator's certificates, or null.
     */
    public CertificationData getCertifData() {
        return certifData;
    }
}
