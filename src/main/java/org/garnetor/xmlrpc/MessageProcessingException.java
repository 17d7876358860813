package org.garnetor.xmlrpc;

/**
 * A message that is read cannot be turned into values.
 */
public class MessageProcessingException extends Exception {

    public MessageProcessingException(String message) {
        super(message);
    }

    public MessageProcessingException(Throwable cause) {
        super(cause);
    }

    public MessageProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
