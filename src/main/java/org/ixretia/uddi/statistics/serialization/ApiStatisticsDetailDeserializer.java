/*
 * Turns an apiStatisticsDetail XML element into an ApiStatisticsDetail object. The framework entry
 * point picks a mapping of extension deserializers and hands off to a mapped deserializer if one
 * is registered for the element. Otherwise the public three-argument deserialize saves the non-XSI
 * attributes and calls the private worker. The worker consumes the apiName, requestCount,
 * exceptionCount and lastCall attributes, reads methodStatisticsDetail children and enforces the
 * required attributes. It returns the token type after the last child, which the caller requires
 * to be END_TOKEN.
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
import org.ixretia.uddi.statistics.struct.ApiStatisticsDetail;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.uddi.statistics.struct.MethodStatisticsDetail;
import org.ixretia.uddi.statistics.struct.MethodStatisticsDetailArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for the UDDI API <code>apiStatisticsDetail</code> structure.
 */

public class ApiStatisticsDetailDeserializer implements XMLDeserializer, Deserializer {

    /**
     * The class has no instance fields, so this one shared instance serves every caller.
     */
    public final static ApiStatisticsDetailDeserializer deserializer = new ApiStatisticsDetailDeserializer();
    public static ApiStatisticsDetailDeserializer getInstance() {
        return deserializer;
    }


    // XMLDeserializer methods

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException
    {
        // The worker fills this object in place; it is returned only if the whole element parses.
        ApiStatisticsDetail data = new ApiStatisticsDetail();

        // Attributes are copied into fresh Attribute objects because token is reloaded by
        // readToken further down, which would replace the start tag's attributes.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            // attributes in the XSI namespace are skipped
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                Attribute saveAttr = new Attribute();
                attr.writeTo(saveAttr);
                usedAttribute.add(saveAttr);
            }
        }

        try {
            // tok holds the type of the first non-whitespace token after the start tag. The nested
            // call returns the type of the token that follows the last child read.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAttribute is true here, so any attribute the worker does not recognise makes
            // parsing fail.
            tok = deserialize(dataTokenizer, token, mapping, data, usedAttribute, true, tok);
            // Any other token type means a child element followed that the worker did not accept,
            // such as an unknown element name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return data;
        }
        catch (IOException ex) {
            throw new MessageProcessingException(ex);
        }
        catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        }
        catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }
    }

    // Used for nesting (eg. providing the mapping as a context)
    // Checks for required attributes
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ApiStatisticsDetail data, Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException
    {
        try {
            Deserializer deser = null;
            MethodStatisticsDetailArrayList methodStatisticsDetailList = null;
            String apiName = null;
            // These locals only record what was read. An absent requestCount or exceptionCount is
            // never passed to data, so data keeps its own defaults for those fields.
            long requestCount = 0;
            long exceptionCount = 0;
            Date lastCall = null;


            // process existing attributes

            // apiName
            Iterator iteratorForApiName = usedAttribute.iterator();
            // Each loop removes the first matching attribute and stops, so anything left in
            // usedAttribute is unrecognised. A second apiName attribute, for example, stays in the
            // list and is reported as unexpected when checkAttribute is true.
            while (iteratorForApiName.hasNext()) {
                Attribute at = (Attribute)iteratorForApiName.next();
                // The namespace test passes only when the attribute's uri is null or empty, so a
                // namespace-qualified apiName is not taken here and stays behind as a leftover.
                if (at.value != null && "apiName".equals(at.localName) &&
                    ((at.uri == null || at.uri.length() == 0) && "".length() == 0 ||
                     at.uri != null && at.uri.equals(""))) {
                    apiName = new String(StringDeserializer.deserialize(at.value));
                    data.setApiName(apiName);
                    iteratorForApiName.remove();
                    break;
                }
            }
            // requestCount
            Iterator iteratorForRequestCount = usedAttribute.iterator();
            while (iteratorForRequestCount.hasNext()) {
                Attribute at = (Attribute)iteratorForRequestCount.next();
                if (at.value != null && "requestCount".equals(at.localName) &&
                    ((at.uri == null || at.uri.length() == 0) && "".length() == 0 ||
                     at.uri != null && at.uri.equals(""))) {
                    // requestCount and exceptionCount are optional; unlike apiName and lastCall,
                    // their absence is not checked below.
                    requestCount = LongDeserializer.deserialize(at.value);
                    data.setRequestCount(requestCount);
                    iteratorForRequestCount.remove();
                    break;
                }
            }
            // exceptionCount
            Iterator iteratorForExceptionCount = usedAttribute.iterator();
            while (iteratorForExceptionCount.hasNext()) {
                Attribute at = (Attribute)iteratorForExceptionCount.next();
                if (at.value != null && "exceptionCount".equals(at.localName) &&
                    ((at.uri == null || at.uri.length() == 0) && "".length() == 0 ||
                     at.uri != null && at.uri.equals(""))) {
                    exceptionCount = LongDeserializer.deserialize(at.value);
                    data.setExceptionCount(exceptionCount);
                    iteratorForExceptionCount.remove();
                    break;
                }
            }
            // lastCall
            Iterator iteratorForLastCall = usedAttribute.iterator();
            while (iteratorForLastCall.hasNext()) {
                Attribute at = (Attribute)iteratorForLastCall.next();
                if (at.value != null && "lastCall".equals(at.localName) &&
                    ((at.uri == null || at.uri.length() == 0) && "".length() == 0 ||
                     at.uri != null && at.uri.equals(""))) {
                    // lastCall is set on data here but is checked for presence only after all
                    // children have been read.
                    lastCall = DateDeserializer.deserialize(at.value);
                    data.setLastCall(lastCall);
                    iteratorForLastCall.remove();
                    break;
                }
            }

            // Example: with attributes apiName, lastCall and foo, only foo remains, and the
            // message reads "Unexpected input attribute(s) foo in " followed by the start tag.
            if (checkAttribute && usedAttribute.size() != 0) {
                String unknown = "";
                Iterator it = usedAttribute.iterator();
                while (it.hasNext()) {
                    Attribute a = (Attribute)it.next();
                    // The separator is added only between entries, so a single leftover attribute
                    // prints without a leading comma.
                    if (unknown.length() != 0) {
                        unknown = unknown + ", " + a.toString();
                    } else {
                        unknown = unknown + a.toString();
                    }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) "
                    + unknown +
                    " in " + token.toString());
            }

// Deserialize field methodStatisticsDetail

            boolean isNotExtension = false;
            // Loads the tokenizer's current token into token, so child deserializers receive the
            // child's start tag rather than the parent's.
            dataTokenizer.readToken(token);

            // A child is accepted in two cases: it is methodStatisticsDetail in the statistics
            // namespace, or the mapping registers a deserializer for its element name under
            // methodStatisticsDetail. The tok != Tokenizer.END_TOKEN guard applies only to the first test.
            if ( (tok != Tokenizer.END_TOKEN && (isNotExtension = ("methodStatisticsDetail".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/statistics/5.0".equals(dataTokenizer.getNamespace())))) ||
                    mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                 ) {

                // This repeats the test above, but also stores the mapped deserializer in deser.
                // Because the namespace check comes first, a standard methodStatisticsDetail
                // element always uses MethodStatisticsDetailDeserializer, even if the mapping also
                // lists it.
                while ((tok != Tokenizer.END_TOKEN &&
                       (isNotExtension = ("methodStatisticsDetail".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/statistics/5.0".equals(dataTokenizer.getNamespace())))) ||
                        (deser = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail"),
                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                        != null) {
                    // The list is created lazily, so it exists only once at least one child has
                    // matched.
                    if (methodStatisticsDetailList == null) {
                        methodStatisticsDetailList = new MethodStatisticsDetailArrayList();
                    }
                    if (isNotExtension) {
                        // isNotExtension is reassigned by each loop test, so it always describes
                        // the current child.
                        methodStatisticsDetailList.add((MethodStatisticsDetail)(MethodStatisticsDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping)));
                    } else {
                        methodStatisticsDetailList.add((MethodStatisticsDetail)(deser.deserialize(dataTokenizer, token, mapping)));
                    }

                    // Skip whitespace and reload the token so the next loop test sees the next
                    // sibling. The final tok is returned to the caller.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                // This is reached only when the first child matched, so an element with no
                // accepted children leaves the list unset on data.
                data.setMethodStatisticsDetailArrayList(methodStatisticsDetailList);
            }
            // The required-attribute checks run after the body has been consumed. An element
            // carrying only requestCount, for example, fails here rather than before its children
            // are read.
            if (apiName == null) {
                throw new MessageProcessingException("Missing required input attribute (apiName).");
            }
            if (lastCall == null) {
                throw new MessageProcessingException("Missing required input attribute (lastCall).");
            }
            // tok is the token type after the last accepted child, or the first token after the
            // start tag if no child matched.
            return tok;
        }
        catch(TokenizerException te) {
            throw new MessageProcessingException(te);
        }
        catch(Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    // Used for nesting, without the check for unexpected attributes

    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ApiStatisticsDetail data, Vector usedAttribute, int tok)
        throws MessageProcessingException
    {
        // Passes checkAttribute false. Recognised attributes are still removed from the caller's
        // vector, and the rest stay there for the caller to handle.
        return deserialize(dataTokenizer, token, mapping, data, usedAttribute, false, tok);
    }

    public void init(Configurable conf) {
        // no init needed
    }

    /**
     * Framework entry point: it chooses the mapping, then either delegates to a registered
     * deserializer or parses the element itself.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next)
        throws MessageProcessingException
    {
        Map mapping = null;
        ServiceEndpointContext eCtx = Current.getServiceEndpointContext();
        if (eCtx != null) {
            mapping = (Map)eCtx.getContextData().get("deserializationMapping");
        }
        ServiceClientContext cCtx = Current.getServiceClientContext();
        // A client context mapping overrides an endpoint one, but only when the client has a
        // non-null entry; otherwise the endpoint's mapping stays.
        if (cCtx != null && cCtx.getContextData().get("deserializationMapping") != null) {
            mapping = (Map)cCtx.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            // The static extension mapping is the fallback when neither context supplies a
            // mapping.
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the standard apiStatisticsDetail name with the element actually being
            // read, so an extension element can be registered as a substitute for it.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail"),
                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)(mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail"),
                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
            } else {
                // No substitute is registered, so this class parses the element itself with the
                // chosen mapping.
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        }
    }

    public String getMechanismType() {
        // This is the same identifier ApiStatisticsDetailSerializer returns.
        return "ixretia:xmlser/1.0";
    }
}
