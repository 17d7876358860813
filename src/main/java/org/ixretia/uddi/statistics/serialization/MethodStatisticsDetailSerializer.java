/*
 * Writes a MethodStatisticsDetail as an empty methodStatisticsDetail element whose fields are all
 * attributes. The chain entry point chooses a mapping from the endpoint context, client context or
 * ExtensionMapping. It then either delegates to a serializer registered for the object's runtime
 * class and element, or writes the element itself. The self-written path opens the element, adds
 * the attributes, writes no body, then closes it; MethodStatisticsDetailDeserializer reads this
 * form back.
 */
package org.ixretia.uddi.statistics.serialization;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.DateSerializer;
import org.ixretia.uddi.client.serialization.LongSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.uddi.statistics.struct.MethodStatisticsDetail;
import org.ixretia.uddi.statistics.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class MethodStatisticsDetailSerializer implements XMLSerializer, Serializer {

    public MethodStatisticsDetailSerializer() {}
    /**
     * Shared instance; the class holds no per-call state.
     */
    public static final MethodStatisticsDetailSerializer serializer = new MethodStatisticsDetailSerializer();
    public static MethodStatisticsDetailSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        // The client context overrides the endpoint context when the client context has a
        // mapping. A null result falls back to the built-in mapping.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null && serviceClientContext.getContextData().get("serializationMapping") != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the object's runtime class name with the default element QName. A
        // registered entry supplies both the serializer and the element name to write; any class
        // without one is written here as methodStatisticsDetail.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else
            this.serialize(dataWriter, data, "http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", mapping);
    }

    /**
     * Casts data first, so an argument of another type fails with ClassCastException before output
     * starts. Attributes are written right after enter, while the start tag is still open, and
     * before the body.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        MethodStatisticsDetail uddiObject = (MethodStatisticsDetail) data;

        try {
            dataWriter.enter(namespace, localName);
            this.serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            this.serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (java.io.IOException e) {
            // Writer I/O failures are rethrown as MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Attribute names go out with an empty namespace, which is the only form the deserializer's
     * attribute matching accepts.
     */
    public void serializeAttribute(TokenWriter dataWriter, MethodStatisticsDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // methodName serialization
        String methodName = uddiObject.getMethodName();
        // methodName is omitted when Helper.isNull reports it null, but the deserializer treats it
        // as required, so such output fails its required-attribute check when read back.
        if (!Helper.isNull(methodName)) {
            StringSerializer.serializeAttribute(dataWriter, methodName, "", "methodName");
        }

        // requestCount serialization
        long requestCount = uddiObject.getRequestCount();
        // A primitive long is always written, 0 included, so these two attributes are present on
        // every element this method writes.
        LongSerializer.serializeAttribute(dataWriter, requestCount, "", "requestCount");

        // exceptionCount serialization
        long exceptionCount = uddiObject.getExceptionCount();
        LongSerializer.serializeAttribute(dataWriter, exceptionCount, "", "exceptionCount");

        // lastCall serialization
        Date lastCall = uddiObject.getLastCall();
        // lastCall is also required by the deserializer; skipping it here produces an element that
        // MethodStatisticsDetailDeserializer rejects.
        if (!Helper.isNull(lastCall)) {
            DateSerializer.serializeAttribute(dataWriter, lastCall, "", "lastCall");
        }

    }

    /**
     * Empty because every field is written as an attribute, so the element has no content.
     */
    public void serializeBody(TokenWriter dataWriter, MethodStatisticsDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    }

    /**
     * No reference collection is done for this type; the call returns without touching data or the
     * chain.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {}
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
