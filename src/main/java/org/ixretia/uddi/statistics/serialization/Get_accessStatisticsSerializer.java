/*
 * Writes a Get_accessStatistics object as an XML element with optional authInfo and filter
 * children. The framework entry point picks a serialization mapping from the current service
 * context. It then either delegates to a Serializer registered for the object's class or calls the
 * five-argument serialize with the default get_accessStatistics name. That method opens the
 * element, writes attributes (none), then the body, and closes it, with children in the order
 * Get_accessStatisticsDeserializer reads them.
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
import org.ixretia.uddi.statistics.struct.Get_accessStatistics;
import org.ixretia.uddi.statistics.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_accessStatisticsSerializer implements XMLSerializer, Serializer { 

   final static public Get_accessStatisticsSerializer serializer = new Get_accessStatisticsSerializer();

   public static Get_accessStatisticsSerializer getInstance() {
      return serializer;
   }

   public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      // An endpoint mapping is read first and replaced by the client context's mapping whenever
      // that one is non-null; with neither, ExtensionMapping.serializationMapping is used.
      if (serviceEndpointContext != null) mapping  = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null && serviceClientContext.getContextData().get("serializationMapping") != null) mapping  = (Map) serviceClientContext.getContextData().get("serializationMapping");
      if (mapping == null) mapping  = ExtensionMapping.serializationMapping;
       SerializationMappingValue serializationMappingValue = null;
      // The key is the runtime class name of data plus the get_accessStatistics QName, so a
      // subclass needs its own registration; a null data throws NullPointerException at getClass.
      if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI    = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         // The delegate writes the element under the name stored in the mapping value, not under
         // the default get_accessStatistics name.
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      }
      else
         serialize(dataWriter, data, "http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", mapping);
   }

   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
      // The cast throws ClassCastException for any object that is not a Get_accessStatistics.
      Get_accessStatistics uddiObject = (Get_accessStatistics)data;
      try {
         dataWriter.enter(namespace, localName);
         // Maps the empty prefix to the element's namespace before anything is written inside it.
         dataWriter.setPrefixForNamespace("", namespace);
         // Attributes are written before the body because they belong to the start tag, which can
         // take none once child content follows.
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   public void serializeAttribute(TokenWriter dataWriter, Get_accessStatistics uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
      //no attributes
      return;
   }

   public void serializeBody(TokenWriter dataWriter, Get_accessStatistics uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
      //element
      String authInfoField = uddiObject.getAuthInfo();
      // A value that Helper.isNull reports is left out entirely, so no authInfo element is written
      // for it.
      if (!Helper.isNull(authInfoField)) {
         // With or without a mapping entry for String under authInfo, the value is written by
         // StringSerializer as authInfo in the statistics namespace.
         if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "authInfo")))) {
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "authInfo")));
            StringSerializer.serialize(dataWriter, authInfoField, "http://ixretia.com/uddi/statistics/5.0", "authInfo");
         }
         else
            StringSerializer.serialize(dataWriter, authInfoField, "http://ixretia.com/uddi/statistics/5.0", "authInfo");
      }
      String filterField = uddiObject.getFilter();
      // filter is written after authInfo, the only order the deserializer accepts; with filter
      // first, a following authInfo would be rejected as an unexpected element.
      if (!Helper.isNull(filterField)) {
         if (mapping.containsKey(new SerializationMappingKey(filterField.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "filter")))) {
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(filterField.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "filter")));
            StringSerializer.serialize(dataWriter, filterField, "http://ixretia.com/uddi/statistics/5.0", "filter");
         }
         else
            StringSerializer.serialize(dataWriter, filterField, "http://ixretia.com/uddi/statistics/5.0", "filter");
      }
   }

   /**
    * Does no work for this type.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      return;
   }

   public void init(Configurable configurable) {}

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
