/*
 * Writes a Get_structureStatistics request object as an XML element in the statistics 5.0
 * namespace. The chain entry point picks a serialization mapping from the current endpoint or
 * client context, falling back to ExtensionMapping. It then either hands the object to a
 * serializer registered for its runtime class and element, or writes the element itself. The
 * self-written path opens the element, writes no attributes, adds an optional authInfo child, then
 * closes the element. One shared instance is exposed through a static field and getInstance.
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
import org.ixretia.uddi.statistics.struct.Get_structureStatistics;
import org.ixretia.uddi.statistics.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_structureStatisticsSerializer implements XMLSerializer, Serializer {

    public Get_structureStatisticsSerializer() {}
    /**
     * Shared instance; the class has no instance fields, so one object can serve every call.
     */
    public static final Get_structureStatisticsSerializer serializer = new Get_structureStatisticsSerializer();
    public static Get_structureStatisticsSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        // The client context is read after the endpoint context and overrides it. If a client
        // context exists but holds no mapping, the endpoint's is kept.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null && serviceClientContext.getContextData().get("serializationMapping") != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        // With neither context supplying a mapping, the lookup below falls back to the built-in
        // table from ExtensionMapping.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the object's runtime class name with the default element QName. A class
        // registered under its own name is routed to that entry's serializer and element name,
        // while any class without an entry falls through to the else branch and is written under
        // get_structureStatistics.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else
            this.serialize(dataWriter, data, "http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", mapping);
    }

    /**
     * Casts data first, so an argument of another type fails with ClassCastException before
     * anything is written. Attributes are written before the body, while the start tag opened by
     * enter is still the current element.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Get_structureStatistics uddiObject = (Get_structureStatistics) data;

        try {
            dataWriter.enter(namespace, localName);
            // Binds the empty prefix to the element's namespace, making it the default namespace
            // for the authInfo child written in the same namespace.
            dataWriter.setPrefixForNamespace("", namespace);
            this.serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            this.serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (java.io.IOException e) {
            // Writer I/O failures are rethrown as MessageCreatingException, the only checked
            // exception this method declares.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Empty because this element carries no attributes; serialize still calls it so the
     * attribute-then-body sequence matches the other serializers.
     */
    public void serializeAttribute(TokenWriter dataWriter, Get_structureStatistics uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, Get_structureStatistics uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // authInfo serialization
        String authInfoField = uddiObject.getAuthInfo();
        // authInfo is optional: when Helper.isNull reports it null, nothing is written and the
        // element stays empty.
        if (!Helper.isNull(authInfoField)) {
            // ElementMapping
            if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfoField, "http://ixretia.com/uddi/statistics/5.0", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfoField, "http://ixretia.com/uddi/statistics/5.0", "authInfo");
            }
        }
    }

    /**
     * No reference collection is done for this type; the call returns without touching data or the
     * chain.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {}
    /**
     * Same mechanism identifier as the other serializers and deserializers shown in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
