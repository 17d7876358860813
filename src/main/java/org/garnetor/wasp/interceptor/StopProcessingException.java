package org.garnetor.wasp.interceptor;

/**
 * Thrown by an interceptor that has answered the connection itself: nothing after it runs.
 */
public class StopProcessingException extends Exception {

    public StopProcessingException() {
        super();
    }

    public StopProcessingException(String message) {
        super(message);
    }
}
