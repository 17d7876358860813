/*
 * Holds the key ids and certificates that identify a peer and its signing key, and converts them
 * to and from DER. Every field is optional. Decoding takes the elements in tag order [0] to [4]
 * and parses certificates with the JDK's X.509 CertificateFactory. Encoding writes only the fields
 * that are set, in that same order.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;

/**
 * CertificationPath ::= SEQUENCE { userKeyId [0] OCTET STRING OPTIONAL,
 * userCertif [1] Certificate OPTIONAL, verifKeyId [2] OCTET STRING OPTIONAL,
 * userVerifCertif [3] Certificate OPTIONAL, theCACertificates [4] SEQUENCE OF
 * Certificate OPTIONAL }
 */
public class CertificationPath extends Asn1Object {

    private byte[] userKeyId;

    private Certificate userCertif;

    private byte[] verifKeyId;

    private Certificate userVerifCertif;

    private Certificate[] caCertificates;

    public CertificationPath(byte[] userKeyId, Certificate userCertif, byte[] verifKeyId, Certificate userVerifCertif, Certificate[] caCertificates) {
        this.userKeyId = userKeyId;
        this.userCertif = userCertif;
        this.verifKeyId = verifKeyId;
        this.userVerifCertif = userVerifCertif;
        this.caCertificates = caCertificates;
    }

    public CertificationPath(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        int i = 0;
        // Key ids are OCTET STRINGs under implicit primitive tags, so the raw content bytes are
        // the id; the certificate fields use constructed tags.
        if (DerValue.has(el, i, Der.CONTEXT_PRIMITIVE))
            userKeyId = el[i++].getContent();
        if (DerValue.has(el, i, Der.CONTEXT + 1))
            userCertif = toCertificate(el[i++]);
        if (DerValue.has(el, i, Der.CONTEXT_PRIMITIVE + 2))
            verifKeyId = el[i++].getContent();
        if (DerValue.has(el, i, Der.CONTEXT + 3))
            userVerifCertif = toCertificate(el[i++]);
        // [4] wraps a SEQUENCE OF whose items keep their own Certificate tags; an empty [4] yields
        // a zero-length array, not null.
        if (DerValue.has(el, i, Der.CONTEXT + 4)) {
            DerValue[] ca = el[i++].getElements();
            caCertificates = new Certificate[ca.length];
            for (int j = 0; j < ca.length; j++)
                caCertificates[j] = toCertificate(ca[j]);
        }
        // Any element left over, such as a repeated or misordered field, fails the whole path.
        if (i != el.length)
            throw new Asn1Exception("Bad CertificationPath");
        encoding = value.getEncoding();
    }

    /**
     * Restores the universal SEQUENCE tag that the implicit context tag replaced, so the factory
     * sees a plain DER certificate; a new factory is obtained on each call.
     */
    private static Certificate toCertificate(DerValue value) throws Asn1Exception {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            return cf.generateCertificate(new ByteArrayInputStream(value.retag(Der.SEQUENCE).getEncoding()));
        } catch (CertificateException e) {
            throw new Asn1Exception(e.getMessage(), e);
        }
    }

    /**
     * Swaps the outer tag of the certificate's DER for the given one; an encoding failure becomes
     * an unchecked IllegalStateException because derEncode declares no checked exception.
     */
    private static byte[] encode(Certificate cert, int tag) {
        try {
            return Der.retag(cert.getEncoded(), tag);
        } catch (CertificateEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(userKeyId == null ? null : Der.tlv(Der.CONTEXT_PRIMITIVE, userKeyId));
        parts.add(userCertif == null ? null : encode(userCertif, Der.CONTEXT + 1));
        parts.add(verifKeyId == null ? null : Der.tlv(Der.CONTEXT_PRIMITIVE + 2, verifKeyId));
        parts.add(userVerifCertif == null ? null : encode(userVerifCertif, Der.CONTEXT + 3));
        // A null array leaves [4] out entirely, while an empty array still writes an empty [4]
        // sequence; each item is written with the SEQUENCE tag, its own universal tag.
        if (caCertificates != null) {
            ArrayList ca = new ArrayList();
            for (int i = 0; i < caCertificates.length; i++)
                ca.add(encode(caCertificates[i], Der.SEQUENCE));
            parts.add(Der.sequence(Der.CONTEXT + 4, ca));
        }
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public Certificate getUserCertif() {
        return userCertif;
    }

    public Certificate getUserVerifCertif() {
        return userVerifCertif;
    }
}
