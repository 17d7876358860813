package org.garnetor.wasp.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenWriter;

/**
 * Writes values of a Java type in SOAP encoding (mechanism {@link #MECHANISM_TYPE}).
 */
public interface Serializer {

    public static final String MECHANISM_TYPE = "garnetor:soapenc/1.0";

    public String getMechanismType();

    public void init(Configurable configurable);

    /**
     * Writes the value as the current member of the context.
     *
     * @param arrayPos the value's position in the array it is an item of, or null
     */
    public void serialize(EncodingTokenWriter dataWriter, Object data, int[] arrayPos,
                          SerializationContext context, SerializationChain chain)
        throws MessageCreatingException;

    /**
     * Registers the values that may be written as multi-references.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain chain)
        throws MessageCreatingException;
}
