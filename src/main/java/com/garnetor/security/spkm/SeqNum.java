/*
 * Holds an SPKM sequence number and its direction flag. It is decoded from, or encoded to, a
 * two-element DER SEQUENCE of INTEGER and BOOLEAN, and any other element count is rejected.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * SeqNum ::= SEQUENCE { num INTEGER, dir-ind BOOLEAN }; dir-ind is true for
 * tokens sent by the target.
 */
public class SeqNum extends Asn1Object {

    private BigInteger num;

    private boolean dirInd;

    public SeqNum(BigInteger num, boolean dirInd) {
        this.num = num;
        this.dirInd = dirInd;
    }

    public SeqNum(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        // Exactly two elements are required, with no optional ones.
        if (el.length != 2)
            throw new Asn1Exception("Bad SeqNum");
        num = el[0].getInteger();
        dirInd = el[1].getBoolean();
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(Der.integer(num));
        parts.add(Der.bool(dirInd));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public long getNumLong() {
        // `BigInteger.longValue` keeps only the low 64 bits, so 2^64 + 5 yields 5.
        return num.longValue();
    }

    public boolean getDirInd() {
        return dirInd;
    }
}
