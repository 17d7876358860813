package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;
import com.garnetor.security.x509.AlgorithmId;

import java.util.ArrayList;

/**
 * Wrap-Header ::= SEQUENCE { tok_id INTEGER (513), context_id Random-Integer,
 * int-alg [0] AlgorithmIdentifier OPTIONAL, conf-alg [1] Conf-Alg OPTIONAL,
 * snd-seq [2] SeqNum OPTIONAL }, where Conf-Alg ::= CHOICE { algId [0]
 * AlgorithmIdentifier, null [1] NULL }
 */
public class WrapHeader extends Asn1Object {

    static final int TOK_ID = 0x0201;

    private byte[] contextId;

    private AlgorithmId intAlg;

    private AlgorithmId confAlg;

    private SeqNum sndSeq;

    /**
     * @param intAlgName the JCA name of the signature algorithm.
     * @param confAlgName the cipher (transformation) of the data, or null if
     *        the data is not encrypted.
     * @param sndSeq the sequence number, or null.
     */
    public WrapHeader(byte[] contextId, String intAlgName, byte[] intParams, String confAlgName, byte[] confParams, SeqNum sndSeq) {
        this.contextId = contextId;
        this.intAlg = Algs.toAlgorithmId(intAlgName, intParams);
        if (confAlgName != null)
            this.confAlg = Algs.toAlgorithmId(confAlgName, confParams);
        this.sndSeq = sndSeq;
    }

    public WrapHeader(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        int i = 0;
        if (DerValue.get(el, i++).getInteger().intValue() != TOK_ID)
            throw new Asn1Exception("Not a Wrap-Header");
        contextId = DerValue.get(el, i++).getBitString();
        if (DerValue.has(el, i, Der.CONTEXT))
            intAlg = new AlgorithmId(el[i++].retag(Der.SEQUENCE));
        if (DerValue.has(el, i, Der.CONTEXT + 1)) {
            DerValue conf = DerValue.get(el[i++].getElements(), 0);
            if (conf.getTag() == Der.CONTEXT)
                confAlg = new AlgorithmId(conf.retag(Der.SEQUENCE));
        }
        if (DerValue.has(el, i, Der.CONTEXT + 2))
            sndSeq = new SeqNum(el[i++].retag(Der.SEQUENCE));
        if (i != el.length)
            throw new Asn1Exception("Bad Wrap-Header");
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(Der.integer(TOK_ID));
        parts.add(Der.bitString(contextId));
        parts.add(Der.retag(intAlg.encode(), Der.CONTEXT));
        if (confAlg == null)
            parts.add(Der.tlv(Der.CONTEXT + 1, Der.tlv(Der.CONTEXT_PRIMITIVE + 1, new byte[0])));
        else parts.add(Der.tlv(Der.CONTEXT + 1, Der.retag(confAlg.encode(), Der.CONTEXT)));
        parts.add(sndSeq == null ? null : Der.retag(sndSeq.encode(), Der.CONTEXT + 2));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public String getIntAlgName() {
        return Algs.toName(intAlg);
    }

    /**
     * @return the JCA name of the cipher, or null if the data is not encrypted.
     */
    public String getConfAlgName() {
        return Algs.toName(confAlg);
    }

    /**
     * @return the DER encoding of the cipher's parameters, or null.
     */
    public byte[] getConfAlgParams() {
        return confAlg == null ? null : confAlg.getParams();
    }

    /**
     * @return the sequence number, or null.
     */
    public SeqNum getSndSeq() {
        return sndSeq;
    }
}
