/*
 * Writes a Reset_accessStatistics object as an XML element with optional authInfo and filter
 * children. The framework entry point resolves a mapping table from the endpoint or client
 * context. When a Serializer is registered for the object's class it takes over; otherwise the
 * default reset_accessStatistics element is written through the five-argument serialize. That
 * method opens the element, writes attributes and then the body, and closes it. Children are
 * written in the order the matching deserializer requires.
 */
package org.ixretia.uddi.statistics.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.uddi.statistics.struct.Reset_accessStatistics;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Reset_accessStatisticsSerializer implements XMLSerializer, Serializer {

   /**
    * Shared instance returned by getInstance.
    */
   public static final Reset_accessStatisticsSerializer serializer = new Reset_accessStatisticsSerializer();

   public static Reset_accessStatisticsSerializer getInstance() {
      return serializer;
   }

   public void serialize(TokenWriter dataWriter, Object data,
         SerializationContext ctx, SerializationChain chain)
         throws MessageCreatingException {
      Map mapping = null;

      // The endpoint context's serializationMapping is used first, a non-null client mapping
      // replaces it, and the static ExtensionMapping table is the fallback when neither context
      // supplies one.
      ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
      if (endpointContext != null) {
         mapping = (Map)endpointContext.getContextData().get("serializationMapping");
      }

      ServiceClientContext clientContext = Current.getServiceClientContext();
      if (clientContext != null && clientContext.getContextData().get("serializationMapping") != null) {
         mapping = (Map)clientContext.getContextData().get("serializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue mappingValue = null;

      // The key is the runtime class name plus the default element name; a hit supplies both the
      // serializer and the element name to write, so a registration can rename the outer element.
      if ((mappingValue = (SerializationMappingValue)mapping
            .get(new SerializationMappingKey(data.getClass().getName(),
                  new QName("http://ixretia.com/uddi/statistics/5.0",
                        "reset_accessStatistics")))) != null) {
         Serializer serializer = mappingValue.getSerializer();
         String namespace = mappingValue.getElement().getNamespaceURI();
         String localName = mappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespace, localName, mapping);
      } else {

         serialize(dataWriter, data, "http://ixretia.com/uddi/statistics/5.0",
               "reset_accessStatistics", mapping);
      }
   }

   public void serialize(TokenWriter dataWriter, Object data, String namespace,
         String localName, Map mapping) throws MessageCreatingException {

      // The cast throws ClassCastException for any other type; only IOException is caught below,
      // so that exception is not wrapped.
      Reset_accessStatistics uddiObject = (Reset_accessStatistics)data;

      try {
         dataWriter.enter(namespace, localName);
         dataWriter.setPrefixForNamespace("", namespace);
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         // Closes the element opened by enter; attributes and body must be written before this
         // call because both go inside it.
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   /**
    * Writes no attributes, matching the deserializer, which rejects any attribute on this element
    * outside the XML Schema instance namespace.
    */
   public void serializeAttribute(TokenWriter dataWriter, Reset_accessStatistics uddiObject,
         String namespace, String localName, Map mapping)
         throws MessageCreatingException {

   }

   /**
    * Writes authInfo and then filter, skipping each value that Helper.isNull reports as absent.
    * Children always use the statistics namespace and fixed local names, whatever namespace and
    * localName the outer element received.
    */
   public void serializeBody(TokenWriter dataWriter, Reset_accessStatistics uddiObject,
         String namespace, String localName, Map mapping)
         throws MessageCreatingException, IOException {

      // body elements serialization
      String authInfoField = uddiObject.getAuthInfo();

      if (!org.ixretia.uddi.statistics.util.Helper.isNull(authInfoField)) {
         // Whether or not the mapping has an entry for this value's class under authInfo, the same
         // StringSerializer call runs, so such an entry does not change the output.
         if (mapping
               .containsKey(new SerializationMappingKey(authInfoField.getClass().getName(),
                     new QName("http://ixretia.com/uddi/statistics/5.0",
                           "authInfo")))) {
            SerializationMappingValue mappingValue = null;
            mappingValue = (SerializationMappingValue)mapping
                  .get(new SerializationMappingKey(authInfoField.getClass()
                        .getName(), new QName(
                              "http://ixretia.com/uddi/statistics/5.0",
                              "authInfo")));

            StringSerializer.serialize(dataWriter, authInfoField,
                  "http://ixretia.com/uddi/statistics/5.0", "authInfo");

         } else {

            StringSerializer.serialize(dataWriter, authInfoField,
                  "http://ixretia.com/uddi/statistics/5.0", "authInfo");
         }
      }

      String filterField = uddiObject.getFilter();

      // filter is written after authInfo because the deserializer accepts the two only in that
      // order; with filter first, it would read filter and then fail on authInfo.
      if (!org.ixretia.uddi.statistics.util.Helper.isNull(filterField)) {
         if (mapping
               .containsKey(new SerializationMappingKey(filterField.getClass().getName(),
                     new QName("http://ixretia.com/uddi/statistics/5.0",
                           "filter")))) {
            SerializationMappingValue mappingValue = null;
            mappingValue = (SerializationMappingValue)mapping
                  .get(new SerializationMappingKey(filterField.getClass()
                        .getName(), new QName(
                              "http://ixretia.com/uddi/statistics/5.0",
                              "filter")));

            StringSerializer.serialize(dataWriter, filterField,
                  "http://ixretia.com/uddi/statistics/5.0", "filter");

         } else {

            StringSerializer.serialize(dataWriter, filterField,
                  "http://ixretia.com/uddi/statistics/5.0", "filter");
         }
      }
   }

   public void grabReferences(Object data, SerializationContext ctx,
         SerializationChain chain) throws MessageCreatingException {

   }

   public void init(Configurable configurable) {
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

}
