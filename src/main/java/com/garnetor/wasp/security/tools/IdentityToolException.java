/*
 * Checked exception for failures of the identity tool's commands, built from a message, a cause,
 * or both.
 */
package com.garnetor.wasp.security.tools;

/**
 * A failure of an IdentityTool command.
 */
public class IdentityToolException extends Exception {

    public IdentityToolException(String message) {
        super(message);
    }

    public IdentityToolException(String message, Throwable cause) {
        super(message, cause);
    }

    public IdentityToolException(Throwable cause) {
        super(cause);
    }
}
