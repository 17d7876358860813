/*
 * Groups service endpoints by the qualified name of their service instance for display. For each
 * endpoint that has an instance, the first occurrence of that name builds a "Service instance"
 * group holding a ServiceInstanceBean and a control group, which may hold an ACL control. Later
 * endpoints with the same name reuse that group, found through a map. Endpoints without an
 * instance go straight into the outer group. contextName must be set before initialization,
 * because it is copied into the ACL parameter object and into each grouped ServiceBean.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.ixretia.wasp.dd.ServiceEndpoint;
import org.ixretia.wasp.dd.ServiceInstance;

public class ServicesBean extends WebBeanImpl {

    /**
     * Raw collection; each element is cast to ServiceEndpoint.
     */
    private Collection services;
    /**
     * Public as well as accessor-backed; it names the context given to the ACL object and to
     * endpoint beans.
     */
    public String contextName;

    public ServicesBean(Context context) {
        super(context);
    }

    public Collection getServices() {
        return services;
    }

    public void setServices(Collection services) {
        this.services = services;
    }

    public String getContextName() {
        return contextName;
    }

    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        if (services != null && services.size() > 0) {
            Group servicesGroup = new Group(context);
            servicesGroup.setName("servicesGroup");
            servicesGroup.setCaption("Service instances");
            addWebBean(servicesGroup);
            // Maps an instance name to its group, relying on the name type's equals and hashCode.
            // Example: endpoints A(x), B(y), C(x) give group x holding A and C, then group y
            // holding B, in order of first appearance.
            HashMap serviceGroupMap = new HashMap();
            for (Iterator i = services.iterator(); i.hasNext(); ) {
                ServiceEndpoint service = (ServiceEndpoint) i.next();
                ServiceInstance serviceInstance = service.getServiceInstance();
                if (serviceInstance != null) {
                    Group serviceInstanceGroup = (Group) serviceGroupMap.get(serviceInstance.getName());
                    if (serviceInstanceGroup == null) {
                        serviceInstanceGroup = new Group(context);
                        serviceInstanceGroup.setName("serviceInstanceGroup");
                        serviceInstanceGroup.setCaption("Service instance");
                        servicesGroup.addWebBean(serviceInstanceGroup);

                        // Admin-side descriptor of the instance, built from the local part and
                        // namespace of its name, and passed as the "Object" parameter of the ACL
                        // control.
                        org.ixretia.wasp.admin.ServiceInstance serviceObject = new org.ixretia.wasp.admin.ServiceInstance();
                        serviceObject.name = serviceInstance.getName().getLocalPart();
                        serviceObject.targetNamespace = serviceInstance.getName().getNamespaceURI();
                        serviceObject.context = contextName;

                        Control serviceSetAclControl = null;
                        // The ACL control exists only when the "security_web" plugin is present;
                        // otherwise the control group below stays empty.
                        if (context.getWebConfigurator().hasPlugin("security_web")) {
                            serviceSetAclControl = new Control(context);
                            serviceSetAclControl.setName("setACL");
                            serviceSetAclControl.setLabel("Set service instance ACL");
                            serviceSetAclControl.setHint("Set service instance ACL");
                            serviceSetAclControl.addParameter("Object", serviceObject);
                            serviceSetAclControl.setTargetTaskId("applications.ACLPermissions");
                            // The control is shown but disabled when the current server reported
                            // by DomainManager is not secure.
                            serviceSetAclControl.setDisabled(!DomainManager.getInstance(context).getCurrentServer().isSecure()); //if agent is not secure
                        }

                        ServiceInstanceBean serviceInstanceBean = new ServiceInstanceBean(context);
                        serviceInstanceBean.setName("serviceInstance");
                        serviceInstanceBean.setCaption("Service instance");
                        serviceInstanceBean.setServiceInstance(serviceInstance);
                        // With createGroup false, the instance fields go directly into this bean,
                        // avoiding a second group nested inside serviceInstanceGroup.
                        serviceInstanceBean.setCreateGroup(false);
                        serviceInstanceGroup.addWebBean(serviceInstanceBean);

                        // Added on every new group, even when it ends up with no controls.
                        Group serviceInstanceControlGroup = new Group(context);
                        serviceInstanceControlGroup.setName("serviceInstanceControlGroup");
                        serviceInstanceGroup.addWebBean(serviceInstanceControlGroup);
                        if (serviceSetAclControl != null) {
                            serviceInstanceControlGroup.addWebBean(serviceSetAclControl);
                        }
                        // Registered only after the group is fully built, so later endpoints with
                        // the same name skip all the setup above.
                        serviceGroupMap.put(serviceInstance.getName(), serviceInstanceGroup);
                    }
                    // Every endpoint with an instance gets its own bean under the shared group,
                    // carrying the context name and the instance.
                    ServiceBean serviceBean = new ServiceBean(context);
                    serviceBean.setName("service");
                    serviceBean.setCaption("Service endpoint");
                    serviceBean.setServiceEndpoint(service);
                    serviceBean.setContextName(contextName);
                    serviceBean.setServiceInstance(serviceInstance);
                    serviceInstanceGroup.addWebBean(serviceBean);
                } else {
                    // Endpoints without an instance get no context name or instance and sit
                    // directly in the outer group.
                    ServiceBean serviceBean = new ServiceBean(context);
                    serviceBean.setName("service");
                    serviceBean.setCaption("Service endpoint");
                    serviceBean.setServiceEndpoint(service);
                    servicesGroup.addWebBean(serviceBean);
                }
            }
        }
        super.initializeBean(context, obj);
    }
}
