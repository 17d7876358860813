/*
 * Writes a boolean attribute as "true" or "false" through StringSerializer.serializeAttribute.
 */
package org.ixretia.uddi.client.serialization;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Writes an xsd:boolean attribute.
 */
public class BooleanSerializer {

    public static void serializeAttribute(TokenWriter dataWriter, boolean value, String namespace, String localName)
        throws MessageCreatingException {
        StringSerializer.serializeAttribute(dataWriter, String.valueOf(value), namespace, localName);
    }
}
