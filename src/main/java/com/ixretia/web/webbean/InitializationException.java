/*
 * Signals that a bean could not be initialized, with a message, a nested cause or both, as Control
 * does when a property cannot be read.
 */
package com.ixretia.web.webbean;

import com.ixretia.web.WebException;

public class InitializationException extends WebException {

    public InitializationException(String message) {
        super(message);
    }

    public InitializationException(String message, Throwable nested) {
        super(message, nested);
    }

    public InitializationException(Throwable nested) {
        super(nested);
    }
}
