/*
 * Turns a get_accessStatistics XML element into a Get_accessStatistics object holding optional
 * authInfo and filter strings. The three-argument deserialize collects the element's
 * non-schema-instance attributes and then hands the tokenizer to the private seven-argument
 * deserialize. That method rejects any such attributes, reads authInfo and then filter, and
 * returns the next token, which the caller requires to be the closing tag. The framework entry
 * point picks a mapping from the current service context and may hand the whole element to another
 * registered Deserializer before this parsing runs.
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
import org.ixretia.uddi.statistics.struct.Get_accessStatistics;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_accessStatisticsDeserializer implements XMLDeserializer, Deserializer {
   /**
    * Single shared instance returned by getInstance; the class has no fields, so calls share no
    * parse state through this object.
    */
   final static public Get_accessStatisticsDeserializer deserializer = new Get_accessStatisticsDeserializer();

   public static Get_accessStatisticsDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Entry point for one element. After the children are parsed, tok must be END_TOKEN; any other value is
    * reported as an unexpected element, for example a second filter element.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
      Get_accessStatistics get_accessStatistics = new Get_accessStatistics();      
      Vector usedAttribute = new Vector();
      // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped here and
      // never trigger the unexpected-attribute error; every other attribute is kept.
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute a = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {            
            // Each kept attribute is copied into a new Attribute rather than stored by reference,
            // because the same token object is later passed to readToken.
            Attribute copy = new Attribute();
            a.writeTo(copy);
            usedAttribute.add(copy);
         }
      }
      try {
         // tok is the first non-whitespace item after the start tag; for an empty element it is
         // already END_TOKEN, and the returned object keeps both fields unset.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, get_accessStatistics, usedAttribute, true, tok);
         if (tok != Tokenizer.END_TOKEN)
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         return get_accessStatistics;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_accessStatistics get_accessStatistics, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
      try {
         Deserializer deserializer = null;
         String authInfo = null;
         String filter = null;
         // Any single kept attribute is enough to fail; the message joins them with ", ", so
         // attributes a and b appear as "a, b".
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
         // token is refilled from the tokenizer here and again after each child, before the next
         // name check or StringDeserializer call.
         dataTokenizer.readToken(token);
         // authInfo is accepted by its exact name in the statistics namespace, or by any element
         // name the mapping registers in place of authInfo; isNotExtension records which case
         // matched, and both are read as a string. The test runs once, so a second authInfo is
         // left for the filter check.
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/statistics/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
            if (isNotExtension) {
            authInfo = StringDeserializer.deserialize(dataTokenizer, token);
            get_accessStatistics.setAuthInfo(authInfo);
            // Skips whitespace to the next child or the closing tag, so tok always refers to the
            // next unread item.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
            }
            else {
            authInfo = StringDeserializer.deserialize(dataTokenizer, token);
            get_accessStatistics.setAuthInfo(authInfo);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
            }
         }
         // filter is only looked for after authInfo, so order matters: with filter first, the
         // authInfo test fails, filter is read, and a following authInfo stays in tok, which the
         // caller rejects.
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("filter".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/statistics/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "filter"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
            if (isNotExtension) {
            filter = StringDeserializer.deserialize(dataTokenizer, token);
            get_accessStatistics.setFilter(filter);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
            }
            else {
            filter = StringDeserializer.deserialize(dataTokenizer, token);
            get_accessStatistics.setFilter(filter);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
            }
         }
             
        // Returns the token after the last consumed child; checking for END_TOKEN is left to the
        // caller.
        return tok;
     } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
     } catch (Exception e) {
         throw new MessageProcessingException(e);
     }
   }

   /**
    * Public form that skips the attribute check, leaving attributes to the caller, which must also
    * check whether the returned tok is END_TOKEN.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_accessStatistics get_accessStatistics, Vector usedAttribute,
      int tok) throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, get_accessStatistics, usedAttribute, false, tok);
   }
   
   /**
    * The mapping comes from the client context when it holds one, otherwise from the endpoint
    * context, and a null result falls back to ExtensionMapping. If the mapping registers a
    * deserializer for the current element name under get_accessStatistics, that deserializer
    * reads the whole element instead.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) mapping  = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null && serviceClientContext.getContextData().get("deserializationMapping") != null) mapping  = (Map) serviceClientContext.getContextData().get("deserializationMapping");
      if (mapping == null) mapping  = ExtensionMapping.deserializationMapping;
      try {
         // The key pairs the get_accessStatistics QName with the element's actual QName, so a
         // registration for {urn:a}acc applies only when the incoming element is exactly
         // {urn:a}acc.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         else
            return deserialize(dataTokenizer, token, mapping);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }
   
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable conf) {}
  
}
