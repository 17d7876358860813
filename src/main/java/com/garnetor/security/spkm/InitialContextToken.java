/*
 * Wraps each SPKM token body in the common frame of the mechanism OID and a context-tagged inner
 * token, and unwraps it again. A token is either built from one body object, whose tag number is
 * its type, or read from a stream. When read, the inner tag gives the type and selects the body
 * class to parse. The getter to use is the one matching getInnerContentsType().
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

import java.io.InputStream;
import java.util.ArrayList;

import org.ietf.jgss.GSSException;

/**
 * The framing of every SPKM token: InitialContextToken ::= [APPLICATION 0]
 * IMPLICIT SEQUENCE { thisMech MechType, innerContextToken
 * SPKMInnerContextToken }, where SPKMInnerContextToken ::= CHOICE { req [0]
 * SPKM-REQ, rep-ti [1] SPKM-REP-TI, rep-it [2] SPKM-REP-IT, error [3]
 * SPKM-ERROR, mic [4] SPKM-MIC, wrap [5] SPKM-WRAP, del [6] SPKM-DEL }
 */
public class InitialContextToken extends Asn1Object {

    /**
     * Identifier byte of a constructed [APPLICATION 0] tag: application class 0x40 plus the
     * constructed bit 0x20, tag number 0.
     */
    private static final int APPLICATION_0 = 0x60;

    public static final int REQ = 0;

    public static final int REP_TI = 1;

    public static final int REP_IT = 2;

    public static final int ERROR = 3;

    public static final int MIC = 4;

    public static final int WRAP = 5;

    private int type;

    private Asn1Object inner;

    public InitialContextToken(SpkmReq req) {
        this(REQ, req);
    }

    public InitialContextToken(SpkmRepTI repTI) {
        this(REP_TI, repTI);
    }

    public InitialContextToken(SpkmRepIT repIT) {
        this(REP_IT, repIT);
    }

    public InitialContextToken(SpkmMic mic) {
        this(MIC, mic);
    }

    public InitialContextToken(SpkmWrap wrap) {
        this(WRAP, wrap);
    }

    private InitialContextToken(int type, Asn1Object inner) {
        this.type = type;
        this.inner = inner;
    }

    /**
     * Reads a token.
     * 
     * @throws Asn1Exception if the stream holds no SPKM token of a known type.
     */
    public InitialContextToken(InputStream in) throws Asn1Exception {
        DerValue value = DerValue.read(in);
        DerValue[] el = value.getElements(APPLICATION_0);
        // The length test runs first, so el[0] is read only when both elements exist; a token of
        // any other mechanism is refused.
        if (el.length != 2 || !GSSManagerImpl.Spkm_1.equals(el[0].getOid()))
            throw new Asn1Exception("Not an SPKM-1 token");
        // The context tag number is the token type: a tag of CONTEXT + 4 gives 4, MIC. The body is
        // then re-tagged as a plain SEQUENCE for its parser.
        type = el[1].getTag() - Der.CONTEXT;
        DerValue body = el[1].retag(Der.SEQUENCE);
        switch (type) {
        case REQ:
            inner = new SpkmReq(body);
            break;
        case REP_TI:
            inner = new SpkmRepTI(body);
            break;
        case REP_IT:
            inner = new SpkmRepIT(body);
            break;
        // An error token is accepted with no body, so inner stays null and every getter returns
        // null for it.
        case ERROR:
            break;
        case MIC:
            inner = new SpkmMic(body);
            break;
        case WRAP:
            inner = new SpkmWrap(body);
            break;
        default:
            throw new Asn1Exception("Unknown SPKM token type " + type);
        }
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        try {
            parts.add(GSSManagerImpl.Spkm_1.getDER());
        } catch (GSSException e) {
            throw new IllegalStateException(e.getMessage());
        }
        // The body's SEQUENCE tag is replaced by the context tag of its type, the reverse of the
        // decoding step.
        parts.add(Der.retag(inner.encode(), Der.CONTEXT + type));
        return Der.sequence(APPLICATION_0, parts);
    }

    /**
     * @return 0 req, 1 rep-ti, 2 rep-it, 3 error, 4 mic, 5 wrap.
     */
    public int getInnerContentsType() {
        return type;
    }

    /**
     * The cast matches only when getInnerContentsType() is REQ; a body of another type throws
     * ClassCastException, and the same holds for each getter below.
     */
    public SpkmReq getReq() {
        return (SpkmReq) inner;
    }

    public SpkmRepTI getRepTI() {
        return (SpkmRepTI) inner;
    }

    public SpkmRepIT getRepIT() {
        return (SpkmRepIT) inner;
    }

    public SpkmMic getMic() {
        return (SpkmMic) inner;
    }

    public SpkmWrap getWrap() {
        return (SpkmWrap) inner;
    }
}
