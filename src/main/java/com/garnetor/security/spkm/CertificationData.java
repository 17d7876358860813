/*
 * Holds the optional certification path and revocation list of an SPKM token and converts them to
 * and from DER. Decoding walks the elements in schema order and takes each optional field only
 * when the next tag matches; the CRL is built through the JDK's X.509 CertificateFactory, and
 * encoding re-tags each present part with its context tag.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

import java.io.ByteArrayInputStream;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.ArrayList;

/**
 * CertificationData ::= SEQUENCE { certificationPath [0] CertificationPath
 * OPTIONAL, certificateRevocationList [1] CertificateList OPTIONAL }
 */
public class CertificationData extends Asn1Object {

    private CertificationPath certPath;

    private X509CRL crl;

    public CertificationData(CertificationPath certPath, X509CRL crl) {
        this.certPath = certPath;
        this.crl = crl;
    }

    public CertificationData(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        int i = 0;
        // The implicit [0] tag replaces the SEQUENCE tag of CertificationPath, so it is put back
        // before parsing; an absent [0] leaves i at 0 for the [1] check.
        if (DerValue.has(el, i, Der.CONTEXT))
            certPath = new CertificationPath(el[i++].retag(Der.SEQUENCE));
        // The CRL's DER gets its universal SEQUENCE tag back so the CertificateFactory can read
        // it; factory and parse failures both surface as Asn1Exception with the cause kept.
        if (DerValue.has(el, i, Der.CONTEXT + 1)) {
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                crl = (X509CRL) cf.generateCRL(new ByteArrayInputStream(el[i++].retag(Der.SEQUENCE).getEncoding()));
            } catch (CertificateException e) {
                throw new Asn1Exception(e.getMessage(), e);
            } catch (CRLException e) {
                throw new Asn1Exception(e.getMessage(), e);
            }
        }
        // Rejects leftover or misordered elements: with [1] before [0], only [1] is taken, and i
        // stops at 1 of 2.
        if (i != el.length)
            throw new Asn1Exception("Bad CertificationData");
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(certPath == null ? null : Der.retag(certPath.encode(), Der.CONTEXT));
        try {
            parts.add(crl == null ? null : Der.retag(crl.getEncoded(), Der.CONTEXT + 1));
        } catch (CRLException e) {
            throw new IllegalStateException(e.getMessage());
        }
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public CertificationPath getCertPath() {
        return certPath;
    }
}
