package org.ixretia.uddi.client.serialization;

import java.io.IOException;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Writes a string as an element of simple content or as an attribute; the other simple types
 * write their text form through it.
 */
public class StringSerializer {

    public static void serialize(TokenWriter dataWriter, String value, String namespace, String localName)
        throws MessageCreatingException {
        try {
            dataWriter.enter(namespace, localName);
            dataWriter.writeContent(value);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public static void serializeAttribute(TokenWriter dataWriter, String value, String namespace, String localName)
        throws MessageCreatingException {
        try {
            dataWriter.writeAttribute(namespace, localName, value);
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }
}
