package org.ixretia.uddi.client.v1.struct;

/**
 * The binding templates of a business service.
 */
public class BindingTemplates {

    protected BindingTemplateArrayList bindingTemplateArrayList;

    public BindingTemplates(BindingTemplateArrayList bindingTemplateArrayList) {
        this.bindingTemplateArrayList = bindingTemplateArrayList;
    }
}
