/*
 * Counts and, when asked, copies the bytes of one server call by wrapping both sides of a
 * Connection: attach swaps the raw request stream for a counting filter and the connection's
 * output message for an Answer. Both wrappers update fields shared with subclasses. Closing the
 * Answer calls the subclass's done once, then closes the real message. attach has to run before
 * the request is read and the answer is written, since only bytes passing through the wrappers are
 * seen.
 */
package com.garnetor.wasp.interceptor;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.garnetor.transport.Connection;
import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.RawInputMessage;
import org.garnetor.transport.RawOutputMessage;

/**
 * Sees one call through a server connection: counts (and, if asked, copies) the bytes of its
 * request and answer, and is told by done() when the answer is closed.
 */
public abstract class CallRecorder {

    /**
     * Set when the recorder is constructed, so subclasses can date or time the call from it.
     */
    protected long start = System.currentTimeMillis();

    protected long inBytes;

    protected long outBytes;

    private ByteArrayOutputStream inCopy;

    private ByteArrayOutputStream outCopy;

    /**
     * Puts itself between the connection and its messages.
     */
    public void attach(Connection connection, boolean copy) {
        // Without copying, both buffers stay null, and getRequest and getAnswer return empty
        // arrays.
        if (copy) {
            inCopy = new ByteArrayOutputStream();
            outCopy = new ByteArrayOutputStream();
        }
        InputMessage in = connection.getInputMessage();
        // Only a RawInputMessage can have its stream replaced; for any other input the request is
        // neither counted nor copied, and inBytes stays zero.
        if (in instanceof RawInputMessage) {
            RawInputMessage raw = (RawInputMessage) in;
            raw.setWrappedStream(new FilterInputStream(raw.getWrappedStream()) {
                public int read() throws IOException {
                    int b = super.read();
                    if (b >= 0) {
                        seen(b);
                    }
                    return b;
                }

                public int read(byte[] b, int off, int len) throws IOException {
                    int n = super.read(b, off, len);
                    // At end of stream n is -1, so the loop does nothing.
                    for (int i = 0; i < n; i++) {
                        seen(b[off + i]);
                    }
                    return n;
                }
            });
        }
        connection.setOutputMessage(new Answer(connection.getOutputMessage()));
    }

    private void seen(int b) {
        inBytes++;
        if (inCopy != null) {
            inCopy.write(b);
        }
    }

    public byte[] getRequest() {
        return inCopy == null ? new byte[0] : inCopy.toByteArray();
    }

    public byte[] getAnswer() {
        return outCopy == null ? new byte[0] : outCopy.toByteArray();
    }

    /**
     * The answer of the call is closed.
     */
    protected abstract void done() throws IOException;

    /**
     * The answer: hands everything on to the connection's own message.
     */
    private class Answer extends RawOutputMessage {

        private OutputMessage message;

        private boolean closed = false;

        Answer(OutputMessage message) {
            // The connection's output message must also be an OutputStream, or this cast throws
            // ClassCastException during attach.
            super((OutputStream) message);
            this.message = message;
        }

        public void setStatusCode(int statusCode) {
            message.setStatusCode(statusCode);
        }

        public void setStringHeader(String name, String value) {
            message.setStringHeader(name, value);
        }

        public void setContentType(String contentType) {
            message.setContentType(contentType);
        }

        public void write(int b) throws IOException {
            outBytes++;
            if (outCopy != null) {
                outCopy.write(b);
            }
            super.write(b);
        }

        public void write(byte[] b, int off, int len) throws IOException {
            outBytes += len;
            if (outCopy != null) {
                outCopy.write(b, off, len);
            }
            super.write(b, off, len);
        }

        public void close() throws IOException {
            // The flag turns a second close into a no-op, so done runs once; the finally block
            // still closes the real message when done throws.
            if (!closed) {
                closed = true;
                try {
                    done();
                } finally {
                    message.close();
                }
            }
        }
    }
}
