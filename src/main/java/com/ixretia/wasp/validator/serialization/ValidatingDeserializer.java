/*
 * Validates the value of the current attribute, or the simple content of the current element,
 * against its schema type during deserialization, then passes control to the next
 * "ixretia:xmlser/1.0" deserializer in the chain. Attribute values are read from the current start
 * token without moving the tokenizer. Element content is read by consuming the next token, so the
 * next deserializer gets a tokenizer wrapper that replays that token. init must run before
 * deserialize, because it creates the helper. Validation, tokenizer and I/O failures are rethrown
 * as MessageProcessingException.
 */
package com.ixretia.wasp.validator.serialization;

import java.io.IOException;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.TokenizerWrapper;
import org.garnetor.xml.schema.Attribute;
import org.garnetor.xml.schema.RepeatableSchemaConstruct;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.xml.schema.validation.ValidationException;

public class ValidatingDeserializer implements XMLDeserializer {

	/**
	 * Set only by init; deserialize uses it without a null check.
	 */
	ValidatingDeSerializerHelper hlpr;
	
	public ValidatingDeserializer() {
	}

	/* (non-Javadoc)
	 * @see org.garnetor.wasp.serialization.XMLDeserializer#deserialize(org.garnetor.xml.Tokenizer, org.garnetor.xml.Token, java.lang.Class, org.garnetor.wasp.serialization.DeserializationContext, org.garnetor.wasp.serialization.DeserializationChain)
	 */
	public Object deserialize(Tokenizer dataTokenizer,
			final Token currentToken, final Class targetClass,
			DeserializationContext context, final DeserializationChain chain)
			throws MessageProcessingException {
		
		Tokenizer t = dataTokenizer;
		
		SchemaConstruct.ConstructType ct = ((SchemaContext)context).getCurrentConstructType();
		Type ctSchemaType = ((SchemaContext)context).getCurrentConstructSchemaType();
		
		// True only for an ATTRIBUTE construct whose schema type has kind bit 0x10 set; every
		// other construct goes to the content check.
		if (hlpr.isValidableAttribute(ct, ctSchemaType)) {
			Attribute attr = (Attribute) ((SchemaContext)context).getCurrentSchemaConstruct();
			String attrLocalName = attr.getName().getLocalPart();
			String value = currentToken.getAttributeValue(attr.getName().getNamespaceURI(), attrLocalName);
			// A missing attribute gives null and is not validated, so an absent optional attribute
			// passes.
			if (value != null) hlpr.validateXmlAttribute(value, context);
		} else {
			final RepeatableSchemaConstruct repeatableSchemaConstruct = (RepeatableSchemaConstruct)((SchemaContext)context).getCurrentSchemaConstruct();
			if (hlpr.isValidableContent(ct, ctSchemaType, repeatableSchemaConstruct)) {
				
				try {
					final String finContent;
					String tmpFinContent = null;
					final byte nextState;
					// Advancing here moves the tokenizer past the start tag. Only text or an
					// immediate end tag is accepted; anything else, such as a child element, is
					// rejected.
					switch (nextState = t.next()) {
					case Tokenizer.CONTENT:
						tmpFinContent = t.readContent();

						hlpr.validateContent(tmpFinContent, context);
						
						
						break;
					case Tokenizer.END_TOKEN:
						// For an empty element such as <x xsi:nil="TRUE"/>, nil is honoured for
						// "1" or "true" in any case. Any other value, or no attribute, validates
						// the empty string instead.
						String xsiNilVal = currentToken.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance","nil");

						if ("1".equals(xsiNilVal) || ("true".equalsIgnoreCase(xsiNilVal))) {
							hlpr.checkNilContent(context);
						} else {
							hlpr.validateContent("",context);
						}
						
						
						break;
					default:
						throw new MessageProcessingException("Content expected.");
				}	
				// Stays null for END_TOKEN. The wrapper then sets no content.
				finContent = tmpFinContent;
				
				// replays the already consumed token to the next deserializer
				t = new TokenizerWrapper(t) {
					boolean retFake = true;
					{
						setCurrentToken(currentToken);
					}
					// Returns the saved state once, restoring the text when it was CONTENT, and
					// delegates every later call to the wrapped tokenizer.
					public byte next() throws TokenizerException, IOException {
						if (retFake) {
							if (nextState == Tokenizer.CONTENT) setCurrentContent(finContent);
							retFake = false;
							return nextState;
						}
						return super.next();
					}
				};
				
				} catch (ValidationException e) {
					// When deserializing, the helper always throws on invalid data; only
					// serializing with processing type 2 merely logs.
					throw new MessageProcessingException("Validation problem while deserializing, ", e);
				} catch (TokenizerException e) {
					throw new MessageProcessingException("Tokenizer problem while deserializing, ",e);
				} catch (IOException e) {
					throw new MessageProcessingException("I/O problem while deserializing, ", e); 
				}
			
				
			}
		}
		
		
		// t is either the untouched tokenizer or the replaying wrapper, so the next deserializer
		// sees the stream from the same position.
		XMLDeserializer deserializer = (XMLDeserializer) chain.getNextDeserializerAs("ixretia:xmlser/1.0");
		return deserializer.deserialize(t, currentToken, targetClass, context, chain);

		

	}
	private int getAttrIndex(Token token, String localName) {
		
		int sentinel =  token.getAttributeCount();
		
		for (int i = 0; i < sentinel; i++) {
			if (token.getAttributeLocalName(i).equals(localName)) return i;
		}
		throw new IllegalStateException("no attribute has the given name (localName) on the given token: "+token);
	}
	/**
	 * Creates and initializes the validation helper.
	 */
	public void init(Configurable configurable) {
		hlpr = new ValidatingDeSerializerHelper();
		if (hlpr != null)  hlpr.init();
	}

	/**
	 * Supported mechanism type is ixretia:xmlser/1.0
	 * 
	 * @return ixretia:xmlser/1.0
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
