/*
 * Holds an algorithm identifier and its optional parameters as DER bytes. It is built either from
 * an Oid or by decoding a received SEQUENCE, and it encodes itself as a SEQUENCE of the OID and
 * the parameters. The DER form of the OID is computed once, at construction.
 */
package com.garnetor.security.x509;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

import java.util.ArrayList;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

/**
 * AlgorithmIdentifier ::= SEQUENCE { algorithm OBJECT IDENTIFIER,
 * parameters ANY OPTIONAL }
 */
public class AlgorithmId extends Asn1Object {

    private Oid oid;

    private byte[] params;

    private byte[] oidDer;

    public AlgorithmId(Oid oid) throws Asn1Exception {
        this(oid, null);
    }

    /**
     * @param params the DER encoding of the parameters, or null for none.
     */
    public AlgorithmId(Oid oid, byte[] params) throws Asn1Exception {
        this.oid = oid;
        this.params = params;
        try {
            oidDer = oid.getDER();
        } catch (GSSException e) {
            throw new Asn1Exception(e.getMessage(), e);
        } catch (NullPointerException e) {
            // A null Oid ends up here, for example when OID.getAlgOid found no entry for a name.
            throw new Asn1Exception("No algorithm", e);
        }
    }

    public AlgorithmId(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        // Only one or two elements are accepted: the OID, then at most one parameter value.
        if (el.length == 0 || el.length > 2)
            throw new Asn1Exception("Bad AlgorithmIdentifier");
        oid = el[0].getOid();
        // The received encodings of the OID and the parameters are kept as they came, not rebuilt.
        oidDer = el[0].getEncoding();
        if (el.length == 2)
            params = el[1].getEncoding();
        encoding = value.getEncoding();
    }

    public Oid getOid() {
        return oid;
    }

    public byte[] getParams() {
        return params;
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(oidDer);
        parts.add(params);
        return Der.sequence(Der.SEQUENCE, parts);
    }
}
