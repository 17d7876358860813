package com.garnetor.transport.jms.server;

import com.garnetor.transport.jms.JmsUtils;

import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.Set;

import org.garnetor.transport.RawInputMessage;

/**
 * JMS server input message.
 */
public class JMSServerInputMessage extends RawInputMessage {
    private Map headers = null;
    private Set headNames = null;
    private String statusCode;

    /**
     * Constuctor.
     */
    public JMSServerInputMessage(
        byte[] data,
        Map properties) {
        // A null body gives the raw message a null stream.
        super(
            (data != null)
                ? new ByteArrayInputStream(data)
                : null);
        String headerString =
            (String) properties.get("msgHdr");
        headers = JmsUtils.createHeaders(headerString);
        // keySet() is a view of the header map, taken once here.
        headNames = headers.keySet();
        statusCode =
            (String) properties.get("msgSC");
    }

    /**
         * Gets a string type message metadata.
         * @param  name the metadata name
         * @return the metadata string value
         */
    public String getStringHeader(String name) {
        // Lookups always use the upper-cased name, so only upper-case keys can match.
        name = name.toUpperCase();
        return (String) headers.get(name);
    }

    /** Returns headers names.
     *  @return Headers names.
     */
    public Set getHeaderNames() {
        return headNames;
    }
    /**
         * Gets response status code ( @see OutputMessage ).
         */
    public int getStatusCode() {
        // A missing msgSC means 200. A non-numeric one throws NumberFormatException.
        if (statusCode == null)
            return 200;
        return Integer.parseInt(statusCode);
    }
}
