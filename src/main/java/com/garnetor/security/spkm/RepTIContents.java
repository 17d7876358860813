package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;
import com.garnetor.security.x509.AlgorithmId;
import com.garnetor.security.x509.X500Name;

import java.util.ArrayList;
import java.util.Date;

/**
 * Rep-ti-contents ::= SEQUENCE { tok_id INTEGER (512), context_id
 * Random-Integer, pvno [0] BIT STRING OPTIONAL, timestamp UTCTime OPTIONAL,
 * randTarg Random-Integer, src_name [1] Name OPTIONAL, targ_name Name, randSrc
 * Random-Integer, rep_data Context-Data, validity [2] Validity OPTIONAL,
 * key_estb_id AlgorithmIdentifier OPTIONAL, key_estb_str BIT STRING OPTIONAL }
 */
public class RepTIContents extends Asn1Object {

    static final int TOK_ID = 0x0200;

    private byte[] contextId;

    private byte[] pvno;

    private Date timestamp;

    private byte[] randTarg;

    private X500Name srcName;

    private X500Name targName;

    private byte[] randSrc;

    private ContextData repData;

    private byte[] validity;

    private AlgorithmId keyEstbId;

    private byte[] keyEstbStr;

    /**
     * @param pvno the protocol version bits, or null (version 1).
     * @param randTarg the target's random number.
     * @param srcName the initiator's name, or null if it is anonymous.
     * @param randSrc the initiator's random number.
     * @param validity the DER encoding of the Validity, or null.
     * @param keyEstbStr the session key encrypted for the initiator, or null.
     */
    public RepTIContents(byte[] contextId, byte[] pvno, Date timestamp, byte[] randTarg, X500Name srcName, X500Name targName, byte[] randSrc, ContextData repData, byte[] validity, AlgorithmId keyEstbId, byte[] keyEstbStr) {
        this.contextId = contextId;
        this.pvno = pvno;
        this.timestamp = timestamp;
        this.randTarg = randTarg;
        this.srcName = srcName;
        this.targName = targName;
        this.randSrc = randSrc;
        this.repData = repData;
        this.validity = validity;
        this.keyEstbId = keyEstbId;
        this.keyEstbStr = keyEstbStr;
    }

    public RepTIContents(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        int i = 0;
        if (DerValue.get(el, i++).getInteger().intValue() != TOK_ID)
            throw new Asn1Exception("Not a Rep-ti-contents");
        contextId = DerValue.get(el, i++).getBitString();
        if (DerValue.has(el, i, Der.CONTEXT_PRIMITIVE))
            pvno = el[i++].retag(Der.BIT_STRING).getNamedBits(1);
        if (DerValue.has(el, i, Der.UTC_TIME))
            i++;
        randTarg = DerValue.get(el, i++).getBitString();
        if (DerValue.has(el, i, Der.CONTEXT + 1))
            srcName = new X500Name(DerValue.get(el[i++].getElements(), 0));
        targName = new X500Name(DerValue.get(el, i++));
        randSrc = DerValue.get(el, i++).getBitString();
        repData = new ContextData(DerValue.get(el, i++));
        if (DerValue.has(el, i, Der.CONTEXT + 2))
            validity = el[i++].retag(Der.SEQUENCE).getEncoding();
        if (DerValue.has(el, i, Der.SEQUENCE))
            keyEstbId = new AlgorithmId(el[i++]);
        if (DerValue.has(el, i, Der.BIT_STRING))
            keyEstbStr = el[i++].getBitString();
        if (i != el.length)
            throw new Asn1Exception("Bad Rep-ti-contents");
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(Der.integer(TOK_ID));
        parts.add(Der.bitString(contextId));
        parts.add(pvno == null ? null : Der.retag(Der.namedBits(pvno), Der.CONTEXT_PRIMITIVE));
        parts.add(timestamp == null ? null : Der.utcTime(timestamp));
        parts.add(Der.bitString(randTarg));
        parts.add(srcName == null ? null : Der.tlv(Der.CONTEXT + 1, srcName.encode()));
        parts.add(targName.encode());
        parts.add(Der.bitString(randSrc));
        parts.add(repData.encode());
        parts.add(validity == null ? null : Der.retag(validity, Der.CONTEXT + 2));
        parts.add(keyEstbId == null ? null : keyEstbId.encode());
        parts.add(keyEstbStr == null ? null : Der.bitString(keyEstbStr));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public byte[] getContextId() {
        return contextId;
    }

    /**
     * @return the protocol version bits; version 1 when none were sent.
     */
    public byte[] getPvno() {
        return pvno == null ? ReqContents.PVNO_1 : pvno;
    }

    public byte[] getRandTarg() {
        return randTarg;
    }

    public byte[] getRandSrc() {
        return randSrc;
    }

    public ContextData getRepData() {
        return repData;
    }

    public AlgorithmId getKeyEstbId() {
        return keyEstbId;
    }

    /**
     * @return the session key encrypted for the initiator, or null.
     */
    public byte[] getKeyEstbStr() {
        return keyEstbStr;
    }
}
