/*
 * Serializable holder for a technical model's name and uuid, whose toString gives one line
 * prefixed " TM:", which WsDiscoveryRecord appends after all its entity, service and binding
 * sections.
 */
package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Holds information about an UDDI technical model
 */
public class TModelInfo implements Serializable {
 	public String name;
 	public String uuid;

    public TModelInfo() {}

    public TModelInfo(String name, String uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append(" TM: " + name + " / " + uuid + "\n");
        return result.toString();
    }
}
