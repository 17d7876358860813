package org.garnetor.transport;

import java.io.IOException;
import java.util.Set;

/**
 * A message read from a transport; the implementations are input streams of the body.
 */
public interface InputMessage {

    public int getStatusCode() throws IOException;

    public Set getHeaderNames() throws IOException;

    public String getStringHeader(String name) throws IOException;

    public int getIntHeader(String name) throws IOException;

    public String getContentType() throws IOException;

    public void close() throws IOException;

    /**
     * The subtype of a multipart content type (form-data, related...), or null.
     */
    public default String getMultipartType() throws IOException {
        String type = getContentType();
        if (type == null || !type.toLowerCase().startsWith("multipart/")) {
            return null;
        }
        int end = type.indexOf(';');
        return type.substring(10, end < 0 ? type.length() : end).trim();
    }

    /**
     * The header as a date in milliseconds, or -1 without it.
     */
    public default long getDateHeader(String name) throws IOException {
        String value = getStringHeader(name);
        if (value == null) {
            return -1;
        }
        return java.time.ZonedDateTime.parse(value, java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME)
            .toInstant().toEpochMilli();
    }
}
