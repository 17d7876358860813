/*
 * Encodes text in the JDK's form encoding with UTF-8, so spaces become plus signs: "a b&c" gives
 * "a+b%26c".
 */
package com.garnetor.transport.util;

import java.io.UnsupportedEncodingException;

import com.garnetor.wasp.Constants;

/**
 * Encodes text for URLs and URL queries (UTF-8).
 */
public final class URLEncoder {

    private URLEncoder() {
    }

    public static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, Constants.UTF_8);
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
