package com.garnetor.security.spkm;

import java.security.Key;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import org.garnetor.security.pstore.BadPasswordException;
import org.garnetor.security.pstore.KeyStore;
import org.garnetor.security.pstore.KeyStoreException;
import org.garnetor.security.pstore.PStore;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * An SPKM credential: the private key and certificate of a key entry of the
 * protected store, whose alias is the common name of the name (as
 * GSSNameImpl.getName() gives it). The one key pair signs the tokens
 * and receives the session key.
 */
public class GSSCredentialImpl implements GSSCredential {

    private GSSNameImpl name;

    private int usage;

    private PrivateKey key;

    private X509Certificate cert;

    /**
     * @param password the password of the key entry (null if it has none).
     * @param usage GSSCredential.INITIATE_ONLY, ACCEPT_ONLY or
     *        INITIATE_AND_ACCEPT.
     * @throws GSSException NO_CRED if the store holds no such key or the
     *         password does not open it.
     */
    public GSSCredentialImpl(GSSNameImpl name, String password, int usage) throws GSSException {
        this.name = name;
        this.usage = usage;
        try {
            KeyStore store = PStore.getInstance(null).getKeyStore();
            Key k = store.getKey(name.getName(), password);
            Certificate[] chain = store.getCertificateChain(name.getName());
            if (!(k instanceof PrivateKey) || chain == null || chain.length == 0)
                throw new GSSException(GSSException.NO_CRED, 0, "No identity '" + name + "' in the protected store");
            key = (PrivateKey) k;
            cert = (X509Certificate) chain[0];
        } catch (BadPasswordException e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        } catch (KeyStoreException e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
    }

    /**
     * @return the key that opens the session key sent to us.
     */
    public PrivateKey getKey() {
        return key;
    }

    /**
     * @return the key that signs our tokens.
     */
    public PrivateKey getVerifKey() {
        return key;
    }

    public X509Certificate getCertificate() {
        return cert;
    }

    /**
     * @return null: there is no separate signature certificate.
     */
    public X509Certificate getVerifCertificate() {
        return null;
    }

    public void dispose() throws GSSException {
        key = null;
    }

    public GSSName getName() throws GSSException {
        return name;
    }

    public GSSName getName(Oid mech) throws GSSException {
        return name;
    }

    /**
     * @return the seconds the certificate stays valid.
     */
    public int getRemainingLifetime() throws GSSException {
        long left = (cert.getNotAfter().getTime() - System.currentTimeMillis()) / 1000;
        return left <= 0 ? 0 : (int) Math.min(left, Integer.MAX_VALUE);
    }

    public int getRemainingInitLifetime(Oid mech) throws GSSException {
        return usage == ACCEPT_ONLY ? 0 : getRemainingLifetime();
    }

    public int getRemainingAcceptLifetime(Oid mech) throws GSSException {
        return usage == INITIATE_ONLY ? 0 : getRemainingLifetime();
    }

    public int getUsage() throws GSSException {
        return usage;
    }

    public int getUsage(Oid mech) throws GSSException {
        return usage;
    }

    public Oid[] getMechs() throws GSSException {
        return new Oid[] { GSSManagerImpl.Spkm_1 };
    }

    /**
     * A credential holds one name and mechanism only.
     * 
     * @throws GSSException always, with major code UNAVAILABLE.
     */
    public void add(GSSName name, int initLifetime, int acceptLifetime, Oid mech, int usage) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }
}
