package com.garnetor.transport.mime;

import java.io.IOException;
import java.io.OutputStream;

import com.ixretia.msgstore.OutputMessage;

/**
 * The body of a stored message (a MIME message, multipart when it has attachments), written after
 * the message's headers.
 */
public class MultipartOutputMessage extends OutputStream {

    private final OutputMessage message;

    public MultipartOutputMessage(OutputMessage message) {
        this.message = message;
    }

    public void write(int b) throws IOException {
        message.getOutputStream().write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        message.getOutputStream().write(b, off, len);
    }

    public void flush() throws IOException {
        message.getOutputStream().flush();
    }

    public void close() throws IOException {
        message.getOutputStream().close();
    }
}
