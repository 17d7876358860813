/*
 * Reads a contactInfo element from a tokenizer stream into a ContactInfo. The three-argument
 * deserialize copies the element's non-xsi attributes. The private deserialize takes useType from
 * those copies and rejects any others when checking is on. It then reads one or more personName
 * children, through PersonNameDeserializer or through a deserializer the mapping registers for the
 * personName slot. The outer method accepts the result only if reading stopped on the element's
 * end token.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfo;
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.serialization.PersonNameDeserializer;
import org.ixretia.uddi.client.v3.struct.PersonName;
import org.ixretia.uddi.client.v3.struct.PersonNameArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ContactInfoDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; no instance fields, so one object serves every
     * call.
     */
    public static final ContactInfoDeserializer deserializer = new ContactInfoDeserializer();

    public static ContactInfoDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException {
        ContactInfo contactInfo = new ContactInfo();
        // Copies are removed from this list as they are consumed, so whatever remains at the check
        // is unexpected.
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
            // Moves to the first non-whitespace token inside contactInfo, the tok the element pass
            // starts from.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAttribute is true: once useType is taken, any other non-xsi attribute fails the
            // element.
            tok = deserialize( dataTokenizer, token, mapping, contactInfo, usedAttribute, true, tok);
            // END_TOKEN marks the end of the enclosing element
            if (tok == Tokenizer.END_TOKEN) {
                return contactInfo;
            }
            else {
                // Content after the personName run, such as another element, is reported by its
                // qualified name.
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

    // deserializes attributes and elements, optionally rejecting attributes that were not consumed
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ContactInfo contactInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;

            // handle element personName
            PersonNameArrayList personNameArrayList = null;

            String useType;
            // handle attribute useType
            useType = null;
            // Only the first useType attribute with a null or empty uri and a non-null value is
            // used; its value goes through StringDeserializer. It is removed from the list, so
            // e.g. a lone useType="billing" leaves usedAttribute empty and the check passes.
            for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
                Attribute atr = (Attribute) it.next();
                if ((atr.value != null) && ("useType".equals(atr.localName)) && (((atr.uri == null) || (atr.uri.length() == 0)) && ("".length() == 0) || ((atr.uri != null) && (atr.uri.equals(""))))) {
                    useType = new String(StringDeserializer.deserialize(atr.value));                    
                    contactInfo.setUseType(useType);
                    it.remove();
                    break;
                }
            }

            // handle unexpected attributes
            if (checkAttribute && usedAttribute.size() != 0) {
                // Leftovers are listed comma-separated in the message, followed by the token's
                // text.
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

            // handle elements personName
            boolean isNotExtension = false;
            // Refills token from the current position before the personName checks.
            dataTokenizer.readToken(token);
            // A child counts when it is personName in urn:uddi-org:api_v3, or when the mapping
            // registers a deserializer for the personName slot under the child's actual qualified
            // name.
            if (tok != Tokenizer.END_TOKEN &&
                (isNotExtension = "personName".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "personName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                ) {
                while (tok != Tokenizer.END_TOKEN &&
                       (isNotExtension = "personName".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                       (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "personName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (personNameArrayList == null) {
                        personNameArrayList = new PersonNameArrayList();
                    }

                    // isNotExtension comes from the latest evaluation of the loop condition and
                    // chooses between PersonNameDeserializer and the mapped deserializer.
                    if (isNotExtension) {
                        personNameArrayList.add((PersonName)PersonNameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    }
                    else {
                        personNameArrayList.add((PersonName)deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    // Steps to the next sibling, or to contactInfo's end token.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                contactInfo.setPersonNameArrayList(personNameArrayList);
            }

            // At least one personName is required, so an empty contactInfo, or one whose first
            // child is something else, fails here.
            if (personNameArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}personNameArrayList).");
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
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ContactInfo contactInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, contactInfo, usedAttribute, false, tok);
    }



    // deserializer interface - XML Serialization usage
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // Endpoint mapping first, replaced by a non-null client mapping, else ExtensionMapping's
        // default.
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
            // A deserializer registered for the contactInfo slot under the element's actual name
            // replaces this class for the whole element.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
