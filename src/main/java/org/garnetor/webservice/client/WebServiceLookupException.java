package org.garnetor.webservice.client;

/**
 * A service of a server cannot be looked up or asked about.
 */
public class WebServiceLookupException extends Exception {

    public WebServiceLookupException(String message) {
        super(message);
    }

    public WebServiceLookupException(String message, Throwable cause) {
        super(message, cause);
    }
}
