package com.ixretia.web;

import com.ixretia.web.util.XmlWriter;

import java.io.IOException;
import java.io.OutputStream;

import org.garnetor.transport.OutputMessage;

/**
 * Renders straight to the response stream.
 */
public class OutputStreamSink implements Sink {

    private OutputStream out;
    private XmlWriter writer;

    public OutputStreamSink(OutputStream out) {
        this.out = out;
        this.writer = new XmlWriter(out);
    }

    /**
     * The output message of a raw service is its response stream.
     */
    public OutputStreamSink(OutputMessage out) {
        this((OutputStream) out);
    }

    public XmlWriter getXmlWriter() {
        return writer;
    }

    public void flush() throws IOException {
        writer.flush();
        out.flush();
    }

    public OutputStream getOutputStream() {
        writer.flush();
        return out;
    }
}
