/*
 * Wraps a java.util.logging Logger behind debug, info, warn and error methods that map to FINE,
 * INFO, WARNING and SEVERE. Every call goes through one private method, which checks the level
 * before logging.
 */
package com.garnetor.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug category of the product, handing on to java.util.logging.
 */
public class Category {

    private Logger logger;

    protected Category(String name) {
        logger = Logger.getLogger(name);
    }

    /**
     * Builds a new wrapper on every call. Logger.getLogger hands back the same logger for the same
     * name, so all wrappers of one name share its level and handlers.
     */
    public static Category getCategory(String name) {
        return new Category(name);
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public void debug(Object message) {
        log(Level.FINE, message, null);
    }

    public void debug(Object message, Throwable t) {
        log(Level.FINE, message, t);
    }

    public void info(Object message) {
        log(Level.INFO, message, null);
    }

    public void info(Object message, Throwable t) {
        log(Level.INFO, message, t);
    }

    public void warn(Object message) {
        log(Level.WARNING, message, null);
    }

    public void warn(Object message, Throwable t) {
        log(Level.WARNING, message, t);
    }

    public void error(Object message) {
        log(Level.SEVERE, message, null);
    }

    public void error(Object message, Throwable t) {
        log(Level.SEVERE, message, t);
    }

    private void log(Level level, Object message, Throwable t) {
        // Checking the level first skips String.valueOf for messages that would be dropped; a null
        // message is logged as the text null.
        if (logger.isLoggable(level)) {
            logger.log(level, String.valueOf(message), t);
        }
    }
}
