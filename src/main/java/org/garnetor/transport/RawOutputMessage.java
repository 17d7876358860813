/*
 * Turns a wrapped OutputStream into the body of an OutputMessage. Every write, flush and close
 * first calls init, which runs the initStream hook only on its first call. This lets a subclass
 * act once before any body byte reaches the wrapped stream. Integer and content-type headers are
 * routed through the abstract setStringHeader.
 */
package org.garnetor.transport;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output message over a wrapped stream of the body. <code>initStream</code> runs once, before
 * the first byte of the body is written.
 */
public abstract class RawOutputMessage extends OutputStream implements OutputMessage {

    private OutputStream wrappedStream;

    private boolean initialized = false;

    public RawOutputMessage(OutputStream wrappedStream) {
        this.wrappedStream = wrappedStream;
    }

    public OutputStream getWrappedStream() {
        return wrappedStream;
    }

    public void setWrappedStream(OutputStream wrappedStream) {
        this.wrappedStream = wrappedStream;
    }

    protected void initStream() throws IOException {
    }

    private void init() throws IOException {
        if (!initialized) {
            // The flag is set before initStream runs, so a write made from inside initStream does
            // not re-enter it. An exception from initStream also leaves the hook marked as done,
            // so it is not retried.
            initialized = true;
            initStream();
        }
    }

    public void setIntHeader(String name, int value) {
        setStringHeader(name, String.valueOf(value));
    }

    public void setContentType(String contentType) {
        setStringHeader("content-type", contentType);
    }

    public void write(int b) throws IOException {
        init();
        wrappedStream.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        init();
        wrappedStream.write(b, off, len);
    }

    public void flush() throws IOException {
        init();
        wrappedStream.flush();
    }

    public void close() throws IOException {
        // close also calls init, so initStream still runs when no body byte was ever written.
        init();
        wrappedStream.close();
    }
}
