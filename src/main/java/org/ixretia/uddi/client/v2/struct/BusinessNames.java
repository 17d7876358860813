package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * A structure that names a business or one of its services (UDDI version 2): the key of the
 * business and the names.
 */
public abstract class BusinessNames extends UDDIStructure {

    protected String businessKey;
    protected NameArrayList nameArrayList;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }

    public void setNameArrayList(NameArrayList nameArrayList) {
        this.nameArrayList = nameArrayList;
    }
}
