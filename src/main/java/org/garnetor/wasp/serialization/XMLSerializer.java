package org.garnetor.wasp.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Writes a value as the element of the context's current construct (mechanism
 * <code>ixretia:xmlser/1.0</code>). A serializer may hand on to the next one of its chain.
 */
public interface XMLSerializer {

    public String getMechanismType();

    public void init(Configurable configurable);

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
                          SerializationChain chain) throws MessageCreatingException;

    public void grabReferences(Object data, SerializationContext context, SerializationChain chain)
        throws MessageCreatingException;
}
