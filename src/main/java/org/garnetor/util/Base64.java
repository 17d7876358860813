package org.garnetor.util;

/**
 * Base64 of bytes to bytes (US-ASCII).
 */
public class Base64 {

    /**
     * With lineBreaks, the output is cut into lines of 76 characters.
     */
    public static byte[] encode(byte[] data, boolean lineBreaks) {
        return lineBreaks ? java.util.Base64.getMimeEncoder().encode(data)
            : java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decode(byte[] data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
