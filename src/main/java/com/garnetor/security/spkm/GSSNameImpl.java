package com.garnetor.security.spkm;

import com.garnetor.security.x509.X500Name;

import java.security.cert.X509Certificate;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * The name of an SPKM peer: an X.500 distinguished name.
 */
public class GSSNameImpl implements GSSName {

    private X500Name name;

    private X509Certificate cert;

    public GSSNameImpl(X500Name name) {
        this.name = name;
    }

    /**
     * @param cert the certificate the peer was authenticated with.
     */
    public GSSNameImpl(X500Name name, X509Certificate cert) {
        this.name = name;
        this.cert = cert;
    }

    /**
     * @return the common name: the alias of the key entry and the user id of
     *         the peer in the protected store.
     */
    public String getName() {
        return name.getName();
    }

    public X500Name getX500Name() {
        return name;
    }

    public boolean equals(GSSName another) throws GSSException {
        return equals((Object) another);
    }

    public boolean equals(Object another) {
        return (another instanceof GSSNameImpl) && name.equals(((GSSNameImpl) another).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    /**
     * The name is already a mechanism name of SPKM.
     */
    public GSSName canonicalize(Oid mech) throws GSSException {
        if (!GSSManagerImpl.Spkm_1.equals(mech))
            throw new GSSException(GSSException.BAD_MECH);
        return this;
    }

    /**
     * Name export is not supported.
     * 
     * @throws GSSException always, with major code UNAVAILABLE.
     */
    public byte[] export() throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    public String toString() {
        return name.toString();
    }

    /**
     * @return null: no name type is registered for X.500 names.
     */
    public Oid getStringNameType() throws GSSException {
        return null;
    }

    public boolean isAnonymous() {
        return false;
    }

    public boolean isMN() {
        return true;
    }
}
