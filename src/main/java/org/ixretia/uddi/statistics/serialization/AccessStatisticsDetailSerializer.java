/*
 * Writes an AccessStatisticsDetail as an accessStatisticsDetail element in the statistics
 * namespace: the enable flag as an attribute and each list entry as an apiStatisticsDetail child,
 * the shape AccessStatisticsDetailDeserializer reads back. The framework entry point picks a
 * mapping from the endpoint or client context, or from ExtensionMapping. It then either hands the
 * whole object to a registered serializer or writes it itself. serializeAttribute and
 * serializeBody write the two halves, and the body consults the same mapping for each item.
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
import org.ixretia.uddi.statistics.struct.AccessStatisticsDetail;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.uddi.statistics.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AccessStatisticsDetailSerializer implements XMLSerializer,
        Serializer {
    /**
     * Shared instance; the serializer keeps no state between calls.
     */
    public final static AccessStatisticsDetailSerializer serializer = new AccessStatisticsDetailSerializer();

    public static AccessStatisticsDetailSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data,
            SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        ServiceEndpointContext ctx = null;
        ServiceClientContext ctx2 = null;
        Map mapping = null;

        ctx = Current.getServiceEndpointContext();
        if (ctx != null) mapping = (Map) ctx.getContextData().get("serializationMapping");

        ctx2 = Current.getServiceClientContext();
        // A client context mapping, when present, replaces the endpoint's; with neither, the
        // static ExtensionMapping table is used.
        if (ctx2 != null && ctx2.getContextData().get("serializationMapping") != null) mapping = (Map) ctx2.getContextData().get("serializationMapping");

        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;

        // The key uses the runtime class name, so a subclass registered with its own serializer is
        // written by that serializer, under the element name stored in the mapping value rather
        // than accessStatisticsDetail.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "accessStatisticsDetail")))) != null) {


            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart,
                    mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/statistics/5.0",
                    "accessStatisticsDetail", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace,
            String localName, Map mapping) throws MessageCreatingException {
        AccessStatisticsDetail uddiObject = (AccessStatisticsDetail) data;
        try {

				dataWriter.enter(namespace, localName);
				// Binds the element's namespace as the default, so children in the same namespace
				// need no prefix.
				dataWriter.setPrefixForNamespace("", namespace);

			// Attributes are written right after entering the element and before any child, so
			// enable lands on this start tag.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            MessageCreatingException mce = new MessageCreatingException(e);
            throw mce;
        }
    }

    public void serializeAttribute(TokenWriter dataWriter,
    AccessStatisticsDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		boolean enable = uddiObject.isEnable();
		// enable is always written, as true or false, with an empty namespace, which matches the
		// deserializer's test for a null or empty namespace URI.
		org.ixretia.uddi.client.serialization.BooleanSerializer.serializeAttribute(dataWriter, enable, "", "enable");
	}

    public void serializeBody(TokenWriter dataWriter,
    AccessStatisticsDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    	{
    		final org.ixretia.uddi.statistics.struct.ApiStatisticsDetailArrayList apiStatisticsDetailArrayList = uddiObject.getApiStatisticsDetailArrayList();
			// A null or empty list writes no children, so the element carries only its enable
			// attribute.
			if (!Helper.isNull(apiStatisticsDetailArrayList) && apiStatisticsDetailArrayList.size() > 0) {
    			Serializer serializer = null;
    			String namespaceURI = null;
    			String localPart = null;
    			SerializationMappingValue serializationMappingValue = null;
    			for (org.ixretia.uddi.statistics.struct.ApiStatisticsDetailArrayListIterator iterator = apiStatisticsDetailArrayList.apiStatisticsDetailArrayListIterator(); iterator.hasNext();) {
					final org.ixretia.uddi.statistics.struct.ApiStatisticsDetail item = iterator.next();


    				// Each item is looked up by its own class name. A mapped serializer writes it
    				// under the mapped element name; otherwise ApiStatisticsDetailSerializer
    				// writes it as apiStatisticsDetail in the statistics namespace.
    				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail")))) != null) {

						serializer = serializationMappingValue.getSerializer();

						namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
						localPart = serializationMappingValue.getElement().getLocalPart();
						serializer.serialize(dataWriter, item, namespaceURI, localPart,
							mapping);
    				} else {

						org.ixretia.uddi.statistics.serialization.ApiStatisticsDetailSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", mapping);
    				}


				}
    		}
    	}

	}

    public void grabReferences(Object data, SerializationContext context,
            SerializationChain next) throws MessageCreatingException {
        // no references
    }

    public void init(Configurable conf) {

    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
