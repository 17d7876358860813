package org.garnetor.xmlrpc.header;

/**
 * A header processor refused or failed to process a message.
 */
public class HeaderProcessingException extends Exception {

    public HeaderProcessingException(String message) {
        super(message);
    }
}
