/*
 * Reads a structure XML element into a Structure object using only its attributes: a required name
 * and an optional count. The framework entry point resolves the mapping table from the endpoint or
 * client context. It delegates to a mapped Deserializer when one is registered for the element,
 * and otherwise runs the three-argument parse. That parse copies the non-xsi attributes, and the
 * private worker consumes name and count, rejects leftovers and requires name; the element must
 * then close with no content.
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
import org.ixretia.uddi.client.serialization.LongDeserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.uddi.statistics.struct.Structure;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class StructureDeserializer implements XMLDeserializer, Deserializer {

   /**
    * Shared instance returned by getInstance.
    */
   public static final StructureDeserializer deserializer =
         new StructureDeserializer();

   public static StructureDeserializer getInstance() {
      return deserializer;
   }

   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
         throws MessageProcessingException {
      Structure data = new Structure();
      Vector usedAttributes = new Vector();

      // Only attributes outside the XML Schema instance namespace are copied, so the worker's
      // checks never see xsi attributes.
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute temp = new Attribute();
            attribute.writeTo(temp);
            usedAttributes.add(temp);
         }
      }

      try {
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

         tok = deserialize(dataTokenizer, token, mapping, data, usedAttributes, true, tok);

         // Structure reads no children, so any token other than END_TOKEN here means the element had
         // content. The caller gets it wrapped again by the catch-all below.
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
    * Consumes attributes by removing them from usedAttributes, so whatever remains afterwards
    * counts as unexpected. It returns tok unchanged because no child elements are read. For
    * name="a" count="3", the object gets name a and count 3, and the list ends empty.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
         Structure data, Vector usedAttributes, boolean checkAttrs, int tok)
         throws MessageProcessingException {
      try {
         Deserializer deserializer = null;

         // Mandatory attribute name
         String name = null;

         for (Iterator ite = usedAttributes.iterator(); ite.hasNext();) {
            Attribute attribute = (Attribute)ite.next();
            // Matches only an unqualified name attribute with a non-null value, since the test
            // reduces to uri being null or empty. A name attribute in any other namespace stays in
            // the list and is reported as unexpected when checkAttrs is set.
            if ((attribute.value != null)
                  && "name".equals(attribute.localName)
                  && ((((attribute.uri == null) || (attribute.uri.length() == 0)) && ("".length() == 0))
                  || ((attribute.uri != null) && (attribute.uri.equals(""))))) {
               name = new String(StringDeserializer.deserialize(attribute.value));

               data.setName(name);
               ite.remove();
               break;
            }
         }

         // Optional attribute count
         long count = 0;
         for (Iterator ite = usedAttributes.iterator(); ite.hasNext();) {
            Attribute attribute = (Attribute)ite.next();
            if ((attribute.value != null)
                  && "count".equals(attribute.localName)
                  && ((((attribute.uri == null) || (attribute.uri.length() == 0)) && ("".length() == 0))
                  || ((attribute.uri != null) && (attribute.uri.equals(""))))) {
               // LongDeserializer converts the text, and a conversion failure is wrapped by the
               // catch-all below; when the attribute is absent, setCount is not called, so the
               // object keeps the count it was constructed with.
               count = LongDeserializer.deserialize(attribute.value);

               data.setCount(count);
               ite.remove();
               break;
            }
         }

         // The leftover check runs before the name check, so <structure count="5" foo="1"/>
         // reports foo as unexpected rather than the missing name.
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

         dataTokenizer.readToken(token);

         // The name check applies even when checkAttrs is false, so callers of the public
         // six-argument variant still get a failure when name is missing; this throw is wrapped
         // again by the catch-all.
         if (name == null) {

            throw new MessageProcessingException(
                  "Missing required input attribute (name).");

         }

         return tok;
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e2) {
         throw new MessageProcessingException(e2);
      }
   }

   /**
    * Public variant that tolerates leftover attributes; unlike the three-argument parse, it does
    * not check that the element closes without content.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
         Structure data, Vector usedAttributes, int tok)
         throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, data, usedAttributes, false, tok);
   }

  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
         DeserializationContext ctx, DeserializationChain chain)
         throws MessageProcessingException {
      Map mapping = null;

      ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
      if (endpointContext != null) {
         mapping = (Map)endpointContext.getContextData().get("deserializationMapping");
      }

      // A client context mapping replaces the endpoint one only when it is non-null; when neither
      // context supplies a mapping, the static ExtensionMapping table is used.
      ServiceClientContext clientContext = Current.getServiceClientContext();
      if (clientContext != null) {
         Map clientMapping = (Map)clientContext.getContextData().get("deserializationMapping");
         if (clientMapping != null) {
            mapping = clientMapping;
         }
      }

      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }

      try {
         // A mapping entry keyed on structure plus the actual element name hands the element to
         // that Deserializer with the same mapping; otherwise this class parses it itself.
         if (mapping.containsKey(new DeserializationMappingKey(new QName(
               "http://ixretia.com/uddi/statistics/5.0", "structure"),
               new QName(dataTokenizer.getNamespace(), dataTokenizer
                     .getLocalName())))) {
            Deserializer deserializer = (Deserializer)mapping
                  .get(new DeserializationMappingKey(new QName(
                        "http://ixretia.com/uddi/statistics/5.0", "structure"),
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
