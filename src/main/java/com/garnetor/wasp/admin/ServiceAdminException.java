package com.garnetor.wasp.admin;

/**
 * A failure of the WASP 3.0 service administration.
 */
public class ServiceAdminException extends Exception {

    public ServiceAdminException(String message) {
        super(message);
    }

    public ServiceAdminException(String message, Throwable cause) {
        super(message, cause);
    }
}
