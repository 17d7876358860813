package com.ixretia.web.webbean;

import com.ixretia.web.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bytes sent as the response itself (look and feel 1), as a file to save.
 */
public class Download extends WebBeanImpl {

    private String fileName;
    private byte[] data;
    private String contentType = "application/octet-stream";

    public Download(Context context) {
        super(context);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Initialized with a stream, the download's data is what the stream holds.
     */
    protected void initializeBean(Context context, Object obj) throws InitializationException {
        if (obj instanceof InputStream) {
            try (InputStream in = (InputStream) obj) {
                data = in.readAllBytes();
            } catch (IOException e) {
                throw new InitializationException(e.toString(), e);
            }
        }
        super.initializeBean(context, obj);
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
