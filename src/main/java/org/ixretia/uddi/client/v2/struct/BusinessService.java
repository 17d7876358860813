/*
 * Holds one service of a business: its key, binding templates and category bag, on top of the
 * inherited business key, names and descriptions. XML reading and writing pass Helper the version
 * 2 namespace, the element name businessService and the shared BusinessServiceSerializer. The add
 * methods create their list on first use, so a caller can build a service item by item without
 * setting lists first.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.BusinessServiceSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A service of a business (UDDI version 2).
 */
public class BusinessService extends DescribedBusinessNames {

    protected String serviceKey;
    protected BindingTemplateArrayList bindingTemplateArrayList;
    protected CategoryBag categoryBag;

    public BusinessService() {
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }

    public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList) {
        this.bindingTemplateArrayList = bindingTemplateArrayList;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessService", BusinessServiceSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessService", BusinessServiceSerializer.getInstance(), document);
    }

    public static BusinessService fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BusinessService) Helper.deserialize("urn:uddi-org:api_v2", "businessService", BusinessServiceSerializer.getInstance(), xml);
    }

    public static BusinessService fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessService) Helper.deserialize("urn:uddi-org:api_v2", "businessService", BusinessServiceSerializer.getInstance(), element);
    }

    public void addName(Name item) {
        // The name list is inherited and starts as null; the first call creates it and later calls
        // reuse it, so two calls leave two names in one list.
        if (nameArrayList == null) nameArrayList = new NameArrayList();
        nameArrayList.add(item);
    }

    public void addBindingTemplate(BindingTemplate item) {
        // Same lazy step for binding templates: a list set earlier through the setter is added to,
        // not replaced.
        if (bindingTemplateArrayList == null) bindingTemplateArrayList = new BindingTemplateArrayList();
        bindingTemplateArrayList.add(item);
    }
}
