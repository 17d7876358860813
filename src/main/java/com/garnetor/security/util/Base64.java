package com.garnetor.security.util;

/**
 * Base64 as certificates are written in PEM: lines of 64 characters, each ended by a newline.
 */
public final class Base64 {

    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        String text = java.util.Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(data) + "\n";
        return text.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }
}
