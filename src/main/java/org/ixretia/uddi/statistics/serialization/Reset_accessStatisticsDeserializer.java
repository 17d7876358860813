/*
 * Reads a reset_accessStatistics XML element into a Reset_accessStatistics object. The framework
 * entry point first chooses a mapping table from the current endpoint or client context. It hands
 * the element to a mapped Deserializer if one is registered for it, and otherwise runs the
 * three-argument parse. That parse copies the element's attributes, moves to the first child and
 * lets the private worker read the optional authInfo and filter children in that fixed order,
 * after which only the closing tag may remain. Failures inside the parse reach the caller as a
 * MessageProcessingException.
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
import org.ixretia.uddi.statistics.struct.Reset_accessStatistics;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Reset_accessStatisticsDeserializer implements XMLDeserializer, Deserializer {

   /**
    * Shared instance returned by getInstance; the class has no other fields, so this one instance
    * can serve every parse.
    */
   public static final Reset_accessStatisticsDeserializer deserializer =
         new Reset_accessStatisticsDeserializer();

   public static Reset_accessStatisticsDeserializer getInstance() {
      return deserializer;
   }

   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
         throws MessageProcessingException {
      Reset_accessStatistics data = new Reset_accessStatistics();
      Vector usedAttributes = new Vector();

      // Collects each attribute outside the XML Schema instance namespace, so attributes such as
      // xsi:type are never reported as unexpected; because the worker consumes no attributes, any
      // attribute collected here makes the top-level parse fail.
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute temp = new Attribute();
            attribute.writeTo(temp);
            usedAttributes.add(temp);
         }
      }

      try {
         // Moves to the first non-whitespace token after the start tag; this value is what the
         // worker compares against END_TOKEN before testing each child.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

         tok = deserialize(dataTokenizer, token, mapping, data, usedAttributes, true, tok);

         // Any token other than END_TOKEN after the known children is an element that was unknown or out
         // of order. This throw sits inside the try, so the caller receives it wrapped again by
         // the catch-all below.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException(new StringBuffer().append("Unexpected input element {").append(dataTokenizer
                  .getNamespace()).append("}").append(dataTokenizer.getLocalName()).toString());
         }
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e2) {
         throw new MessageProcessingException(e2);
      } catch (Exception e3) {
         throw new MessageProcessingException(e3);
      }

      return data;
   }

   /**
    * Reads the children in schema order and returns the token that follows the last child it
    * consumed, leaving the caller to decide whether that token is acceptable. For example, with
    * filter written before authInfo, the authInfo test fails and filter is read. The returned
    * token is then the authInfo start, so the public parse throws Unexpected input element naming
    * authInfo.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
         Reset_accessStatistics data, Vector usedAttributes, boolean checkAttrs, int tok)
         throws MessageProcessingException {
      try {
         Deserializer deserializer = null;
         String tmpString = null;

         // With checkAttrs set, every attribute still in usedAttributes is reported, joined with
         // commas (two stray attributes a and b give "a, b"). The throw sits inside the try, so it
         // arrives wrapped by the catch-all below.
         if (checkAttrs && usedAttributes.size() != 0) {
            String unexpectedAttrs = "";

            for (Iterator ite = usedAttributes.iterator(); ite.hasNext();) {
               Attribute attribute = (Attribute)ite.next();
               if (unexpectedAttrs.length() != 0) {
                  unexpectedAttrs = new StringBuffer().append(unexpectedAttrs)
                        .append(", ").append(attribute.toString())
                        .toString();
               } else {
                  unexpectedAttrs = new StringBuffer().append(unexpectedAttrs)
                        .append(attribute.toString()).toString();

               }

            }
            throw new MessageProcessingException(new StringBuffer().append("Unexpected input attribute(s) ").append(unexpectedAttrs)
                  .append(" in ").append(token.toString()).toString());
         }

         boolean foundExtension = false;

         // Loads the current token into token before the child tests read the tokenizer's
         // namespace and local name.
         dataTokenizer.readToken(token);

         // An authInfo child matches either by its own name in the statistics namespace or through
         // a mapping entry that aliases the actual element name to authInfo. The assignment inside
         // the condition records which case applied, but both branches read the text the same way.
         // The child is optional and is read at most once.
         if ((tok != Tokenizer.END_TOKEN)
               && ((foundExtension = "authInfo".equals(dataTokenizer
                     .getLocalName()) && "http://ixretia.com/uddi/statistics/5.0"
                     .equals(dataTokenizer.getNamespace())) || mapping
                     .containsKey(new DeserializationMappingKey(
                           new QName("http://ixretia.com/uddi/statistics/5.0", "authInfo"),
                           new QName(dataTokenizer.getNamespace(), dataTokenizer
                                 .getLocalName()))))) {
            if (foundExtension) {
               tmpString = StringDeserializer.deserialize(dataTokenizer, token);

               data.setAuthInfo(tmpString);
               // Advances past the child and loads the next token so the filter test sees the
               // following element.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else {
               tmpString = StringDeserializer.deserialize(dataTokenizer, token);

               data.setAuthInfo(tmpString);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }

         // Same test for filter; because it runs only after the authInfo test, filter is accepted
         // only after any authInfo, and a second authInfo is left for the caller to reject.
         if ((tok != Tokenizer.END_TOKEN)
               && ((foundExtension = "filter".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/statistics/5.0"
                     .equals(dataTokenizer.getNamespace())) || mapping
                     .containsKey(new DeserializationMappingKey(
                           new QName("http://ixretia.com/uddi/statistics/5.0", "filter"),
                           new QName(dataTokenizer.getNamespace(), dataTokenizer
                                 .getLocalName()))))) {
            if (foundExtension) {
               tmpString = StringDeserializer.deserialize(dataTokenizer, token);

               data.setFilter(tmpString);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else {
               tmpString = StringDeserializer.deserialize(dataTokenizer, token);

               data.setFilter(tmpString);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }

         return tok;
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e2) {
         throw new MessageProcessingException(e2);
      }
   }

   /**
    * Public variant with checkAttrs false: leftover attributes are tolerated and the returned
    * token is not checked against END_TOKEN, so the caller must handle both.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
         Reset_accessStatistics data, Vector usedAttributes, int tok)
         throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, data, usedAttributes, false, tok);
   }

   /**
    * Resolves the mapping: the endpoint context's deserializationMapping is taken first, a
    * non-null client mapping replaces it, and the static ExtensionMapping table is used when
    * neither supplies one.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
         DeserializationContext ctx, DeserializationChain chain)
         throws MessageProcessingException {
      Map mapping = null;

      ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
      if (endpointContext != null) {
         mapping = (Map)endpointContext.getContextData().get("deserializationMapping");
      }

      ServiceClientContext clientContext = Current.getServiceClientContext();
      if (clientContext != null && clientContext.getContextData().get("deserializationMapping") != null) {
         mapping = (Map)clientContext.getContextData().get("deserializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }

      try {
         // A mapping entry keyed on reset_accessStatistics plus the actual element name hands the
         // whole element to that Deserializer with the same mapping; otherwise this class parses
         // it itself.
         if (mapping.containsKey(new DeserializationMappingKey(
               new QName("http://ixretia.com/uddi/statistics/5.0", "reset_accessStatistics"),
               new QName(dataTokenizer.getNamespace(), dataTokenizer
                     .getLocalName())))) {
            Deserializer deserializer = (Deserializer)mapping
                  .get(new DeserializationMappingKey(new QName(
                        "http://ixretia.com/uddi/statistics/5.0", "reset_accessStatistics"),
                        new QName(dataTokenizer.getNamespace(), dataTokenizer
                              .getLocalName())));
            return deserializer.deserialize(dataTokenizer, token, mapping);
         }

         return deserialize(dataTokenizer, token, mapping);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable configurable) {
   }

}
