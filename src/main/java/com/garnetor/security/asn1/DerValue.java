/*
 * Reads DER elements from a stream or byte array into a tag, the content bytes and the exact bytes
 * that were read. getElements reads the children of a constructed element with the same reader,
 * while get and has walk a list of children in which some may be absent. Each typed getter checks
 * the tag first through expectTag, so an element under an implicit tag must be retagged before it
 * is read.
 */
package com.garnetor.security.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

/**
 * One DER element read from an encoding.
 */
public class DerValue {

    private int tag;

    private byte[] content;

    private byte[] encoding;

    private DerValue(int tag, byte[] content, byte[] encoding) {
        this.tag = tag;
        this.content = content;
        this.encoding = encoding;
    }

    /**
     * Reads one element from the stream.
     * 
     * @throws Asn1Exception if the stream holds no complete element.
     */
    public static DerValue read(InputStream in) throws Asn1Exception {
        try {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // A tag whose low five bits are all set uses the multi-byte tag form, which is
            // rejected.
            int tag = in.read();
            if (tag < 0)
                throw new Asn1Exception("No DER element");
            if ((tag & 0x1F) == 0x1F)
                throw new Asn1Exception("Unsupported tag");
            head.write(tag);
            int len = in.read();
            if (len < 0)
                throw new Asn1Exception("Truncated DER element");
            head.write(len);
            // In the long form, the low seven bits count the length bytes. 0x80 (indefinite
            // length) and counts above four are rejected.
            if (len >= 0x80) {
                int n = len & 0x7F;
                if (n == 0 || n > 4)
                    throw new Asn1Exception("Unsupported length");
                len = 0;
                for (int i = 0; i < n; i++) {
                    int b = in.read();
                    if (b < 0)
                        throw new Asn1Exception("Truncated DER element");
                    head.write(b);
                    len = (len << 8) | b;
                }
                // Four length bytes with the top bit set overflow int to a negative value, for
                // example 0x84 0x80 0 0 0.
                if (len < 0)
                    throw new Asn1Exception("Bad length");
            }
            byte[] content = new byte[len];
            int off = 0;
            // read may return fewer bytes than asked for, so the loop runs until the content is
            // full or the stream ends.
            while (off < len) {
                int r = in.read(content, off, len - off);
                if (r < 0)
                    throw new Asn1Exception("Truncated DER element");
                off += r;
            }
            // The head gathers the tag and length bytes as they are read, so getEncoding gives
            // back the input bytes rather than a re-encoding.
            head.write(content);
            return new DerValue(tag, content, head.toByteArray());
        } catch (IOException e) {
            throw new Asn1Exception(e.getMessage(), e);
        }
    }

    /**
     * Reads the one element that fills the bytes.
     */
    public static DerValue decode(byte[] bytes) throws Asn1Exception {
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        DerValue v = read(in);
        // ByteArrayInputStream reports the exact count of bytes left, so any byte after the first
        // element fails the call.
        if (in.available() != 0)
            throw new Asn1Exception("Trailing bytes after DER element");
        return v;
    }

    /**
     * @return the i-th element.
     * @throws Asn1Exception if there are fewer elements.
     */
    public static DerValue get(DerValue[] elements, int i) throws Asn1Exception {
        if (i >= elements.length)
            throw new Asn1Exception("Missing DER element");
        return elements[i];
    }

    /**
     * @return true if there is an i-th element and it has the tag.
     */
    public static boolean has(DerValue[] elements, int i, int tag) {
        // Lets callers test for an optional element before reading it, without throwing when the
        // list is short.
        return i < elements.length && elements[i].tag == tag;
    }

    public int getTag() {
        return tag;
    }

    public byte[] getContent() {
        return content;
    }

    public byte[] getEncoding() {
        return encoding;
    }

    /**
     * @return this element under another tag (implicit tagging).
     */
    public DerValue retag(int newTag) {
        // The content array is shared; only the encoding is copied, with its first byte changed.
        return new DerValue(newTag, content, Der.retag(encoding, newTag));
    }

    public void expectTag(int expected) throws Asn1Exception {
        if (tag != expected)
            throw new Asn1Exception("Expected tag 0x" + Integer.toHexString(expected) + ", found 0x" + Integer.toHexString(tag));
    }

    /**
     * @return the elements of a constructed element.
     */
    public DerValue[] getElements() throws Asn1Exception {
        // Bit 0x20 of the tag marks a constructed element. Its content is read one element at a
        // time until it is used up, and empty content gives an empty array.
        if ((tag & 0x20) == 0)
            throw new Asn1Exception("Not a constructed element");
        ByteArrayInputStream in = new ByteArrayInputStream(content);
        ArrayList list = new ArrayList();
        while (in.available() > 0)
            list.add(read(in));
        return (DerValue[]) list.toArray(new DerValue[list.size()]);
    }

    /**
     * @return the elements of a SEQUENCE (or an implicitly tagged one).
     */
    public DerValue[] getElements(int expectedTag) throws Asn1Exception {
        expectTag(expectedTag);
        return getElements();
    }

    public BigInteger getInteger() throws Asn1Exception {
        expectTag(Der.INTEGER);
        // BigInteger rejects a zero-length array, so the empty case is turned into an
        // Asn1Exception here. The content is read as two's complement.
        if (content.length == 0)
            throw new Asn1Exception("Empty INTEGER");
        return new BigInteger(content);
    }

    /**
     * @return the bytes of a BIT STRING of whole bytes.
     */
    public byte[] getBitString() throws Asn1Exception {
        expectTag(Der.BIT_STRING);
        if (content.length == 0)
            throw new Asn1Exception("Empty BIT STRING");
        // The first content byte, which holds the unused-bits count, is dropped without being
        // checked.
        byte[] res = new byte[content.length - 1];
        System.arraycopy(content, 1, res, 0, res.length);
        return res;
    }

    /**
     * @return one element a bit, 1 for a set bit, at least minBits long.
     */
    public byte[] getNamedBits(int minBits) throws Asn1Exception {
        byte[] bytes = getBitString();
        // For example, content 05 A0 has one byte and 8 - 5 = 3 bits, giving {1,0,1}; with minBits
        // 9, the array is padded with zeros to nine.
        int n = bytes.length * 8 - (content[0] & 7);
        byte[] bits = new byte[Math.max(n, minBits)];
        for (int i = 0; i < n; i++)
            bits[i] = (byte) ((bytes[i / 8] & (0x80 >>> (i % 8))) != 0 ? 1 : 0);
        return bits;
    }

    public byte[] getOctetString() throws Asn1Exception {
        expectTag(Der.OCTET_STRING);
        // Returns the element's own array, not a copy.
        return content;
    }

    public boolean getBoolean() throws Asn1Exception {
        expectTag(Der.BOOLEAN);
        if (content.length != 1)
            throw new Asn1Exception("Bad BOOLEAN");
        return content[0] != 0;
    }

    public Oid getOid() throws Asn1Exception {
        expectTag(Der.OID);
        try {
            // The Oid constructor takes the full DER encoding, tag and length included, so the
            // encoding is passed rather than the content.
            return new Oid(encoding);
        } catch (GSSException e) {
            throw new Asn1Exception(e.getMessage(), e);
        }
    }
}
