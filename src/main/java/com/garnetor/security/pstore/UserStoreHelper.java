package com.garnetor.security.pstore;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Map;

import org.garnetor.security.pstore.UserStore;

/**
 * Questions about users of a UserStore.
 */
public class UserStoreHelper {

    /**
     * @return true if the user exists and the certificate is its
     *         "X509Certificate" or the first of its "X509CertificateChain".
     */
    public static boolean hasUser(UserStore store, String userId, X509Certificate cert) {
        if (cert == null || !store.hasUser(userId, null))
            return false;
        Map props = store.getUserProperties(userId);
        if (cert.equals(props.get("X509Certificate")))
            return true;
        Object chain = props.get("X509CertificateChain");
        return (chain instanceof Certificate[]) && ((Certificate[]) chain).length > 0 && cert.equals(((Certificate[]) chain)[0]);
    }
}
