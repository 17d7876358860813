/*
 * Holds a service's name, namespace, business key, service key and PortInfoArrayList as plain
 * fields, each null until set. Unlike Service, it carries keys only and no BusinessService
 * structure.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * A published wsdl:service: its businessService and ports.
 */
public class WsdlServiceInfo extends UDDIStructure {

    protected String name;
    protected String namespace;
    /**
     * Both keys are stored as given; nothing here checks that the service key belongs to the
     * business key.
     */
    protected String businessKey;
    protected String serviceKey;
    /**
     * Stored by reference, so later changes to the list show through the getter.
     */
    protected PortInfoArrayList portInfoArrayList;

    public WsdlServiceInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public PortInfoArrayList getPortInfoArrayList() {
        return portInfoArrayList;
    }

    public void setPortInfoArrayList(PortInfoArrayList portInfoArrayList) {
        this.portInfoArrayList = portInfoArrayList;
    }
}
