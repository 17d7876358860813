package com.garnetor.security.util;

import java.util.Hashtable;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

/**
 * Maps the JCA names of the algorithms in use to their object identifiers.
 */
public class OID {

    private static final String[][] ALGS = {
        { "RSA", "1.2.840.113549.1.1.1" },
        { "MD5withRSA", "1.2.840.113549.1.1.4" },
        { "SHA1withRSA", "1.2.840.113549.1.1.5" },
        { "SHA256withRSA", "1.2.840.113549.1.1.11" },
        { "MD5", "1.2.840.113549.2.5" },
        { "SHA-1", "1.3.14.3.2.26" },
        { "DES", "1.3.14.3.2.7" },
        { "DESede", "1.2.840.113549.3.7" } };

    private static Hashtable byName = new Hashtable();

    private static Hashtable byOid = new Hashtable();

    static {
        for (int i = 0; i < ALGS.length; i++) {
            byName.put(ALGS[i][0], ALGS[i][1]);
            byOid.put(ALGS[i][1], ALGS[i][0]);
        }
    }

    /**
     * @return the identifier of the algorithm, or null if it is unknown.
     */
    public static Oid getAlgOid(String name) {
        String oid = (String) byName.get(name);
        if (oid == null)
            return null;
        try {
            return new Oid(oid);
        } catch (GSSException e) {
            return null;
        }
    }

    /**
     * @return the JCA name of the algorithm, or null if it is unknown.
     */
    public static String getAlgName(Oid oid) {
        return (String) byOid.get(oid.toString());
    }
}
