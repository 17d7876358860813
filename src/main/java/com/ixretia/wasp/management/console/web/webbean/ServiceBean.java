/*
 * Builds the console's display tree for one deployed service endpoint from its
 * deployment-descriptor object. A caller sets the endpoint, and optionally the context name and
 * service instance, before the web framework calls initializeBean. If no endpoint is set, the
 * method adds no children. When both the context name and the service instance are also set, it
 * builds an admin-side endpoint whose path carries the context prefix. From that it adds two
 * groups of controls leading to security, ACL, monitoring, management and UDDI tasks, plus
 * endpoint and WSDL URL links; otherwise only the plain descriptor values are shown.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.task.applications.ServiceManagementTask;
import com.ixretia.wasp.management.console.web.task.applications.ServiceMonitoringTask;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeUrl;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeWsdlUrl;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.dd.ServiceEndpoint;
import org.ixretia.wasp.dd.ServiceInstance;

/**
 * The ServiceBean extends a general WebBeanImpl class and is a container for
 * WebBean-s that encapsulates the ServiceEndpoint object.
 */
public class ServiceBean extends WebBeanImpl  {

    /**
     * The internal instance var ServiceEndpoint object.
     */
    private ServiceEndpoint serviceEndpoint;

    /**
     * The internal instance wrap ServiceInstance object.
     */
    private ServiceInstance serviceInstance;

    /**
     * Internal instance var for storing currently selected context name.
     */
    private String contextName;

    /**
     * Creates an instance of
     * <code>ServiceBean</code>.
     *
     * @param context   a processing context object
     */
    public ServiceBean(Context context) {
        // The context is handed to the base bean; the endpoint, context name and service instance
        // stay null until their setters are called.
        super(context);
    }

    /**
     * Gets the ServiceEndpoint.
     *
     * @return  the ServiceEndpoint
     */
    public ServiceEndpoint getServiceEndpoint() {
        return serviceEndpoint;
    }

    /**
     * Sets the ServiceEndpoint.
     *
     * @param serviceEndpoint   the ServiceEndpoint
     */
    public void setServiceEndpoint(ServiceEndpoint serviceEndpoint) {
        this.serviceEndpoint = serviceEndpoint;
    }

    /**
     * Gets the selected context name.
     *
     * @return  the context name
     */
    public String getContextName() {
        return contextName;
    }

    /**
     * Sets the selected context name.
     *
     * @param contextName   the context name
     */
    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    /**
     * Gets a ServiceInstance object wrapped into the internal instance var
     *
     * @return  a ServiceInstance object
     */
    public ServiceInstance getServiceInstance() {
        return serviceInstance;
    }

    /**
     * Sets a ServiceInstance object that is internally wrapped
     *
     * @param serviceInstance   a ServiceInstance object
     */
    public void setServiceInstance(ServiceInstance serviceInstance) {
        this.serviceInstance = serviceInstance;
    }

    /**
     * This method is called by webframework to initialize the current WebBean.
     * Implementation produced and adds the WebBeans that encapsulates the given
     * <code>ServiceEndpoint</code> object.
     *
     * @param context       a processing context
     * @param parameters    a map of parameters
     *
     * @throws InitializationException if the WebBean can not be
     *                                 successfully initialized
     */
    protected void initializeBean(Context context, Object parameters)
        throws InitializationException
    {
        // With no endpoint set, no group is built and the method goes straight to the base
        // initialization.
        if (serviceEndpoint != null)
        {
            Group serviceGroup = new Group(context);
            serviceGroup.setName("serviceEndpointGroup");
            serviceGroup.setCaption("Service endpoint");
            addWebBean(serviceGroup);

            // Both URLs stay null unless the control block below runs, which later suppresses the
            // two link beans.
            String wsdlUrl = null;
            String endPointUrl = null;

            // control only if context is set and the service object is wrapped
            Group serviceControl1Group = null;
            Group serviceControl2Group = null;

            // The context name and the wrapped service instance are both needed to address the
            // endpoint through the admin API, so all controls and URLs depend on them.
            if (contextName != null && serviceInstance != null) {

                serviceControl1Group = new Group(context);
                serviceControl1Group.setName("serviceControl1Group");

                // The admin-side service instance copies the local part and namespace of the
                // descriptor instance's qualified name, and takes the selected context.
                org.ixretia.wasp.admin.ServiceInstance serviceInstanceObject =
                        new org.ixretia.wasp.admin.ServiceInstance();
                serviceInstanceObject.name = serviceInstance.getName().getLocalPart();
                serviceInstanceObject.targetNamespace = serviceInstance.getName().getNamespaceURI();
                serviceInstanceObject.context = contextName;

                org.ixretia.wasp.admin.ServiceEndpoint serviceEndpointObject =
                        new org.ixretia.wasp.admin.ServiceEndpoint(null,
                                serviceInstanceObject);
                serviceEndpointObject.serviceInstance = serviceInstanceObject;
                // For any context other than "system", the admin path is the descriptor path
                // prefixed by "/" and the context name. For example, context "ctx" with path
                // "echo" or "/echo" both give "/ctx/echo".
                if ( !"system".equals(contextName)) {
                    StringBuffer sboName = new StringBuffer();
                    // An empty context name adds no prefix, so path "echo" becomes "/echo".
                    if ( contextName != null && contextName.length() > 0 ) {
                         sboName.append("/").append(contextName);
                    }
                    String serEndpoint = serviceEndpoint.getPath();
                    // A null descriptor path is treated as empty, so context "ctx" then yields
                    // "/ctx/".
                    if ( serEndpoint == null ) {
                        serEndpoint = "";
                    }
                    if (serEndpoint.startsWith("/")) {
                        serviceEndpointObject.path = sboName.append(serEndpoint).toString();
                    } else {
                        serviceEndpointObject.path = sboName.append("/").append(serEndpoint).toString();
                    }
                }
                else {
                    // In the "system" context the descriptor path is used unchanged, including
                    // null.
                    serviceEndpointObject.path = serviceEndpoint.getPath();
                }

                // The monitoring and management controls receive the endpoint wrapped in this info
                // object rather than the bare endpoint.
                ServiceEndpointInfo serviceEndpointInfo = new ServiceEndpointInfo();
                serviceEndpointInfo.serviceEndpoint = serviceEndpointObject;

                Control securityControl = new Control(context);
                // The security control is built in every case but is added to the first control
                // group only when the "security_web" plugin is configured.
                if (context.getWebConfigurator().hasPlugin("security_web")) {

                securityControl.setName("setSecurity");
                securityControl.setLabel("Set endpoint security");
                securityControl.setHint("Set service endpoint security");
                securityControl.addParameter("SERVICE_ENDPOINT_OBJECT", serviceEndpointObject);
                securityControl.setTargetTaskId("applications.ServiceSecurityTask");
                serviceControl1Group.addWebBean(securityControl);
                }

                // The endpoint ACL control is also tied to the "security_web" plugin.
                if (context.getWebConfigurator().hasPlugin("security_web")) {
                Control serviceEndpointSetAclControl = new Control(context);
                serviceEndpointSetAclControl.setName("setServiceEndpointACL");
                serviceEndpointSetAclControl.setLabel("Set endpoint ACL");
                serviceEndpointSetAclControl.setHint("Set service endpoint ACL");
                serviceEndpointSetAclControl.addParameter("Object", serviceEndpointObject);
                serviceEndpointSetAclControl.setTargetTaskId("applications.ACLPermissions");
                // This control is still shown when the current server is not secure, but it is
                // disabled there; the method ACL control below follows the same rule.
                serviceEndpointSetAclControl.setDisabled(
                    ! DomainManager.getInstance(context).getCurrentServer().isSecure());
                serviceControl1Group.addWebBean(serviceEndpointSetAclControl);
                }

                // Unlike the two controls above, the method ACL control is added whether or not
                // the security plugin is present.
                Control aclControl = new Control(context);
                aclControl.setName("methodAclControl");
                aclControl.setLabel("Set endpoint method ACL");
                aclControl.setHint("Set service endpoint's methods ACL");
                aclControl.addParameter("SERVICE_ENDPOINT_OBJECT", serviceEndpointObject);
                aclControl.setTargetTaskId("applications.ServiceACLTask");
                aclControl.setDisabled(
                    ! DomainManager.getInstance(context).getCurrentServer().isSecure());
                serviceControl1Group.addWebBean(aclControl);


                // The second group holds navigation to monitoring, management and, optionally,
                // UDDI publishing. Both groups are created together in this block, so later they
                // are either both present or both absent.
                serviceControl2Group = new Group(context);
                serviceControl2Group.setName("serviceControl2Group");

                Control monitoringControl = new Control(context);
                monitoringControl.setName("monitoring");
                monitoringControl.setLabel("Monitoring");
                monitoringControl.setHint("Go to Web Service Monitoring");
                monitoringControl.addParameter("serviceObject", serviceInstanceObject);
                monitoringControl.addParameter("serviceEndpointObject", serviceEndpointInfo);
                monitoringControl.setTargetTaskId(ServiceMonitoringTask.ID);
                serviceControl2Group.addWebBean(monitoringControl);

                Control managementControl = new Control(context);
                managementControl.setName("management");
                managementControl.setLabel("Management");
                managementControl.setHint("Go to Web Service Management");
                managementControl.addParameter("serviceObject", serviceInstanceObject);
                managementControl.addParameter("serviceEndpointObject", serviceEndpointInfo);
                managementControl.setTargetTaskId(ServiceManagementTask.ID);
                serviceControl2Group.addWebBean(managementControl);

                // Both URLs are derived by the console's URL data types from the admin endpoint,
                // so they reflect the context-prefixed path, not the raw descriptor path.
                wsdlUrl = new TypeWsdlUrl(context, false).objectToWeb(serviceEndpointObject);
                endPointUrl = new TypeUrl(context, false).objectToWeb(serviceEndpointObject);

                // The UDDI control passes the WSDL URL computed just above, so it must come after
                // that computation.
                if (context.getWebConfigurator().hasPlugin("wsdiscovery_web")) {
                    Control uddiControl = new Control(context);
                    uddiControl.setName("uddi");
                    uddiControl.setLabel("Publish to UDDI");
                    uddiControl.setHint("Publish service endpoint to UDDI Registry");
                    uddiControl.addParameter("WSDL_URL", wsdlUrl);
                    uddiControl.setTargetTaskId("wsdiscovery.PublishTask");
                    serviceControl2Group.addWebBean(uddiControl);
                }


            }

            // The endpoint name is shown only when present, while the type, documentation, path
            // and WSDL URI beans are added unconditionally.
            if (serviceEndpoint.getName() != null) {
                WebBeanValue serviceNameBean = new WebBeanValue(context);
                serviceNameBean.setCaption("serviceEndpointName");
                serviceNameBean.setName("serviceEndpointName");
                serviceNameBean.setValue(serviceEndpoint.getName().toString());
                serviceGroup.addWebBean(serviceNameBean);
            }

            WebBeanValue serviceTypeBean = new WebBeanValue(context);
            serviceTypeBean.setCaption("serviceType");
            serviceTypeBean.setName("serviceType");
            // Service types 0 to 3 map to "java", "xml", "raw" and "default". Any other value
            // leaves the bean's value unset, yet the bean is still added.
            switch (serviceEndpoint.getServiceType()) {
                case 0:
                    serviceTypeBean.setValue("java");
                    break;
                case 1:
                    serviceTypeBean.setValue("xml");
                    break;
                case 2:
                    serviceTypeBean.setValue("raw");
                    break;
                case 3:
                    serviceTypeBean.setValue("default");
                    break;
            }
            serviceGroup.addWebBean(serviceTypeBean);

            DocumentationBean documentationBean = new DocumentationBean(context);
            documentationBean.setName("documentation");
            documentationBean.setDocumentation(serviceEndpoint.getDocumentation());
            serviceGroup.addWebBean(documentationBean);

            WebBeanValue endPointBean = new WebBeanValue(context);
            endPointBean.setCaption("path");
            endPointBean.setName("path");
            // This shows the raw descriptor path, which can differ from the context-prefixed path
            // used for the URLs.
            endPointBean.setValue(serviceEndpoint.getPath());
            serviceGroup.addWebBean(endPointBean);

            // The endpoint link exists only when the control block ran. Its URL doubles as the
            // bean's name and value.
            if (endPointUrl != null) {
                StaticLink endPointUrlBean = new StaticLink(context);
                endPointUrlBean.setCaption("Endpoint URL");
                endPointUrlBean.setName(endPointUrl);
                endPointUrlBean.setValue(endPointUrl);
                serviceGroup.addWebBean(endPointUrlBean);
            }

            if (serviceEndpoint.getWsdlServiceQName() != null) {
                WebBeanValue wsdlServiceQNameBean = new WebBeanValue(context);
                wsdlServiceQNameBean.setCaption("wsdlServiceQName");
                wsdlServiceQNameBean.setName("wsdlServiceQName");
                wsdlServiceQNameBean.setValue(serviceEndpoint.getWsdlServiceQName().toString());
                serviceGroup.addWebBean(wsdlServiceQNameBean);
            }

            WebBeanValue wsdlUriBean = new WebBeanValue(context);
            wsdlUriBean.setCaption("wsdlUri");
            wsdlUriBean.setName("wsdlUri");
            wsdlUriBean.setValue(serviceEndpoint.getWsdlURI());
            serviceGroup.addWebBean(wsdlUriBean);

            // Like the endpoint link, the WSDL link appears only after the URLs were computed, and
            // uses the URL as both name and value.
            if (wsdlUrl != null) {
                StaticLink wsdlUrlBean = new StaticLink(context);
                wsdlUrlBean.setCaption("WSDL URL");
                wsdlUrlBean.setName(wsdlUrl);
                wsdlUrlBean.setValue(wsdlUrl);
                serviceGroup.addWebBean(wsdlUrlBean);
            }

            // The two control groups are placed after the descriptor values and links and before
            // the processing and configuration beans.
            if (serviceControl1Group != null && serviceControl2Group != null) {
                serviceGroup.addWebBean(serviceControl1Group);
                serviceGroup.addWebBean(serviceControl2Group);
            }

            // Processing and configuration details are delegated to their own beans, which receive
            // the descriptor's sub-objects as they are.
            ProcessingBean processingBean = new ProcessingBean(context);
            processingBean.setName("processing");
            processingBean.setProcessing(serviceEndpoint.getProcessing());
            serviceGroup.addWebBean(processingBean);

            ConfigurationBean configurationBean = new ConfigurationBean(context);
            configurationBean.setName("configuration");
            configurationBean.setConfiguration(serviceEndpoint.getConfiguration());
            serviceGroup.addWebBean(configurationBean);
        }

        // The base initialization runs after all children are added, and it runs even when no
        // endpoint was set.
        super.initializeBean(context, parameters);
    }
}
