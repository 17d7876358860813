/*
 * Holds the negotiated parameters of an SPKM context and converts them to and from DER: the
 * channel id, the starting sequence number, the options, and the confidentiality, integrity and
 * one-way-function algorithm lists. The two leading fields are optional, and the rest are read in
 * fixed order. Conf-Algs is a choice in which the NULL alternative means no confidentiality
 * algorithms.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Context-Data ::= SEQUENCE { channelId ChannelId OPTIONAL, seq-number INTEGER
 * OPTIONAL, options Options, conf-alg Conf-Algs, intg-alg Intg-Algs, owf-alg
 * OWF-Algs }, where Conf-Algs ::= CHOICE { algs [0] SEQUENCE OF
 * AlgorithmIdentifier, null [1] NULL }
 */
public class ContextData extends Asn1Object {

    private byte[] channelId;

    private BigInteger seqNumber;

    private Options options;

    private Algs confAlgs;

    private Algs intgAlgs;

    private Algs owfAlgs;

    /**
     * @param seqNumber the first sequence number, or null without sequencing.
     * @param confAlgs the confidentiality algorithms, or null for none.
     */
    public ContextData(byte[] channelId, Long seqNumber, Options options, Algs confAlgs, Algs intgAlgs, Algs owfAlgs) {
        this.channelId = channelId;
        // Widened to BigInteger for the INTEGER encoding; null stays null, so the field is left
        // out.
        this.seqNumber = seqNumber == null ? null : BigInteger.valueOf(seqNumber.longValue());
        this.options = options;
        this.confAlgs = confAlgs;
        this.intgAlgs = intgAlgs;
        this.owfAlgs = owfAlgs;
    }

    public ContextData(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        int i = 0;
        if (DerValue.has(el, i, Der.OCTET_STRING))
            channelId = el[i++].getOctetString();
        if (DerValue.has(el, i, Der.INTEGER))
            seqNumber = el[i++].getInteger();
        options = new Options(DerValue.get(el, i++));
        DerValue conf = DerValue.get(el, i++);
        // Conf-Algs choice: a constructed [0] holds the algorithm list under an implicit tag, and
        // a primitive [1] is the NULL alternative that leaves confAlgs null. Any other tag is
        // rejected.
        if (conf.getTag() == Der.CONTEXT)
            confAlgs = new Algs(conf.retag(Der.SEQUENCE));
        else if (conf.getTag() != Der.CONTEXT_PRIMITIVE + 1)
            throw new Asn1Exception("Bad Conf-Algs");
        intgAlgs = new Algs(DerValue.get(el, i++));
        owfAlgs = new Algs(DerValue.get(el, i++));
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(channelId == null ? null : Der.octetString(channelId));
        parts.add(seqNumber == null ? null : Der.integer(seqNumber));
        parts.add(options.encode());
        // A null list writes [1] with empty content, the NULL alternative, so decoding gives null
        // back.
        if (confAlgs == null)
            parts.add(Der.tlv(Der.CONTEXT_PRIMITIVE + 1, new byte[0]));
        else parts.add(Der.retag(confAlgs.encode(), Der.CONTEXT));
        parts.add(intgAlgs.encode());
        parts.add(owfAlgs.encode());
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public long getSeqNumberLong() {
        // An absent sequence number reads as 0. A value wider than 64 bits keeps only its low 64
        // bits, as BigInteger.longValue gives them.
        return seqNumber == null ? 0 : seqNumber.longValue();
    }

    public Options getOptions() {
        return options;
    }

    /**
     * @return the confidentiality algorithms, or null for none.
     */
    public Algs getConfAlgs() {
        return confAlgs;
    }

    public Algs getIntgAlgs() {
        return intgAlgs;
    }

    public Algs getOWFAlgs() {
        return owfAlgs;
    }
}
