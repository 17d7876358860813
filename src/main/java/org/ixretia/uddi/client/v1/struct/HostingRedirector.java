/*
 * Holds the binding key of the template that a hosting redirector points to. BindingTemplate
 * exposes it beside its access point.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * A reference to another binding template that stands for this one.
 */
public class HostingRedirector extends V1Struct {

    /**
     * The single entry maps bindingKey with the "@" form.
     */
    private static final String[] XML = {"@bindingKey"};

    protected String bindingKey;

    public HostingRedirector() {
    }

    /**
     * There is no setter, so the key stays null unless fromXML filled it.
     */
    public String getBindingKey() {
        return bindingKey;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static HostingRedirector fromXML(Element element) {
        return (HostingRedirector) fromXML(element, HostingRedirector.class);
    }
}
