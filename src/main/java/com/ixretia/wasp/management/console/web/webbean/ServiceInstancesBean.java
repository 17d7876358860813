/*
 * Lists a collection of deployment-descriptor service instances, one ServiceInstanceBean each,
 * inside a single "ServiceInstances" group. Nothing is built for a null or empty collection, and
 * the superclass initialization always runs afterwards.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;

import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.dd.ServiceInstance;

/**
 * Description: displays a collection of service instances
 */
public class ServiceInstancesBean extends WebBeanImpl {
    /**
     * Raw collection; each element is cast to ServiceInstance, so any other element type throws
     * ClassCastException during initialization.
     */
    private Collection serviceInstances;

    public ServiceInstancesBean(Context context) {
        super(context);
    }

    public Collection getServiceInstances() {
        return serviceInstances;
    }

    public void setServiceInstances(Collection serviceInstances) {
        this.serviceInstances = serviceInstances;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        // A null or empty collection adds no group at all, rather than an empty one.
        if (serviceInstances != null && serviceInstances.size() > 0) {
            Group serviceInstancesGroup = new Group(context);
            serviceInstancesGroup.setName("serviceInstancesGroup");
            serviceInstancesGroup.setCaption("ServiceInstances");
            addWebBean(serviceInstancesGroup);
            for (Iterator i = serviceInstances.iterator(); i.hasNext(); ) {
                ServiceInstance serviceInstance = (ServiceInstance) i.next();
                // Each child keeps the default createGroup of true, so every instance gets its own
                // inner group inside this group.
                ServiceInstanceBean serviceInstanceBean = new ServiceInstanceBean(context);
                serviceInstanceBean.setName("serviceInstance");
                serviceInstanceBean.setServiceInstance(serviceInstance);
                serviceInstancesGroup.addWebBean(serviceInstanceBean);
            }
        }
        super.initializeBean(context, obj);
    }
}
