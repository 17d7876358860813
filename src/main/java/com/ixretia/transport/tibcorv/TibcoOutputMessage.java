/*
 * Collects outgoing headers under lowercase names, and when the stream is initialised it hands
 * that same map to the wrapped stream if that stream is a ChunkedOutputStreamOverTibco; any other
 * stream never receives the headers.
 */
package com.ixretia.transport.tibcorv;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.garnetor.transport.RawOutputMessage;

public class TibcoOutputMessage extends RawOutputMessage {
    private Map headers = new HashMap();

    public TibcoOutputMessage(OutputStream stream) {
        super(null);
        setWrappedStream(stream);
    }

    public void setStatusCode(int sc) {
        setIntHeader("status-code", sc);
    }

    public void setStringHeader(String name, String value) {
        // Lowercasing makes "Status-Code" and "status-code" one header, and the last value set
        // wins.
        headers.put(name.toLowerCase(), value);
    }

    protected void initStream() throws IOException {
        OutputStream wrappedStream = getWrappedStream();
        if (wrappedStream instanceof ChunkedOutputStreamOverTibco) {
            ((ChunkedOutputStreamOverTibco) wrappedStream).setHeadersMap(headers);
        }
    }
}
