/*
 * Writes a BusinessInfoExt to a token writer as an XML element. The framework entry point picks a
 * mapping from service context data or ExtensionMapping. It then hands the object to a serializer
 * registered for its runtime class, or writes it itself as businessInfoExt in the extension
 * namespace. Writing opens the element, emits the inherited attributes and body through
 * BusinessInfoSerializer and then the extension's own, and closes the element. This mirrors the
 * order in which BusinessInfoExtDeserializer reads them.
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
import org.ixretia.uddi.client.v3.ext.struct.BusinessInfoExt;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfo;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfoArrayList;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfoArrayListIterator;
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.serialization.BusinessInfoSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * SOAP Serializer.
 *
 * Serializes client data model to SOAP message.
 */
public class BusinessInfoExtSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; no instance fields, so one object serves every
     * call.
     */
    public static final BusinessInfoExtSerializer serializer = new BusinessInfoExtSerializer();

    public static BusinessInfoExtSerializer getInstance() {
        return serializer;
    }

    // Serialize interface - XML Serialization usage
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // get mapping from request or response context
        // if no mapping is found in the context, default mapping is used

        Map mapping = null;
        ServiceEndpointContext ctx = Current.getServiceEndpointContext();
        if (ctx != null) {
            mapping = (Map)ctx.getContextData().get("serializationMapping");
        }
        ServiceClientContext clientCtx = Current.getServiceClientContext();
        // A non-null client mapping replaces the endpoint one, so the client's wins when both are
        // present.
        if (clientCtx != null) {
            Map clientMapping = (Map)clientCtx.getContextData().get("serializationMapping");
            if (clientMapping != null) {
                mapping = clientMapping;
            }
        }
        if(mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The key uses the runtime class name, so a subclass can be registered with its own
        // serializer and element; e.g. a value whose element is {urn:x}y writes a y element in
        // urn:x through that serializer.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String ns = serializationMappingValue.getElement().getNamespaceURI();
            String ln = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, ns, ln, mapping);
        }
        else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", mapping);
        }
    }

    /**
     * data must be a BusinessInfoExt, or the cast throws ClassCastException; namespace and
     * localName name the element, and the base serializer receives them too.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        BusinessInfoExt uddiObject = (BusinessInfoExt)data;
        try {
            dataWriter.enter(namespace, localName);

            // Attributes of both levels are written before any body content, and the base parts
            // come before the extension's, the same order BusinessInfoExtDeserializer reads them.
            BusinessInfoSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            BusinessInfoSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            // Closes the element opened by enter; an IOException from any step is wrapped in
            // MessageCreatingException.
            dataWriter.leave();
        }
        catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing: the extension adds no attributes of its own, but the call keeps the
     * base-then-extension pattern in serialize.
     */
    public void serializeAttribute(TokenWriter dataWriter, BusinessInfoExt uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }


    /**
     * The contactInfos wrapper is written only for a list that Helper.isNull accepts and that
     * holds at least one item; otherwise no element is written, and the deserializer then sets no
     * list.
     */
    public void serializeBody(TokenWriter dataWriter, BusinessInfoExt uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        ContactInfoArrayList contactInfoArrayList;
        contactInfoArrayList = uddiObject.getContactInfoArrayList();
        if (!Helper.isNull(contactInfoArrayList)) {
            if (contactInfoArrayList.size() > 0) {
                // we wrap contactInfoArrayList => use the wrapper element
                dataWriter.enter("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos");

                // serialize elements
                Serializer serializer = null;
                String ns = null;
                String ln = null;
                SerializationMappingValue serializationMappingValue = null;

                ContactInfoArrayListIterator iterator = contactInfoArrayList.contactInfoArrayListIterator();
                while (iterator.hasNext()) {
                    ContactInfo contactInfo = iterator.next();
                    // Each item is looked up by its own runtime class, so items of different
                    // subclasses in one list can use different serializers and element names; an
                    // unmapped item is written as contactInfo in the extension namespace by
                    // ContactInfoSerializer.
                    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(contactInfo.getClass().getName(), new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo")))) != null) {
                        serializer = serializationMappingValue.getSerializer();
                        ns = serializationMappingValue.getElement().getNamespaceURI();
                        ln = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, contactInfo, ns, ln, mapping);
                    }
                    else {
                        ContactInfoSerializer.getInstance().serialize(dataWriter, contactInfo, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", mapping);
                    }
                }
                
                // leave the wrapper element
                dataWriter.leave();
            }
        }
        
    }

    // we do not support referencing
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Same mechanism identifier as the deserializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
