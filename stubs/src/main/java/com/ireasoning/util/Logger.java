/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.util.Logger (not served): writes
 * to java.util.logging.
 */
package com.ireasoning.util;

import java.util.logging.Level;

public class Logger {

    private static final java.util.logging.Logger log = java.util.logging.Logger.getLogger("com.ireasoning");

    public static void error(Exception e) {
        log.log(Level.SEVERE, String.valueOf(e), e);
    }

    public static void warn(String message) {
        log.warning(message);
    }
}
