/*
 * Writes an Integer attribute as its decimal text through StringSerializer.serializeAttribute.
 */
package org.ixretia.uddi.client.serialization;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Writes an xsd:int attribute.
 */
public class IntegerSerializer {

    public static void serializeAttribute(TokenWriter dataWriter, Integer value, String namespace, String localName)
        throws MessageCreatingException {
        StringSerializer.serializeAttribute(dataWriter, value.toString(), namespace, localName);
    }
}
