/*
 * Turns xsd:boolean text into a Java boolean, accepting only the four lexical forms.
 */
package org.ixretia.uddi.client.serialization;

import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Reads an xsd:boolean value: true, false, 1 or 0.
 */
public class BooleanDeserializer {

    public static boolean deserialize(String value) throws MessageProcessingException {
        String text = value.trim();
        // Matching is case-sensitive after trimming, so " 1 " gives true and "TRUE" is refused.
        if (text.equals("true") || text.equals("1")) return true;
        if (text.equals("false") || text.equals("0")) return false;
        throw new MessageProcessingException("Not a boolean: " + value);
    }
}
