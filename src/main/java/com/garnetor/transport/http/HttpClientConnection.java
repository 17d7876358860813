/*
 * Runs a single HTTP exchange over HttpURLConnection, lazily. Headers and body written to the
 * output message are buffered in requestHeaders and body. The exchange itself is started by send,
 * which is called both when the output message is closed and first thing in any call on the
 * response (status, headers, reads). send does the work once and is synchronized, so the first
 * caller performs the request; later callers reuse its connection, status and stream, or rethrow
 * its failure.
 */
package com.garnetor.transport.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.RawInputMessage;
import org.garnetor.transport.RawOutputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.ClientConnection;

/**
 * One HTTP exchange: the request body is gathered in the output message and sent when it is
 * closed (or when the response is first read); the response is the input message.
 */
public class HttpClientConnection implements ClientConnection {

    private URI uri;

    private TransportMethod method;

    /**
     * Milliseconds, applied to both the connect timeout and the read timeout.
     */
    private int timeout;

    /**
     * Insertion order is kept; setting a name again replaces its value but not its place.
     */
    private Map requestHeaders = new LinkedHashMap();

    private ByteArrayOutputStream body = new ByteArrayOutputStream();

    private OutputMessage outputMessage;

    private InputMessage inputMessage;

    private Response response = new Response();

    private HttpURLConnection connection;

    private int status;

    private IOException failure;

    public HttpClientConnection(URI uri, TransportMethod method, int timeout) {
        this.uri = uri;
        this.method = method;
        this.timeout = timeout;
        outputMessage = new RawOutputMessage(body) {
            // Ignored, because a request has no status code to set.
            public void setStatusCode(int statusCode) {
            }

            public void setStringHeader(String name, String value) {
                requestHeaders.put(name, value);
            }

            // Closing is what sends the request, so an IOException from the exchange surfaces from
            // close().
            public void close() throws IOException {
                super.close();
                send();
            }
        };
        inputMessage = response;
    }

    public URI getURI() {
        return uri;
    }

    public TransportMethod getMethod() {
        return method;
    }

    public InputMessage getInputMessage() {
        return inputMessage;
    }

    public void setInputMessage(InputMessage message) {
        inputMessage = message;
    }

    public OutputMessage getOutputMessage() {
        return outputMessage;
    }

    public void setOutputMessage(OutputMessage message) {
        outputMessage = message;
    }

    synchronized void send() throws IOException {
        // After a failed exchange, every later call rethrows that same exception instead of trying
        // again.
        if (failure != null) {
            throw failure;
        }
        if (connection != null) {
            return;
        }
        connection = (HttpURLConnection) new URL(uri.toExternalForm()).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // A 3xx response is handed to the caller as it is, not followed.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(method.toString());
            Iterator it = requestHeaders.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            // Only POST and PUT carry the buffered body; for GET and DELETE it is not sent.
            if (method == TransportMethod.POST || method == TransportMethod.PUT) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.toByteArray());
                connection.getOutputStream().close();
            }
            status = connection.getResponseCode();
            // For a status of 400 or more, the body is read from the error stream, for example a
            // 500 fault body. getErrorStream can return null when there is no body; that becomes
            // an empty stream, so reads just see the end.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.setWrappedStream(in == null ? new ByteArrayInputStream(new byte[0]) : in);
        } catch (IOException e) {
            connection.disconnect();
            failure = e;
            throw e;
        }
    }

    private class Response extends RawInputMessage {

        Response() {
            // No stream yet; send supplies it through setWrappedStream.
            super(null);
        }

        /**
         * Asking for the status before the output message is closed sends the body as buffered so
         * far; anything written afterwards is never sent.
         */
        public int getStatusCode() throws IOException {
            send();
            return status;
        }

        public Set getHeaderNames() throws IOException {
            send();
            Set names = new HashSet();
            Iterator it = connection.getHeaderFields().keySet().iterator();
            while (it.hasNext()) {
                Object name = it.next();
                // HttpURLConnection lists the status line under a null key, which is left out
                // here.
                if (name != null) {
                    names.add(name);
                }
            }
            return names;
        }

        /**
         * Several headers of the name are joined with ", ".
         */
        public String getStringHeader(String name) throws IOException {
            send();
            Iterator it = connection.getHeaderFields().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Names match case-insensitively, and the values are joined in order, so ["a",
                // "b"] gives "a, b". A null result means the header is absent.
                if (entry.getKey() != null && name.equalsIgnoreCase((String) entry.getKey())) {
                    List values = (List) entry.getValue();
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < values.size(); i++) {
                        if (i > 0) {
                            buffer.append(", ");
                        }
                        buffer.append(values.get(i));
                    }
                    return buffer.toString();
                }
            }
            return null;
        }

        public int read() throws IOException {
            // A read can itself start the exchange, for example for a GET whose output message is
            // never closed.
            send();
            return super.read();
        }

        public int read(byte[] b, int off, int len) throws IOException {
            send();
            return super.read(b, off, len);
        }
    }
}
