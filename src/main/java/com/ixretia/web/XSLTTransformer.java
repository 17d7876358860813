/*
 * Compiles each stylesheet file once into JAXP Templates and caches them in a map keyed by the
 * location string. Each transform call creates a new Transformer from the cached Templates.
 * Templates can be shared, while a Transformer serves one transformation at a time.
 */
package com.ixretia.web;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * XSLT with the compiled stylesheets cached by location.
 */
public class XSLTTransformer {

    private Map templates = new HashMap();

    private TransformerFactory factory = TransformerFactory.newInstance();

    public synchronized void clearCache() {
        templates.clear();
    }

    /**
     * synchronized guards both the map and the factory, so two threads asking for the same
     * uncompiled stylesheet compile it only once.
     */
    private synchronized Templates getTemplates(String stylesheet) throws TransformerException {
        Templates t = (Templates) templates.get(stylesheet);
        if (t == null) {
            // The location is read as a file path; two different strings naming the same file are
            // compiled and cached separately.
            t = factory.newTemplates(new StreamSource(new File(stylesheet)));
            templates.put(stylesheet, t);
        }
        return t;
    }

    public void transform(byte[] xml, String stylesheet, OutputStream out) throws IOException {
        try {
            // Only the cache lookup holds the lock; the transformation itself runs unlocked on a
            // Transformer used only by this call.
            getTemplates(stylesheet).newTransformer().transform(
                new StreamSource(new ByteArrayInputStream(xml)), new StreamResult(out));
        } catch (TransformerException e) {
            // Wraps the XSLT error as an IOException whose message names the stylesheet and the
            // error's location.
            throw new IOException("XSLT transformation with " + stylesheet + " failed: " + e.getMessageAndLocation(), e);
        }
    }
}
