/*
 * Turns a get_structureStatistics XML element into a Get_structureStatistics object whose only
 * field is an optional authInfo string. It follows the same flow as the access-statistics
 * deserializer. The three-argument deserialize collects non-schema-instance attributes, and the
 * private seven-argument deserialize rejects them and reads at most one authInfo child. The caller
 * then requires the returned token to be the closing tag. The framework entry point takes the
 * mapping from the service context (endpoint first, client overriding, else
 * ExtensionMapping.deserializationMapping) and may delegate the whole element to a registered
 * Deserializer.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.uddi.statistics.struct.Get_structureStatistics;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_structureStatisticsDeserializer implements XMLDeserializer, Deserializer {
   /**
    * Shared instance; with no instance fields, one object can serve every call.
    */
   final static public Get_structureStatisticsDeserializer deserializer = new Get_structureStatisticsDeserializer();

   public static Get_structureStatisticsDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Entry point for one element. After the child is parsed, tok must be END_TOKEN; anything else, such as
    * a second authInfo or any other child, is reported as an unexpected element.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
      Get_structureStatistics get_structureStatistics = new Get_structureStatistics();      
      Vector usedAttribute = new Vector();
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute a = token.getAttribute(i);
         // Only attributes outside the XML Schema instance namespace are kept; an xsi:type
         // attribute passes, while one such as id="1" is later rejected.
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {            
            Attribute copy = new Attribute();
            // Copied rather than kept by reference, because this token is passed to readToken
            // afterwards.
            a.writeTo(copy);
            usedAttribute.add(copy);
         }
      }
      try {
         // For <get_structureStatistics/> this is already END_TOKEN, and the result has no
         // authInfo set.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, get_structureStatistics, usedAttribute, true, tok);
         if (tok != Tokenizer.END_TOKEN)
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         return get_structureStatistics;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_structureStatistics get_structureStatistics, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
      try {
         Deserializer deserializer = null;
         String authInfo = null;
         // Runs only when checkAttribute is true; one or more kept attributes fail the call,
         // listed with ", " between them.
         if (checkAttribute && usedAttribute.size() != 0) {
         String attributes = "";
         Iterator ai = usedAttribute.iterator();
         Attribute a = null;
         while (ai.hasNext()) {
            a = (Attribute) ai.next();
            if (attributes.length() != 0) {
               attributes = attributes + ", " + a.toString();
            }
            else {
               attributes = attributes + a.toString();
            }
         }
         throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " +token.toString());
         }
         boolean isNotExtension = false;
         // token is refilled from the tokenizer before the name check and StringDeserializer call
         // below.
         dataTokenizer.readToken(token);
         // authInfo matches by its exact name in the statistics namespace or by any name the
         // mapping registers in its place; isNotExtension records which case matched, and both are
         // read as a string. The test runs once, so at most one child is consumed.
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/statistics/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
            if (isNotExtension) {
            authInfo = StringDeserializer.deserialize(dataTokenizer, token);
            get_structureStatistics.setAuthInfo(authInfo);
            // Moves tok to the next non-whitespace item, which for a valid element is the closing
            // tag.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
            }
            else {
            authInfo = StringDeserializer.deserialize(dataTokenizer, token);
            get_structureStatistics.setAuthInfo(authInfo);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
            }
         }
             
        // The returned token is not checked here; a leftover child is rejected only by the
        // three-argument caller.
        return tok;
     } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
     } catch (Exception e) {
         throw new MessageProcessingException(e);
     }
   }

   /**
    * Skips the attribute check, so the caller handles attributes and must also check the returned
    * token itself.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_structureStatistics get_structureStatistics, Vector usedAttribute,
      int tok) throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, get_structureStatistics, usedAttribute, false, tok);
   }
   
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) mapping  = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null && serviceClientContext.getContextData().get("deserializationMapping") != null) mapping  = (Map) serviceClientContext.getContextData().get("deserializationMapping");
      if (mapping == null) mapping  = ExtensionMapping.deserializationMapping;
      try {
         // Delegation keys on the get_structureStatistics QName paired with the incoming element's
         // QName; when nothing is registered, the element is parsed by this class.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         else
            return deserialize(dataTokenizer, token, mapping);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }
   
   /**
    * Mechanism identifier, the same string the statistics serializers return.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable conf) {}
  
}
