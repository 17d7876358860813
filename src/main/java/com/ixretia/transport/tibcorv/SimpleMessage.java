/*
 * Builds a self-contained input message from a status code, an optional content type, an optional
 * correlated message ID and an optional text body, with no transport underneath. The constructor
 * fills a private header map and an in-memory body stream, and the getters only read them back,
 * matching names case-insensitively because every stored key is lowercase.
 */
package com.ixretia.transport.tibcorv;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.garnetor.transport.RawInputMessage;

public class SimpleMessage extends RawInputMessage {
    private static String STATUS_CODE = "status-code";
    private static String CONTENT_TYPE = "content-type";

    private Map headers = new HashMap();

    public SimpleMessage(String errorMessage, int sc, String contentType, String messageID) {
        super(null);

        headers.put(STATUS_CODE, String.valueOf(sc));
        if (contentType != null)
            headers.put(CONTENT_TYPE, contentType);

        if (errorMessage != null) {
            // The body bytes use the platform default charset, and a null message still gets an
            // empty stream, so readers reach end-of-stream at once instead of finding no stream.
            setWrappedStream(new ByteArrayInputStream(errorMessage.getBytes()));
        } else {
            setWrappedStream(new ByteArrayInputStream(new byte[0]));
        }

        if (messageID != null) {
            headers.put("relates-to", messageID);
        }
    }

    public int getStatusCode() throws IOException {
        String value = getStringHeader(STATUS_CODE);

        if (value == null) {
            return -1;
        }
        // The constructor stores the code with String.valueOf(int), so parsing it back cannot
        // fail.
        return Integer.parseInt(value);
    }

    public Set getHeaderNames() throws IOException {
        return headers.keySet();
    }

    public String getStringHeader(String name) throws IOException {
        return (String) headers.get(name.toLowerCase());
    }
}
