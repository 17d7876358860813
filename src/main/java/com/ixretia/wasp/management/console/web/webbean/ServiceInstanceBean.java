/*
 * Turns one deployment-descriptor service instance into display children when the bean is
 * initialized: its name, TTL, implementation class, max instances, preload flag and a nested
 * configuration bean. The children go into a new "serviceInstanceGroup" group added to this bean,
 * or straight into this bean when createGroup is false. The service instance and the flag are read
 * only inside initializeBean, so both must be set before initialization.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.dd.ServiceInstance;

/**
 * Description: displays the properties of a service instance
 */
public class ServiceInstanceBean extends WebBeanImpl {
    /**
     * Source of every displayed value; while it is null, initializeBean adds no children at all.
     */
    private ServiceInstance serviceInstance;
    /**
     * Defaults to true, so the fields get their own captioned group unless a caller turns it off.
     */
    private boolean createGroup = true;

    public ServiceInstanceBean(Context context) {
        super(context);
    }

    public ServiceInstance getServiceInstance() {
        return serviceInstance;
    }

    public void setServiceInstance(ServiceInstance serviceInstance) {
        this.serviceInstance = serviceInstance;
    }

    public boolean isCreateGroup() {
        return createGroup;
    }

    public void setCreateGroup(boolean createGroup) {
        this.createGroup = createGroup;
    }

    /**
     * Builds the children first and then calls the superclass initialization, so the children
     * already exist when it runs.
     */
    protected void initializeBean(Context context, Object obj) throws InitializationException {
        if (serviceInstance != null) {
            WebBean serviceInstanceGroup = null;
            if (createGroup) {
                serviceInstanceGroup = new Group(context);
                serviceInstanceGroup.setName("serviceInstanceGroup");
                serviceInstanceGroup.setCaption("ServiceInstance");
                addWebBean(serviceInstanceGroup);
            } else {
                // This bean itself becomes the container, so the value beans sit directly under it
                // with no extra group level.
                serviceInstanceGroup = this;
            }
            // Name, TTL and max instances are added only when non-null; implementation class,
            // preload flag and configuration are added on every call.
            if (serviceInstance.getName() != null) {
                WebBeanValue nameBean = new WebBeanValue(context);
                nameBean.setCaption("name");
                nameBean.setName("name");
                nameBean.setValue(serviceInstance.getName().toString());
                serviceInstanceGroup.addWebBean(nameBean);
            }
            if (serviceInstance.getTTL() != null) {
                WebBeanValue ttlBean = new WebBeanValue(context);
                ttlBean.setCaption("TTL");
                ttlBean.setName("TTL");
                // String.valueOf turns the TTL into text for display.
                ttlBean.setValue(String.valueOf(serviceInstance.getTTL()));
                serviceInstanceGroup.addWebBean(ttlBean);
            }
            WebBeanValue implementationClassBean = new WebBeanValue(context);
            implementationClassBean.setCaption("implementationClass");
            implementationClassBean.setName("implementationClass");
            // The implementation class is passed as is, even when it is null.
            implementationClassBean.setValue(serviceInstance.getImplementationClass());
            serviceInstanceGroup.addWebBean(implementationClassBean);
            if (serviceInstance.getMaxInstances() != null) {
                WebBeanValue maxInstancesBean = new WebBeanValue(context);
                maxInstancesBean.setCaption("maxInstances");
                maxInstancesBean.setName("maxInstances");
                maxInstancesBean.setValue(String.valueOf(serviceInstance.getMaxInstances()));
                serviceInstanceGroup.addWebBean(maxInstancesBean);
            }
            WebBeanValue isPreloadBean = new WebBeanValue(context);
            isPreloadBean.setCaption("isPreload");
            isPreloadBean.setName("isPreload");
            // The preload flag is always shown, as the text "true" or "false".
            isPreloadBean.setValue(String.valueOf(serviceInstance.isPreload()));
            serviceInstanceGroup.addWebBean(isPreloadBean);
            // The configuration bean is added even when the instance has no configuration; what it
            // shows then is left to that bean.
            ConfigurationBean configurationBean = new ConfigurationBean(context);
            configurationBean.setName("configuration");
            configurationBean.setConfiguration(serviceInstance.getConfiguration());
            serviceInstanceGroup.addWebBean(configurationBean);
        }
        super.initializeBean(context, obj);
    }
}
