/*
 * Reads a businessInfoExt element from a tokenizer stream into a BusinessInfoExt object. The
 * three-argument deserialize copies the element's non-xsi attributes and lets
 * BusinessInfoDeserializer read the inherited business info content. The private deserialize then
 * rejects any attributes still left and reads the optional contactInfos wrapper with its
 * contactInfo children. The int tok that each pass returns is the tokenizer's current token type
 * and is handed to the next pass, so the passes must run in this order. A mapping chosen from
 * service context data or ExtensionMapping lets registered deserializers replace this one or read
 * substitute child elements.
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
import org.ixretia.uddi.client.v3.ext.struct.BusinessInfoExt;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfo;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfoArrayList;
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.serialization.BusinessInfoDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessInfoExtDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields, so one object
     * serves every call.
     */
    public static final BusinessInfoExtDeserializer deserializer = new BusinessInfoExtDeserializer();

    public static BusinessInfoExtDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException {
        BusinessInfoExt businessInfoExt = new BusinessInfoExt();
        // Copies go into this list because token is refilled by later readToken calls, and later
        // passes remove the attributes they consume from the copies.
        Vector usedAttribute = new Vector();
        // handle attributes
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // skip attributes of the xsi namespace (e.g. xsi:type in case of polymorphism)
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Moves to the first non-whitespace token inside the element; its type is the tok the
            // base pass starts from.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // The base pass reads the inherited content and returns the token type where it
            // stopped, which is where the extension content begins.
            tok = BusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, businessInfoExt, usedAttribute, tok);
            // checkAttribute is true here, so any attribute that no pass consumed makes the whole
            // element fail.
            tok = deserialize( dataTokenizer, token, mapping, businessInfoExt, usedAttribute, true, tok);
            // END_TOKEN marks the end of the enclosing element
            if (tok == Tokenizer.END_TOKEN) {
                return businessInfoExt;
            }
            else {
                // Any token other than the end token means an element follows the known content,
                // so that element's qualified name is reported.
                throw new MessageProcessingException("Unexpected input element {" +
                    dataTokenizer.getNamespace() + "}" +
                    dataTokenizer.getLocalName());
            }
        }
        catch (IOException e) {
            throw new MessageProcessingException(e);
            }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    // deserializes the extension elements, optionally rejecting attributes that were not consumed
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfoExt businessInfoExt, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;

            // handle element contactInfos
            ContactInfoArrayList contactInfoArrayList = null;

            // handle unexpected attributes
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
                    Attribute attribute = (Attribute) it.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    }
                    else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // handle elements contactInfos
            boolean isNotExtension = false;
            // Refills token from the current position before the name checks below.
            dataTokenizer.readToken(token);
            // contactInfos is optional: if the current element is anything else, nothing here is
            // consumed and the caller judges the tok.
            if (tok != Tokenizer.END_TOKEN &&
                "contactInfos".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/api/v3/ext/5.0".equals(dataTokenizer.getNamespace())
                ) {
                dataTokenizer.readToken(token);
                // The wrapper element itself may carry no attributes.
                if(token.getAttributeCount() != 0) {
                    throw new MessageProcessingException(
                        "Unexpected input attribute " +
                        "{" + dataTokenizer.getNamespace() + "}" +
                        dataTokenizer.getLocalName());
                }
                // Steps into the wrapper, to its first child or to its end token when it is empty.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);

                // deserialize elements contactInfo from array contactInfoArrayList
                if (tok != Tokenizer.END_TOKEN &&
                    (isNotExtension = "contactInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/api/v3/ext/5.0".equals(dataTokenizer.getNamespace())) ||
                    (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                    ) {
                    while (tok != Tokenizer.END_TOKEN &&
                           (isNotExtension = "contactInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/api/v3/ext/5.0".equals(dataTokenizer.getNamespace())) ||
                           (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        // The list is created only when the first child is read.
                        if (contactInfoArrayList == null) {
                            contactInfoArrayList = new ContactInfoArrayList();
                        }

                        // isNotExtension is set by the loop condition: true picks the built-in
                        // ContactInfoDeserializer, false the deserializer the mapping lookup has
                        // just assigned.
                        if (isNotExtension) {
                            contactInfoArrayList.add((ContactInfo)ContactInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        }
                        else {
                            contactInfoArrayList.add((ContactInfo)deserializer.deserialize(dataTokenizer, token, mapping));
                        }

                        // Advances to the next sibling, or to the wrapper's end token.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    businessInfoExt.setContactInfoArrayList(contactInfoArrayList);
                }
                // Moves past the wrapper's end, so the caller sees what follows contactInfos.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tok;
    }

    //This is a common deserialization method that can be called from other deserializers
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfoExt businessInfoExt, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, businessInfoExt, usedAttribute, false, tok);
    }



    // deserializer interface - XML Serialization usage
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // The endpoint context's mapping is read first, and a non-null client mapping replaces it,
        // so the client's wins when both exist; with neither, ExtensionMapping's default applies.
        Map mapping = null;
        ServiceEndpointContext ctx = Current.getServiceEndpointContext();
        if (ctx != null) {
            mapping = (Map) ctx.getContextData().get("deserializationMapping");
        }
        ServiceClientContext clientCtx = Current.getServiceClientContext();
        if (clientCtx != null && clientCtx.getContextData().get("deserializationMapping") != null) {
            mapping = (Map) clientCtx.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A deserializer registered for the businessInfoExt slot under the element's actual
            // name takes over entirely; otherwise this class reads the element.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            else {
                return deserialize(dataTokenizer, token, mapping);
            }
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // Same mechanism identifier as the other serializers and deserializers in this package.
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
