package org.garnetor.transport;

import java.io.IOException;

/**
 * A message written to a transport; the implementations are output streams of the body.
 */
public interface OutputMessage {

    public void setStatusCode(int statusCode);

    public void setStringHeader(String name, String value);

    public void setIntHeader(String name, int value);

    public void setContentType(String contentType);

    public void close() throws IOException;

    /**
     * Sets the header to the date (milliseconds) in HTTP form.
     */
    public default void setDateHeader(String name, long date) {
        setStringHeader(name, java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(
            java.time.Instant.ofEpochMilli(date).atZone(java.time.ZoneOffset.UTC)));
    }
}
