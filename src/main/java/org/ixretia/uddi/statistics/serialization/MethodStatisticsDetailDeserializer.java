/*
 * Reads a methodStatisticsDetail element, whose data is carried only in attributes, into a
 * MethodStatisticsDetail object. The chain entry point picks a deserialization mapping from the
 * endpoint or client context or ExtensionMapping. It then either delegates to a deserializer
 * registered for the current element or calls the map-based deserialize. That method copies the
 * element's attributes into a vector, and the private worker removes methodName, requestCount,
 * exceptionCount and lastCall from it as it sets them, so whatever remains is unknown. The public
 * int-returning overload runs the same worker without rejecting leftovers, leaving them in the
 * vector for the caller.
 */
package org.ixretia.uddi.statistics.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Date;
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
import org.ixretia.uddi.client.serialization.DateDeserializer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.LongDeserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.uddi.statistics.struct.MethodStatisticsDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class MethodStatisticsDetailDeserializer implements XMLDeserializer, Deserializer {

    public MethodStatisticsDetailDeserializer() {}
    /**
     * Shared instance; each call builds its own object and attribute vector, so no state carries
     * over between calls.
     */
    public static final MethodStatisticsDetailDeserializer deserializer = new MethodStatisticsDetailDeserializer();
    public static MethodStatisticsDetailDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Reached directly or through a mapping. token supplies the element's attributes, and the
     * tokenizer is expected to sit just after that start tag.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        MethodStatisticsDetail methodStatisticsDetail = new MethodStatisticsDetail();

        // attrs
        Vector usedAttribute = new Vector();
        // Collects every attribute except those in the XML Schema instance namespace, so markers
        // such as xsi:type are never reported as unexpected by the worker. Example: methodName,
        // lastCall and xsi:type on the element leave a vector of two entries.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // save a copy of every attribute outside the XML Schema instance namespace
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        // Every failure in this block, whether I/O, tokenizer or any other exception, reaches the
        // caller wrapped in MessageProcessingException.
        try {
            // The element has no children, so the first non-whitespace token after the start tag
            // must be END_TOKEN. Anything else is reported as an unexpected element.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, methodStatisticsDetail, usedAttribute, true, tok);

            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }

            return methodStatisticsDetail;
        } catch (java.io.IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Worker shared by both public entry points. It consumes the four known attributes from
     * usedAttribute in a fixed order, and each loop takes only the first match and removes it. A
     * duplicate of a name therefore stays in the vector and is reported as unexpected when
     * checkAttribute is true. requestCount and exceptionCount stay 0 when absent, while methodName
     * and lastCall are required.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, MethodStatisticsDetail methodStatisticsDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;

            // methodName deserialization
            String methodName = null;
            // requestCount deserialization
            long requestCount = 0L;
            // exceptionCount deserialization
            long exceptionCount = 0L;
            // lastCall deserialization
            Date lastCall = null;

            Iterator methodNameIterator = usedAttribute.iterator();
            while (methodNameIterator.hasNext()) {
                Attribute attribute = (Attribute) methodNameIterator.next();
                // Matches only attributes with a non-null value and no namespace: a null or empty
                // uri passes the first clause, and any non-empty uri fails both clauses.
                if (attribute.value != null && "methodName".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    // The value is set on the object as soon as it is found, before the
                    // required-attribute checks further down run.
                    methodName = new String(StringDeserializer.deserialize(attribute.value));
                    methodStatisticsDetail.setMethodName(methodName);
                    methodNameIterator.remove();
                    break;
                }
            }


            Iterator requestCountIterator = usedAttribute.iterator();
            while (requestCountIterator.hasNext()) {
                Attribute attribute = (Attribute) requestCountIterator.next();
                if (attribute.value != null && "requestCount".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    // Any exception raised while parsing the value is caught at the end of this
                    // method and rethrown as MessageProcessingException.
                    requestCount = LongDeserializer.deserialize(attribute.value);
                    methodStatisticsDetail.setRequestCount(requestCount);
                    requestCountIterator.remove();
                    break;
                }
            }


            Iterator exceptionCountIterator = usedAttribute.iterator();
            while (exceptionCountIterator.hasNext()) {
                Attribute attribute = (Attribute) exceptionCountIterator.next();
                if (attribute.value != null && "exceptionCount".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    exceptionCount = LongDeserializer.deserialize(attribute.value);
                    methodStatisticsDetail.setExceptionCount(exceptionCount);
                    exceptionCountIterator.remove();
                    break;
                }
            }


            Iterator lastCallIterator = usedAttribute.iterator();
            while (lastCallIterator.hasNext()) {
                Attribute attribute = (Attribute) lastCallIterator.next();
                if (attribute.value != null && "lastCall".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    // If DateDeserializer returns null, the attribute is still removed, but
                    // lastCall stays null and the required check below fails.
                    lastCall = DateDeserializer.deserialize(attribute.value);
                    methodStatisticsDetail.setLastCall(lastCall);
                    lastCallIterator.remove();
                    break;
                }
            }


            // Only the strict path rejects leftovers. The message joins the toString of each
            // remaining attribute with ", ", so two leftovers a and b read "a, b".
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator attributesIterator = usedAttribute.iterator();
                while (attributesIterator.hasNext()) {
                    Attribute attribute = (Attribute) attributesIterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes+", "+attribute.toString();
                    } else {
                        attributes = attributes+attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString());
            }
            boolean isNotExtension = false;

            // End collected data
            dataTokenizer.readToken(token);

            // Check required fields
            if (methodName == null) {
                throw new MessageProcessingException("Missing required input attribute (methodName).");
            }
            // Unlike the two counts, which default to 0, a missing lastCall is an error. Both
            // required checks run only after readToken has advanced the tokenizer.
            if (lastCall == null) {
                throw new MessageProcessingException("Missing required input attribute (lastCall).");
            }

            // Returns the tok it was given, unchanged; the map-based deserialize compares it with
            // END_TOKEN.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Lenient variant for callers that handle extra attributes themselves: only the four known
     * attributes are removed, and anything left stays in usedAttribute for the caller to inspect.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, MethodStatisticsDetail methodStatisticsDetail, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, methodStatisticsDetail, usedAttribute, false, tok);
    }

    /**
     * Chain entry point. The endpoint context's mapping is read first, a non-null client mapping
     * overrides it, and ExtensionMapping is the fallback.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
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
            // The key pairs this type's QName with the QName of the element the tokenizer is on.
            // An element registered for this type gets the deserializer stored in the mapping, and
            // any unregistered element is read by this class.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            return this.deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            // Tokenizer failures in this block are rethrown as MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // Same mechanism identifier as the serializers in this package.
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {}
}
