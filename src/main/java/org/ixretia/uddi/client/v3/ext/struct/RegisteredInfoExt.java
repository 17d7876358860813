/*
 * Extends the version 3 registeredInfo structure with lists of service infos and binding
 * templates, and reads and writes it as the registeredInfoExt element of the ext namespace. The
 * two lists are held by reference: each getter returns the stored list itself, and each setter
 * keeps the list it is given, null included, so callers share it with this object. The XML methods
 * pass the namespace, the element name and the RegisteredInfoExt serializer or deserializer
 * singleton to the ext Helper.
 */
package org.ixretia.uddi.client.v3.ext.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.ext.serialization.RegisteredInfoExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.RegisteredInfoExtSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.RegisteredInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A registeredInfo with the publisher's services and binding templates.
 */
public class RegisteredInfoExt extends RegisteredInfo {

    protected ServiceInfoArrayList serviceInfoArrayList;
    protected BindingTemplateArrayList bindingTemplateArrayList;

    public RegisteredInfoExt() {
    }

    public ServiceInfoArrayList getServiceInfoArrayList() {
        return serviceInfoArrayList;
    }

    public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) {
        this.serviceInfoArrayList = serviceInfoArrayList;
    }

    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }

    public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList) {
        this.bindingTemplateArrayList = bindingTemplateArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt", RegisteredInfoExtSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt", RegisteredInfoExtSerializer.getInstance(), document);
    }

    /**
     * Parses XML text. The cast fails with ClassCastException if the deserializer returns a type
     * other than RegisteredInfoExt, and the declared InvalidParameterException and
     * WrappedException can only come from the Helper call.
     */
    public static RegisteredInfoExt fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (RegisteredInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt", RegisteredInfoExtDeserializer.getInstance(), xml);
    }

    public static RegisteredInfoExt fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (RegisteredInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt", RegisteredInfoExtDeserializer.getInstance(), element);
    }
}
