/*
 * Reads a serviceInfoExt XML element into a ServiceInfoExt object. ServiceInfoDeserializer runs
 * first on the same tokenizer and object, and then this class reads the extra description elements
 * and an optional bindingTemplates wrapper. Each child element is handled either by the standard
 * UDDI v3 deserializer for that element or by a deserializer found in a mapping. The mapping is
 * keyed by the expected UDDI element name and the actual element name. The tokenizer, the Token
 * and the list of remaining attributes are shared across these steps, and each step returns the
 * token type it stopped on so the next one continues from there.
 */
package org.ixretia.uddi.client.v3.ext.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.ext.struct.ServiceInfoExt;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer;
import org.ixretia.uddi.client.v3.serialization.DescriptionDeserializer;
import org.ixretia.uddi.client.v3.serialization.ServiceInfoDeserializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <code>ServiceInfoExtDeserializer</code> is implementation for deserialization
 * of ServiceInfoExt structure
 */
public class ServiceInfoExtDeserializer implements XMLDeserializer, Deserializer {
	/** Singleton of class ServiceInfoExtDeserializer */
	public static final ServiceInfoExtDeserializer deserializer;

	/**
	 * Returns the single instance built in the static block; the class has no instance fields, so
	 * the same object serves every call.
	 */
	public static ServiceInfoExtDeserializer getInstance() {
		return deserializer;
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException{
		ServiceInfoExt serviceInfoExt = new ServiceInfoExt();

		// Copies each attribute of the start element, except XML Schema instance ones, into
		// usedAttribute; any still listed when the private method runs with checkAttribute true
		// makes it throw.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			
			//copy attritbute if it isn't XML schema instance attribute
			if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute tmpAttr = new Attribute();
				attribute.writeTo(tmpAttr);
				usedAttribute.add(tmpAttr);
			}
		}

		try {
			// Steps past the start tag to the first non-whitespace token; the base serviceInfo
			// part is parsed from there, then this class's own children, each call returning the
			// token type where it stopped.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
			tok = ServiceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, serviceInfoExt, usedAttribute, tok);
			tok = deserialize(dataTokenizer, token, mapping, serviceInfoExt, usedAttribute, true, tok);

			//check if we are on closing tag
			if (tok != Tokenizer.END_TOKEN) {
				// Reached when something other than the closing tag follows the known children,
				// for example an unmapped element after bindingTemplates; the message names that
				// element's namespace and local name.
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			} 

		} catch (IOException e) {
			// Every failure in the try block, the exception thrown just above included, ends up
			// wrapped in a new MessageProcessingException.
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}  

		return serviceInfoExt;
	} 

	/**
	 * Parses the description elements and optional bindingTemplates block, fills serviceInfoExt,
	 * and returns the type of the first token after them. tok is the type of the current token on
	 * entry; with checkAttribute true, attributes left in usedAttribute are rejected before any
	 * parsing.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceInfoExt serviceInfoExt, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

		Deserializer deserializer = null;
		DescriptionArrayList descriptionArrayList = null;
		BindingTemplateArrayList bindingTemplateArrayList = null;

		try {
			// check if all attributes were used
			if (checkAttribute && usedAttribute.size() != 0) {
				// Joins leftover attributes with comma separators, so two attributes a and b give
				// "a, b", and reports them together with the element's token.
				String attributes = "";
				Iterator iterator = usedAttribute.iterator();
				while (iterator.hasNext()) {
					Attribute attribute = (Attribute) iterator.next();
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					} else {
						attributes = attributes + attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}

			boolean isNotExtension = false;
			// Loads the current element's data into token before the child element tests below.
			dataTokenizer.readToken(token); 

			// check if actual xml element is one of xml elements used in original namespace
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

				// iterate over all description elements
				while (tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
					// Since && binds tighter than ||, each test reads as (not at end and a
					// standard uddi description) or a mapping match. When the standard test fails,
					// the mapped deserializer is stored in deserializer and used below. The list
					// is created on the first item, so it stays null when no description matched.
					if (descriptionArrayList == null) {
						descriptionArrayList = new DescriptionArrayList();
					}
					if (isNotExtension) {
						descriptionArrayList.add((Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));	
					} else {
						descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));	
					}
					// Advances to the next sibling and loads it into token so the loop test sees
					// its name.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 	// move on to the next token
					dataTokenizer.readToken(token);
				}
				serviceInfoExt.setDescriptionArrayList(descriptionArrayList);
			}

			// bindingTemplates
			if (tok != Tokenizer.END_TOKEN && "bindingTemplates".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
				// Loads the bindingTemplates wrapper, which is rejected if it carries any
				// attribute.
				dataTokenizer.readToken(token); 

				if (token.getAttributeCount() != 0) {
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}

				// Moves into the wrapper's first child.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
				dataTokenizer.readToken(token);

				// check if actual xml element is one of xml elements used in original namespace
				if (tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

					// iterate over all bindingTemplate elements
					while (tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
						// Same loop as for descriptions, keyed by bindingTemplate; an empty
						// wrapper leaves tok at END_TOKEN and the list unset.
						if (bindingTemplateArrayList == null) {
							bindingTemplateArrayList = new BindingTemplateArrayList();
						}
						if (isNotExtension) {										
							bindingTemplateArrayList.add((BindingTemplate)BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));						
						} else {
							bindingTemplateArrayList.add((BindingTemplate)deserializer.deserialize(dataTokenizer, token, mapping));						
						}
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 	// move on to the next token
						dataTokenizer.readToken(token);
					}
					serviceInfoExt.setBindingTemplateArrayList(bindingTemplateArrayList);
				}
				// Skips the wrapper's closing tag so the returned tok refers to whatever follows
				// bindingTemplates.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 	// move on to the next token
				dataTokenizer.readToken(token);
			} 
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}  

		return tok;
	}

	/**
	 * Runs the same parsing without the leftover-attribute check and returns the token type it
	 * stopped on.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceInfoExt serviceInfoExt, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, serviceInfoExt, usedAttribute, false, tok);
	}

	/**
	 * The mapping comes from the service endpoint context, is replaced by the client context's
	 * mapping when that one is set, and falls back to ExtensionMapping.deserializationMapping. If
	 * the mapping holds a deserializer for serviceInfoExt under the current element's name, that
	 * one does the work; otherwise this class parses the element itself.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext seContext = Current.getServiceEndpointContext();
		if (seContext != null) {
			mapping = (Map)seContext.getContextData().get("deserializationMapping");
		}

		ServiceClientContext scContext = Current.getServiceClientContext();
		if (scContext != null && scContext.getContextData().get("deserializationMapping") != null) {
			mapping = (Map)scContext.getContextData().get("deserializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	public void init(Configurable conf) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	static {
		// Creates the singleton once when the class loads, so getInstance never returns null.
		deserializer = new ServiceInfoExtDeserializer();
	}
}
