/*
 * Collects the service instances of the current server through ServiceAdministrationHelper and
 * pairs each with its endpoints. When asked, it drops the instances HideServiceFilter hides. Rows
 * keep the order the helper returns, and any exception from the helper or the filter propagates to
 * the caller.
 */
package com.ixretia.wasp.management.console.web.data;

import com.ixretia.wasp.management.console.web.util.HideServiceFilter;
import com.ixretia.wasp.management.console.web.util.ServiceAdministrationHelper;
import com.ixretia.web.Context;

import java.util.ArrayList;
import java.util.List;

import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;

/**
 * A service instance of the current server with its endpoints.
 */
public class ServiceInfoData {

    public ServiceInstanceInfo serviceInstanceInfo;

    public ServiceEndpointInfo[] serviceEndpointInfos;

    /**
     * The instances of the current server and their endpoints; filtered: only those the
     * hide-services settings show.
     */
    public static ServiceInfoData[] getServiceInfosData(Context context, boolean filtered) throws Exception {
        ServiceInstanceInfo[] instances = ServiceAdministrationHelper.getServiceInstances(context);
        List datas = new ArrayList();
        for (int i = 0; i < instances.length; i++) {
            // The filter is consulted only when filtered is true. Its instance is fetched again
            // for each service.
            if (filtered && !HideServiceFilter.getInstance(context).showService(instances[i].serviceInstance, context)) {
                continue;
            }
            ServiceInfoData data = new ServiceInfoData();
            data.serviceInstanceInfo = instances[i];
            // Endpoints are requested one instance at a time, in a one-element array, so each
            // row's endpoints come from a call for that instance alone. This costs one helper call
            // per instance.
            data.serviceEndpointInfos = ServiceAdministrationHelper.getServiceInstancesEndpoints(
                new ServiceInstance[] {instances[i].serviceInstance}, context);
            datas.add(data);
        }
        // With no instances, or all of them hidden, the result is an empty array, not null.
        return (ServiceInfoData[]) datas.toArray(new ServiceInfoData[datas.size()]);
    }
}
