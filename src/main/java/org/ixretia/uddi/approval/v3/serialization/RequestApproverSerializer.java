/*
 * Writes a RequestApprover as XML. The framework entry point picks a serialization mapping from
 * the current client or endpoint context, falling back to ExtensionMapping. It then either hands
 * the object to a serializer registered for its runtime class or writes it itself under the
 * default requestApprover element. Writing enters the element, sets an empty prefix for its
 * namespace, runs the attribute and body steps, then leaves the element. The body emits
 * approvalKeys, requestorName, message and authInfo in the order RequestApproverDeserializer reads
 * them, skipping fields that Helper.isNull reports.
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
import org.ixretia.uddi.approval.v3.struct.ApprovalKeys;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.RequestApprover;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RequestApproverSerializer implements XMLSerializer, Serializer {

   /**
    * Shared instance returned by getInstance; the class holds no instance fields, so one instance
    * serves every call.
    */
   public static final RequestApproverSerializer serializer = new RequestApproverSerializer();
   public static RequestApproverSerializer getInstance() {
      return serializer;
   }

   // This is general XMLSerializer, for now it uses specialised XMLSerializer for serialization.
   public void serialize(TokenWriter dataWriter, Object dataObj, SerializationContext context, SerializationChain nextSerializers)
      throws MessageCreatingException {
         // The client context mapping replaces the endpoint's only when its entry is non-null.
         // Otherwise the endpoint's mapping stays, and ExtensionMapping is the default when
         // neither has one.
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
         // The key combines the object's runtime class name with the default element, so a
         // subclass can be registered with its own serializer. The registered element's namespace
         // and local name then replace requestApprover.
         if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(dataObj.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestApprover"))) ) != null) {
            Serializer ser = smv.getSerializer();
            String namespace = smv.getElement().getNamespaceURI();
            String localName = smv.getElement().getLocalPart();
            ser.serialize(dataWriter, dataObj, namespace, localName, mapping);
         } else {
            serialize(dataWriter, dataObj, "http://ixretia.com/uddi/approval/5.0", "requestApprover", mapping);
         }
      }
   // This is specialised Serializer
   public void serialize(TokenWriter dataWriter, Object dataObj, String namespace, String localName, java.util.Map mapping) throws MessageCreatingException {
      // dataObj must be a RequestApprover; a failed cast is not wrapped, because only IOException
      // is caught below.
      RequestApprover uddiObject = (RequestApprover) dataObj;
      try {
         // Enter the tag and its namespace
         dataWriter.enter(namespace, localName);
         // Sets the empty prefix for the element's namespace before any child is written.
         dataWriter.setPrefixForNamespace("", namespace);
         // Serialize top-level attribute
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         // Serialize body
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         // Closes the element entered above. An IOException from any step ends as
         // MessageCreatingException.
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   /**
    * Writes nothing. It runs after enter and before serializeBody, the point where the element's
    * attributes would be written.
    */
   public void serializeAttribute(TokenWriter dataWriter, RequestApprover uddiObject, String namespace, String localName, java.util.Map mapping) throws MessageCreatingException {
   }

   /**
    * Children go out in the order the deserializer's slots expect; another order would make it
    * reject the output. Fields reported by Helper.isNull are omitted, so approvalKeys must be set
    * for the result to be read back, because the deserializer requires it.
    */
   public void serializeBody(TokenWriter dataWriter, RequestApprover uddiObject, String namespace, String localName, java.util.Map mapping) throws MessageCreatingException, IOException {
      // Serialize the content
      ApprovalKeys approvalKeysField = uddiObject.getApprovalKeys();
      if (!Helper.isNull(approvalKeysField)) {
         // Keyed by the value's runtime class name, so a registered serializer writes it under its
         // registered element name. Without an entry, ApprovalKeysSerializer writes the default
         // approvalKeys element.
         if (mapping.containsKey(new SerializationMappingKey(approvalKeysField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys")))) {
            SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(approvalKeysField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys")));
            smv.getSerializer().serialize(dataWriter, approvalKeysField, smv.getElement().getNamespaceURI(), smv.getElement().getLocalPart(), mapping);
         } else {
            ApprovalKeysSerializer.getInstance().serialize(dataWriter, approvalKeysField,"http://ixretia.com/uddi/approval/5.0", "approvalKeys", mapping);
         }
     }

      java.lang.String requestorNameField = uddiObject.getRequestorName();
      if (!Helper.isNull(requestorNameField)) {
         // Both branches call StringSerializer with the default element name, so a mapping entry
         // for a string field changes nothing in the output.
         if (mapping.containsKey(new SerializationMappingKey(requestorNameField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")))) {
            SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(requestorNameField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")));
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, requestorNameField,"http://ixretia.com/uddi/approval/5.0", "requestorName");
         } else {
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, requestorNameField,"http://ixretia.com/uddi/approval/5.0", "requestorName");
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

      java.lang.String authInfoField = uddiObject.getAuthInfo();
      if (!Helper.isNull(authInfoField)) {
         if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")))) {
            SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")));
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfoField,"http://ixretia.com/uddi/approval/5.0", "authInfo");
         } else {
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfoField,"http://ixretia.com/uddi/approval/5.0", "authInfo");
         }
     }

   }

   public void grabReferences(Object dataObj, SerializationContext context, SerializationChain nextSerializers)
      throws MessageCreatingException {
   }

   public void init(Configurable conf) {
   }
   /**
    * Same identifier as RequestApproverDeserializer, pairing writer and reader under one
    * mechanism.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
