/*
 * Adapts a transport input message to the multipart parser: the message object itself is cast to
 * the body stream, content type and length come from its headers, and the size limit is the one
 * given at construction.
 */
package com.ixretia.web.util.upload;

import java.io.IOException;
import java.io.InputStream;

import org.garnetor.transport.InputMessage;

/**
 * The multipart body of a raw service's request: its input message is the body's stream.
 */
public class RawMultipartParser implements MultipartParser {

    private InputMessage message;
    private int maxSize;

    public RawMultipartParser(InputMessage message, int maxSize) {
        this.message = message;
        this.maxSize = maxSize;
    }

    public String getContentType() {
        try {
            return message.getContentType();
        } catch (IOException e) {
            // An IOException while reading the header gives null here and -1 for the length below.
            return null;
        }
    }

    public int getContentLength() {
        try {
            return message.getIntHeader("Content-Length");
        } catch (IOException e) {
            return -1;
        }
    }

    public InputStream getInputStream() {
        // The cast throws ClassCastException unless the message object is also an InputStream.
        return (InputStream) message;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
