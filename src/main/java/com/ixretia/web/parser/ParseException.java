/*
 * WebException raised when a parser cannot read a web bean's value from the request.
 */
package com.ixretia.web.parser;

import com.ixretia.web.WebException;

public class ParseException extends WebException {

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable nested) {
        super(message, nested);
    }
}
