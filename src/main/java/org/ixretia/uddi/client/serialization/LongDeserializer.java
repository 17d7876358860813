/*
 * Parses trimmed decimal text into a long, reporting malformed or out-of-range input as a
 * MessageProcessingException.
 */
package org.ixretia.uddi.client.serialization;

import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Reads an xsd:long value.
 */
public class LongDeserializer {

    public static long deserialize(String value) throws MessageProcessingException {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new MessageProcessingException("Not a long: " + value);
        }
    }
}
