/*
 * Holds a wrap token's body, an integrity checksum and the data. Both are carried as DER BIT
 * STRINGs in a two-element SEQUENCE, with the checksum first, in both the parse and `derEncode`.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

import java.util.ArrayList;

/**
 * Wrap-Body ::= SEQUENCE { int-cksum BIT STRING, data BIT STRING }
 */
public class WrapBody extends Asn1Object {

    private byte[] intCksum;

    private byte[] data;

    public WrapBody(byte[] intCksum, byte[] data) {
        this.intCksum = intCksum;
        this.data = data;
    }

    public WrapBody(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        // Exactly two elements are required, since neither field is optional.
        if (el.length != 2)
            throw new Asn1Exception("Bad Wrap-Body");
        intCksum = el[0].getBitString();
        data = el[1].getBitString();
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(Der.bitString(intCksum));
        parts.add(Der.bitString(data));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public byte[] getIntCksum() {
        return intCksum;
    }

    public byte[] getData() {
        return data;
    }
}
