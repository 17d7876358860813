package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;
import com.garnetor.security.util.OID;
import com.garnetor.security.x509.AlgorithmId;

import java.util.ArrayList;

/**
 * SEQUENCE OF AlgorithmIdentifier (Conf-Algs, Intg-Algs, OWF-Algs,
 * Key-Estb-Algs).
 */
public class Algs extends Asn1Object {

    private AlgorithmId[] algs;

    public Algs(AlgorithmId[] algs) {
        this.algs = algs;
    }

    public Algs(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        algs = new AlgorithmId[el.length];
        for (int i = 0; i < el.length; i++)
            algs[i] = new AlgorithmId(el[i]);
        encoding = value.getEncoding();
    }

    public AlgorithmId[] getAlgs() {
        return algs;
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        for (int i = 0; i < algs.length; i++)
            parts.add(algs[i].encode());
        return Der.sequence(Der.SEQUENCE, parts);
    }

    /**
     * @param name the JCA name of an algorithm; a transformation such as
     *        "DESede/ECB/PKCS5Padding" names its algorithm before the '/'.
     * @throws IllegalArgumentException if the algorithm is not known.
     */
    static AlgorithmId toAlgorithmId(String name, byte[] params) {
        int slash = name.indexOf('/');
        String algName = slash < 0 ? name : name.substring(0, slash);
        try {
            return new AlgorithmId(OID.getAlgOid(algName), params);
        } catch (Asn1Exception e) {
            throw new IllegalArgumentException("Unknown algorithm " + name);
        }
    }

    /**
     * @return the JCA name of the algorithm, or null if it is not known.
     */
    static String toName(AlgorithmId alg) {
        return alg == null ? null : OID.getAlgName(alg.getOid());
    }
}
