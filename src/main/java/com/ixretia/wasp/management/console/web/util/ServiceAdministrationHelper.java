/*
 * Fetches packages, service instances and their endpoints from the domain manager's current
 * server. Each call looks that server up again and asks it for a deploy or admin service client,
 * at the secure URL exactly when the server reports itself secure.
 */
package com.ixretia.wasp.management.console.web.util;

import com.ixretia.web.Context;

import org.ixretia.wasp.admin.DeployService;
import org.ixretia.wasp.admin.PackageInfo;
import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.mgmt.AdminService;

/**
 * Reads the packages and services of the console's current server through its remote APIs.
 */
public class ServiceAdministrationHelper {

    /**
     * Looked up on each call, so a change of current server takes effect on the next request.
     */
    private static Server server(Context context) {
        return DomainManager.getInstance(context).getCurrentServer();
    }

    public static PackageInfo[] getAllPackages(Context context) throws Exception {
        Server server = server(context);
        return ((DeployService) server.getApi(DeployService.class, server.isSecure())).getAllPackages();
    }

    public static ServiceInstanceInfo[] getServiceInstances(Context context) throws Exception {
        Server server = server(context);
        return ((AdminService) server.getApi(AdminService.class, server.isSecure())).getServiceInstances();
    }

    /**
     * The endpoints of the instances; null slots are left out.
     */
    public static ServiceEndpointInfo[] getServiceInstancesEndpoints(ServiceInstance[] serviceInstances, Context context) throws Exception {
        // The first pass counts the non-null slots so the array can be sized exactly, and the
        // second copies them in order: [a, null, b] gives n = 2 and sends [a, b].
        int n = 0;
        for (int i = 0; i < serviceInstances.length; i++) {
            if (serviceInstances[i] != null) {
                n++;
            }
        }
        ServiceInstance[] some = new ServiceInstance[n];
        n = 0;
        for (int i = 0; i < serviceInstances.length; i++) {
            if (serviceInstances[i] != null) {
                some[n++] = serviceInstances[i];
            }
        }
        Server server = server(context);
        return ((AdminService) server.getApi(AdminService.class, server.isSecure())).getServiceInstancesEndpoints(some);
    }
}
