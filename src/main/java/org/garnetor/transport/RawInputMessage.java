/*
 * Turns a wrapped InputStream into an InputMessage. read and available pass straight to the
 * wrapped stream, while subclasses supply the headers through getStringHeader. getIntHeader and
 * getContentType are built on that method. setWrappedStream replaces the stream that later reads
 * go to.
 */
package org.garnetor.transport;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input message over a wrapped stream of the body.
 */
public abstract class RawInputMessage extends InputStream implements InputMessage {

    private InputStream wrappedStream;

    public RawInputMessage(InputStream wrappedStream) {
        this.wrappedStream = wrappedStream;
    }

    public InputStream getWrappedStream() {
        return wrappedStream;
    }

    public void setWrappedStream(InputStream wrappedStream) {
        this.wrappedStream = wrappedStream;
    }

    /**
     * Returns the header as a number, or -1 when it is absent.
     */
    public int getIntHeader(String name) throws IOException {
        String value = getStringHeader(name);
        if (value == null) {
            return -1;
        }
        // The value is trimmed before parsing, so " 42 " gives 42. "abc" becomes an IOException
        // naming the header, keeping the method's single checked exception type.
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IOException("Header " + name + " is not a number: " + value);
        }
    }

    public String getContentType() throws IOException {
        return getStringHeader("content-type");
    }

    public int read() throws IOException {
        return wrappedStream.read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return wrappedStream.read(b, off, len);
    }

    public int available() throws IOException {
        return wrappedStream.available();
    }

    /**
     * A null wrapped stream is skipped here, so closing such a message does nothing.
     */
    public void close() throws IOException {
        if (wrappedStream != null) {
            wrappedStream.close();
        }
    }
}
