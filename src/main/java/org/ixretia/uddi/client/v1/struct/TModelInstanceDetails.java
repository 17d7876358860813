package org.ixretia.uddi.client.v1.struct;

/**
 * The tModel instances of a binding template, gathered before they are set on it.
 */
public class TModelInstanceDetails {

    protected TModelInstanceInfoArrayList tModelInstanceInfoArrayList;

    public void addTModelInstanceInfo(TModelInstanceInfo tModelInstanceInfo) {
        if (tModelInstanceInfoArrayList == null) tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
        tModelInstanceInfoArrayList.add(tModelInstanceInfo);
    }

    public TModelInstanceInfoArrayList getTModelInstanceInfoArrayList() {
        return tModelInstanceInfoArrayList;
    }
}
