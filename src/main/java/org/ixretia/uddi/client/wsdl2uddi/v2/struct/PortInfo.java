/*
 * Summarizes a published WSDL port as three strings: its name, its bindingTemplate key and its
 * access point. All three start null.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * A published wsdl:port: its bindingTemplate and address.
 */
public class PortInfo extends UDDIStructure {

    protected String name;
    /**
     * The key is kept as a string with no format check.
     */
    protected String bindingKey;
    protected String accessPoint;

    public PortInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }

    public String getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(String accessPoint) {
        this.accessPoint = accessPoint;
    }
}
