package org.ixretia.wasp.webservice;

/**
 * A service could not be published or unpublished.
 */
public class PublishException extends Exception {

    public PublishException(String message) {
        super(message);
    }

    public PublishException(Throwable cause) {
        super(cause);
    }

    public PublishException(String message, Throwable cause) {
        super(message, cause);
    }
}
