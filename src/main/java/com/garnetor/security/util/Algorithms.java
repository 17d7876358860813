/*
 * Keeps the CONF, INTG and OWF algorithm lists of this side, each in the order of its array, and
 * filters a peer's offer against them. The getters turn the names into fresh AlgorithmId objects
 * through OID on every call, while getIntersection maps each offered identifier back to a name
 * through OID.
 */
package com.garnetor.security.util;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.x509.AlgorithmId;

import java.util.ArrayList;

/**
 * The algorithms offered and accepted by the SPKM mechanism, best first.
 */
public class Algorithms {

    public static final int CONF = 1;

    public static final int INTG = 2;

    public static final int OWF = 3;

    private static final String[] CONF_ALGS = { "DESede" };

    private static final String[] INTG_ALGS = { "SHA1withRSA", "MD5withRSA" };

    private static final String[] OWF_ALGS = { "SHA-1", "MD5" };

    public static AlgorithmId[] getConfAlgs() {
        return toIds(CONF_ALGS);
    }

    public static AlgorithmId[] getIntgAlgs() {
        return toIds(INTG_ALGS);
    }

    public static AlgorithmId[] getOWFAlgs() {
        return toIds(OWF_ALGS);
    }

    /**
     * @param offered the algorithms a peer offers.
     * @param type CONF, INTG or OWF.
     * @return the offered algorithms of that type supported here, in the
     *         peer's order.
     */
    public static AlgorithmId[] getIntersection(AlgorithmId[] offered, int type) {
        // Any type other than CONF or INTG selects the OWF list, so a wrong type is treated as OWF
        // instead of being rejected.
        String[] supported = type == CONF ? CONF_ALGS : type == INTG ? INTG_ALGS : OWF_ALGS;
        ArrayList res = new ArrayList();
        // The result keeps the peer's order and one entry per offered element, so an algorithm
        // offered twice appears twice. For example, offering {MD5withRSA, DESede, SHA1withRSA}
        // with INTG gives {MD5withRSA, SHA1withRSA}.
        for (int i = 0; i < offered.length; i++) {
            // An identifier missing from OID's table yields a null name, which matches no
            // supported name and is skipped.
            String name = OID.getAlgName(offered[i].getOid());
            for (int j = 0; j < supported.length; j++) {
                if (supported[j].equals(name)) {
                    res.add(offered[i]);
                    break;
                }
            }
        }
        return (AlgorithmId[]) res.toArray(new AlgorithmId[res.size()]);
    }

    private static AlgorithmId[] toIds(String[] names) {
        AlgorithmId[] ids = new AlgorithmId[names.length];
        try {
            for (int i = 0; i < names.length; i++)
                ids[i] = new AlgorithmId(OID.getAlgOid(names[i]));
        } catch (Asn1Exception e) {
            // OID.getAlgOid returns null for an unknown name, and the AlgorithmId constructor
            // reports that as an Asn1Exception; every name in these arrays is in OID's table.
            throw new IllegalStateException(e.getMessage());
        }
        return ids;
    }
}
