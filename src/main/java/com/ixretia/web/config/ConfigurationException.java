/*
 * WebException raised when the web application's configuration cannot be read or interpreted, with
 * or without a cause.
 */
package com.ixretia.web.config;

import com.ixretia.web.WebException;

public class ConfigurationException extends WebException {

    public ConfigurationException(String message) {
        super(message);
    }

    public ConfigurationException(String message, Throwable nested) {
        super(message, nested);
    }
}
