/*
 * Writes and reads one value as the text of a single element named after the current schema
 * construct, with null written as an xsi:nil attribute. serialize enters the element, writes
 * either the nil attribute or the value's string form, then leaves it. deserialize joins all text
 * up to the element's end and hands it to SerializationHelper.convert for the target class. No
 * state is kept, so init and grabReferences do nothing.
 */
package com.garnetor.wasp.serialization;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenWriter;

/**
 * The last (de)serializer of every chain: a string, primitive or wrapper as the text of the
 * current construct's element; null as xsi:nil.
 */
public class SimpleValueSerializer implements XMLSerializer, XMLDeserializer {

    public String getMechanismType() {
        return SerializationHelper.XML_MECHANISM;
    }

    public void init(Configurable configurable) {
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
                          SerializationChain chain) throws MessageCreatingException {
        // The context is cast to SchemaContext, so serialize needs one that carries a current
        // construct; that construct's name gives the element's namespace and local name.
        QName name = ((SchemaContext) context).getCurrentSchemaConstruct().getName();
        try {
            dataWriter.enter(name.getNamespaceURI(), name.getLocalPart());
            if (data == null) {
                // Null becomes an empty element with xsi:nil="true" and no text.
                dataWriter.writeAttribute(EncodingTokenWriter.XSI, "nil", "true");
            } else {
                // String.valueOf writes, for example, the Integer 42 as "42" and Boolean true as
                // "true".
                dataWriter.writeContent(String.valueOf(data));
            }
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain chain) {
    }

    public Object deserialize(Tokenizer dataTokenizer, Token currentToken, Class targetClass,
                              DeserializationContext context, DeserializationChain chain)
        throws MessageProcessingException {
        // The nil attribute is read from the start token before the loop moves the tokenizer on.
        String nil = currentToken.getAttributeValue(EncodingTokenWriter.XSI, "nil");
        StringBuffer text = new StringBuffer();
        try {
            // Split text is joined, so content tokens "4" and "2" give "42"; any non-content
            // token, such as a child element, fails the call.
            for (int token = dataTokenizer.next(); token != Tokenizer.END_TOKEN; token = dataTokenizer.next()) {
                if (token != Tokenizer.CONTENT) {
                    throw new MessageProcessingException("Unexpected element in " + currentToken);
                }
                text.append(dataTokenizer.readContent());
            }
            // Both "true" and "1" mean nil, checked only after the loop has read to the element's
            // end.
            if ("true".equals(nil) || "1".equals(nil)) {
                return null;
            }
            return SerializationHelper.convert(text.toString(), targetClass);
        } catch (IllegalArgumentException e) {
            throw new MessageProcessingException("Bad value of " + currentToken + ": " + e.getMessage(), e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        }
    }
}
