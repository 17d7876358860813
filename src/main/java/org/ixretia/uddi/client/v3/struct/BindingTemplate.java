/*
 * Describes one binding of a service, with a binding key, a service key, descriptions and an
 * access point, and reads and writes it as the bindingTemplate element of the version 3 namespace.
 * The XML methods hand the namespace, the element name and the BindingTemplate serializer or
 * deserializer singleton to org.ixretia.uddi.client.util.Helper. Both singletons use
 * BindingTemplateSerializer.XML, whose four entries follow the same order as the four fields.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A binding template: where and how a service is reached (UDDI version 3).
 */
public class BindingTemplate extends UDDIStructure {

    protected String bindingKey;
    protected String serviceKey;
    protected DescriptionArrayList descriptionArrayList;
    /**
     * The access point is a single nested AccessPoint, unlike the descriptions, which come as a
     * list. Both start null.
     */
    protected AccessPoint accessPoint;

    public BindingTemplate() {
    }

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    /**
     * Returns the stored AccessPoint itself, so changing it changes this template.
     */
    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance(), document);
    }

    public static BindingTemplate fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), xml);
    }

    /**
     * The cast fails with ClassCastException if the deserializer returns any other type.
     */
    public static BindingTemplate fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), element);
    }
}
