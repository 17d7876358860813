/*
 * Models the SPKM-MIC token as a MIC header plus an integrity checksum. It is parsed from a
 * two-element DER SEQUENCE, with the header delegated to `MicHeader` and the checksum read as a
 * BIT STRING, and it is re-encoded in the same order.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

import java.util.ArrayList;

/**
 * SPKM-MIC ::= SEQUENCE { mic-header Mic-Header, int-cksum BIT STRING }
 */
public class SpkmMic extends Asn1Object {

    private MicHeader micHeader;

    private byte[] intCksum;

    public SpkmMic(MicHeader micHeader, byte[] intCksum) {
        this.micHeader = micHeader;
        this.intCksum = intCksum;
    }

    public SpkmMic(DerValue value) throws Asn1Exception {
        DerValue[] el = value.getElements(Der.SEQUENCE);
        // Both fields are mandatory, so any count other than two fails.
        if (el.length != 2)
            throw new Asn1Exception("Bad SPKM-MIC");
        micHeader = new MicHeader(el[0]);
        intCksum = el[1].getBitString();
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        ArrayList parts = new ArrayList();
        parts.add(micHeader.encode());
        parts.add(Der.bitString(intCksum));
        return Der.sequence(Der.SEQUENCE, parts);
    }

    public MicHeader getMicHeader() {
        return micHeader;
    }

    public byte[] getIntCksum() {
        return intCksum;
    }
}
