package org.ixretia.wasp.webservice;

/**
 * A client of a service could not be made.
 */
public class LookupException extends Exception {

    public LookupException(String message, Throwable cause) {
        super(message, cause);
    }

    public Throwable getRootException() {
        Throwable root = getCause();
        while (root != null && root.getCause() != null) {
            root = root.getCause();
        }
        return root;
    }
}
