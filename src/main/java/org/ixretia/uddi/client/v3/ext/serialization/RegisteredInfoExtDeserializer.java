/*
 * Reads a registeredInfoExt XML element into a RegisteredInfoExt object. The chain entry point
 * picks a deserialization mapping from the current endpoint or client context, falling back to
 * ExtensionMapping. It then hands the element either to a mapped custom deserializer or to the
 * three-argument deserialize. That method records the element's attributes outside the xsi
 * namespace and lets RegisteredInfoDeserializer read the inherited content. It then parses the
 * optional serviceInfos and bindingTemplates wrappers, in that order, and fails on any attribute
 * or element left unconsumed. The public six-argument overload exposes the same body parsing
 * without the attribute check.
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
import org.ixretia.uddi.client.v3.ext.struct.RegisteredInfoExt;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer;
import org.ixretia.uddi.client.v3.serialization.RegisteredInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.ServiceInfoDeserializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RegisteredInfoExtDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Single shared instance returned by getInstance; the class has no instance fields, so calls
     * share no state through it.
     */
    public static final RegisteredInfoExtDeserializer deserializer = new RegisteredInfoExtDeserializer();

    /**
     * Returns the singleton of RegisteredInfoExtDeserializer
     *
     * @return the singleton of RegisteredInfoExtDeserializer
     */
    public static RegisteredInfoExtDeserializer getInstance() {
        return deserializer;
    }

    // called from XMLSerialization chain
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        // Both the inherited-part reader and the extension-part parser write into this same
        // object.
        RegisteredInfoExt registeredInfoExt = new RegisteredInfoExt();

        // create list of non boundary attributes
        Vector usedAttribute = new Vector();
        // Copies every attribute except those in the XML Schema instance namespace, so xsi
        // attributes are never reported as unexpected; copies are kept because the same token is
        // overwritten by later readToken calls.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri))
                continue;
            Attribute copy = new Attribute();
            attr.writeTo(copy);
            usedAttribute.add(copy);

        }

        try {

            // Moves to the first non-whitespace token inside the element; this value is threaded
            // through both part readers, each returning the token where it stopped.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // Receives usedAttribute alongside the object; the next call, with its check enabled,
            // throws if any entry is still in the vector afterwards.
            tok = RegisteredInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, registeredInfoExt, usedAttribute, tok);
            // The extension part is read second, after the inherited content, and true turns on
            // the leftover-attribute check.
            tok = deserialize(dataTokenizer, token, mapping, registeredInfoExt, usedAttribute, true, tok);
            // A token value other than END_TOKEN left after both parts means an element that neither part
            // consumed.
            if (tok != Tokenizer.END_TOKEN) {

                // For example, with bindingTemplates written before serviceInfos, bindingTemplates
                // is read but the later serviceInfos is not, so the message names serviceInfos.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

            }

        } catch (IOException e) {
            // I/O and tokenizer failures, and any other exception from the part readers, are
            // rethrown as MessageProcessingException, the only checked type this method declares.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return registeredInfoExt;
    }

    /**
     * Parses the extension children starting at tok, with checkAttribute deciding whether leftover
     * entries in usedAttribute fail the call, and returns the token it stops on.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RegisteredInfoExt registeredInfoExt, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {

            // Assigned only when a child matches through the mapping rather than by its standard
            // name, and used only in that branch.
            Deserializer deserializer = null;
            // Lists stay null until the first matching child, so an absent wrapper leaves the
            // corresponding property unset.
            ServiceInfoArrayList serviceInfoArrayList = null;
            BindingTemplateArrayList bindingTemplateArrayList = null;

            // check for non-boundary input attribute
            if (checkAttribute) {
                // Joins the leftover attributes with commas for the error message, e.g. entries a
                // and b give "a, b".
                if (usedAttribute.size() != 0) {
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
            }

            // Set as a side effect of each loop condition: true when the current child has the
            // standard UDDI v3 name, false when it qualified only through the mapping.
            boolean isNotExtension = false;

            // serviceInfos
            dataTokenizer.readToken(token);
            // Only a serviceInfos element in the UDDI v3 namespace opens this section; anything
            // else falls through to the bindingTemplates test with tok unchanged.
            if ((tok != Tokenizer.END_TOKEN) && "serviceInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {

                // The wrapper itself must carry no attributes.
                dataTokenizer.readToken(token);
                if (!(token.getAttributeCount() == 0)) {
                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }

                // Moves to the first child inside serviceInfos.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                // serviceInfo
                dataTokenizer.readToken(token);

                // serviceInfo{0,unbounded}
                if (((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                    // A child qualifies when it is the standard serviceInfo element, or when the
                    // mapping holds a deserializer keyed by the standard serviceInfo name together
                    // with the child's actual name, so a differently named element can be read as
                    // a ServiceInfo.
                    while (((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {

                        if (serviceInfoArrayList == null) {
                            serviceInfoArrayList = new ServiceInfoArrayList();
                        }

                        // Standard children go to ServiceInfoDeserializer; mapped ones go to the
                        // deserializer fetched in the loop condition.
                        if (isNotExtension) {
                            serviceInfoArrayList.add((ServiceInfo) ServiceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        } else {
                            serviceInfoArrayList.add((ServiceInfo) deserializer.deserialize(dataTokenizer, token, mapping));
                        }

                        // Advances to the next child, or to the end of serviceInfos, which stops
                        // the loop.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // serviceInfo
                        dataTokenizer.readToken(token);
                    }

                    // optional association
                    registeredInfoExt.setServiceInfoArrayList(serviceInfoArrayList);
                }

                // serviceInfos
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                // After the preceding advance past the end of serviceInfos, this loads the
                // following element so the bindingTemplates test sees it.
                dataTokenizer.readToken(token);
            }

            // bindingTemplates
            if ((tok != Tokenizer.END_TOKEN) && "bindingTemplates".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {

                // Same structure as serviceInfos: no attributes on the wrapper, then any number of
                // bindingTemplate children, each either standard or mapped under the standard
                // bindingTemplate name.
                dataTokenizer.readToken(token);
                if (!(token.getAttributeCount() == 0)) {
                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }

                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                // bindingTemplate
                dataTokenizer.readToken(token);

                // bindingTemplate{0,unbounded}
                if (((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                    while (((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {

                        if (bindingTemplateArrayList == null) {
                            bindingTemplateArrayList = new BindingTemplateArrayList();
                        }

                        // Standard children go to BindingTemplateDeserializer; mapped ones go to
                        // the deserializer fetched in the loop condition.
                        if (isNotExtension) {
                            bindingTemplateArrayList.add((BindingTemplate) BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        } else {
                            bindingTemplateArrayList.add((BindingTemplate) deserializer.deserialize(dataTokenizer, token, mapping));
                        }

                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // bindingTemplate
                        dataTokenizer.readToken(token);
                    }
                    // optional association
                    registeredInfoExt.setBindingTemplateArrayList(bindingTemplateArrayList);
                }

                // bindingTemplates
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                // Loads the element after bindingTemplates; the top-level caller reports anything
                // still here as unexpected.
                dataTokenizer.readToken(token);
            }

            // Returns the token following the last element consumed; the top-level caller requires
            // it to be END_TOKEN.
            return tok;

        } catch (TokenizerException e) {
            // Failures from the tokenizer or from nested deserializers leave this method as
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the extension-part parse with the leftover-attribute check off; tok must be the current
     * token, and the returned token is where parsing stopped.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RegisteredInfoExt registeredInfoExt, Vector usedAttribute, int tok) throws MessageProcessingException {

        return deserialize(dataTokenizer, token, mapping, registeredInfoExt, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

        // The endpoint context's deserializationMapping is replaced by the client context's when
        // that one is non-null, otherwise ExtensionMapping's default applies; if both contexts
        // hold a mapping, the client one wins.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null && serviceClientContext.getContextData().get("deserializationMapping") != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {

            // The key pairs the registeredInfoExt name in the extension namespace with the element
            // actually found; a registered entry takes over the whole element, otherwise the
            // built-in parse runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Mechanism identifier, the same string the matching serializer returns.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * No settings are read.
     */
    public void init(Configurable settings) {
    }

}
