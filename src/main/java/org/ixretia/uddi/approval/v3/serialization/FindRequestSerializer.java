/*
 * Writes a FindRequest as one XML element through a TokenWriter. The framework entry point picks a
 * serialization mapping from the current endpoint or client context, or the built-in
 * ExtensionMapping if neither supplies one. It then either hands the object to the serializer that
 * mapping registers for its runtime class and the findRequest element, or calls the five-argument
 * serialize itself. That method opens the element and makes its namespace the default. It writes
 * the maxRows and listHead attributes, then the requestorName, findQualifier and authInfo
 * children, and closes the element.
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
import org.ixretia.uddi.approval.v3.struct.FindRequest;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindRequestSerializer implements XMLSerializer, Serializer {

  /**
   * Shared instance returned by getInstance. The class keeps no per-instance state, so this one
   * object can serve every caller.
   */
  public static final FindRequestSerializer serializer = new FindRequestSerializer();

  public static FindRequestSerializer getInstance() {
    return serializer;
  }

  public FindRequestSerializer() {
  }

  /**
   * Framework entry point. It only resolves the mapping and routes the object. The XML itself
   * comes from the chosen serializer or from the five-argument serialize below.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

      Map mapping = null;
      final ServiceEndpointContext ec = Current.getServiceEndpointContext();
      if (ec != null) {
        mapping = (Map)ec.getContextData().get("serializationMapping");
      }
      final ServiceClientContext cc = Current.getServiceClientContext();
      // When both contexts exist, the client context's mapping replaces the endpoint one when it
      // holds one. A null result then falls back to the built-in mapping below.
      if (cc != null && cc.getContextData().get("serializationMapping") != null) {
        mapping = (Map)cc.getContextData().get("serializationMapping");
      }
      if (mapping == null) {
          mapping = org.ixretia.uddi.approval.v3.struct.ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue v = null;
      // The key pairs the object's runtime class name with the findRequest QName, so a subclass
      // can be registered to its own serializer and element name. The registered serializer then
      // writes under the namespace and local part stored in the mapping value, not under
      // findRequest.
      if ((v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "findRequest")))) != null) {
         Serializer s = v.getSerializer();
         String n = v.getElement().getNamespaceURI();
         String e = v.getElement().getLocalPart();
         s.serialize(dataWriter, data, n, e, mapping);
         return;
      } else {
         // No registration matched, so the object is written under the fixed approval namespace
         // and findRequest name. The resolved mapping is passed down so that nested lookups for
         // the children use the same table.
         serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "findRequest",mapping);
         return;
      }
  }

  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  /**
   * Writes the element under whatever namespace and name the caller gives. The cast fails with
   * ClassCastException if data is not a FindRequest. Any IOException from the writer is rethrown
   * wrapped in MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {

    final FindRequest _data = (FindRequest)data;

    try {
      // ENTER
      dataWriter.enter(namespace, name);

      // SetPrefix
      dataWriter.setPrefixForNamespace("", namespace);


      // Attributes are written right after enter and before any child, so they belong to this
      // element's start tag. Swapping these two calls would put the attributes after child
      // content.
      serializeAttribute(dataWriter, _data, namespace, name, mapping) ;
      serializeBody(dataWriter, _data, namespace, name, mapping) ;
      // LEAVE
      dataWriter.leave();

    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }


  /**
   * Both attributes are written in the empty namespace, and each is left out when Helper.isNull
   * reports it absent. For example, maxRows 10 with listHead null yields only maxRows="10".
   */
  public void serializeAttribute(TokenWriter dataWriter, final FindRequest _data, String namespace, String name, Map mapping) throws MessageCreatingException {

    java.lang.Integer attrMaxRows = _data.getMaxRows();
    if (!Helper.isNull(attrMaxRows)) {
      IntegerSerializer.serializeAttribute(dataWriter, attrMaxRows, "", "maxRows");
    }

    java.lang.Integer attrListHead = _data.getListHead();
    if (!Helper.isNull(attrListHead)) {
      IntegerSerializer.serializeAttribute(dataWriter, attrListHead, "", "listHead");
    }

  }


  /**
   * Children are written in a fixed order: requestorName, then each findQualifier, then authInfo.
   * Any absent field is skipped without leaving an empty element.
   */
  public void serializeBody(TokenWriter dataWriter, final FindRequest _data, String namespace, String name, Map mapping) throws MessageCreatingException, IOException {


  java.lang.String elementRequestorName = _data.getRequestorName();
  // requestorName is written as a text element in the approval namespace through StringSerializer.
  if (!Helper.isNull(elementRequestorName)) {
    if (mapping.containsKey(new SerializationMappingKey(elementRequestorName.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")))) {
        SerializationMappingValue v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(elementRequestorName.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")));
        org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, elementRequestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
     } else {
        org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, elementRequestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
    }
}

  org.ixretia.uddi.approval.v3.struct.FindQualifierArrayList implFindQualifierArrayList = _data.getFindQualifierArrayList();
  if (!Helper.isNull(implFindQualifierArrayList)) {
    // An empty list writes nothing. There is no wrapper element: each qualifier becomes a sibling
    // findQualifier element in iterator order, so two qualifiers give two consecutive
    // findQualifier elements.
    if (implFindQualifierArrayList.size() > 0) {
      Serializer s = null;
      String n = null;
      String e = null;
      SerializationMappingValue v = null;

      org.ixretia.uddi.approval.v3.struct.FindQualifierArrayListIterator implFindQualifierArrayListI = implFindQualifierArrayList.findQualifierArrayListIterator();
      while(implFindQualifierArrayListI.hasNext()) {
        org.ixretia.uddi.approval.v3.struct.FindQualifier elementFindQualifier = implFindQualifierArrayListI.next();

        // The lookup is repeated for each item using its own runtime class. Items of different
        // classes in one list can therefore go to different serializers and element names.
        if ((v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(elementFindQualifier.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "findQualifier")))) != null) {
           s = v.getSerializer();
           n = v.getElement().getNamespaceURI();
           e = v.getElement().getLocalPart();
           s.serialize(dataWriter, elementFindQualifier, n ,e, mapping );
        } else {
           // With no registration for the item's class, FindQualifierSerializer writes it as
           // findQualifier in the approval namespace.
           org.ixretia.uddi.approval.v3.serialization.FindQualifierSerializer.getInstance().serialize(dataWriter, elementFindQualifier, "http://ixretia.com/uddi/approval/5.0", "findQualifier",mapping);
        }
      }
    }
  }


  // authInfo is always the last child of the element.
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
   * Returns the mechanism identifier the framework uses for this serializer. It has the same value
   * as the other approval serializers.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
