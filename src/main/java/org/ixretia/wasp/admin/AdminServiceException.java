/*
 * An exception for a failed administration operation, carrying a message and optionally the
 * exception that caused it.
 */
package org.ixretia.wasp.admin;

/**
 * A failure of an administration operation.
 */
public class AdminServiceException extends org.garnetor.util.WrappedException {

    public AdminServiceException(String message) {
        super(message);
    }

    public AdminServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
