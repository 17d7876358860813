package org.garnetor.wasp.types;

import java.io.InputStream;

/**
 * The data of a message attachment. As an argument of a service call it travels as a SOAP
 * attachment both ways: the caller's data goes to the service, and data the service sets comes
 * back into the caller's instance.
 */
public class MessageAttachment {

    private InputStream data;

    public InputStream getData() {
        return data;
    }

    public void setData(InputStream data) {
        this.data = data;
    }
}
