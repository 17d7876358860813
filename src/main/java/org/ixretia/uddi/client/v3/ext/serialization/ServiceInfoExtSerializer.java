/*
 * Writes a ServiceInfoExt object as XML in the same layout ServiceInfoExtDeserializer reads.
 * ServiceInfoSerializer writes the inherited serviceInfo attributes and body, and then this class
 * appends description elements and a bindingTemplates wrapper. For the outer element and for each
 * item, a mapping keyed by the object's runtime class name and the standard element name can name
 * a replacement serializer and element. Without an entry, the standard UDDI v3 serializer and
 * element name are used.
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
import org.ixretia.uddi.client.v3.ext.struct.ServiceInfoExt;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer;
import org.ixretia.uddi.client.v3.serialization.DescriptionSerializer;
import org.ixretia.uddi.client.v3.serialization.ServiceInfoSerializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <code>ServiceInfoExtSerializer</code> is implementation for serialization
 * of ServiceInfoExt structure
 */
public class ServiceInfoExtSerializer implements XMLSerializer,
  Serializer {
	/** Singleton of class ServiceInfoExtSerializer */
	public static final ServiceInfoExtSerializer serializer;

	/**
	 * Returns the single instance built in the static block.
	 */
	public static ServiceInfoExtSerializer getInstance() {
		return serializer;
	}

	/**
	 * Chooses the mapping as the deserializer does: endpoint context, then the client context's
	 * mapping if set, then ExtensionMapping.serializationMapping. A mapping entry for the data's
	 * class under serviceInfoExt redirects the whole object to another serializer and element
	 * name.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		
		ServiceEndpointContext seContext = Current.getServiceEndpointContext();
		if (seContext != null) {
			mapping = (Map)seContext.getContextData().get("serializationMapping");
		}

		ServiceClientContext scContext = Current.getServiceClientContext();
		if (scContext != null && scContext.getContextData().get("serializationMapping") != null) {
			mapping = (Map)scContext.getContextData().get("serializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;		
		}

		// find serializer
		SerializationMappingValue smv = null;
		if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt")))) != null) {
			Serializer  serializer = smv.getSerializer();
			String elementNS = smv.getElement().getNamespaceURI();
			String elementLN = smv.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, elementNS, elementLN, mapping);
		} else {
			// With no entry, the object is written under the serviceInfoExt element in the ext
			// namespace.
			serialize(dataWriter, data, "http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", mapping);
		}
	}

	/**
	 * Writes one element named by ns and ln; data must be a ServiceInfoExt, or the cast throws
	 * ClassCastException, which is not wrapped.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String ns, String ln, Map mapping) throws MessageCreatingException {
		ServiceInfoExt uddiObject = (ServiceInfoExt) data;  
		try {
			dataWriter.enter(ns, ln);  

			// Attributes are written right after enter and before any child content, base ones
			// first; body content then follows in the same base-then-extension order the
			// deserializer reads.
			ServiceInfoSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, ns, ln, mapping);
			serializeAttribute(dataWriter, uddiObject, ns, ln, mapping);
			ServiceInfoSerializer.getInstance().serializeBody(dataWriter, uddiObject, ns, ln, mapping);
			serializeBody(dataWriter, uddiObject, ns, ln, mapping);
			// Closes the element opened by enter.
			dataWriter.leave();   
		} 
		catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Writes nothing; no attributes are added beyond those the base serializer writes.
	 */
	public void serializeAttribute(TokenWriter dataWriter, ServiceInfoExt uddiObject, String ns, String ln, Map mapping) throws MessageCreatingException {
	}

	/**
	 * Writes each description directly, then all binding templates inside one bindingTemplates
	 * element. A list that Helper.isNull reports as null, or that is empty, writes nothing, so no
	 * empty wrapper appears.
	 */
	public void serializeBody(TokenWriter dataWriter, ServiceInfoExt uddiObject, String ns, String ln, Map mapping) throws MessageCreatingException, IOException {
		DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
		if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {							

			Serializer serializer = null;
			String elementNS = null;
			String elementLN = null;
			SerializationMappingValue smv = null;

			// iterate over all items of container
			DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator();
			while (iterator.hasNext()) {
				// Each item is looked up by its own runtime class, so a list mixing standard and
				// extension items writes each one with its matching serializer.
				Description struct = iterator.next();

				// lookup for serialization object
				if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(struct.getClass().getName(), new QName("urn:uddi-org:api_v3", "description")))) != null) {

					// transfer control from main serializer
					serializer = smv.getSerializer();
					elementNS = smv.getElement().getNamespaceURI();
					elementLN = smv.getElement().getLocalPart();
					serializer.serialize(dataWriter, struct, elementNS, elementLN, mapping);
				} else {
					// With no mapping entry, the item is written as a standard description element
					// in the urn:uddi-org:api_v3 namespace.
					DescriptionSerializer.getInstance().serialize(dataWriter, struct, "urn:uddi-org:api_v3", "description", mapping);
				}
			}
		}

		BindingTemplateArrayList bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
		if (!Helper.isNull(bindingTemplateArrayList) && bindingTemplateArrayList.size() > 0) {							

			// The wrapper is opened once for the whole list and closed by the leave after the
			// loop.
			dataWriter.enter("urn:uddi-org:api_v3", "bindingTemplates");  

			Serializer serializer = null;
			String elementNS = null;
			String elementLN = null;
			SerializationMappingValue smv = null;

			// iterate over all items of container
			BindingTemplateArrayListIterator iterator = bindingTemplateArrayList.bindingTemplateArrayListIterator();
			while (iterator.hasNext()) {
				BindingTemplate struct = iterator.next();

				// lookup for serialization object
				if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(struct.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) != null) {

					// transfer control from main serializer
					serializer = smv.getSerializer();
					elementNS = smv.getElement().getNamespaceURI();
					elementLN = smv.getElement().getLocalPart();
					serializer.serialize(dataWriter, struct, elementNS, elementLN, mapping);
				} else {
					// With no mapping entry, the item is written as a standard bindingTemplate
					// element.
					BindingTemplateSerializer.getInstance().serialize(dataWriter, struct, "urn:uddi-org:api_v3", "bindingTemplate", mapping);
				}
			}
			dataWriter.leave();   
		}

	}

	/**
	 * Does nothing; no references are collected for this type.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {		
	}  

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	static {
		// Creates the singleton once when the class loads, so getInstance never returns null.
		serializer = new ServiceInfoExtSerializer();
	}
}
