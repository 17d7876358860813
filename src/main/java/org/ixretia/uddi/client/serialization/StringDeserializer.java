package org.ixretia.uddi.client.serialization;

import java.io.IOException;

import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Reads a string: the text of an element of simple content or an attribute's value.
 */
public class StringDeserializer {

    /**
     * Reads the text of the element whose start is the current token, up to its end (the current
     * token on return); an element inside is refused.
     */
    public static String deserialize(Tokenizer dataTokenizer, Token token) throws MessageProcessingException {
        try {
            StringBuffer text = new StringBuffer();
            int tok;
            while ((tok = dataTokenizer.next()) == Tokenizer.CONTENT) {
                text.append(dataTokenizer.readContent());
            }
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"
                                                     + dataTokenizer.getLocalName() + " in " + token);
            }
            return text.toString();
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        }
    }

    public static String deserialize(String value) {
        return value;
    }
}
