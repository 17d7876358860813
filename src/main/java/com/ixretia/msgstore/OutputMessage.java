package com.ixretia.msgstore;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

import com.garnetor.wasp.Constants;

/**
 * A stored message being written: its headers, one "name: value" line each and an empty line,
 * before its body.
 */
public class OutputMessage {

    private final OutputStream out;

    private final Map headers = new LinkedHashMap();

    private boolean headersWritten;

    public OutputMessage(OutputStream out) {
        this.out = out;
    }

    public void setStringHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Writes the headers once, then returns the stream of the body.
     */
    public OutputStream getOutputStream() throws IOException {
        if (!headersWritten) {
            headersWritten = true;
            for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
                Map.Entry header = (Map.Entry) it.next();
                out.write((header.getKey() + ": " + header.getValue() + "\r\n").getBytes(Constants.UTF_8));
            }
            out.write("\r\n".getBytes(Constants.UTF_8));
        }
        return out;
    }
}
