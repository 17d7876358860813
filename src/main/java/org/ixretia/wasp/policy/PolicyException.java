package org.ixretia.wasp.policy;

/**
 * A policy cannot be read, written or applied.
 */
public class PolicyException extends Exception {

    public PolicyException(String message) {
        super(message);
    }

    public PolicyException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
