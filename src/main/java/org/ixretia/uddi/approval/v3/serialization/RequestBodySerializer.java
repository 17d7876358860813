/*
 * Writes a RequestBody as a requestBody XML element with optional requestId, message and sender
 * children. The framework entry point picks a serialization mapping from the current client or
 * endpoint context, falling back to ExtensionMapping. It then either delegates to a serializer
 * registered for the object's runtime class or writes the default element itself. Writing enters
 * the element, runs the attribute and body steps, then leaves it. Each child is written as a plain
 * string element, and any field that Helper.isNull reports is skipped.
 */
package org.ixretia.uddi.approval.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.RequestBody;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RequestBodySerializer implements XMLSerializer, Serializer {

   /**
    * Shared instance returned by getInstance; with no instance fields, one instance serves every
    * call.
    */
   public static final RequestBodySerializer serializer = new RequestBodySerializer();
   public static RequestBodySerializer getInstance() {
      return serializer;
   }

   // This is general XMLSerializer, for now it uses specialised XMLSerializer for serialization.
   public void serialize(TokenWriter dataWriter, Object dataObj, SerializationContext context, SerializationChain nextSerializers)
      throws MessageCreatingException {
         // The endpoint context's mapping is taken first; a client context mapping replaces it
         // only when its entry is non-null. ExtensionMapping is used when neither supplies one.
         Map mapping = null;
         ServiceEndpointContext sec = Current.getServiceEndpointContext();
         if (sec != null) {
            mapping = (java.util.Map) sec.getContextData().get("serializationMapping");
         }
         ServiceClientContext cec = Current.getServiceClientContext();
         if (cec != null && cec.getContextData().get("serializationMapping") != null) {
            mapping = (java.util.Map) cec.getContextData().get("serializationMapping");
         }
         if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
         }
         SerializationMappingValue smv = null;
         // The key is the runtime class name plus the default requestBody element, so a subclass
         // can be routed to another serializer. The registered element name is then written
         // instead of requestBody.
         if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(dataObj.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestBody"))) ) != null) {
            Serializer ser = smv.getSerializer();
            String namespace = smv.getElement().getNamespaceURI();
            String localName = smv.getElement().getLocalPart();
            ser.serialize(dataWriter, dataObj, namespace, localName, mapping);
         } else {
            serialize(dataWriter, dataObj, "http://ixretia.com/uddi/approval/5.0", "requestBody", mapping);
         }
      }
   // This is specialised Serializer
   public void serialize(TokenWriter dataWriter, Object dataObj, String namespace, String localName, java.util.Map mapping) throws MessageCreatingException {
      // dataObj must be a RequestBody; a failed cast propagates unwrapped, since only IOException
      // is caught here.
      RequestBody uddiObject = (RequestBody) dataObj;
      try {
         // Enter the tag and its namespace
         dataWriter.enter(namespace, localName);
         // Serialize top-level attribute
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         // Serialize body
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         // Closes the element entered above, after its body is complete; an IOException from any
         // step becomes MessageCreatingException.
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   /**
    * Writes nothing; it runs between enter and serializeBody, where attributes of the element
    * would have to be written.
    */
   public void serializeAttribute(TokenWriter dataWriter, RequestBody uddiObject, String namespace, String localName, java.util.Map mapping) throws MessageCreatingException {
   }

   /**
    * Writes requestId, message and sender in that order, each only when Helper.isNull does not
    * report it. A RequestBody with all three unset yields an empty requestBody element.
    */
   public void serializeBody(TokenWriter dataWriter, RequestBody uddiObject, String namespace, String localName, java.util.Map mapping) throws MessageCreatingException, IOException {
      // Serialize the content
      java.lang.String requestIdField = uddiObject.getRequestId();
      if (!Helper.isNull(requestIdField)) {
         // Both branches make the same StringSerializer call with the default element name, so a
         // mapping entry does not change the output for these string fields.
         if (mapping.containsKey(new SerializationMappingKey(requestIdField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestId")))) {
            SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(requestIdField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestId")));
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, requestIdField,"http://ixretia.com/uddi/approval/5.0", "requestId");
         } else {
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, requestIdField,"http://ixretia.com/uddi/approval/5.0", "requestId");
         }
     }

      java.lang.String messageField = uddiObject.getMessage();
      if (!Helper.isNull(messageField)) {
         if (mapping.containsKey(new SerializationMappingKey(messageField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "message")))) {
            SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(messageField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "message")));
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, messageField,"http://ixretia.com/uddi/approval/5.0", "message");
         } else {
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, messageField,"http://ixretia.com/uddi/approval/5.0", "message");
         }
     }

      java.lang.String senderField = uddiObject.getSender();
      if (!Helper.isNull(senderField)) {
         if (mapping.containsKey(new SerializationMappingKey(senderField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "sender")))) {
            SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(senderField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "sender")));
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, senderField,"http://ixretia.com/uddi/approval/5.0", "sender");
         } else {
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, senderField,"http://ixretia.com/uddi/approval/5.0", "sender");
         }
     }

   }

   public void grabReferences(Object dataObj, SerializationContext context, SerializationChain nextSerializers)
      throws MessageCreatingException {
   }

   public void init(Configurable conf) {
   }
   /**
    * Same mechanism identifier as the other serializers and deserializers here, so the framework
    * treats them as one format.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
