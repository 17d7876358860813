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
}
