/*
 * Extends the version 3 serviceInfo structure with the service's descriptions and binding
 * templates, and reads and writes it as the serviceInfoExt element of the ext namespace. The two
 * added lists have no entry in the base ServiceInfoSerializer part list, so these methods pass the
 * ServiceInfoExt serializer and deserializer singletons to the ext Helper instead.
 */
package org.ixretia.uddi.client.v3.ext.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.ext.serialization.ServiceInfoExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.ServiceInfoExtSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A serviceInfo with the descriptions and binding templates of the service.
 */
public class ServiceInfoExt extends ServiceInfo {

    protected DescriptionArrayList descriptionArrayList;
    /**
     * Both lists start null. The getters return the stored lists themselves and the setters keep
     * the given reference, so the caller and this object share one list.
     */
    protected BindingTemplateArrayList bindingTemplateArrayList;

    public ServiceInfoExt() {
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }

    public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList) {
        this.bindingTemplateArrayList = bindingTemplateArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtSerializer.getInstance(), document);
    }

    /**
     * The cast to ServiceInfoExt throws ClassCastException if the deserializer returns any other
     * type.
     */
    public static ServiceInfoExt fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ServiceInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtDeserializer.getInstance(), xml);
    }

    public static ServiceInfoExt fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ServiceInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtDeserializer.getInstance(), element);
    }
}
