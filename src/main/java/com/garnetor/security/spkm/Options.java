/*
 * Holds the SPKM context option flags as a seven-entry byte array, one entry per named bit, where
 * the array index equals the bit number. The array is filled from a DER named-bit BIT STRING or
 * left all zero, and `derEncode` writes it back out with `Der.namedBits`. Every setter goes
 * through `set`, which also drops the stored encoding. Only mutual, sequence, confidentiality,
 * integrity and target-certif-data have setters.
 */
package com.garnetor.security.spkm;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;

/**
 * Options ::= BIT STRING { delegation-state (0), mutual-state (1),
 * replay-det-state (2), sequence-state (3), conf-avail (4), integ-avail (5),
 * target-certif-data-required (6) }
 */
public class Options extends Asn1Object {

    private static final int DELEGATION = 0;

    private static final int MUTUAL = 1;

    private static final int REPLAY_DET = 2;

    private static final int SEQUENCE = 3;

    private static final int CONF = 4;

    private static final int INTEG = 5;

    private static final int TARGET_CERTIF_DATA_REQUIRED = 6;

    /**
     * Starts with all seven flags false; a new `Options()` keeps this zeroed array.
     */
    private byte[] bits = new byte[7];

    public Options() {
    }

    public Options(DerValue value) throws Asn1Exception {
        // Asks for seven named bits so the result lines up with the indexes that `get` and `set`
        // use.
        bits = value.getNamedBits(7);
        encoding = value.getEncoding();
    }

    protected byte[] derEncode() {
        return Der.namedBits(bits);
    }

    private boolean get(int bit) {
        // Any nonzero entry counts as set, not only 1.
        return bits[bit] != 0;
    }

    private void set(int bit, boolean state) {
        bits[bit] = (byte) (state ? 1 : 0);
        // The stored encoding no longer matches `bits`, so it is cleared.
        encoding = null;
    }

    public boolean getDelegationState() {
        return get(DELEGATION);
    }

    public boolean getMutualState() {
        return get(MUTUAL);
    }

    public void setMutualState(boolean state) {
        set(MUTUAL, state);
    }

    public boolean getReplayDetState() {
        return get(REPLAY_DET);
    }

    public boolean getSequenceState() {
        return get(SEQUENCE);
    }

    public void setSequenceState(boolean state) {
        set(SEQUENCE, state);
    }

    public boolean getConfState() {
        return get(CONF);
    }

    public void setConfState(boolean state) {
        set(CONF, state);
    }

    public boolean getIntegState() {
        return get(INTEG);
    }

    public void setIntegState(boolean state) {
        set(INTEG, state);
    }

    public boolean getTargetCertifDataRequired() {
        return get(TARGET_CERTIF_DATA_REQUIRED);
    }

    public void setTargetCertifDataRequired(boolean state) {
        set(TARGET_CERTIF_DATA_REQUIRED, state);
    }
}
