/*
 * Builds DER byte arrays. tlv frames content with a one-byte tag and a definite length, and the
 * other helpers shape their content and pass it to tlv. sequence joins elements that are already
 * encoded. retag swaps the first byte so an encoded element can take an implicit context tag such
 * as CONTEXT_PRIMITIVE + 1.
 */
package com.garnetor.security.asn1;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Writes DER elements (tags below 31, definite lengths).
 */
public class Der {

    public static final int BOOLEAN = 0x01;

    public static final int INTEGER = 0x02;

    public static final int BIT_STRING = 0x03;

    public static final int OCTET_STRING = 0x04;

    public static final int NULL = 0x05;

    public static final int OID = 0x06;

    public static final int UTC_TIME = 0x17;

    public static final int SEQUENCE = 0x30;

    /** context-specific constructed [n] is CONTEXT + n */
    public static final int CONTEXT = 0xA0;

    /** context-specific primitive [n] is CONTEXT_PRIMITIVE + n */
    public static final int CONTEXT_PRIMITIVE = 0x80;

    public static byte[] tlv(int tag, byte[] content) {
        // The extra 6 bytes cover the tag, the length byte and up to four more length bytes, which
        // is enough for any int length.
        ByteArrayOutputStream out = new ByteArrayOutputStream(content.length + 6);
        out.write(tag);
        int len = content.length;
        // Lengths below 128 use the short form. Otherwise the first byte gives the count of length
        // bytes: for example, 300 is written as 0x82 0x01 0x2C.
        if (len < 0x80)
            out.write(len);
        else {
            int n = 0;
            for (int l = len; l > 0; l >>>= 8)
                n++;
            out.write(0x80 | n);
            for (int i = n - 1; i >= 0; i--)
                out.write(len >>> (8 * i));
        }
        out.write(content, 0, content.length);
        return out.toByteArray();
    }

    /**
     * @param tag the tag of the result.
     * @param parts the encoded elements (byte[]); null ones are left out.
     */
    public static byte[] sequence(int tag, List parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < parts.size(); i++) {
            byte[] part = (byte[]) parts.get(i);
            if (part != null)
                out.write(part, 0, part.length);
        }
        return tlv(tag, out.toByteArray());
    }

    /**
     * @return the encoding with its tag replaced (implicit tagging).
     */
    public static byte[] retag(byte[] encoding, int tag) {
        // Changing only the first byte works because every tag here fits in one byte. The clone
        // leaves the caller's array unchanged.
        byte[] res = (byte[]) encoding.clone();
        res[0] = (byte) tag;
        return res;
    }

    public static byte[] integer(BigInteger value) {
        // toByteArray gives the shortest two's complement form that DER asks for; for example, 128
        // becomes 00 80 and -1 becomes FF.
        return tlv(INTEGER, value.toByteArray());
    }

    public static byte[] integer(long value) {
        return integer(BigInteger.valueOf(value));
    }

    public static byte[] bitString(byte[] bytes) {
        // The leading zero byte is the unused-bits count, which is zero because whole bytes are
        // passed.
        byte[] content = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, content, 1, bytes.length);
        return tlv(BIT_STRING, content);
    }

    /**
     * @param bits one element a bit, non-zero for a set bit.
     */
    public static byte[] namedBits(byte[] bits) {
        int last = bits.length - 1;
        // Trailing zero bits are dropped. For example, bits {1,0,1,0,0} give last 2, one content
        // byte 0xA0 and 8 - 3 = 5 unused bits. All zeros give only the count byte 0.
        while (last >= 0 && bits[last] == 0)
            last--;
        int n = (last + 8) / 8;
        byte[] content = new byte[n + 1];
        content[0] = (byte) (n * 8 - (last + 1));
        for (int i = 0; i <= last; i++) {
            if (bits[i] != 0)
                content[1 + i / 8] |= 0x80 >>> (i % 8);
        }
        return tlv(BIT_STRING, content);
    }

    public static byte[] octetString(byte[] bytes) {
        return tlv(OCTET_STRING, bytes);
    }

    public static byte[] bool(boolean value) {
        return tlv(BOOLEAN, new byte[] { (byte) (value ? 0xFF : 0) });
    }

    public static byte[] utcTime(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmss'Z'");
        // Formatting in UTC keeps the local time zone from shifting the value, which has a
        // two-digit year and ends in Z.
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return tlv(UTC_TIME, f.format(date).getBytes());
    }

    public static byte[] nul() {
        return new byte[] { NULL, 0 };
    }
}
