/*
 * Models the REP-IT token. It is built from its fields, or parsed from a DER SEQUENCE by walking
 * the elements with a running index `i`. Parsing checks that the token id is 768, reads the
 * mandatory random numbers and target name, then takes the optional initiator name and
 * key-establishment reply only when the next element's tag fits. `derEncode` emits the fields in
 * that same order, so the two paths agree.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;
import com.garnetor.security.x509.X500Name;

import java.util.ArrayList;

/**
 * REP-IT-TOKEN ::= SEQUENCE { tok_id INTEGER (768), context_id Random-Integer,
 * randSrc Random-Integer, randTarg Random-Integer, targ_name Name, src_name
 * Name OPTIONAL, key-estb-rep BIT STRING OPTIONAL }
 */
public class RepITToken extends Asn1Object {

    /**
     * 0x0300 is 768, the fixed tok_id for this token.
     */
    static final int TOK_ID = 0x0300;

    private byte[] contextId;

    private byte[] randSrc;

    private byte[] randTarg;

    private X500Name targName;

    private X500Name srcName;

    private byte[] keyEstbRep;

    /**
     * @param srcName the initiator's name, or null if it is anonymous.
     */
    public RepITToken(byte[] contextId, byte[] randSrc, byte[] randTarg, X500Name targName, X500Name srcName, byte[] keyEstbRep) {
        this.contextId = contextId;
        this.randSrc = randSrc;
        this.randTarg = randTarg;
        this.targName = targName;
        this.srcName = srcName;
        this.keyEstbRep = keyEstbRep;
    }

    public RepITToken(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        int i = 0;
        // The first element must be the integer 768, otherwise the input is another token type.
        if (DerValue.get(el, i++).getInteger().intValue() != TOK_ID)
            throw new Asn1Exception("Not a REP-IT-TOKEN");
        contextId = DerValue.get(el, i++).getBitString();
        randSrc = DerValue.get(el, i++).getBitString();
        randTarg = DerValue.get(el, i++).getBitString();
        targName = new X500Name(DerValue.get(el, i++));
        // The target name has already been read, so a further SEQUENCE can only be `src_name`.
        if (DerValue.has(el, i, Der.SEQUENCE))
            srcName = new X500Name(el[i++]);
        // Checked after `src_name`, so the reply is found whether or not the name is present.
        if (DerValue.has(el, i, Der.BIT_STRING))
            keyEstbRep = el[i++].getBitString();
        // An element with an unexpected tag stops `i` from advancing; for example, seven elements
        // with only six consumed are rejected here.
        if (i != el.length)
            throw new Asn1Exception("Bad REP-IT-TOKEN");
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(Der.integer(TOK_ID));
        parts.add(Der.bitString(contextId));
        parts.add(Der.bitString(randSrc));
        parts.add(Der.bitString(randTarg));
        parts.add(targName.encode());
        // A null entry marks an absent optional field while keeping the part order of the grammar.
        parts.add(srcName == null ? null : srcName.encode());
        parts.add(keyEstbRep == null ? null : Der.bitString(keyEstbRep));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public byte[] getRandTarg() {
        return randTarg;
    }
}
