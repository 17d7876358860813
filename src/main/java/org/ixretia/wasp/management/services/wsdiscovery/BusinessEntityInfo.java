/*
 * Serializable holder for a business entity's name, uuid and business services, whose toString
 * prints a one-space-indented header line and then appends each service's own text, building the
 * entity, service and binding tree shown in a WsDiscoveryRecord.
 */
package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Holds information about an UDDI businessEntity.
 */
public class BusinessEntityInfo implements Serializable { 
 	public String name;
 	public String uuid;
 	public BusinessServiceInfo[] businessServiceInfos;

    public BusinessEntityInfo() {}

    public BusinessEntityInfo(String name, String uuid,
                              BusinessServiceInfo[] businessServiceInfos) {
        this.name = name;
        this.uuid = uuid;
        this.businessServiceInfos = businessServiceInfos;
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append(" BE: " + name + " / " + uuid + "\n");
        // A null services array prints only the header line.
        if ( businessServiceInfos != null )
            for (int i=0; i<businessServiceInfos.length; i++)
                result.append (businessServiceInfos[i].toString());
        return result.toString();
    }
}
