/*
 * Turns a Structure into a single XML element whose data sits only in attributes. The chain-facing
 * serialize picks a mapping (the endpoint context, overridden by the client context, falling back
 * to ExtensionMapping). It then either hands the object to a mapped serializer under the mapped
 * element name, or writes it itself as structure in the statistics namespace. Writing enters the
 * element, adds the name and count attributes, writes an empty body and leaves, so the element
 * never has children.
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
import org.ixretia.uddi.client.serialization.LongSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.uddi.statistics.struct.Structure;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes structure as an empty element with name and count attributes in no namespace. These are
 * the unqualified attributes StructureDeserializer accepts.
 */
public class StructureSerializer implements XMLSerializer, Serializer {

   /**
    * A single shared instance is enough because the methods keep no per-call state in fields and
    * take everything they need as arguments.
    */
   public static final StructureSerializer serializer = new StructureSerializer();

   public static StructureSerializer getInstance() {
      return serializer;
   }

   public void serialize(TokenWriter dataWriter, Object data,
         SerializationContext ctx, SerializationChain chain)
         throws MessageCreatingException {
      Map mapping = null;

      ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
      // The client context overrides the endpoint context, then the static mapping is the
      // fallback.
      if (endpointContext != null) {
         mapping = (Map)endpointContext.getContextData().get("serializationMapping");
      }

      ServiceClientContext clientContext = Current.getServiceClientContext();
      // A client context whose data has no serializationMapping entry leaves the endpoint mapping
      // in place instead of clearing it to null.
      if (clientContext != null && clientContext.getContextData().get("serializationMapping") != null) {
         mapping = (Map)clientContext.getContextData().get("serializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue mappingValue = null;

      // The key is the runtime class name plus the element QName. A hit supplies both the
      // serializer and the element name written.
      if ((mappingValue = (SerializationMappingValue)mapping
            .get(new SerializationMappingKey(data.getClass().getName(),
                  new QName("http://ixretia.com/uddi/statistics/5.0",
                        "structure")))) != null) {
         Serializer serializer = mappingValue.getSerializer();
         String namespace = mappingValue.getElement().getNamespaceURI();
         String localName = mappingValue.getElement().getLocalPart();
         // The mapped serializer receives the same resolved mapping, so it sees the same entries
         // this call used.
         serializer.serialize(dataWriter, data, namespace, localName, mapping);
      } else {

         serialize(dataWriter, data, "http://ixretia.com/uddi/statistics/5.0",
               "structure", mapping);
      }
   }

   public void serialize(TokenWriter dataWriter, Object data, String namespace,
         String localName, Map mapping) throws MessageCreatingException {

      // The cast requires a Structure or a subclass. Any other type throws ClassCastException,
      // which escapes unwrapped because only IOException is caught below.
      Structure uddiObject = (Structure)data;

      try {
         dataWriter.enter(namespace, localName);
         // serializeAttribute runs between enter and leave, so name and count are written on this
         // element's own start tag.
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   public void serializeAttribute(TokenWriter dataWriter, Structure uddiObject,
         String namespace, String localName, Map mapping)
         throws MessageCreatingException {

      String nameAttr = uddiObject.getName();

      // name is left out when Helper.isNull reports it. StructureDeserializer requires name, so
      // such output does not read back.
      if (!org.ixretia.uddi.statistics.util.Helper.isNull(nameAttr)) {
         // The empty namespace string makes the attribute unqualified, which is the only form
         // StructureDeserializer accepts for name.
         StringSerializer.serializeAttribute(dataWriter, nameAttr, "", "name");
      }

      // count is a primitive long, so it has no null case, and an unset count is 0.
      long countAttr = uddiObject.getCount();

      // count is always written, including 0. This matches the deserializer, where an absent count
      // also means 0.
      LongSerializer.serializeAttribute(dataWriter, countAttr, "", "count");
   }

   /**
    * Structure has no child content, so this writes nothing and the element stays empty, as the
    * deserializer's end-of-element check requires.
    */
   public void serializeBody(TokenWriter dataWriter, Structure uddiObject,
         String namespace, String localName, Map mapping)
         throws MessageCreatingException, IOException {

   }

   public void grabReferences(Object data, SerializationContext ctx,
         SerializationChain chain) throws MessageCreatingException {

   }

   public void init(Configurable configurable) {
   }

   /**
    * This is the same mechanism identifier that the other serializers and deserializers in this
    * package return.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

}
