/*
 * Writes a CheckRequest as a checkRequest XML element through a TokenWriter. The framework entry
 * point picks a mapping table from the current endpoint or client context, falling back to
 * ExtensionMapping, and lets a serializer registered for the object's class take over. Otherwise
 * the element is written here, with approvalEntitiesDetail and then requestorName as children, the
 * order CheckRequestDeserializer requires; each child can in turn be handled by a serializer the
 * mapping registers for its runtime class.
 */
package org.ixretia.uddi.approval.checker.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.checker.v3.struct.CheckRequest;
import org.ixretia.uddi.approval.checker.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.checker.v3.util.Helper;
import org.ixretia.uddi.approval.v3.serialization.ApprovalEntitiesDetailSerializer;
import org.ixretia.uddi.approval.v3.struct.ApprovalEntitiesDetail;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CheckRequestSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance; the class keeps no instance fields.
     */
    public static final CheckRequestSerializer serializer = new CheckRequestSerializer();

    public CheckRequestSerializer() {
    }

    public static CheckRequestSerializer getInstance() {
        return serializer;
    }

    /**
     * context and next are not consulted.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // A non-null client context mapping replaces the endpoint one, as in
        // CheckRequestDeserializer.
        if (serviceClientContext != null && serviceClientContext.getContextData().get("serializationMapping") != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the object's runtime class name with the standard element name, so a
        // registered subclass gets its own serializer and the element name stored with it;
        // anything else is written here under checkRequest.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval_checker/5.0", "checkRequest")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            this.serialize(dataWriter, data, "http://ixretia.com/uddi/approval_checker/5.0", "checkRequest", mapping);
        }
    }

    /**
     * Writes one complete element: enter opens it, attributes must come before any child, and
     * leave closes it.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        CheckRequest uddiObject = (CheckRequest) data;
        try {
            dataWriter.enter(namespace, localName);
            // Makes namespace the default, so the element and any same-namespace children are
            // written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);

            this.serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            this.serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes no attributes; the deserializer rejects any attribute outside the XML Schema instance
     * namespace.
     */
    public void serializeAttribute(TokenWriter dataWriter, CheckRequest uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, CheckRequest uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        ApprovalEntitiesDetail approvalEntitiesDetailField = uddiObject.getApprovalEntitiesDetail();
        // A child that Helper.isNull reports as absent is omitted, and CheckRequestDeserializer
        // then rejects the message for a missing required element.
        if (!Helper.isNull(approvalEntitiesDetailField)) {
            // A mapping entry for the detail's runtime class supplies both the serializer and the
            // element name, so a substitute element can be written; otherwise the standard
            // serializer writes it in the approval namespace.
            if (mapping.containsKey(new SerializationMappingKey(approvalEntitiesDetailField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(approvalEntitiesDetailField.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail")));
                serializationMappingValue.getSerializer().serialize(dataWriter, approvalEntitiesDetailField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                ApprovalEntitiesDetailSerializer.getInstance().serialize(dataWriter, approvalEntitiesDetailField, "http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", mapping);
            }
        }
        String requestorNameField = uddiObject.getRequestorName();
        // requestorName is written as a text element in the approval checker namespace.
        if (!Helper.isNull(requestorNameField)) {
            if (mapping.containsKey(new SerializationMappingKey(requestorNameField.getClass().getName(), new QName("http://ixretia.com/uddi/approval_checker/5.0", "requestorName")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(requestorNameField.getClass().getName(), new QName("http://ixretia.com/uddi/approval_checker/5.0", "requestorName")));
                StringSerializer.serialize(dataWriter, requestorNameField, "http://ixretia.com/uddi/approval_checker/5.0", "requestorName");
            } else {
                StringSerializer.serialize(dataWriter, requestorNameField, "http://ixretia.com/uddi/approval_checker/5.0", "requestorName");
            }
        }
    }

    /**
     * There are no referenced objects to collect.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable conf) {
    }

    public String getMechanismType() {
        // CheckRequestDeserializer returns the same mechanism string.
        return "ixretia:xmlser/1.0";
    }
}
