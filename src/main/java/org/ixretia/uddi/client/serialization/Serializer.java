package org.ixretia.uddi.client.serialization;

import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Writes a UDDI structure as the element of the given name; the mapping names the serializers
 * that take over for other classes (SerializationMappingKey to SerializationMappingValue).
 */
public interface Serializer {

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException;
}
