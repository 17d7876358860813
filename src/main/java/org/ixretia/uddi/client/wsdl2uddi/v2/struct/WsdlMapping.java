/*
 * Holds a business key with its BusinessEntity, plus a ServiceArrayList, a BindingArrayList and a
 * PortTypeArrayList, as separate fields. Each starts null, and each setter stores the reference it
 * is given. No setter looks at the other fields, so the key and the entity are never checked
 * against each other.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.v2.struct.BusinessEntity;

/**
 * Where the parts of a WSDL stand in a UDDI registry: the business and the services, bindings and port types.
 */
public class WsdlMapping extends UDDIStructure {

    protected String businessKey;
    protected BusinessEntity businessEntity;
    /**
     * May be null when never set, so a reader must check before calling get or toArray on it; the
     * same holds for the binding and port type lists.
     */
    protected ServiceArrayList serviceArrayList;
    protected BindingArrayList bindingArrayList;
    protected PortTypeArrayList portTypeArrayList;

    public WsdlMapping() {
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    public void setBusinessEntity(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }

    public ServiceArrayList getServiceArrayList() {
        return serviceArrayList;
    }

    public void setServiceArrayList(ServiceArrayList serviceArrayList) {
        this.serviceArrayList = serviceArrayList;
    }

    public BindingArrayList getBindingArrayList() {
        return bindingArrayList;
    }

    public void setBindingArrayList(BindingArrayList bindingArrayList) {
        this.bindingArrayList = bindingArrayList;
    }

    public PortTypeArrayList getPortTypeArrayList() {
        return portTypeArrayList;
    }

    public void setPortTypeArrayList(PortTypeArrayList portTypeArrayList) {
        this.portTypeArrayList = portTypeArrayList;
    }
}
