/*
 * Checked exception for failed property reads or writes, with an optional underlying cause.
 */
package com.ixretia.web.util;

public class PropertyAccessException extends Exception {

    public PropertyAccessException(String message) {
        super(message);
    }

    public PropertyAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
