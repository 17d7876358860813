/*
 * Writes a RegisteredInfoExt object as XML in the layout the matching deserializer reads. The
 * chain entry point picks a serialization mapping from the endpoint or client context, falling
 * back to ExtensionMapping. It then passes the object either to a custom serializer registered for
 * its runtime class or to the five-argument serialize. That method opens the element and writes
 * the attributes from RegisteredInfoSerializer and then from this class. It follows with the
 * inherited body, then the serviceInfos and bindingTemplates wrappers, and closes the element.
 * Each list item is again routed either to a mapped serializer or to the standard one.
 */
package org.ixretia.uddi.client.v3.ext.serialization;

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
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.ext.struct.RegisteredInfoExt;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer;
import org.ixretia.uddi.client.v3.serialization.RegisteredInfoSerializer;
import org.ixretia.uddi.client.v3.serialization.ServiceInfoSerializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayListIterator;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RegisteredInfoExtSerializer implements XMLSerializer, Serializer {

    /**
     * Single shared instance returned by getInstance; the class has no instance fields, so calls
     * share no state through it.
     */
    public static final RegisteredInfoExtSerializer serializer = new RegisteredInfoExtSerializer();

    /**
     * Returns the singleton of RegisteredInfoExtSerializer
     *
     * @return the singleton of RegisteredInfoExtSerializer
     */
    public static RegisteredInfoExtSerializer getInstance() {
        return serializer;
    }

    // called from XMLSerialization chain
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        // Same precedence as on the reading side: the endpoint serializationMapping, overridden by
        // a non-null client one, else ExtensionMapping.serializationMapping.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null && serviceClientContext.getContextData().get("serializationMapping") != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        // search for custom serializer
        SerializationMappingValue serializationMappingValue = null;

        // The key is the object's runtime class name plus the default registeredInfoExt name, so a
        // subclass can have its own entry; the mapping value also supplies the element name to
        // write.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

        } else {

            // Without a mapping entry the element is written as registeredInfoExt in the extension
            // namespace.
            serialize(dataWriter, data, "http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

        // Any other type fails here with ClassCastException, which is not caught below.
        RegisteredInfoExt uddiObject = (RegisteredInfoExt) data;

        try {
            // Both attribute passes run before either body pass, so all attributes are written
            // before any child content; the inherited body precedes this class's children,
            // matching the order the deserializer reads them.
            dataWriter.enter(namespace, localName);
            RegisteredInfoSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            RegisteredInfoSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            // Only IOException from the writer is converted; MessageCreatingException from nested
            // serializers passes through unchanged.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * The extension part adds no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, RegisteredInfoExt uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    /**
     * Writes only the extension children; the caller must already have entered the element and
     * written the inherited body.
     */
    public void serializeBody(TokenWriter dataWriter, RegisteredInfoExt uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        ServiceInfoArrayList serviceInfoArrayList = uddiObject.getServiceInfoArrayList();

        // process only not-null ServiceInfoArrayList with size>0
        if ((!Helper.isNull(serviceInfoArrayList)) && serviceInfoArrayList.size() > 0) {

            {
                // create serviceInfos element
                // if there is no objects in ServiceInfoArrayList container
                // element using this container is not created.

                dataWriter.enter("urn:uddi-org:api_v3", "serviceInfos");

                Serializer serializer = null;
                String namespaceURI = null;
                String localPart = null;
                SerializationMappingValue serializationMappingValue_ = null;

                // serialize each ServiceInfo object from container with own
                // serializer
                ServiceInfo serviceInfo = null;
                ServiceInfoArrayListIterator iterator = serviceInfoArrayList.serviceInfoArrayListIterator();

                while (iterator.hasNext()) {

                    // create custom serializer
                    serviceInfo = (ServiceInfo) iterator.next();

                    // Looks up a custom serializer by the item's runtime class name and the
                    // standard serviceInfo name; the mapping value decides the element name the
                    // item is written under.
                    if ((serializationMappingValue_ = (SerializationMappingValue) mapping.get(new SerializationMappingKey(serviceInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceInfo")))) != null) {

                        serializer = serializationMappingValue_.getSerializer();
                        namespaceURI = serializationMappingValue_.getElement().getNamespaceURI();
                        localPart = serializationMappingValue_.getElement().getLocalPart();
                        serializer.serialize(dataWriter, serviceInfo, namespaceURI, localPart, mapping);

                    } else {

                        // or create default serializer
                        ServiceInfoSerializer.getInstance().serialize(dataWriter, serviceInfo, "urn:uddi-org:api_v3", "serviceInfo", mapping);
                    }
                }
                // Closes serviceInfos after all items, whichever serializer wrote them.
                dataWriter.leave();
            }
        }

        BindingTemplateArrayList bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();

        // process only not-null BindingTemplateArrayList with size>0
        if ((!Helper.isNull(bindingTemplateArrayList)) && bindingTemplateArrayList.size() > 0) {

            // create bindingTemplates element
            // if there is no objects in BindingTemplateArrayList container
            // element using this container is not created.

            dataWriter.enter("urn:uddi-org:api_v3", "bindingTemplates");

            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue_ = null;

            // serialize each BindingTemplate object from container with own
            // serializer
            BindingTemplate bindingTemplate = null;
            BindingTemplateArrayListIterator iterator = bindingTemplateArrayList.bindingTemplateArrayListIterator();
            while (iterator.hasNext()) {
                // create custom serializer
                bindingTemplate = (BindingTemplate) iterator.next();
                // Per-item lookup as for serviceInfo, keyed by runtime class name and the standard
                // bindingTemplate name.
                if ((serializationMappingValue_ = (SerializationMappingValue) mapping.get(new SerializationMappingKey(bindingTemplate.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) != null) {

                    serializer = serializationMappingValue_.getSerializer();
                    namespaceURI = serializationMappingValue_.getElement().getNamespaceURI();
                    localPart = serializationMappingValue_.getElement().getLocalPart();
                    serializer.serialize(dataWriter, bindingTemplate, namespaceURI, localPart, mapping);

                } else {

                    // or create default serializer
                    BindingTemplateSerializer.getInstance().serialize(dataWriter, bindingTemplate, "urn:uddi-org:api_v3", "bindingTemplate", mapping);
                }
            }

            // Closes bindingTemplates after all items.
            dataWriter.leave();
        }
    }

    /**
     * No references are collected.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * The configuration is not read.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Same mechanism identifier as the deserializer returns.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
