/*
 * Renders the console page for one service instance and its selected endpoint, applies any state
 * change or action the request names, and offers controls for monitoring, package detail, ACLs,
 * security, UDDI, polymorphism, interceptors, message size and IP filtering. The instance and
 * endpoint come from request parameters, or from localSession when the request lacks them, and are
 * written back there so later requests keep the same selection. processPage runs in a fixed order:
 * it applies state changes and interceptor removal, reads the instance info, package and endpoint
 * list, builds the bean tree, and initializes the form with the endpoint array. Only then does it
 * run the message-size and IP-filter actions, which redirect to this task or hand over to the IP
 * filter task. A failure in the first admin phase replaces the page with an ErrorBean and a form
 * initialized with null.
 */
package com.ixretia.wasp.management.console.web.task.applications;

import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.ConditionalWebBean;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.IpFilterRulesBean;
import com.ixretia.wasp.management.console.web.webbean.RemoveInterceptorsListBean;
import com.ixretia.wasp.management.console.web.webbean.ServiceInfoBean;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeServiceEndpointTransportMethod;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeUrl;
import com.ixretia.web.WebException;
import com.ixretia.web.util.PropertyComparator;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.GroupList;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeInteger;

import java.util.Arrays;
import java.util.HashMap;

import org.ixretia.wasp.admin.InterceptorInfo;
import org.ixretia.wasp.admin.IpFilterInfo;
import org.ixretia.wasp.admin.IpFilterRule;
import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.ServiceAdministration;
import org.ixretia.wasp.webservice.ServiceState;

/**
 * Uses the inherited fields context, request, localSession, dm, container and form. Every admin
 * call goes through the AdminService API of the current server, cast to ServiceAdministration.
 */
public class ServiceManagementTask extends ApplicationsTask {
    /**
     * Identifier of this task, passed to redirectToTask so that a finished message-size or
     * IP-filter action reloads this same page.
     */
    public static String ID = "applications.ServiceManagementTask";

    /**
     * Action of the endpoint chooser in the endpoint list. The chooser also sends the clicked row
     * object as serviceEndpointObject, and processPage reads that parameter as the new selection.
     */
    public static final String SET_SERVICE_ENDPOINT = "SET_SERVICE_ENDPOINT";
    /**
     * Compared against the action parameter once the endpoint is known. The polymorphism section
     * then sends code 2 for this action and code 4 for DISABLE_POLYMORPHISM to
     * polymorphismControl.
     */
    public static final String ENBLE_POLYMORPHISM = "ENBLE_POLYMORPHISM";
    public static final String DISABLE_POLYMORPHISM = "DISABLE_POLYMORPHISM";
    /**
     * Handled after the page is built. The enable action sends the submitted size with code 128,
     * the disable action sends code 1024 with size 0, and both then redirect to this task.
     */
    public static final String ENBLE_MESSAGE_SIZE = "ENBLE_MESSAGE_SIZE";
    public static final String DISABLE_MESSAGE_SIZE = "DISABLE_MESSAGE_SIZE";

    /**
     * Issued only by the Store control in the interceptors group. It triggers interceptorControl
     * with code 16384 before the interceptor list is read.
     */
    private static final String STORE_INTERCEPTORS = "STORE_INTERCEPTORS";
    /**
     * Labels and values are paired by index: "allowed" is submitted as "true" and "denied" as
     * "false". The enable-IP-filter handler turns only "true" into defaultAllowed = true.
     */
    private static final String[] IP_DEFAULT_STRING ={"allowed","denied"};
    private static final String[] IP_DEFAULT_BOOLEAN = {"true","false"};
    /**
     * IP filter actions. Disable sends code 1024 and redirects to this task. Enable reads the
     * default choice, sends code 128, and then opens ServiceIPFilterTask for the same endpoint.
     */
    private static final String ACTION_ENABLE_IP_FILTER   = "ACTION_ENABLE_IP_FILTER";
    private static final String ACTION_DISABLE_IP_FILTER  = "ACTION_DISABLE_IP_FILTER";

    /**
     * Builds the whole page and runs any requested action in one pass. The order matters: admin
     * changes come first so the info read afterwards already shows their effect.
     */
    public void processPage() throws WebException {
        try {
            // When the base task fails, the page shows only the error and an empty form, and
            // nothing is sent to the admin service.
            super.processPage();
        } catch (WebException e) {
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            ((WebBeanImpl)container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl)form).initialize(context, null);
            return;
        }
        // A null action means the page is only rendered, because every action branch below
        // compares a constant against this value.
        String action = context.getParams().getParameter("action");

        // A request parameter takes priority over the session value. The result is stored back
        // even when both are null, so later requests without the parameter keep the same instance.
        ServiceInstance serviceInstance = (ServiceInstance) request.getParameterAsObject("serviceObject");
        if (serviceInstance == null) {
            serviceInstance =
                    (ServiceInstance) localSession.getValue("serviceObject");
        }
        localSession.putValue("serviceObject", serviceInstance);

        // The endpoint is not stored back here. It is written to the session only after it may
        // have been replaced by the first endpoint in path order.
        ServiceEndpointInfo serviceEndpointInfo =
                (ServiceEndpointInfo) request.getParameterAsObject("serviceEndpointObject");
        if (serviceEndpointInfo == null) {
            serviceEndpointInfo =
                    (ServiceEndpointInfo) localSession.
                    getValue("serviceEndpointObject");
        }

        AdminService adminService = null;
        ServiceInstanceInfo serviceInstanceInfo = null;
        ServiceEndpointInfo[] serviceEndpointInfos = null;
        Server server = dm.getCurrentServer();
        // The AdminService Class is loaded once through loadClass and cached in the static
        // adminServiceClass field. The assignment inside the conditional fills the cache on first
        // use.
        adminService =
            (AdminService) server.getApi(adminServiceClass != null ? adminServiceClass : (adminServiceClass = loadClass("org.ixretia.wasp.mgmt.AdminService")));
        // Only "1" (enable), "2" (disable) and "3" (stop) have an effect. Any other value, or a
        // missing parameter, leaves the instance state unchanged.
        String state = request.getParameter("SERVICE_INSTANCE_STATE");

        org.ixretia.wasp.admin.Package pckg = null;
        try {
            // Fetches the endpoint again by its serviceEndpoint, so a copy held in the session is
            // replaced with the server's current data before it is shown or used in actions.
            if (serviceEndpointInfo != null ) {
                serviceEndpointInfo =
                        ((ServiceAdministration) adminService).getServiceEndpoint(
                                serviceEndpointInfo.serviceEndpoint);
            }

            // The state change runs before getServiceInstance so that the info bean and every
            // DISABLED check below see the new state.
            if (serviceInstance != null && state != null) {
                if ("2".equals(state)) {
                    ((ServiceAdministration) adminService).disableServiceInstance(
                            serviceInstance);
                }
                if ("1".equals(state)) {
                    ((ServiceAdministration) adminService).enableServiceInstance(
                            serviceInstance);
                }
                if ("3".equals(state)) {
                    ((ServiceAdministration) adminService).stopServiceInstance(
                            serviceInstance);
                }

            }

            serviceInstanceInfo =
                    ((ServiceAdministration) adminService).getServiceInstance(
                            serviceInstance);

            // The package may be null. In that case the Package detail control is shown disabled
            // rather than left out.
            pckg = ((ServiceAdministration) adminService).getPackage(serviceInstance);

            // Interceptor removal runs before the interceptor list is read later on, so a removed
            // interceptor no longer appears. It is skipped when the request carries no
            // INTERCEPTOR_NAME object.
            if (serviceEndpointInfo != null && action != null) {
                if ("REMOVE_INTERCEPTOR".equals(action)) {

                    InterceptorInfo interceptorInfo = (InterceptorInfo) request.getParameterAsObject("INTERCEPTOR_NAME");
                    if (interceptorInfo != null ){
                        ((ServiceAdministration) adminService).interceptorControl(
                            serviceEndpointInfo.serviceEndpoint,
                            1024,
                            interceptorInfo);
                    }
                }
            }
            // Reads every endpoint of the instance. The same array later becomes the form's data
            // when the form is initialized.
            serviceEndpointInfos =
                    ((ServiceAdministration) adminService).getServiceInstanceEndpoints(
                    serviceInstance);
            // Picks a default only when no endpoint is selected. For example, paths "/b" and "/a"
            // sort to "/a" first, so "/a" becomes the selection. The array is sorted only in this
            // case.
            if ( serviceEndpointInfo == null && serviceEndpointInfos != null && serviceEndpointInfos.length > 0){
                Arrays.sort(serviceEndpointInfos, new PropertyComparator("serviceEndpoint.path"));
                serviceEndpointInfo = serviceEndpointInfos[0];
            }
        } catch (Exception e) {
            // Any failure in this phase, including the state change, stops the page: the error
            // bean is added, the form is initialized with null and nothing else is built.
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            ((WebBeanImpl)container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl)form).initialize(context, null);
            return;
        }

        // Created up front so the enable-IP-filter handler can always read an id from it. When IP
        // filtering is off, the selector built in the IP filtering section replaces this object.
        SelectOne ipDefaultAllowedCheckBox = new SelectOne(context);

        Group main = container.getMainGroup();

        // Shows the instance info together with its state control, above every other control on
        // the page.
        ServiceInfoBean serviceInstanceInfoBean = new ServiceInfoBean(context);
        ((WebBeanImpl)serviceInstanceInfoBean).setName("serviceInstanceInfoBean");
        ((WebBeanImpl)serviceInstanceInfoBean).setCaption("Service instance info");
        serviceInstanceInfoBean.setShowStateControl(true);
        serviceInstanceInfoBean.setServiceInstanceInfo(serviceInstanceInfo);
        ((WebBeanImpl)main).addWebBean(serviceInstanceInfoBean);

        // Opens the monitoring task at the session depth one below the current one, the same depth
        // the Back control targets. It passes the current instance and endpoint so both pages
        // refer to the same selection.
        Control monitoringControl = new Control(context);
        ((WebBeanImpl)monitoringControl).setName("monitoring");
        monitoringControl.setLabel("Monitoring");
        monitoringControl.setTargetTaskId(ServiceMonitoringTask.ID);
        monitoringControl.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        monitoringControl.addParameter("serviceEndpointObject", serviceEndpointInfo);
        monitoringControl.addParameter("serviceObject", serviceInstance);
        ((WebBeanImpl)main).addWebBean(monitoringControl);


        Control packageDetail = new Control(context);
        ((WebBeanImpl)packageDetail).setName("packageDetail");
        packageDetail.setLabel("Package detail");
        packageDetail.setTargetTaskId(PackageDetailTask.ID);
        packageDetail.addParameter("packageObject", pckg);
                
        // The control stays on the page without a package, only disabled.
        if (pckg == null) {
            packageDetail.setDisabled(true);            
        }
        ((WebBeanImpl)main).addWebBean(packageDetail);

        Control serviceSetAclControl = null;
        // Present only with the security_web plugin. It is disabled whenever the current server is
        // not secure.
        if(context.getWebConfigurator().hasPlugin("security_web")) {
            serviceSetAclControl = new Control(context);
            ((WebBeanImpl)serviceSetAclControl).setName("setServiceInstanceACL");
            serviceSetAclControl.setLabel("Set service instance ACL");
            serviceSetAclControl.addParameter("Object", serviceInstance);
            serviceSetAclControl.setTargetTaskId("applications.ACLPermissions");
            serviceSetAclControl.setDisabled(!dm.getCurrentServer().isSecure());
            ((WebBeanImpl)main).addWebBean(serviceSetAclControl);
        }



        // Stores the final endpoint selection, which may be the defaulted first endpoint, so the
        // next request starts from it.
        localSession.putValue("serviceEndpointObject", serviceEndpointInfo);

        serviceInstanceInfoBean.setServiceInstanceInfo(serviceInstanceInfo);

        // A disabled instance cannot be monitored, so its monitoring control is greyed out.
        monitoringControl.setDisabled(serviceInstanceInfo.state == ServiceState.DISABLED);

        Input inputMessageSize = new Input(context);
        // A value of -1 means no size was read. It stays -1 when the instance is disabled or the
        // query fails, and then no Disable control is offered for message size.
        int messageSize = -1;
        InterceptorInfo [] interceptorInfos = null;

        // Every endpoint section below needs a selected endpoint and a non-empty endpoint list.
        // Otherwise the page holds only the instance info, the links and Back.
        if (serviceEndpointInfo != null){
            if (serviceEndpointInfos != null && serviceEndpointInfos.length > 0 ){
                // Lists every endpoint of the instance, 20 per page, sorted by path unless the
                // user chooses another column. The pattern beans added below form each row's
                // columns.
                SortedGroupList serviceEndpointList = new SortedGroupList(context);
                ((WebBeanImpl)serviceEndpointList).setName("serviceEndpoint");
                serviceEndpointList.setPageSize(20);
                serviceEndpointList.setMultipage(true);
                serviceEndpointList.setDefaultSortingField("serviceEndpoint.path");
                ((WebBeanImpl)main).addWebBean(serviceEndpointList);

                WebBeanValue serviceEndpointNameBean = new WebBeanValue(context);
                serviceEndpointNameBean.setCaption("Path");
                ((WebBeanImpl)serviceEndpointNameBean).setName("path");
                serviceEndpointNameBean.setPropertyName("serviceEndpoint.path");
                ((GroupList)serviceEndpointList).addPaternWebBean(serviceEndpointNameBean);

                // Both the link target and its text come from the row's serviceEndpoint, each
                // rendered through TypeUrl.
                StaticLink wsdlLink = new StaticLink(context);
                ((WebBeanImpl)wsdlLink).setCaption("Url");
                ((WebBeanImpl)wsdlLink).setName("url");
                wsdlLink.setPropertyName("serviceEndpoint");
                wsdlLink.setPropertyLabel("serviceEndpoint");
                wsdlLink.setDataType(new TypeUrl(context));
                wsdlLink.setPropertyLabelDataType(new TypeUrl(context));

                ((GroupList)serviceEndpointList).addPaternWebBean(wsdlLink);

                WebBeanValue transportMethodBean = new WebBeanValue(context);
                transportMethodBean.setHint("Transport method");
                transportMethodBean.setCaption("Method");
                transportMethodBean.setName("transportMethodBean");
                transportMethodBean.setPropertyName("serviceEndpoint.transportMethod");
                transportMethodBean.setDataType(new TypeServiceEndpointTransportMethod());

                ((GroupList)serviceEndpointList).addPaternWebBean(transportMethodBean);

                // The two choosers differ only in being disabled. The ConditionalWebBean compares
                // each row's serviceEndpoint with the selected one, so the current row gets the
                // disabled chooser and every other row gets the active one.
                Control trueChooseEndpointControl = new Control(context);
                ((WebBeanImpl)trueChooseEndpointControl).setName("setEndpoint");
                trueChooseEndpointControl.setLabel("GL_Choose");
                trueChooseEndpointControl.setActionName(SET_SERVICE_ENDPOINT);
                trueChooseEndpointControl.addPropertyParameter("serviceEndpointObject", ".");
                trueChooseEndpointControl.setDisabled(true);

                Control falseChooseEndpointControl = new Control(context);
                ((WebBeanImpl)falseChooseEndpointControl).setName("setEndpoint");
                falseChooseEndpointControl.setLabel("GL_Choose");
                falseChooseEndpointControl.setActionName(SET_SERVICE_ENDPOINT);
                falseChooseEndpointControl.addPropertyParameter("serviceEndpointObject", ".");
                falseChooseEndpointControl.setDisabled(false);

                ConditionalWebBean conditionalWebBean = new ConditionalWebBean(context);
                conditionalWebBean.setTrueWebBean(trueChooseEndpointControl);
                conditionalWebBean.setFalseWebBean(falseChooseEndpointControl);
                conditionalWebBean.setConditionProperty("serviceEndpoint");
                // Without a selected serviceEndpoint no condition value is set.
                if ( serviceEndpointInfo != null && serviceEndpointInfo.serviceEndpoint != null )
                    conditionalWebBean.setConditionValue(serviceEndpointInfo.serviceEndpoint);


                ((GroupList)serviceEndpointList).addPaternWebBean(conditionalWebBean);

                // Built here but attached to the endpoint group only later, and only for transport
                // method 2, so it appears after the UDDI group.
                Group polymorphismGroup = new Group(context);
                ((WebBeanImpl)polymorphismGroup).setName("polymorphismGroup");
                polymorphismGroup.setCaption("Polymorphism");

                // Polymorphism is handled only for enabled instances on endpoints with transport
                // method 2, which the page displays as POST. The requested change is sent first,
                // and the current setting is read afterwards so the button reflects that change.
                if (serviceInstanceInfo.state != ServiceState.DISABLED
                    && serviceEndpointInfo.serviceEndpoint.transportMethod == 2) {
                    boolean isPolymorphism = false;
                    try {
                        if (ENBLE_POLYMORPHISM.equals(action)) {
                            ((ServiceAdministration) adminService).polymorphismControl(
                                    serviceEndpointInfo.serviceEndpoint,
                                    2);
                        }
                        if (DISABLE_POLYMORPHISM.equals(action)) {
                            ((ServiceAdministration) adminService).polymorphismControl(
                                    serviceEndpointInfo.serviceEndpoint,
                                    4);
                        }
                        // 32 queries the current polymorphism setting
                        isPolymorphism =
                                ((ServiceAdministration) adminService).polymorphismControl(
                                serviceEndpointInfo.serviceEndpoint,
                                32);
                    } catch (Exception e) {
                        // Keeps only the text before the first "\n===" when it does not start the
                        // message. For example, "Not supported\n=== detail" becomes "Not
                        // supported". After a failure isPolymorphism stays false, so the Enable
                        // control is shown.
                        String messageAux = e.getMessage();
                        if (messageAux != null) {
                            int index = messageAux.indexOf("\n===");
                            if (index > 0) {
                                messageAux = messageAux.substring(0, index);
                            }
                        }
                        WebBeanValue exceptionBeanP = new WebBeanValue(context);
                        ((WebBeanImpl)exceptionBeanP).setName("exceptionP");
                        exceptionBeanP.setCaption("Warning");
                        exceptionBeanP.setValue(messageAux);
                        ((WebBeanImpl)polymorphismGroup).addWebBean(exceptionBeanP);

                    }
                    // Only one of the two controls appears: Disable when the setting is on, Enable
                    // when it is off.
                    if (isPolymorphism) {

                        Control disablePolymorphismControl = new Control(context);
                        ((WebBeanImpl)disablePolymorphismControl).setName("disablePolymorphism");
                        disablePolymorphismControl.setLabel("GL_Disable");
                        disablePolymorphismControl.setActionName(DISABLE_POLYMORPHISM);
                        disablePolymorphismControl.setDisabled(serviceInstanceInfo.
                                state == ServiceState.DISABLED);
                        ((WebBeanImpl)polymorphismGroup).addWebBean(disablePolymorphismControl);

                    } else {
                        Control enablePolymorphismControl = new Control(context);
                        ((WebBeanImpl)enablePolymorphismControl).setName("enablePolymorphism");
                        enablePolymorphismControl.setLabel("GL_Enable");
                        enablePolymorphismControl.setActionName(ENBLE_POLYMORPHISM);
                        enablePolymorphismControl.setDisabled(serviceInstanceInfo.
                                state == ServiceState.DISABLED);
                        ((WebBeanImpl)polymorphismGroup).addWebBean(enablePolymorphismControl);
                    }
                }


                // Details of the selected endpoint: path, transport method, invocation console,
                // security, UDDI, polymorphism, interceptors, message size and IP filtering, in
                // that order.
                Group perServiceEndpointGroup = new Group(context);
                ((WebBeanImpl)perServiceEndpointGroup).setName("perServiceEndpointGroup");
                perServiceEndpointGroup.setCaption("Service endpoint");
                ((WebBeanImpl)main).addWebBean(perServiceEndpointGroup);

                WebBeanValue serEndpointNameBean = new WebBeanValue(context);
                serEndpointNameBean.setCaption("Path");
                ((WebBeanImpl)serEndpointNameBean).setName("path");
                serEndpointNameBean.setValue(serviceEndpointInfo.
                                             serviceEndpoint.path);
                ((WebBeanImpl)perServiceEndpointGroup).addWebBean(serEndpointNameBean);

                WebBeanValue serEndpointTransportMethodBean = new WebBeanValue(
                        context);
                serEndpointTransportMethodBean.setCaption("Transport method");
                ((WebBeanImpl)serEndpointTransportMethodBean).setName("transportMethod");
                // Transport method 2 is shown as "POST". Any other value, not only one specific
                // code, is shown as "GET".
                serEndpointTransportMethodBean.setValue(serviceEndpointInfo.
                        serviceEndpoint.transportMethod == 2 ?
                                                        "POST" : "GET");
                ((WebBeanImpl)perServiceEndpointGroup).addWebBean(serEndpointTransportMethodBean);

                Group invocationGroup = new Group(context);
                ((WebBeanImpl)invocationGroup).setName("invocationGroup");
                invocationGroup.setCaption("Invocation Console");
                ((WebBeanImpl)perServiceEndpointGroup).addWebBean(invocationGroup);

                StaticLink invocationConsoleLink = new StaticLink(context);
                ((WebBeanImpl)invocationConsoleLink).setName("invocationConsoleLink");
                invocationConsoleLink.setTargetFrame(
                        "invocationConsole");
                // The URL is built by concatenation: local server URL L, current server URL S and
                // endpoint path P give L/invocationConsole?p.serviceUrl=S followed by P. The link
                // opens in the frame named invocationConsole.
                invocationConsoleLink.setTargetUrl(
                        dm.getLocalServer().getUrl() + "/invocationConsole" + "?p.serviceUrl=" +
                        dm.getCurrentServer().getUrl() + serviceEndpointInfo.
                        serviceEndpoint.path);
                invocationConsoleLink.setCaption("Invocation Console");
                ((WebBeanImpl)invocationGroup).addWebBean(invocationConsoleLink);

                Group securityGroup = new Group(context);
                ((WebBeanImpl)securityGroup).setName("securityGroup");
                securityGroup.setCaption("Security");
                ((WebBeanImpl)perServiceEndpointGroup).addWebBean(securityGroup);

                // Each of the three security controls is guarded by the security_web plugin on its
                // own. Endpoint security is always enabled. Endpoint ACL needs a secure server.
                // Method ACL also needs the instance not to be disabled.
                if (context.getWebConfigurator().hasPlugin("security_web")) {
                    Control securityControl = new Control(context);
                    ((WebBeanImpl)securityControl).setName("setSecurity");
                    securityControl.setLabel("Set endpoint security");
                    securityControl.addParameter("SERVICE_ENDPOINT_OBJECT",
                                                 serviceEndpointInfo.
                                                 serviceEndpoint);
                    securityControl.setTargetTaskId("applications.ServiceSecurityTask");
                    ((WebBeanImpl)securityGroup).addWebBean(securityControl);
                }

                if (context.getWebConfigurator().hasPlugin("security_web")) {
                    Control serviceEndpointSetAclControl = new Control(context);
                    ((WebBeanImpl)serviceEndpointSetAclControl).setName("setACL");
                    serviceEndpointSetAclControl.setLabel("Set endpoint ACL");
                    serviceEndpointSetAclControl.addParameter("Object", serviceEndpointInfo.serviceEndpoint);
                    serviceEndpointSetAclControl.setTargetTaskId("applications.ACLPermissions");
                    serviceEndpointSetAclControl.setDisabled(!dm.getCurrentServer().isSecure());
                    ((WebBeanImpl)securityGroup).addWebBean(serviceEndpointSetAclControl);
                }

                if (context.getWebConfigurator().hasPlugin("security_web")) {
                    Control aclControl = new Control(context);
                    ((WebBeanImpl)aclControl).setName("aclControl");
                    aclControl.setLabel("Set endpoint method ACL");
                    aclControl.addParameter("SERVICE_ENDPOINT_OBJECT",
                                            serviceEndpointInfo.
                                            serviceEndpoint);
                    aclControl.setTargetTaskId("applications.ServiceACLTask");
                    aclControl.setDisabled(!dm.getCurrentServer().isSecure() ||
                            serviceInstanceInfo.state == ServiceState.DISABLED);
                    ((WebBeanImpl)securityGroup).addWebBean(aclControl);
                }

                // The UDDI controls appear only with the wsdiscovery_web plugin. Each one passes
                // WSDL_URL and SERVICE_URL, produced from the same serviceEndpoint by TypeUrl,
                // once with its second constructor argument set to true.
                if (context.getWebConfigurator().hasPlugin("wsdiscovery_web")) {
                    Group uddiGroup = new Group(context);
                    ((WebBeanImpl)uddiGroup).setName("uddi");
                    uddiGroup.setCaption("Uddi");
                    ((WebBeanImpl)perServiceEndpointGroup).addWebBean(uddiGroup);

                    Control uddiControl = new Control(context);
                    ((WebBeanImpl)uddiControl).setName("uddi");
                    uddiControl.setLabel("UDDI");
                    uddiControl.addParameter("WSDL_URL", new TypeUrl(context).objectToWeb(serviceEndpointInfo.serviceEndpoint));
                    uddiControl.addParameter("SERVICE_URL", new TypeUrl(context, true).objectToWeb(serviceEndpointInfo.serviceEndpoint));
                    uddiControl.setTargetTaskId("wsdiscovery.PublishTask");
                    ((WebBeanImpl)uddiGroup).addWebBean(uddiControl);

                    Control unpublish = new Control(context);
                    ((WebBeanImpl)unpublish).setName("unpublish");
                    unpublish.setLabel("Unpublish from UDDI");
                    unpublish.addParameter("WSDL_URL", new TypeUrl(context).objectToWeb(serviceEndpointInfo.serviceEndpoint));
                    unpublish.addParameter("SERVICE_URL", new TypeUrl(context, true).objectToWeb(serviceEndpointInfo.serviceEndpoint));
                    unpublish.setTargetTaskId("wsdiscovery.UnpublishTask");
                    ((WebBeanImpl)uddiGroup).addWebBean(unpublish);

                    Control publishingInfo = new Control(context);
                    ((WebBeanImpl)publishingInfo).setName("publishingInfo");
                    publishingInfo.setLabel("Get Publishing Info");
                    publishingInfo.addParameter("WSDL_URL", new TypeUrl(context).objectToWeb(serviceEndpointInfo.serviceEndpoint));
                    publishingInfo.addParameter("SERVICE_URL", new TypeUrl(context, true).objectToWeb(serviceEndpointInfo.serviceEndpoint));
                    publishingInfo.setTargetTaskId("wsdiscovery.SelectRegistryTask");
                    ((WebBeanImpl)uddiGroup).addWebBean(publishingInfo);
                }

                // The same check as the polymorphism section, so the group is attached only when
                // it may hold controls or a warning.
                if (2 ==
                    serviceEndpointInfo.serviceEndpoint.transportMethod) {
                    ((WebBeanImpl)perServiceEndpointGroup).addWebBean(polymorphismGroup);
                }
                Group interceptorsGroup = new Group(context);
                RemoveInterceptorsListBean interceptorsListBean = new RemoveInterceptorsListBean(context);

                // Storing runs before the interceptor list is read. A failure here ends the page
                // with the error bean and a form initialized with null.
                if (STORE_INTERCEPTORS.equals(action) ){
                    try {
                        ((ServiceAdministration) adminService).interceptorControl(serviceEndpointInfo.serviceEndpoint,
                            16384, null);
                    } catch (Exception e) {
                        ErrorBean errorBean = new ErrorBean(context);
                        errorBean.setException(e);
                        ((WebBeanImpl)container.getMainGroup()).addWebBean(errorBean);
                        ((WebBeanImpl)form).initialize(context, null);
                        return;
                    }
                }
                ((WebBeanImpl)interceptorsGroup).setName("Interceptors");
                interceptorsGroup.setCaption("Interceptors");
                interceptorsGroup.setPropertyObject(interceptorInfos);
                ((WebBeanImpl)perServiceEndpointGroup).addWebBean(interceptorsGroup);

                // Add and Store both pass the endpoint under
                // AddInterceptorTask.SERVICE_ENDPOINT_OBJECT. Neither control is shown while the
                // instance is disabled.
                Control addInterceptorControl = new Control(context);
                ((WebBeanImpl)addInterceptorControl).setName("addInterceptor");
                addInterceptorControl.setLabel("GL_Add");
                addInterceptorControl.addParameter(
                        AddInterceptorTask.SERVICE_ENDPOINT_OBJECT,
                        serviceEndpointInfo.serviceEndpoint);
                addInterceptorControl.setTargetTaskId(AddInterceptorTask.ID);

                if (serviceInstanceInfo.state != ServiceState.DISABLED) {
                    ((WebBeanImpl)interceptorsGroup).addWebBean(addInterceptorControl);
                }

                Control storeInterceptorsControl = new Control(context);
                ((WebBeanImpl)storeInterceptorsControl).setName("storeInterceptors");
                storeInterceptorsControl.setLabel("Store");
                storeInterceptorsControl.addParameter(
                        AddInterceptorTask.SERVICE_ENDPOINT_OBJECT,
                        serviceEndpointInfo.serviceEndpoint);
                storeInterceptorsControl.setActionName(STORE_INTERCEPTORS);

                if (serviceInstanceInfo.state != ServiceState.DISABLED) {
                    ((WebBeanImpl)interceptorsGroup).addWebBean(storeInterceptorsControl);
                }

                Group messageSizeGroup = new Group(context);
                ((WebBeanImpl)messageSizeGroup).setName("messageSizeGroup");
                messageSizeGroup.setCaption("Message size");
                ((WebBeanImpl)perServiceEndpointGroup).addWebBean(messageSizeGroup);

                // The size is queried with code 32 only for an enabled instance. A failure adds an
                // error inside the endpoint group, and the page continues with messageSize still
                // at -1.
                try {
                    if (serviceInstanceInfo.state != ServiceState.DISABLED) {
                        messageSize = ((ServiceAdministration) adminService).
                                      messageSizeInterceptorControl(
                                              serviceEndpointInfo.
                                              serviceEndpoint,
                                              32,
                                              0);
                    }
                } catch (Exception e) {
                    ErrorBean errorBean = new ErrorBean(context);
                    errorBean.setException(e);
                    ((WebBeanImpl)perServiceEndpointGroup).addWebBean(errorBean);
                }

                // The field shows the queried size, or -1 when none was read.
                inputMessageSize.setValue(Integer.toString(messageSize));
                inputMessageSize.setCaption("Message size");
                ((WebBeanImpl)inputMessageSize).setName("MessageSize");
                inputMessageSize.setDataType(new TypeInteger());
                ((WebBeanImpl)messageSizeGroup).addWebBean(inputMessageSize);

                inputMessageSize.setValue(String.valueOf(messageSize));

                Control enableMessegeSizeControl = new Control(context);
                ((WebBeanImpl)enableMessegeSizeControl).setName("enableMessegeSize");
                enableMessegeSizeControl.setLabel("GL_Enable");
                enableMessegeSizeControl.setActionName(ENBLE_MESSAGE_SIZE);
                // The browser checks that the size field is filled in and holds an integer before
                // the enable action is submitted. The handler still parses the value on the server
                // side.
                enableMessegeSizeControl.addJavaScriptChecker(
                        inputMessageSize, "required");
                enableMessegeSizeControl.addJavaScriptChecker(
                        inputMessageSize, "int");
                enableMessegeSizeControl.setDisabled(serviceInstanceInfo.state == ServiceState.DISABLED);

                ((WebBeanImpl)messageSizeGroup).addWebBean(enableMessegeSizeControl);

                // Disable is offered only when a size was actually read, that is, when it is not
                // -1.
                if (messageSize != -1) {
                    Control disableMessegeSizeControl = new Control(context);
                    ((WebBeanImpl)disableMessegeSizeControl).setName("disableMessegeSize");
                    disableMessegeSizeControl.setLabel("GL_Disable");
                    disableMessegeSizeControl.setActionName(DISABLE_MESSAGE_SIZE);
                    disableMessegeSizeControl.setDisabled(serviceInstanceInfo.
                            state == ServiceState.DISABLED);
                    ((WebBeanImpl)messageSizeGroup).addWebBean(disableMessegeSizeControl);
                }

                // Interceptors are listed with code 32 only for an enabled instance. On failure an
                // error is added to the endpoint group, interceptorInfos stays null and the list
                // bean is not attached.
                try {
                    if (serviceInstanceInfo.state != ServiceState.DISABLED) {
                        interceptorInfos =
                                ((ServiceAdministration) adminService).
                                interceptorControl(serviceEndpointInfo.
                                                   serviceEndpoint,
                                                   32,
                                                   null);
                    }

                    if (interceptorInfos != null) {
                        interceptorsListBean.setInterceptorInfos(interceptorInfos);
                    }
                } catch (Exception e) {
                    ErrorBean errorBean = new ErrorBean(context);
                    errorBean.setException(e);
                    ((WebBeanImpl)perServiceEndpointGroup).addWebBean(errorBean);
                }
                if (interceptorInfos != null) {

                    ((WebBeanImpl)interceptorsListBean).setName("interceptorsList");
                    interceptorsListBean.setInterceptorInfos(
                            interceptorInfos);
                    ((WebBeanImpl)interceptorsGroup).addWebBean(
                            interceptorsListBean);
                }
                // IP filtering state comes from ipFilterInterceptorControl with code 32. A null
                // result, or a failed call, is treated as filtering being off.
                Group ipFilteringGroup = new Group(context);
                ((WebBeanImpl)ipFilteringGroup).setName("ipFilteringGroup");
                ipFilteringGroup.setCaption("IP filtering");
                ((WebBeanImpl)perServiceEndpointGroup).addWebBean(ipFilteringGroup);
                
                IpFilterInfo ipFilterInfo = null;
                IpFilterRule[] ipFilterRules = null;
                try {
                    ipFilterInfo = ((ServiceAdministration) adminService).
                                   ipFilterInterceptorControl(
                                           serviceEndpointInfo.serviceEndpoint,
                                           32,
                                           false,
                                           null);
                } catch (Exception e) {
                    // The error goes to the main group, not the endpoint group, and building
                    // continues with ipFilterInfo still null.
                    ErrorBean errorBean = new ErrorBean(context);
                    errorBean.setException(e);
                    ((WebBeanImpl)container.getMainGroup()).addWebBean(errorBean);
                }

                if(ipFilterInfo != null){
                    ipFilterRules = ipFilterInfo.ipFilterRules;
                }
                
                // Filtering counts as on exactly when the query returned an info object. Its rules
                // array may still be null.
                boolean ipFilteringEnabled = false;
                if (ipFilterInfo == null) {
                    ipFilteringEnabled = false;
                } else {
                    ipFilteringEnabled = true;
                }
                // When filtering is on, the page shows the rules read-only, a Disable action, and
                // an edit control. The edit control opens ServiceIPFilterTask with the endpoint
                // under SERVICE_ENDPOINT_OBJECT.
                if (ipFilteringEnabled) {
                    IpFilterRulesBean ipFilterRulesBean = new IpFilterRulesBean(context);
                    ipFilterRulesBean.setEditable(false);
                    ipFilterRulesBean.setIpFilterRules(ipFilterRules);
                    ((WebBeanImpl)ipFilteringGroup).addWebBean(ipFilterRulesBean);

                    Control ipFilterDisableControl = new Control(context);
                    ((WebBeanImpl)ipFilterDisableControl).setName("ipFilterDisableControl");
                    ipFilterDisableControl.setLabel("GL_Disable");
                    ipFilterDisableControl.setActionName(ACTION_DISABLE_IP_FILTER);
                    ipFilterDisableControl.setDisabled(serviceInstanceInfo.state == ServiceState.DISABLED);
                    ((WebBeanImpl)ipFilteringGroup).addWebBean(ipFilterDisableControl);

                    Control ipFilterEditControl = new Control(context);
                    ((WebBeanImpl)ipFilterEditControl).setName("ipFilterEditControl");
                    ipFilterEditControl.setLabel("IP_Edit_Rules");
                    ipFilterEditControl.setTargetTaskId(ServiceIPFilterTask.ID);
                    ipFilterEditControl.addParameter("SERVICE_ENDPOINT_OBJECT", serviceEndpointInfo.serviceEndpoint);
                    ipFilterEditControl.setDisabled(serviceInstanceInfo.state == ServiceState.DISABLED);
                    ((WebBeanImpl)ipFilteringGroup).addWebBean(ipFilterEditControl);

                } else {
                    // When filtering is off, the page offers Enable together with the
                    // default-access selector. The selector is preset to "true", which is labelled
                    // "allowed".
                    Control ipFilterEnableControl = new Control(context);
                    ((WebBeanImpl)ipFilterEnableControl).setName("ipFilterEnableControl");
                    ipFilterEnableControl.setLabel("GL_Enable");
                    ipFilterEnableControl.setActionName(ACTION_ENABLE_IP_FILTER);

                    ipFilterEnableControl.setDisabled(serviceInstanceInfo.state == ServiceState.DISABLED);
                    ((WebBeanImpl)ipFilteringGroup).addWebBean(ipFilterEnableControl);



                    ipDefaultAllowedCheckBox = new SelectOne(context);
                    ((WebBeanImpl)ipDefaultAllowedCheckBox).setName("ipFilterChooseDefault");
                    ipDefaultAllowedCheckBox.setLabels(IP_DEFAULT_STRING);
                    ipDefaultAllowedCheckBox.setValues(IP_DEFAULT_BOOLEAN);
                    ipDefaultAllowedCheckBox.setCaption("By default, request from all IP adresses will be");
                    ipDefaultAllowedCheckBox.setDefaultValue("true");
                    ((WebBeanImpl)ipFilteringGroup).addWebBean(ipDefaultAllowedCheckBox);

                }
            }
        }

        // Returns to the session depth one below the current one. It is added for every path that
        // reaches this point, with or without an endpoint.
        Control back = new Control(context);
        ((WebBeanImpl)back).setName("Back");
        back.setLabel("GL_Back");
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        ((WebBeanImpl)main).addWebBean(back);

        ((WebBeanImpl)form).initialize(context, serviceEndpointInfos);
        // The remaining actions run after the page and form are built. On success each one removes
        // "action" from the parameter map, so the redirected request renders the page without
        // repeating the action.
        try {
            if (ENBLE_MESSAGE_SIZE.equals(action)) {
                // The size is read under the input bean's id. Text that is not a number throws
                // NumberFormatException, which the catch below shows as an error. The value is
                // then sent with code 128.
                messageSize = Integer.parseInt(request.getParameter(((WebBeanImpl)inputMessageSize).getId()));

                ((ServiceAdministration) adminService).messageSizeInterceptorControl(serviceEndpointInfo.serviceEndpoint,
                    128, messageSize);
                interceptorInfos = ((ServiceAdministration) adminService).interceptorControl(
                        serviceEndpointInfo.serviceEndpoint, 32, null);
                context.getParams().getParameterMap().remove("action");
                context.getTaskDispatcher().redirectToTask(ID, context,context.getPage());
            } else if (DISABLE_MESSAGE_SIZE.equals(action)) {
                ((ServiceAdministration) adminService).messageSizeInterceptorControl(
                        serviceEndpointInfo.serviceEndpoint,
                        1024, 0);
                // Disabling sends code 1024 with size 0 and then reloads this task the same way
                // the enable branch does.
                interceptorInfos = ((ServiceAdministration) adminService).interceptorControl(
                        serviceEndpointInfo.serviceEndpoint, 32, null);
                context.getParams().getParameterMap().remove("action");
                context.getTaskDispatcher().redirectToTask(ID, context,context.getPage());
            }
        } catch (Exception e) {
            // A failure here replaces the page content with the error and a form initialized with
            // null, and processPage returns before any IP-filter action runs.
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            ((WebBeanImpl)container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl)form).initialize(context, null);
            return;
        }

        try {
            // Disabling sends code 1024 with the flag false and no rules, then reloads this task.
            if (ACTION_DISABLE_IP_FILTER.equals(action)) {
                ((ServiceAdministration) adminService).
                ipFilterInterceptorControl(
                        serviceEndpointInfo.serviceEndpoint,
                        1024,
                        false,
                        null);

                context.getParams().getParameterMap().remove("action");
                context.getTaskDispatcher().redirectToTask(ID, context,context.getPage());
            }
            else if (ACTION_ENABLE_IP_FILTER.equals(action)){
                // Only the exact value "true" allows requests by default. A missing value, or
                // "false" from the "denied" option, gives defaultAllowed = false.
                String tmp = request.getParameter(((WebBeanImpl)ipDefaultAllowedCheckBox).getId());
                boolean defaultAllowed = false;
                if(tmp != null && tmp.equals("true") ){
                    defaultAllowed = true;
                }

                ((ServiceAdministration) adminService).
                ipFilterInterceptorControl(
                        serviceEndpointInfo.serviceEndpoint,
                        128,
                        defaultAllowed,
                        null);

                context.getParams().getParameterMap().remove("action");
                // After enabling, control passes to ServiceIPFilterTask with the endpoint under
                // SERVICE_ENDPOINT_OBJECT, the same key the edit-rules control uses, rather than
                // reloading this page.
                HashMap map = new HashMap();
                map.put("SERVICE_ENDPOINT_OBJECT",  serviceEndpointInfo.serviceEndpoint);

                context.getTaskDispatcher().callNewTask(ServiceIPFilterTask.ID, context,context.getPage(),map);
            }
        } catch (Exception e){
            // Unlike the earlier handlers, this one keeps the endpoint array in the form and does
            // not return, since it is the last step of processPage.
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            ((WebBeanImpl)container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl)form).initialize(context, serviceEndpointInfos);
        }
    }
    /**
     * Cache for the AdminService Class, filled on first use by processPage.
     */
    static Class adminServiceClass;
    /**
     * Loads a class by name. A missing class becomes NoClassDefFoundError carrying the original
     * message, which is an Error, so callers need no checked-exception handling.
     */
    static Class loadClass(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
