/*
 * Writes a RequestInfo as an XML element whose children are requestId, requestorName and time, in
 * that order, each in the approval 5.0 namespace. The framework entry point picks a serialization
 * mapping from the endpoint or client context, falling back to ExtensionMapping. It then checks
 * whether another serializer is registered for the object's runtime class under the requestInfo
 * element; if so, that serializer writes the object under the mapped element name. Otherwise the
 * element is opened, its attributes and body are written, and it is closed.
 */
package org.ixretia.uddi.approval.v3.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.RequestInfo;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.DateSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RequestInfoSerializer implements org.garnetor.wasp.serialization.XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

  /**
   * Shared instance returned by getInstance; no per-call data is kept in fields.
   */
  public static final RequestInfoSerializer serializer = new RequestInfoSerializer();

  public static RequestInfoSerializer getInstance() {
    return serializer;
  }

  public void init(Configurable conf) {}

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }


  /**
   * A non-null client context mapping overrides the endpoint one, and
   * ExtensionMapping.serializationMapping is used when neither exists. The lookup key uses
   * data.getClass().getName(), so a subclass of RequestInfo is redirected only by an entry for
   * that subclass. A null data throws NullPointerException at that call.
   */
  public void serialize(org.garnetor.xml.TokenWriter dataWriter, Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    java.util.Map mapping = null;

    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

    if (serviceEndpointContext!=null) {
      mapping = (java.util.Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext!=null && serviceClientContext.getContextData().get("serializationMapping")!=null) {
      mapping = (java.util.Map)serviceClientContext.getContextData().get("serializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    

    org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;

    if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), 
      new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "requestInfo")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String newNamespace = serializationMappingValue.getElement().getNamespaceURI();
      String newLName = serializationMappingValue.getElement().getLocalPart();

      serializer.serialize(dataWriter, data, newNamespace, newLName, mapping);
    }
    else {
      serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "requestInfo", mapping);
    }

  }
  
  /**
   * Attributes must be written after enter and before the body, and leave closes the element. The
   * cast throws ClassCastException when data is not a RequestInfo. namespace and localName name
   * only the wrapper element; the children always use the approval 5.0 namespace.
   */
  public void serialize(org.garnetor.xml.TokenWriter dataWriter, Object data, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
    RequestInfo uddiObject = (RequestInfo)data;
    
    try {
      dataWriter.enter(namespace, localName);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    } catch (java.io.IOException e) {
      throw new MessageCreatingException(e);
    }
    
  }

  /**
   * Writes no attributes.
   */
  public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, RequestInfo uddiObject, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {

    
  }

  /**
   * Fields that Helper.isNull reports as null are left out entirely, so the output holds only the
   * children that carry values, in the fixed order requestId, requestorName, time.
   */
  public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, RequestInfo uddiObject, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
    java.lang.String requestIdField = uddiObject.getRequestId();

    if (!Helper.isNull(requestIdField)) {
      // With or without a mapping entry for this field's class and element, the same
      // StringSerializer call writes the standard requestId element.
      if (mapping.containsKey(new SerializationMappingKey(requestIdField.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "requestId")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(requestIdField.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "requestId")));

        StringSerializer.serialize(dataWriter, requestIdField, "http://ixretia.com/uddi/approval/5.0", "requestId");
      }
      else {
        StringSerializer.serialize(dataWriter, requestIdField, "http://ixretia.com/uddi/approval/5.0", "requestId");
      }

    }


    java.lang.String requestorNameField = uddiObject.getRequestorName();

    // requestorName follows the same pattern: omitted when null, otherwise written under its
    // standard name.
    if (!Helper.isNull(requestorNameField)) {
      if (mapping.containsKey(new SerializationMappingKey(requestorNameField.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "requestorName")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(requestorNameField.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "requestorName")));

        StringSerializer.serialize(dataWriter, requestorNameField, "http://ixretia.com/uddi/approval/5.0", "requestorName");
      }
      else {
        StringSerializer.serialize(dataWriter, requestorNameField, "http://ixretia.com/uddi/approval/5.0", "requestorName");
      }

    }


    java.util.Date timeField = uddiObject.getTime();

    // time goes through DateSerializer, and here too the mapping check does not change what is
    // written.
    if (!Helper.isNull(timeField)) {
      if (mapping.containsKey(new SerializationMappingKey(timeField.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "time")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(timeField.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "time")));

        DateSerializer.serialize(dataWriter, timeField, "http://ixretia.com/uddi/approval/5.0", "time");
      }
      else {
        DateSerializer.serialize(dataWriter, timeField, "http://ixretia.com/uddi/approval/5.0", "time");
      }

    }



  }

  /**
   * Collects nothing; no references are registered with the context.
   */
  public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {

  }
  
 

}
