/*
 * Adapts a servlet request to MultipartParser, passing the content type, length and body stream
 * straight through and holding the size limit given at construction.
 */
package com.ixretia.web.util.upload;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;

/**
 * The multipart body of a servlet request.
 */
public class HttpMultipartParser implements MultipartParser {

    private HttpServletRequest request;
    private int maxSize;

    public HttpMultipartParser(HttpServletRequest request, int maxSize) {
        this.request = request;
        this.maxSize = maxSize;
    }

    public String getContentType() {
        return request.getContentType();
    }

    public int getContentLength() {
        // The servlet API returns -1 here when the length is not known.
        return request.getContentLength();
    }

    public InputStream getInputStream() throws IOException {
        return request.getInputStream();
    }

    public int getMaxSize() {
        return maxSize;
    }
}
