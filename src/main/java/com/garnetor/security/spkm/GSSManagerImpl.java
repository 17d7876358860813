package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.DerValue;
import com.garnetor.security.x509.X500Name;

import java.math.BigInteger;
import java.security.Provider;
import java.util.Hashtable;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * The GSS-API manager of the SPKM-1 mechanism. Names are X.500 distinguished
 * names; credentials are key entries of the protected store (PStore) kept
 * without a password; peers are trusted by the certificates of that store.
 */
public class GSSManagerImpl extends GSSManager {

    /** the SPKM-1 mechanism, 1.3.6.1.5.5.1.1 */
    public static final Oid Spkm_1;

    static {
        try {
            Spkm_1 = new Oid("1.3.6.1.5.5.1.1");
        } catch (GSSException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** established contexts by context id */
    private static Hashtable contexts = new Hashtable();

    static void addContext(byte[] contextId, GSSContextImpl context) {
        contexts.put(new BigInteger(1, contextId), context);
    }

    static void removeContext(byte[] contextId) {
        contexts.remove(new BigInteger(1, contextId));
    }

    private static void checkMech(Oid mech) throws GSSException {
        if (mech != null && !Spkm_1.equals(mech))
            throw new GSSException(GSSException.BAD_MECH);
    }

    public Oid[] getMechs() {
        return new Oid[] { Spkm_1 };
    }

    public Oid[] getNamesForMech(Oid mech) throws GSSException {
        checkMech(mech);
        return new Oid[0];
    }

    public Oid[] getMechsForName(Oid nameType) {
        return getMechs();
    }

    /**
     * @param nameStr a distinguished name, e.g. "CN=alice, O=Example".
     */
    public GSSName createName(String nameStr, Oid nameType) throws GSSException {
        try {
            return new GSSNameImpl(new X500Name(nameStr));
        } catch (Asn1Exception e) {
            throw new GSSException(GSSException.BAD_NAME, 0, e.getMessage());
        }
    }

    /**
     * @param name the DER encoding of a distinguished name.
     */
    public GSSName createName(byte[] name, Oid nameType) throws GSSException {
        try {
            return new GSSNameImpl(new X500Name(DerValue.decode(name)));
        } catch (Asn1Exception e) {
            throw new GSSException(GSSException.BAD_NAME, 0, e.getMessage());
        }
    }

    public GSSName createName(String nameStr, Oid nameType, Oid mech) throws GSSException {
        checkMech(mech);
        return createName(nameStr, nameType);
    }

    public GSSName createName(byte[] name, Oid nameType, Oid mech) throws GSSException {
        checkMech(mech);
        return createName(name, nameType);
    }

    /**
     * There is no default credential.
     * 
     * @throws GSSException always, with major code NO_CRED.
     */
    public GSSCredential createCredential(int usage) throws GSSException {
        throw new GSSException(GSSException.NO_CRED);
    }

    /**
     * @return the credential of the key entry of the name (see
     *         GSSCredentialImpl for a key with a password).
     */
    public GSSCredential createCredential(GSSName name, int lifetime, Oid mech, int usage) throws GSSException {
        checkMech(mech);
        if (!(name instanceof GSSNameImpl))
            throw new GSSException(GSSException.BAD_NAME);
        return new GSSCredentialImpl((GSSNameImpl) name, null, usage);
    }

    public GSSCredential createCredential(GSSName name, int lifetime, Oid[] mechs, int usage) throws GSSException {
        for (int i = 0; mechs != null && i < mechs.length; i++)
            checkMech(mechs[i]);
        return createCredential(name, lifetime, (Oid) null, usage);
    }

    /**
     * @return a context of the initiator.
     */
    public GSSContext createContext(GSSName peer, Oid mech, GSSCredential myCred, int lifetime) throws GSSException {
        checkMech(mech);
        return new GSSContextImpl((GSSNameImpl) peer, (GSSCredentialImpl) myCred, lifetime);
    }

    /**
     * @return a context of the acceptor.
     */
    public GSSContext createContext(GSSCredential myCred) throws GSSException {
        return new GSSContextImpl((GSSCredentialImpl) myCred);
    }

    /**
     * Context import is not supported.
     * 
     * @throws GSSException always, with major code UNAVAILABLE.
     */
    public GSSContext createContext(byte[] interProcessToken) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Other providers are not supported.
     * 
     * @throws GSSException always, with major code UNAVAILABLE.
     */
    public void addProviderAtFront(Provider p, Oid mech) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Other providers are not supported.
     * 
     * @throws GSSException always, with major code UNAVAILABLE.
     */
    public void addProviderAtEnd(Provider p, Oid mech) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }
}
