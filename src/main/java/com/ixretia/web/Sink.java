package com.ixretia.web;

import com.ixretia.web.util.XmlWriter;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Where a page is rendered: XML through the writer, raw bytes (downloads) through the stream.
 */
public interface Sink {

    public XmlWriter getXmlWriter();

    public OutputStream getOutputStream();

    public void flush() throws IOException;
}
