package com.garnetor.wasp.server;

/**
 * The service asked for is disabled.
 */
public class DisabledServiceException extends Exception {

    public DisabledServiceException(String message) {
        super(message);
    }
}
