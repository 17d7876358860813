/*
 * Holds the lower and upper message numbers of one acknowledgement range, fixed after
 * construction, with value equality, a matching hash and a "lower-upper" text form.
 */
package org.ixretia.wasp.wsrm;

/**
 * Acknowledgement range representation.
 *
 */
public class WSRMAcknowledgementRange {

    private long upper;
    private long lower;

    /**
     * Arguments are ordered lower then upper; no check that lower does not exceed upper.
     */
    public WSRMAcknowledgementRange(long lower, long upper) {
        this.upper = upper;
        this.lower = lower;
    }

    public long getUpper() {
        return this.upper;
    }

    public long getLower() {
        return this.lower;
    }

    public int hashCode() {
        // Shift binds before XOR, so this is ((lower-1) << 16) ^ (upper-1), then the high 32 bits
        // are folded into the low; e.g. range 1-3 gives 0 ^ 2 = 2.
        long hs = (lower - 1) << 16 ^ upper - 1;
        return (int) hs ^ (int) (hs >> 32);
    }

    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof WSRMAcknowledgementRange)) {
            return false;
        }

        WSRMAcknowledgementRange ackRange = (WSRMAcknowledgementRange)obj;
        return (this.lower == ackRange.lower && this.upper == ackRange.upper);
    }

    public String toString() {
        // Gives e.g. "1-3"; the buffer grows past its initial 11 characters when needed.
        return new StringBuffer(11).append(this.lower).append('-').append(this.upper).toString();
    }
}
