package com.ixretia.web.util.upload;

import java.io.IOException;
import java.io.InputStream;

/**
 * The body of a multipart/form-data request, wherever it comes from.
 */
public interface MultipartParser {

    public String getContentType();

    public int getContentLength();

    public InputStream getInputStream() throws IOException;

    public int getMaxSize();
}
