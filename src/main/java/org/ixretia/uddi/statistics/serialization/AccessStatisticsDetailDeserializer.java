/*
 * Reads an accessStatisticsDetail element from a token stream into an AccessStatisticsDetail. The
 * optional enable attribute becomes its flag, and the run of apiStatisticsDetail children becomes
 * its list. The framework entry point picks a mapping from the current endpoint or client context,
 * or from ExtensionMapping, and passes it down. The three-argument method copies the attributes
 * and checks that the element ends after the children. The private worker does the parsing and
 * returns the token where it stopped, so the six-argument overload lets a caller continue with the
 * remaining content and attributes.
 */
package org.ixretia.uddi.statistics.serialization;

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
import org.ixretia.uddi.statistics.struct.AccessStatisticsDetail;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AccessStatisticsDetailDeserializer implements XMLDeserializer,
        Deserializer {
    /**
     * Shared single instance; the class has no other fields, and every parse works only on locals
     * and arguments.
     */
    public final static AccessStatisticsDetailDeserializer deserializer = new AccessStatisticsDetailDeserializer();

    public static AccessStatisticsDetailDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
            throws MessageProcessingException {
        final AccessStatisticsDetail accessStatisticsDetail = new AccessStatisticsDetail();
        // Holds copies of the element's attributes; the worker removes each one it consumes, so
        // whatever is left counts as unexpected.
        final Vector usedAttribute = new Vector();

        for (int i=0; i<token.getAttributeCount(); i++) {
    		Attribute attribute = token.getAttribute(i);
        	// Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here,
        	// so they never count as unexpected.
        	if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        	    // Copied because the worker later refills token with readToken, and this list must
        	    // keep the start element's attributes.
        	    final Attribute attributeCopy = new Attribute();
        	    attribute.writeTo(attributeCopy);
        	    usedAttribute.add(attributeCopy);
        	}
        }

        try {
            // Parsing succeeds only when the token after the children is END_TOKEN; any other type
            // means an unexpected element, reported by name.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAttribute is true here, so any attribute other than enable fails the parse.
            tok = deserialize(dataTokenizer, token, mapping, accessStatisticsDetail, usedAttribute, true, tok);
            if (tok == Tokenizer.END_TOKEN) {
                return accessStatisticsDetail;
            } else {
                MessageProcessingException mpe = new MessageProcessingException(
                        "Unexpected input element {" + dataTokenizer.getNamespace() + "}"
                                + dataTokenizer.getLocalName());
                throw mpe;
            }
        } catch (IOException e) {
            MessageProcessingException mpe = new MessageProcessingException(e);
            throw mpe;
        } catch (TokenizerException e) {
            MessageProcessingException mpe = new MessageProcessingException(e);
            throw mpe;
        } catch (Exception e) {
            MessageProcessingException mpe = new MessageProcessingException(e);
            throw mpe;
        }
    }

    /**
     * Parses the attributes and children of the element that starts at token; tok is the type of
     * the first non-whitespace token after the start tag. Returns the type of the token where
     * parsing stopped: END_TOKEN when all children were consumed, otherwise the type at the first
     * child that matches neither check below.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, final AccessStatisticsDetail accessStatisticsDetail, final Vector usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException {
        try {

    		Deserializer deserializer = null;
    		org.ixretia.uddi.statistics.struct.ApiStatisticsDetailArrayList apiStatisticsDetailArrayList = null;
            boolean enable = false;


    		for (Iterator iterator=usedAttribute.iterator(); iterator.hasNext();) {
    		    Attribute attribute = (Attribute) iterator.next();
    			if (attribute.value != null) {
        			// Only an enable attribute whose namespace URI is null or empty matches. The
        			// first match is converted, stored and removed, and the loop then stops, so a
        			// second enable attribute stays in the list.
        			if ("enable".equals(attribute.localName) && ((((attribute.uri == null) || (attribute.uri.length() == 0)) && ("").length() == 0) || (attribute.uri != null && attribute.uri.equals(""))))
    					{
    					enable = org.ixretia.uddi.client.serialization.BooleanDeserializer.deserialize(attribute.value);
    					accessStatisticsDetail.setEnable(enable);
    					iterator.remove();
    					break;
    					}
    			}
    		}
            // Example: <accessStatisticsDetail enable="true" foo="x"> leaves foo in the list, and
            // with checkAttribute the parse fails and names it. With checkAttribute false the
            // leftovers stay in usedAttribute for the caller.
            if (checkAttribute && (usedAttribute.size() != 0)) {
                String attributes = "";
                for (Iterator iterator=usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) attributes += ", " + attribute.toString();
                    else attributes += attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " +
                                                     attributes + " in " + token.toString());
            }

			boolean isNotExtension = false;
			// Fills token with the token at the current position, which the child deserializers
			// receive as their start token.
			dataTokenizer.readToken(token);


			if ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("apiStatisticsDetail".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/statistics/5.0".equals(dataTokenizer.getNamespace())))) ||
				mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
        	{



    			// The built-in name is tested first, so a mapping entry is looked up, and its
    			// deserializer kept, only for other element names. The loop ends at END_TOKEN or
    			// at the first child matching neither check.
    			while ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("apiStatisticsDetail".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/statistics/5.0".equals(dataTokenizer.getNamespace())))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
    		org.ixretia.uddi.statistics.struct.ApiStatisticsDetail arrayListItem;



    				// The list is created only once a child matches, so it holds at least one item
    				// when it is set below.
    				if (apiStatisticsDetailArrayList == null)
    					apiStatisticsDetailArrayList = new org.ixretia.uddi.statistics.struct.ApiStatisticsDetailArrayList();

    					if (isNotExtension) arrayListItem = (org.ixretia.uddi.statistics.struct.ApiStatisticsDetail) org.ixretia.uddi.statistics.serialization.ApiStatisticsDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
    					else arrayListItem = (org.ixretia.uddi.statistics.struct.ApiStatisticsDetail) deserializer.deserialize(dataTokenizer, token, mapping);

    				apiStatisticsDetailArrayList.add(arrayListItem);

    				// Skips whitespace to the next sibling and refills token before the loop tests
    				// its name again.
    				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
    				dataTokenizer.readToken(token);
    			}
        	accessStatisticsDetail.setApiStatisticsDetailArrayList(apiStatisticsDetailArrayList);
        	}

            return tok;
        } catch (TokenizerException e) {
            MessageProcessingException mpe = new MessageProcessingException(
                    e);
            throw mpe;
        } catch (Exception e) {
            MessageProcessingException mpe = new MessageProcessingException(
                    e);
            throw mpe;
        }
    }

    /**
     * Runs the same parse without the unexpected-attribute check and without requiring END_TOKEN.
     * The caller gets back the stopping token type, with any unconsumed attributes left in
     * usedAttribute, and can continue with its own content.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, final AccessStatisticsDetail accessStatisticsDetail, final Vector usedAttribute, int tok)
        throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, accessStatisticsDetail, usedAttribute, false, tok);
    }

    /**
     * Mapping source: a client context's mapping replaces the endpoint's, when it holds one, before
     * falling back to ExtensionMapping. An extension registered for the element's actual name
     * takes over the whole element.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
            Class targetClass, DeserializationContext context,
            DeserializationChain chain) throws MessageProcessingException {

        ServiceEndpointContext ctx = null;
        ServiceClientContext ctx2 = null;
        Map mapping = null;

        ctx = Current.getServiceEndpointContext();
        if (ctx != null) mapping = (Map) ctx.getContextData().get("deserializationMapping");

        ctx2 = Current.getServiceClientContext();
        if (ctx2 != null && ctx2.getContextData().get("deserializationMapping") != null) mapping = (Map) ctx2.getContextData().get("deserializationMapping");

        if (mapping == null) mapping = ExtensionMapping.deserializationMapping;


        try {
        // The extension deserializer receives the same tokenizer, token and mapping, and its
        // result is returned as is; this class applies no END_TOKEN check of its own on that path.
        if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "accessStatisticsDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        	return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "accessStatisticsDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
        }


        // Otherwise this class parses the element with the same mapping, which then also governs
        // the child apiStatisticsDetail elements.
        return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            MessageProcessingException mpe = new MessageProcessingException(
                    e);
            throw mpe;
        }
    }

    public String getMechanismType() {
        // Names the serialization mechanism this deserializer belongs to;
        // AccessStatisticsDetailSerializer returns the same value.
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
