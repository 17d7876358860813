/*
 * Turns a checkRequest XML element, read from a Tokenizer positioned on its start tag, into a
 * CheckRequest. The framework entry point picks a mapping table from the current endpoint or
 * client context, falling back to ExtensionMapping, and either passes the element to a
 * deserializer registered for a substitute element name or parses it here. Parsing rejects any
 * attribute outside the XML Schema instance namespace, then reads the two required children in
 * fixed order, approvalEntitiesDetail and then requestorName, either of which may also appear
 * under a substitute name the mapping registers.
 */
package org.ixretia.uddi.approval.checker.v3.serialization;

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
import org.ixretia.uddi.approval.checker.v3.struct.CheckRequest;
import org.ixretia.uddi.approval.checker.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.serialization.ApprovalEntitiesDetailDeserializer;
import org.ixretia.uddi.approval.v3.struct.ApprovalEntitiesDetail;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CheckRequestDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance returned by getInstance; the class keeps no instance fields, so all per-call
     * state travels in parameters.
     */
    public static final CheckRequestDeserializer deserializer = new CheckRequestDeserializer();

    public CheckRequestDeserializer() {
    }

    public static CheckRequestDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Entry point once a mapping is known; a returned object always has both children set, because
     * the helper throws otherwise.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        CheckRequest checkRequest = new CheckRequest();

        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes such as xsi:type are dropped, and any others are copied so that later
            // reads into the same Token cannot change them; any copy makes the helper reject the
            // element, so xsi:type plus foo="1" reports foo only.
            if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            // Skips whitespace to the first child, or to the end tag of an empty element, and
            // passes that token type to the helper.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // Returns the token type left after the last child consumed. Any unrecognised element
            // after the two children leaves a token type other than END_TOKEN, and that ends in an error.
            tok = deserialize(dataTokenizer, token, mapping, checkRequest, usedAttribute, true, tok);

            if (tok != Tokenizer.END_TOKEN) {
                // Reached for a third child or a repeated requestorName, since the helper stops
                // after the two expected children.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return checkRequest;
    }

    /**
     * Returns the type of the token left after the last child it consumed; tok is the current
     * token type on entry, and checkAttribute chooses whether collected attributes are an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, CheckRequest checkRequest, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;

            ApprovalEntitiesDetail approvalEntitiesDetail = null;
            String requestorName = null;

            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    String attributes = "";
                    for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                        Attribute attribute = (Attribute) iterator.next();
                        if (attributes.length() != 0) {
                            attributes = attributes + ", " + attribute.toString();
                        } else {
                            attributes = attributes + attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }

            boolean isNotExtension = false;

            // Loads the current token into token so that its name can be tested and handed to
            // child deserializers.
            dataTokenizer.readToken(token);

            if (!(tok == Tokenizer.END_TOKEN)) {
                // The element matches either by its own name in the approval namespace, which sets
                // isNotExtension and skips the lookup, or through a mapping key that pairs the
                // expected name with the actual name, which marks a registered substitute. An
                // element matching neither is left for the next check.
                if ((isNotExtension = ("approvalEntitiesDetail".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    if (isNotExtension) {
                        approvalEntitiesDetail = (ApprovalEntitiesDetail) ApprovalEntitiesDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                        checkRequest.setApprovalEntitiesDetail(approvalEntitiesDetail);                        
                        // Advances and reloads token so the requestorName check sees the next
                        // element.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        approvalEntitiesDetail = (ApprovalEntitiesDetail) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                        checkRequest.setApprovalEntitiesDetail(approvalEntitiesDetail);                        
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }
               
            if (!(tok == Tokenizer.END_TOKEN)) {
                // Same test for requestorName in the approval checker namespace; both branches
                // read it as text.
                if ((isNotExtension = ("requestorName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_checker/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_checker/5.0", "requestorName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    if (isNotExtension) {
                        requestorName = StringDeserializer.deserialize(dataTokenizer, token);
                        checkRequest.setRequestorName(requestorName);                        
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        requestorName = StringDeserializer.deserialize(dataTokenizer, token);
                        checkRequest.setRequestorName(requestorName);                        
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }

            // If requestorName comes first, the first check skips it, the second reads it, and
            // approvalEntitiesDetail stays null, so this error is thrown.
            if (approvalEntitiesDetail == null)
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}approvalEntitiesDetail).");
            if (requestorName == null)
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval_checker/5.0}requestorName).");

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Parses the children without the attribute check, for a caller that handled attributes
     * itself; that caller must test the returned token type for END_TOKEN.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, CheckRequest checkRequest, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, checkRequest, usedAttribute, false, tok);
    }

    /**
     * targetClass, context and chain are not consulted.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, java.lang.Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // A non-null client context mapping replaces the endpoint one, so when both contexts exist
        // the client mapping wins.
        if (serviceClientContext != null && serviceClientContext.getContextData().get("deserializationMapping") != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A deserializer registered for a substitute checkRequest element name takes over the
            // whole element; otherwise this class parses it with the chosen mapping.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_checker/5.0", "checkRequest"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_checker/5.0", "checkRequest"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // CheckRequestSerializer returns the same mechanism string.
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
