package com.garnetor.security.util;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import org.garnetor.security.pstore.KeyStore;
import org.garnetor.security.pstore.PStore;

/**
 * Certificate checks against the protected store.
 */
public class CertUtil {

    /**
     * A certificate is trusted if it is valid now and it is a trusted
     * certificate (a certificate entry) of the protected store, or is signed by
     * one.
     * 
     * @return true if the certificate is trusted.
     */
    public static boolean IsCertTrusted(X509Certificate cert) {
        try {
            cert.checkValidity();
            KeyStore store = PStore.getInstance(null).getKeyStore();
            String[] aliases = store.getAliases();
            for (int i = 0; i < aliases.length; i++) {
                if (store.isKeyEntry(aliases[i]))
                    continue;
                Certificate[] chain = store.getCertificateChain(aliases[i]);
                if (chain == null || chain.length == 0)
                    continue;
                X509Certificate trusted = (X509Certificate) chain[0];
                if (trusted.equals(cert))
                    return true;
                if (trusted.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
                    try {
                        cert.verify(trusted.getPublicKey());
                        return true;
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
