/*
 * Caps request size per endpoint by the declared Content-Length header. intercept compares it with
 * maxMessageLength and, if it is over, calls refuse, which writes a plain-text error answer and
 * throws StopProcessingException. IpFilterInterceptor also uses refuse for its 403 answers.
 */
package com.ixretia.wasp.admin.interceptor;

import java.io.IOException;
import java.io.OutputStream;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.transport.OutputMessage;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.StopProcessingException;
import org.garnetor.wasp.interceptor.TransportInterceptor;

/**
 * Refuses (413) a request whose Content-Length is over the endpoint's maximum message length.
 */
public class MessageSizeInterceptor implements TransportInterceptor {

    private int maxMessageLength;

    public MessageSizeInterceptor(int maxMessageLength) {
        this.maxMessageLength = maxMessageLength;
    }

    public int getMaxMessageLength() {
        return maxMessageLength;
    }

    public void setMaxMessageLength(int maxMessageLength) {
        this.maxMessageLength = maxMessageLength;
    }

    public void intercept(Connection connection, InterceptorChain chain, int index) throws StopProcessingException, IOException {
        // With no input message the length is -1, which passes whenever the limit is zero or more;
        // for example, a limit of 1000 and a Content-Length of 1500 give a 413 answer.
        int length = connection.getInputMessage() == null ? -1 : connection.getInputMessage().getIntHeader("Content-Length");
        if (length > maxMessageLength) {
            refuse(connection, 413, "Message of " + length + " bytes is over the limit of " + maxMessageLength);
        }
    }

    /**
     * Answers the request with the status and stops its processing.
     */
    static void refuse(Connection connection, int status, String message) throws StopProcessingException, IOException {
        // Status and content type are set before the body bytes are written, and the exception
        // comes last, so the caller stops only after the answer is ready.
        OutputMessage out = connection.getOutputMessage();
        out.setStatusCode(status);
        out.setContentType("text/plain; charset=utf-8");
        ((OutputStream) out).write(message.getBytes("UTF-8"));
        throw new StopProcessingException(message);
    }

    public void load(Configurable configurable) {
    }

    public void destroy() {
    }
}
