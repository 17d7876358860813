/*
 * Formats client messages from one bundle, loaded when the class initialises; a missing key does
 * not throw but yields a fallback text.
 */
package org.ixretia.uddi;

import java.text.MessageFormat;
import java.util.MissingResourceException;

/**
 * The messages of the UDDI client (org/ixretia/uddi/messages.properties), with one parameter.
 */
public class ResourceBundle {

    private static java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("org.ixretia.uddi.messages");

    public static String getString(String key, String param) {
        try {
            return MessageFormat.format(bundle.getString(key), new Object[] {param});
        } catch (MissingResourceException e) {
            // For a missing key, key "k" with param "x" gives "k: x".
            return key + ": " + param;
        }
    }

    public static String getString(String key, Object[] params) {
        try {
            return MessageFormat.format(bundle.getString(key), params);
        } catch (MissingResourceException e) {
            // The array form returns the bare key and drops its parameters.
            return key;
        }
    }
}
