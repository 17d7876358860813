/*
 * Writes a Reject as one XML element through a TokenWriter. The framework entry point resolves the
 * serialization mapping from context as the other approval serializers do, then routes the object
 * to a registered serializer or writes it itself. The element's content is built in layers.
 * RequestBodySerializer contributes its attributes and body, and this class adds its own authInfo
 * child after that body.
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
import org.ixretia.uddi.approval.v3.struct.Reject;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RejectSerializer implements XMLSerializer, Serializer {

  /**
   * Shared instance returned by getInstance. The class holds no per-instance state.
   */
  public static final RejectSerializer serializer = new RejectSerializer();

  public static RejectSerializer getInstance() {
    return serializer;
  }

  public RejectSerializer() {
  }

  /**
   * Framework entry point that only picks the mapping and the serializer. Writing happens in the
   * chosen serializer or the five-argument serialize.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

      Map mapping = null;
      final ServiceEndpointContext ec = Current.getServiceEndpointContext();
      if (ec != null) {
        mapping = (Map)ec.getContextData().get("serializationMapping");
      }
      final ServiceClientContext cc = Current.getServiceClientContext();
      // The client context's mapping wins over the endpoint's when present. Null falls back
      // to the built-in mapping.
      if (cc != null && cc.getContextData().get("serializationMapping") != null) {
        mapping = (Map)cc.getContextData().get("serializationMapping");
      }
      if (mapping == null) {
          mapping = org.ixretia.uddi.approval.v3.struct.ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue v = null;
      // Lookup by runtime class name and the reject QName. A match writes under the element name
      // stored in the mapping value instead.
      if ((v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "reject")))) != null) {
         Serializer s = v.getSerializer();
         String n = v.getElement().getNamespaceURI();
         String e = v.getElement().getLocalPart();
         s.serialize(dataWriter, data, n, e, mapping);
         return;
      } else {
         // Unregistered classes are written under the approval namespace and the reject name.
         serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "reject",mapping);
         return;
      }
  }

  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  /**
   * The cast requires a Reject, which is then also passed to RequestBodySerializer. IOExceptions
   * from the writer are rethrown as MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {

    final Reject _data = (Reject)data;

    try {
      // ENTER
      dataWriter.enter(namespace, name);

      // SetPrefix
      dataWriter.setPrefixForNamespace("", namespace);


      // The four calls run in this order so that both attribute passes happen before either body
      // pass, which keeps every attribute on the start tag. The RequestBodySerializer children
      // come before this class's authInfo.
      RequestBodySerializer.getInstance().serializeAttribute(dataWriter, _data, namespace, name, mapping);
      serializeAttribute(dataWriter, _data, namespace, name, mapping) ;
      RequestBodySerializer.getInstance().serializeBody(dataWriter, _data, namespace, name, mapping);
      serializeBody(dataWriter, _data, namespace, name, mapping) ;
      // LEAVE
      dataWriter.leave();

    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }


  /**
   * Reject adds no attributes beyond those written by RequestBodySerializer.
   */
  public void serializeAttribute(TokenWriter dataWriter, final Reject _data, String namespace, String name, Map mapping) throws MessageCreatingException {

  }


  /**
   * Adds authInfo as the final child when Helper.isNull reports it present, after whatever
   * RequestBodySerializer wrote.
   */
  public void serializeBody(TokenWriter dataWriter, final Reject _data, String namespace, String name, Map mapping) throws MessageCreatingException, IOException {


  // authInfo is written as a text element in the approval namespace through StringSerializer.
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
   * Mechanism identifier reported to the framework, the same value used by the other approval
   * serializers.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
