/*
 * Parses the header block of a stored message in the constructor and leaves the stream at the
 * start of the body, which getInputStream then returns.
 */
package com.ixretia.msgstore;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.garnetor.wasp.Constants;

/**
 * A stored message being read: its header lines up to the empty line are read at once, its body
 * is the rest of the stream.
 */
public class InputMessage {

    private final InputStream in;

    private final Map headers = new LinkedHashMap();

    public InputMessage(InputStream in) throws IOException {
        this.in = in;
        // Reads up to the first empty line. Each header line must hold ": " and is split at its
        // first occurrence. A repeated name keeps its last value but its first position in the
        // order.
        for (String line = readLine(); line.length() > 0; line = readLine()) {
            int colon = line.indexOf(": ");
            headers.put(line.substring(0, colon), line.substring(colon + 2));
        }
    }

    private String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // Lines end at '\n' and every '\r' is dropped, so CRLF and LF endings both work. If the
        // stream ends before a newline, EOFException is thrown; this includes a stream with no
        // empty line.
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c == -1) {
                throw new EOFException("Unexpected end of the stored message");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        // The bytes of the whole line are decoded as UTF-8 at once, so multibyte characters are
        // never split.
        return new String(line.toByteArray(), Constants.UTF_8);
    }

    public Collection getHeaderNames() {
        return headers.keySet();
    }

    public String getStringHeader(String name) {
        return (String) headers.get(name);
    }

    public InputStream getInputStream() {
        return in;
    }
}
