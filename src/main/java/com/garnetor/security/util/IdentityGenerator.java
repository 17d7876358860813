/*
 * Creates a 2048-bit RSA key pair and a self-signed certificate for it, with the given name as
 * both issuer and subject. generate must run before the getters, since it fills privateKey and
 * cert. Until then getPrivateKey returns null and getCertificateChain returns an array holding one
 * null.
 */
package com.garnetor.security.util;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.x509.AlgorithmId;
import com.garnetor.security.x509.X500Name;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;

/**
 * Makes a new identity: an RSA key pair with a self-signed X.509 certificate.
 */
public class IdentityGenerator {

    /**
     * 365 days in milliseconds, which is 31,536,000,000. The L suffix keeps the product in long,
     * because it exceeds the int range.
     */
    private static final long VALIDITY = 365L * 24 * 60 * 60 * 1000;

    private X500Name subject;

    private PrivateKey privateKey;

    private X509Certificate cert;

    /**
     * @param name the common name of the subject ("CN=" + name).
     */
    public IdentityGenerator(String name) throws Asn1Exception {
        // The name is put into the DN text as it is, so characters that are special in that
        // syntax, such as a comma, change the parse or make it fail with Asn1Exception.
        this(name, new X500Name("CN=" + name));
    }

    public IdentityGenerator(String name, X500Name subject) {
        this.subject = subject;
    }

    public void generate() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048, Random.getRandom());
        KeyPair pair = kpg.generateKeyPair();
        AlgorithmId sigAlg = new AlgorithmId(OID.getAlgOid("SHA256withRSA"), Der.nul());
        long now = System.currentTimeMillis();
        ArrayList validity = new ArrayList();
        validity.add(Der.utcTime(new Date(now)));
        validity.add(Der.utcTime(new Date(now + VALIDITY)));
        ArrayList tbs = new ArrayList();
        // A random nonnegative 63-bit serial, so the DER INTEGER stays positive and fits in eight
        // bytes.
        tbs.add(Der.integer(new BigInteger(63, Random.getRandom())));
        tbs.add(sigAlg.encode());
        // No version element comes first, so the certificate is version 1. The same encoded
        // subject is used as the issuer here and as the subject two lines below, which makes the
        // certificate self-signed.
        tbs.add(subject.encode());
        tbs.add(Der.sequence(Der.SEQUENCE, validity));
        tbs.add(subject.encode());
        tbs.add(pair.getPublic().getEncoded());
        byte[] tbsCert = Der.sequence(Der.SEQUENCE, tbs);
        Signature sign = Signature.getInstance("SHA256withRSA");
        sign.initSign(pair.getPrivate(), Random.getRandom());
        sign.update(tbsCert);
        ArrayList c = new ArrayList();
        c.add(tbsCert);
        c.add(sigAlg.encode());
        c.add(Der.bitString(sign.sign()));
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // Parsing the assembled bytes through the JDK factory yields a standard X509Certificate.
        // If parsing throws, neither cert nor privateKey is changed.
        cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(Der.sequence(Der.SEQUENCE, c)));
        privateKey = pair.getPrivate();
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public X509Certificate[] getCertificateChain() {
        return new X509Certificate[] { cert };
    }
}
