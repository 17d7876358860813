/*
 * Holds the header of an SPKM MIC token and converts it to and from DER: the context id, the
 * signature algorithm and an optional sequence number. Headers built from fields always carry an
 * algorithm. Decoded headers may lack one, and then getAlgName() returns null.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;
import com.garnetor.security.x509.AlgorithmId;

import java.util.ArrayList;

/**
 * Mic-Header ::= SEQUENCE { tok_id INTEGER (257), context_id Random-Integer,
 * int-alg [0] AlgorithmIdentifier OPTIONAL, snd-seq [1] SeqNum OPTIONAL }
 */
public class MicHeader extends Asn1Object {

    /**
     * 0x0101 is 257, the fixed tok_id of Mic-Header.
     */
    static final int TOK_ID = 0x0101;

    private byte[] contextId;

    private AlgorithmId intAlg;

    private SeqNum sndSeq;

    /**
     * @param algName the JCA name of the signature algorithm.
     * @param sndSeq the sequence number, or null.
     */
    public MicHeader(byte[] contextId, String algName, byte[] algParams, SeqNum sndSeq) {
        this.contextId = contextId;
        // An unknown name throws IllegalArgumentException; for a transformation such as
        // "DESede/ECB/PKCS5Padding", only "DESede" is looked up.
        this.intAlg = Algs.toAlgorithmId(algName, algParams);
        this.sndSeq = sndSeq;
    }

    public MicHeader(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        int i = 0;
        // The token id must come first; any other integer means the bytes are not a Mic-Header.
        if (DerValue.get(el, i++).getInteger().intValue() != TOK_ID)
            throw new Asn1Exception("Not a Mic-Header");
        // Random-Integer is a BIT STRING, so the id is read as its bit content.
        contextId = DerValue.get(el, i++).getBitString();
        if (DerValue.has(el, i, Der.CONTEXT))
            intAlg = new AlgorithmId(el[i++].retag(Der.SEQUENCE));
        if (DerValue.has(el, i, Der.CONTEXT + 1))
            sndSeq = new SeqNum(el[i++].retag(Der.SEQUENCE));
        if (i != el.length)
            throw new Asn1Exception("Bad Mic-Header");
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(Der.integer(TOK_ID));
        parts.add(Der.bitString(contextId));
        parts.add(Der.retag(intAlg.encode(), Der.CONTEXT));
        parts.add(sndSeq == null ? null : Der.retag(sndSeq.encode(), Der.CONTEXT + 1));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public String getAlgName() {
        return Algs.toName(intAlg);
    }

    /**
     * @return the sequence number, or null.
     */
    public SeqNum getSndSeq() {
        return sndSeq;
    }
}
