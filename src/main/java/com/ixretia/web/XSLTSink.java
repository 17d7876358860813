/*
 * Collects the XML a page writes through its XmlWriter in an in-memory buffer. transform() then
 * runs the buffered bytes through the shared XSLTTransformer with the stylesheet and writes the
 * result to the response stream. Bytes written to getOutputStream skip the buffer and go straight
 * to the response. getDebugInstance reads the buffer without clearing it.
 */
package com.ixretia.web;

import com.ixretia.web.util.XmlWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.garnetor.transport.OutputMessage;

/**
 * Collects the page's XML and turns it into HTML on the response stream with the stylesheet.
 */
public class XSLTSink implements Sink {

    private OutputStream out;
    private String stylesheet;
    private String dtdUrl;
    private XSLTTransformer transformer;
    /**
     * Holds the page's XML until transform(); the writer below writes into it.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private XmlWriter writer = new XmlWriter(buffer);

    public XSLTSink(OutputStream out, String stylesheet, String dtdUrl, XSLTTransformer transformer) {
        this.out = out;
        this.stylesheet = stylesheet;
        this.dtdUrl = dtdUrl;
        this.transformer = transformer;
    }

    public XSLTSink(OutputMessage out, String stylesheet, String dtdUrl, XSLTTransformer transformer) {
        this((OutputStream) out, stylesheet, dtdUrl, transformer);
    }

    public XmlWriter getXmlWriter() {
        return writer;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    /**
     * The XML rendered so far.
     */
    public String getDebugInstance() {
        // Flushes the writer first so that output it still holds shows up in the returned string.
        writer.flush();
        try {
            return buffer.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform's default charset.
            return buffer.toString();
        }
    }

    public void flush() throws IOException {
        out.flush();
    }

    public String getDtdUrl() {
        return dtdUrl;
    }

    public void transform() throws IOException {
        // The writer must be flushed before toByteArray, or its last output would be left out of
        // the transformation.
        writer.flush();
        transformer.transform(buffer.toByteArray(), stylesheet, out);
        out.flush();
    }
}
