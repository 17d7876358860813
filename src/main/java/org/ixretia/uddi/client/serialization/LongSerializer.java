/*
 * Writes a long attribute as its decimal text through StringSerializer.serializeAttribute.
 */
package org.ixretia.uddi.client.serialization;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Writes an xsd:long attribute.
 */
public class LongSerializer {

    public static void serializeAttribute(TokenWriter dataWriter, long value, String namespace, String localName)
        throws MessageCreatingException {
        StringSerializer.serializeAttribute(dataWriter, String.valueOf(value), namespace, localName);
    }
}
