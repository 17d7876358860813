/*
 * Clears the XSLT transformer's stylesheet cache when a request carries the clear-stylesheet-cache
 * parameter, for a multipart request or a URI. The two request overloads only read that parameter
 * and hand it to the String version.
 */
package com.ixretia.web.util;

import com.ixretia.web.XSLTTransformer;
import com.ixretia.web.config.Configuration;
import com.ixretia.web.util.upload.MultipartRequest;

import org.garnetor.transport.URI;

/**
 * The request parameter <code>clear-stylesheet-cache</code> has the stylesheets read again.
 */
public class ReloadConfig {

    public static final String CLEAR_STYLESHEET_CACHE = "clear-stylesheet-cache";

    public static void clearStyleSheetCache(String value, Configuration config, XSLTTransformer transformer) {
        // Any non-null value triggers the clear, an empty string included; the configuration
        // argument is not read.
        if (value != null) {
            transformer.clearCache();
        }
    }

    public static void clearStyleSheetCache(MultipartRequest request, Configuration config, XSLTTransformer transformer) {
        clearStyleSheetCache(request.getParameter(CLEAR_STYLESHEET_CACHE), config, transformer);
    }

    public static void clearStyleSheetCache(URI request, Configuration config, XSLTTransformer transformer) {
        clearStyleSheetCache(request.getParameter(CLEAR_STYLESHEET_CACHE), config, transformer);
    }
}
