package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;
import com.garnetor.security.x509.AlgorithmId;
import com.garnetor.security.x509.X500Name;

import java.util.ArrayList;

/**
 * Req-contents ::= SEQUENCE { tok_id INTEGER (256), context-id Random-Integer,
 * pvno BIT STRING, timestamp UTCTime OPTIONAL, randSrc Random-Integer,
 * targ-name Name, src-name [0] Name OPTIONAL, req-data Context-Data, validity
 * [1] Validity OPTIONAL, key-estb-set Key-Estb-Algs, key-estb-req BIT STRING
 * OPTIONAL, key-src-bind OCTET STRING OPTIONAL }
 */
public class ReqContents extends Asn1Object {

    static final int TOK_ID = 0x0100;

    /** protocol version 1 */
    static final byte[] PVNO_1 = { 1 };

    private byte[] contextId;

    private byte[] pvno;

    private byte[] randSrc;

    private X500Name targName;

    private X500Name srcName;

    private ContextData reqData;

    private byte[] validity;

    private Algs keyEstbSet;

    private byte[] keyEstbReq;

    private byte[] keySrcBind;

    /**
     * @param pvno the protocol version bits, or null for version 1.
     * @param srcName the initiator's name, or null if it is anonymous.
     * @param validity the DER encoding of the Validity, or null.
     * @param keyEstbReq the session key encrypted for the target, or null.
     */
    public ReqContents(byte[] contextId, byte[] pvno, byte[] randSrc, X500Name targName, X500Name srcName, ContextData reqData, byte[] validity, Algs keyEstbSet, byte[] keyEstbReq, byte[] keySrcBind) {
        this.contextId = contextId;
        this.pvno = pvno == null ? PVNO_1 : pvno;
        this.randSrc = randSrc;
        this.targName = targName;
        this.srcName = srcName;
        this.reqData = reqData;
        this.validity = validity;
        this.keyEstbSet = keyEstbSet == null ? new Algs(new AlgorithmId[0]) : keyEstbSet;
        this.keyEstbReq = keyEstbReq;
        this.keySrcBind = keySrcBind;
    }

    public ReqContents(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        int i = 0;
        if (DerValue.get(el, i++).getInteger().intValue() != TOK_ID)
            throw new Asn1Exception("Not a Req-contents");
        contextId = DerValue.get(el, i++).getBitString();
        pvno = DerValue.get(el, i++).getNamedBits(1);
        if (DerValue.has(el, i, Der.UTC_TIME))
            i++;
        randSrc = DerValue.get(el, i++).getBitString();
        targName = new X500Name(DerValue.get(el, i++));
        if (DerValue.has(el, i, Der.CONTEXT))
            srcName = new X500Name(DerValue.get(el[i++].getElements(), 0));
        reqData = new ContextData(DerValue.get(el, i++));
        if (DerValue.has(el, i, Der.CONTEXT + 1))
            validity = el[i++].retag(Der.SEQUENCE).getEncoding();
        keyEstbSet = new Algs(DerValue.get(el, i++));
        if (DerValue.has(el, i, Der.BIT_STRING))
            keyEstbReq = el[i++].getBitString();
        if (DerValue.has(el, i, Der.OCTET_STRING))
            keySrcBind = el[i++].getOctetString();
        if (i != el.length)
            throw new Asn1Exception("Bad Req-contents");
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(Der.integer(TOK_ID));
        parts.add(Der.bitString(contextId));
        parts.add(Der.namedBits(pvno));
        parts.add(Der.bitString(randSrc));
        parts.add(targName.encode());
        parts.add(srcName == null ? null : Der.tlv(Der.CONTEXT, srcName.encode()));
        parts.add(reqData.encode());
        parts.add(validity == null ? null : Der.retag(validity, Der.CONTEXT + 1));
        parts.add(keyEstbSet.encode());
        parts.add(keyEstbReq == null ? null : Der.bitString(keyEstbReq));
        parts.add(keySrcBind == null ? null : Der.octetString(keySrcBind));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public byte[] getContextId() {
        return contextId;
    }

    public byte[] getPvno() {
        return pvno;
    }

    public byte[] getRandSrc() {
        return randSrc;
    }

    /**
     * @return the initiator's name, or null if it is anonymous.
     */
    public X500Name getSrcName() {
        return srcName;
    }

    public ContextData getReqData() {
        return reqData;
    }

    public Algs getKeyEstbSet() {
        return keyEstbSet;
    }

    /**
     * @return the session key encrypted for the target, or null.
     */
    public byte[] getKeyEstbReq() {
        return keyEstbReq;
    }
}
