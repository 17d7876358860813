package com.garnetor.transport.util;

import java.io.UnsupportedEncodingException;

import com.garnetor.wasp.Constants;

/**
 * Decodes the text of URLs and URL queries (UTF-8); a malformed escape is kept as it is.
 */
public final class URLDecoder {

    private URLDecoder() {
    }

    public static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, Constants.UTF_8);
        } catch (UnsupportedEncodingException e) {
            return s;
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
