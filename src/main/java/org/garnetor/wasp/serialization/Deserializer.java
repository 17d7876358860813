package org.garnetor.wasp.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;

/**
 * Reads values of a Java type from SOAP encoding (mechanism {@link #MECHANISM_TYPE}).
 */
public interface Deserializer {

    public static final String MECHANISM_TYPE = Serializer.MECHANISM_TYPE;

    public String getMechanismType();

    public void init(Configurable configurable);

    /**
     * Reads the value whose element the tokenizer stands on.
     */
    public Object deserialize(EncodingTokenizer dataTokenizer, Class targetClass,
                              DeserializationContext context, DeserializationChain chain)
        throws MessageProcessingException;
}
