/*
 * Streams a stored message's body by taking the message's input stream once at construction and
 * forwarding single and array reads and close to it. Skip and available are inherited from
 * InputStream, so skip reads through this class and available reports 0.
 */
package com.garnetor.transport.mime;

import java.io.IOException;
import java.io.InputStream;

import com.ixretia.msgstore.InputMessage;

/**
 * The body of a stored message read after its headers.
 */
public class MultipartInputMessage extends InputStream {

    private final InputStream in;

    public MultipartInputMessage(InputMessage message) {
        in = message.getInputStream();
    }

    public int read() throws IOException {
        return in.read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    public void close() throws IOException {
        in.close();
    }
}
