/*
 * WebException raised when a renderer cannot write a web bean to the sink.
 */
package com.ixretia.web.renderer;

import com.ixretia.web.WebException;

public class RenderException extends WebException {

    public RenderException(String message) {
        super(message);
    }

    public RenderException(String message, Throwable nested) {
        super(message, nested);
    }

    public RenderException(Throwable nested) {
        super(nested);
    }
}
