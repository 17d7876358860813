/*
 * Holds one service's name, namespace and service key together with its BusinessService and
 * PortArrayList structures. All five are plain fields that start null, and each setter stores the
 * reference it is given.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.v2.struct.BusinessService;

/**
 * A wsdl:service and the businessService it is published as.
 */
public class Service extends UDDIStructure {

    protected String name;
    protected String namespace;
    /**
     * Kept apart from businessService: setting either one leaves the other as it was, so nothing
     * here keeps the key and the structure in step.
     */
    protected String serviceKey;
    protected BusinessService businessService;
    /**
     * Held as given, so later changes made through that list show through this getter.
     */
    protected PortArrayList portArrayList;

    public Service() {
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

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public BusinessService getBusinessService() {
        return businessService;
    }

    public void setBusinessService(BusinessService businessService) {
        this.businessService = businessService;
    }

    public PortArrayList getPortArrayList() {
        return portArrayList;
    }

    public void setPortArrayList(PortArrayList portArrayList) {
        this.portArrayList = portArrayList;
    }
}
