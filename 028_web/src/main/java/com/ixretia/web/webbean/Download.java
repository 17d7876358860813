package com.ixretia.web.webbean;

import com.ixretia.web.Context;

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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
