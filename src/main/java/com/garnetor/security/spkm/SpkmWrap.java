/*
 * Models the SPKM-WRAP token as a header and a body. It is parsed from a two-element DER SEQUENCE
 * by delegating to `WrapHeader` and `WrapBody`, and `derEncode` concatenates their encodings in
 * the same order.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

import java.util.ArrayList;

/**
 * SPKM-WRAP ::= SEQUENCE { wrap-header Wrap-Header, wrap-body Wrap-Body }
 */
public class SpkmWrap extends Asn1Object {

    private WrapHeader wrapHeader;

    private WrapBody wrapBody;

    public SpkmWrap(WrapHeader wrapHeader, WrapBody wrapBody) {
        this.wrapHeader = wrapHeader;
        this.wrapBody = wrapBody;
    }

    public SpkmWrap(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        // Both parts are mandatory, so any count other than two is rejected.
        if (el.length != 2)
            throw new Asn1Exception("Bad SPKM-WRAP");
        wrapHeader = new WrapHeader(el[0]);
        wrapBody = new WrapBody(el[1]);
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(wrapHeader.encode());
        parts.add(wrapBody.encode());
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public WrapHeader getWrapHeader() {
        return wrapHeader;
    }

    public WrapBody getWrapBody() {
        return wrapBody;
    }
}
