/*
 * Models a business service with its keys, name, descriptions and binding templates. A caller
 * builds one and passes it to Save_service.addBusinessService or
 * BusinessEntity.addBusinessService. The same class also receives services parsed by fromXML from
 * a ServiceDetail reply.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * A business service with its binding templates.
 */
public class BusinessService extends V1Struct {

    /**
     * "bindingTemplates/bindingTemplate*" fills bindingTemplateArrayList through its wrapping
     * element.
     */
    private static final String[] XML = {"@serviceKey", "@businessKey", "name", "description*", "bindingTemplates/bindingTemplate*"};

    protected String serviceKey;
    protected String businessKey;
    protected String name;
    protected UDDIList descriptionArrayList;
    protected BindingTemplateArrayList bindingTemplateArrayList;

    public BusinessService() {
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getName() {
        return name;
    }

    /**
     * The check comes first. If required rejects the value, InvalidParameterException propagates
     * and name is unchanged.
     */
    public void setName(String name) throws InvalidParameterException {
        required(name, "BusinessService.name");
        this.name = name;
    }

    /**
     * The list is created on the first add and stays null for a service without descriptions.
     */
    public void addDescription(Description description) {
        if (descriptionArrayList == null) descriptionArrayList = new UDDIList();
        descriptionArrayList.add(description);
    }

    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }

    /**
     * The typed list is created lazily. getBindingTemplateArrayList returns null until the first
     * template is added or parsed.
     */
    public void addBindingTemplate(BindingTemplate bindingTemplate) {
        if (bindingTemplateArrayList == null) bindingTemplateArrayList = new BindingTemplateArrayList();
        bindingTemplateArrayList.add(bindingTemplate);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static BusinessService fromXML(Element element) {
        return (BusinessService) fromXML(element, BusinessService.class);
    }
}
