package org.garnetor.security.pstore;

import java.security.Key;
import java.security.cert.Certificate;

/**
 * The keys and certificates of the protected store, by alias. A key entry
 * holds a password-protected key with its certificate chain; a certificate
 * entry holds a trusted certificate (chain).
 */
public interface KeyStore {

    public boolean containsAlias(String alias);

    public String[] getAliases();

    public boolean isKeyEntry(String alias);

    /**
     * @return the key of the entry, or null if the alias holds no key.
     * @throws BadPasswordException if the password does not open the key.
     */
    public Key getKey(String alias, String password) throws BadPasswordException, KeyStoreException;

    /**
     * @return the certificate chain of the entry, or null if there is none.
     */
    public Certificate[] getCertificateChain(String alias) throws KeyStoreException;

    public void setKeyEntry(String alias, String password, Key key, Certificate[] chain) throws BadPasswordException, KeyStoreException;

    public void setCertificateEntry(String alias, Certificate[] chain) throws BadPasswordException, KeyStoreException;

    public void deleteEntry(String alias) throws KeyStoreException;
}
