package org.ixretia.uddi.client.serialization;

import java.util.Map;

import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Reads a UDDI structure from the element whose start the tokenizer stands on (its start read
 * into token); returns with the tokenizer on the element's end. The mapping names the
 * deserializers of the elements that stand for others (DeserializationMappingKey to Deserializer).
 */
public interface Deserializer {

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException;
}
