package org.garnetor.wasp.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Reads the element of the context's current construct into a value (mechanism
 * <code>ixretia:xmlser/1.0</code>). The element's start is read already (currentToken); a
 * deserializer may hand on to the next one of its chain.
 */
public interface XMLDeserializer {

    public String getMechanismType();

    public void init(Configurable configurable);

    public Object deserialize(Tokenizer dataTokenizer, Token currentToken, Class targetClass,
                              DeserializationContext context, DeserializationChain chain)
        throws MessageProcessingException;
}
