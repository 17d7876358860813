/*
 * Checked exception of the framework that keeps its cause both as the standard Throwable cause and
 * in a field returned by getNestedException.
 */
package com.ixretia.web;

public class WebException extends Exception {

    private Throwable nested;

    public WebException(String message) {
        super(message);
    }

    public WebException(String message, Throwable nested) {
        super(message, nested);
        this.nested = nested;
    }

    public WebException(Throwable nested) {
        // A null cause gives a null message; otherwise the cause's toString becomes the message.
        super(nested == null ? null : nested.toString(), nested);
        this.nested = nested;
    }

    public Throwable getNestedException() {
        return nested;
    }
}
