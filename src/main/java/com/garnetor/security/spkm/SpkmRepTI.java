/*
 * Models the SPKM-REP-TI message: a REP-TI token followed by the target's certification data when
 * it is present. Parsing hands the first element to `RepTIToken` and any second element to
 * `CertificationData`. Encoding emits the same two parts, with a null part standing for absent
 * certificates.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

import java.util.ArrayList;

/**
 * SPKM-REP-TI ::= SEQUENCE { responseToken REP-TI-TOKEN, certif-data
 * CertificationData OPTIONAL }
 */
public class SpkmRepTI extends Asn1Object {

    private RepTIToken responseToken;

    private CertificationData certifData;

    public SpkmRepTI(RepTIToken responseToken, CertificationData certifData) {
        this.responseToken = responseToken;
        this.certifData = certifData;
    }

    public SpkmRepTI(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        responseToken = new RepTIToken(DerValue.get(el, 0));
        // The second element is taken as certification data whatever its tag; any element after it
        // is not read.
        if (el.length > 1)
            certifData = new CertificationData(el[1]);
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(responseToken.encode());
        // Unlike `SpkmReq`, the certificates are written untagged here, matching how the
        // constructor reads them.
        parts.add(certifData == null ? null : certifData.encode());
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public RepTIToken getResponseToken() {
        return responseToken;
    }

    /**
     * @return the target's certificates, or null.
     */
    public CertificationData getCertifData() {
        return certifData;
    }
}
