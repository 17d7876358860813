/*
 * Wraps the binding templates that a find_binding reply lists. The generic and operator attributes
 * sit beside a list that only fromXML fills.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * The binding templates found by find_binding.
 */
public class BindingDetail extends V1Struct {

    private static final String[] XML = {"@generic", "@operator", "bindingTemplate*"};

    protected String generic;
    protected String operator;
    protected BindingTemplateArrayList bindingTemplateArrayList;

    public BindingDetail() {
    }

    /**
     * There is no setter and no add method, so the list stays null unless fromXML set it. Callers
     * must check for null before reading it.
     */
    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static BindingDetail fromXML(Element element) {
        return (BindingDetail) fromXML(element, BindingDetail.class);
    }
}
