package org.garnetor.security;

/**
 * The security context of a call has expired; the caller may log in again and retry.
 */
public class ContextExpiredException extends RuntimeException {

    public ContextExpiredException(String message) {
        super(message);
    }
}
