/*
 * Writes a GetRequest as one XML element through a TokenWriter. The framework entry point resolves
 * a serialization mapping with the same context precedence as the other approval serializers. It
 * then either routes the object to the serializer registered for its runtime class and the
 * getRequest element, or writes it itself. The element has no attributes and carries at most two
 * string children, requestId then authInfo.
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
import org.ixretia.uddi.approval.v3.struct.GetRequest;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class GetRequestSerializer implements XMLSerializer, Serializer {

  /**
   * Shared instance returned by getInstance. No per-instance state is kept, so one object can
   * serve every caller.
   */
  public static final GetRequestSerializer serializer = new GetRequestSerializer();

  public static GetRequestSerializer getInstance() {
    return serializer;
  }

  public GetRequestSerializer() {
  }

  /**
   * Framework entry point. It resolves the mapping and routes the object, and the actual XML is
   * written by the chosen serializer or the five-argument serialize.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

      Map mapping = null;
      final ServiceEndpointContext ec = Current.getServiceEndpointContext();
      if (ec != null) {
        mapping = (Map)ec.getContextData().get("serializationMapping");
      }
      final ServiceClientContext cc = Current.getServiceClientContext();
      // A client context's mapping overrides the endpoint's when it is present. Null falls
      // back to the built-in mapping.
      if (cc != null && cc.getContextData().get("serializationMapping") != null) {
        mapping = (Map)cc.getContextData().get("serializationMapping");
      }
      if (mapping == null) {
          mapping = org.ixretia.uddi.approval.v3.struct.ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue v = null;
      // The key is the runtime class name plus the getRequest QName. A registered match writes
      // under the namespace and local name stored in the mapping value instead of getRequest.
      if ((v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "getRequest")))) != null) {
         Serializer s = v.getSerializer();
         String n = v.getElement().getNamespaceURI();
         String e = v.getElement().getLocalPart();
         s.serialize(dataWriter, data, n, e, mapping);
         return;
      } else {
         // Fallback for unregistered classes, writing under the approval namespace and getRequest
         // name with the resolved mapping passed along.
         serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "getRequest",mapping);
         return;
      }
  }

  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  /**
   * The cast requires a GetRequest. Writer IOExceptions are wrapped in MessageCreatingException,
   * and the element is closed only when nothing fails.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {

    final GetRequest _data = (GetRequest)data;

    try {
      // ENTER
      dataWriter.enter(namespace, name);

      // SetPrefix
      dataWriter.setPrefixForNamespace("", namespace);


      // serializeAttribute must run before serializeBody so that any attribute lands on the start
      // tag, even though this type currently writes none.
      serializeAttribute(dataWriter, _data, namespace, name, mapping) ;
      serializeBody(dataWriter, _data, namespace, name, mapping) ;
      // LEAVE
      dataWriter.leave();

    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }


  /**
   * GetRequest defines no attributes, so nothing is written here.
   */
  public void serializeAttribute(TokenWriter dataWriter, final GetRequest _data, String namespace, String name, Map mapping) throws MessageCreatingException {

  }


  /**
   * requestId comes before authInfo. Each is written only when Helper.isNull reports it present,
   * so a request with only authInfo produces a single authInfo child.
   */
  public void serializeBody(TokenWriter dataWriter, final GetRequest _data, String namespace, String name, Map mapping) throws MessageCreatingException, IOException {


  // requestId is written as a text element in the approval namespace through StringSerializer.
  java.lang.String elementRequestId = _data.getRequestId();
  if (!Helper.isNull(elementRequestId)) {
    if (mapping.containsKey(new SerializationMappingKey(elementRequestId.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestId")))) {
        SerializationMappingValue v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(elementRequestId.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestId")));
        org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, elementRequestId, "http://ixretia.com/uddi/approval/5.0", "requestId");
     } else {
        org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, elementRequestId, "http://ixretia.com/uddi/approval/5.0", "requestId");
    }
}

  // authInfo is written the same way, always after requestId.
  java.lang.String elementAuthInfo = _data.getAuthInfo();
  if (!Helper.isNull(elementAuthInfo)) {
    if (mapping.containsKey(new SerializationMappingKey(elementAuthInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")))) {
        SerializationMappingValue v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(elementAuthInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")));
        org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, elementAuthInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
     } else {
        org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, elementAuthInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
    }
}

  }


    public void init(Configurable config) {
    }


  /**
   * Mechanism identifier reported to the framework, identical across the approval serializers.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
