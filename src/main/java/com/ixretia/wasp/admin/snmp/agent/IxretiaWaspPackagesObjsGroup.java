/*
 * Read-only SNMP group for deployed packages. The system context comes from the DeployService
 * found in the web-service registry. The context and package counts are row counts of the agent's
 * tables.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpUInt;

import org.ixretia.wasp.admin.DeployService;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceInstance;

@SuppressWarnings({"UnusedDeclaration"})
public class IxretiaWaspPackagesObjsGroup extends SnmpBaseGroup implements IxretiaWaspPackagesObjsGroupMBean {
    public IxretiaWaspPackagesObjsGroup(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
    }

    // Resolves the service at "/mgmt/DeployService" step by step. It returns null if there is no
    // endpoint or no instance, if getImplementationObject throws, or if the object is not a
    // DeployService. Callers must therefore check for null.
    public static DeployService getInstance() {
        ServiceEndpoint endpoint = Registry.getServiceEndpoint("/mgmt/DeployService");
        if (endpoint == null)
            return null;
        ServiceInstance instance = endpoint.getServiceInstance();
        if (instance == null)
            return null;
        Object o;
        try {
            o = instance.getImplementationObject();
        } catch (Exception e) {
            return null;
        }
        return (o instanceof DeployService) ? (DeployService)o : null;
    }

    // Both an unreachable service and a null context give "".
    public synchronized String getWaspPackagesSystemContext() {
        DeployService deployService = getInstance();
        if (deployService == null)
            return "";
        String ret = deployService.getSystemContext();
        return (ret == null) ? "" : ret;
    }

    // The count is the row count of the agent's packages-contexts table.
    public synchronized SnmpUInt getWaspPackagesContextsNumber() {
        return new SnmpUInt(AgentMib.getWaspPackagesContextsTable().getRowCount());
    }

    // The count is the row count of the agent's packages table.
    public synchronized SnmpUInt getWaspPackagesNumber() {
        return new SnmpUInt(AgentMib.getWaspPackagesTable().getRowCount());
    }
}
