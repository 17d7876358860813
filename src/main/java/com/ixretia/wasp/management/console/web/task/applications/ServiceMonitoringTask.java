/*
 * Builds the monitoring page for one service instance and lets the user toggle debugging,
 * performance logging and data-throughput statistics on a chosen endpoint of that instance. The
 * service instance and the chosen endpoint come from request parameters, or else from the local
 * session, and both are written back to the session so later requests keep the selection. A
 * requested action is sent to the admin API first, and the instance, its endpoints and the chosen
 * endpoint are read afterwards, so the page shows the state after the change. The page is then
 * assembled as web beans: instance info, navigation controls, a paged endpoint list, and for the
 * chosen endpoint a debug, performance and statistics group. Any failure before the beans are
 * built replaces the page with an error bean and stops.
 */
package com.ixretia.wasp.management.console.web.task.applications;

import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.ConditionalWebBean;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.ServiceInfoBean;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeDebugUrl;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeServiceEndpointTransportMethod;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeTime;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeUrl;
import com.ixretia.web.WebException;
import com.ixretia.web.util.PropertyComparator;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.GroupList;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceEndpointPerformanceLog;
import org.ixretia.wasp.admin.ServiceEndpointThroughputLog;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.ServiceAdministration;
import org.ixretia.wasp.mgmt.ServiceMonitoring;

/**
 * Works entirely through the inherited fields context, request, localSession, dm, container and
 * form, and through the superclass's processPage, which runs first.
 */
public class ServiceMonitoringTask extends ApplicationsTask {

    /**
     * Evaluates to "applications.ServiceMonitoringTask". Other tasks can target this page with it,
     * in the same way this class targets ServiceManagementTask.ID and PackageDetailTask.ID.
     */
    public static String ID = "applications." + ServiceMonitoringTask.class.getSimpleName();

    /**
     * Action name of the per-row choose control. No branch in processPage matches it, so choosing
     * a row makes no admin call. It only delivers the row's ServiceEndpointInfo as the
     * serviceEndpointObject request parameter, which takes precedence over the session copy.
     */
    public static final String SET_SERVICE_ENDPOINT = "SET_SERVICE_ENDPOINT";

    /**
     * The debug action names below are dispatched to debugControl, each with its own mode value.
     */
    private static final String ENABLE_DEBUG = "ENABLE_DEBUG";

    private static final String DISABLE_DEBUG = "DISABLE_DEBUG";

    private static final String CLEAN_DEBUG = "CLEAN_DEBUG";

    /**
     * Toggle form of the debug actions. It is rewritten to ENABLE_DEBUG or DISABLE_DEBUG from the
     * endpoint's debug flag before dispatch.
     */
    private static final String CHANGE_DEBUG = "CHANGE_DEBUG";

    /**
     * The performance action names below are dispatched to performanceControl.
     */
    private static final String ADD_PERFORMANCE = "ADD_PERFORMANCE";

    private static final String REMOVE_PERFORMANCE = "REMOVE_PERFORMANCE";

    private static final String RESET_PERFORMANCE = "RESET_PERFORMANCE";

    /**
     * The statistics action names below are dispatched to dataThroughputControl, with the same
     * mode values as the performance actions.
     */
    private static final String ADD_STATISTICS = "ADD_STATISTICS";

    private static final String REMOVE_STATISTICS = "REMOVE_STATISTICS";

    private static final String RESET_STATISTICS = "RESET_STATISTICS";

    /**
     * Runs in a fixed order: superclass setup, then parameter loading, then the admin API lookup
     * and the action dispatch, then the data reload and the bean construction. Changing the order
     * would, for example, show the endpoint state from before an action.
     */
    public void processPage() throws WebException {
        // If the superclass setup fails, no parameters are read and no admin call is made.
        try {
            super.processPage();
        } catch (WebException e) {
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            // Unlike the error paths for the admin API and the actions, this path and the
            // data-loading failure reset the context's id generator before the error bean is
            // added.
            context.resetIdGenerator();
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(context, null);
            // Each error path initializes the form with null rather than the endpoint array and
            // then returns, so none of the normal beans are created.
            return;
        }
        // --- LOAD PARAMS
        ServiceInstance serviceInstance = (ServiceInstance) request
                .getParameterAsObject("serviceObject");
        // An explicit request parameter wins. Without one, the instance remembered from an earlier
        // request on this page is reused.
        if (serviceInstance == null) {
            serviceInstance = (ServiceInstance) localSession.getValue("serviceObject");
        }
        // Stored back at once, even when both sources were null, so the session always holds the
        // instance most recently resolved here.
        localSession.putValue("serviceObject", serviceInstance);

        ServiceEndpointInfo serviceEndpointInfo = (ServiceEndpointInfo) request
                .getParameterAsObject("serviceEndpointObject");
        // Same fallback as for the instance. The endpoint is not stored back here, because it is
        // refreshed or replaced before being saved further down.
        if (serviceEndpointInfo == null) {
            serviceEndpointInfo = (ServiceEndpointInfo) localSession.getValue("serviceEndpointObject");
        }

        AdminService adminService = null;
        try {
            Server server = dm.getCurrentServer();
            // Uses the current server's secure flag so that the API connection matches how that
            // server is reached.
            adminService = (AdminService) server.getApi(AdminService.class,
                    dm.getCurrentServer().isSecure());
        } catch (Exception e) {
            // Any failure to get the API, including a failed cast, ends the page with an error.
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(context, null);
            return;
        }

        // The action is read from the context parameters, not from request.getParameterAsObject as
        // the objects above are.
        String action = context.getParams().getParameter("action");
        // Actions are ignored when no endpoint is known, because every admin call below targets
        // serviceEndpointInfo.serviceEndpoint.
        if (serviceEndpointInfo != null && action != null) {
            if (CHANGE_DEBUG.equals(action)) {
                // Relies on the debug flag of the endpoint object as it was loaded: a request or
                // session copy, not yet refreshed from the server. For example, a stale flag of
                // false turns CHANGE_DEBUG into ENABLE_DEBUG.
                if (serviceEndpointInfo.debug) {
                    action = DISABLE_DEBUG;
                } else {
                    action = ENABLE_DEBUG;
                }
            }

            // The three try blocks are independent: an action string matches at most one branch
            // across all three, and an unknown action matches none and falls through without any
            // call.
            try {

                // The adminService reference is cast to ServiceMonitoring for these calls and to
                // ServiceAdministration for the reads below, so the API object must implement
                // both.
                if (ENABLE_DEBUG.equals(action)) {
                    ((ServiceMonitoring) adminService).debugControl(
                            serviceEndpointInfo.serviceEndpoint,
                            2);
                } else if (DISABLE_DEBUG.equals(action)) {
                    ((ServiceMonitoring) adminService).debugControl(
                            serviceEndpointInfo.serviceEndpoint,
                            4);
                } else if (CLEAN_DEBUG.equals(action)) {
                    ((ServiceMonitoring) adminService).debugControl(
                            serviceEndpointInfo.serviceEndpoint,
                            4096);
                }
            } catch (AdminServiceException e) {
                // A failed action aborts the whole page. The monitoring state is then not re-read
                // and the selection is not saved.
                ErrorBean errorBean = new ErrorBean(context);
                errorBean.setException(e);
                ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
                ((WebBeanImpl) form).initialize(context, null);
                return;
            }

            // Performance actions reuse the ServiceEndpoint of the same selected endpoint.
            try {
                if (ADD_PERFORMANCE.equals(action)) {
                    ((ServiceMonitoring) adminService).performanceControl(
                            serviceEndpointInfo.serviceEndpoint,
                            128);
                } else if (REMOVE_PERFORMANCE.equals(action)) {
                    ((ServiceMonitoring) adminService).performanceControl(
                            serviceEndpointInfo.serviceEndpoint,
                            1024);
                } else if (RESET_PERFORMANCE.equals(action)) {
                    ((ServiceMonitoring) adminService).performanceControl(
                            serviceEndpointInfo.serviceEndpoint,
                            8192);
                }
            } catch (AdminServiceException e) {
                // Same abort behavior as for a failed debug action.
                ErrorBean errorBean = new ErrorBean(context);
                errorBean.setException(e);
                ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
                ((WebBeanImpl) form).initialize(context, null);
                return;
            }

            // Statistics actions pass the same mode values to dataThroughputControl as the
            // performance actions pass to performanceControl.
            try {
                if (ADD_STATISTICS.equals(action)) {
                    ((ServiceMonitoring) adminService).dataThroughputControl(
                            serviceEndpointInfo.serviceEndpoint,
                            128);
                } else if (REMOVE_STATISTICS.equals(action)) {
                    ((ServiceMonitoring) adminService).dataThroughputControl(
                            serviceEndpointInfo.serviceEndpoint,
                            1024);
                } else if (RESET_STATISTICS.equals(action)) {
                    ((ServiceMonitoring) adminService).dataThroughputControl(
                            serviceEndpointInfo.serviceEndpoint,
                            8192);
                }
            } catch (AdminServiceException e) {
                // Same abort behavior as for a failed debug action.
                ErrorBean errorBean = new ErrorBean(context);
                errorBean.setException(e);
                ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
                ((WebBeanImpl) form).initialize(context, null);
                return;
            }
        }

        ServiceInstanceInfo serviceInstanceInfo = null;
        ServiceEndpointInfo[] serviceEndpointInfos = null;
        try {
            // Both reads happen after any action, so the list and the info bean show the
            // post-action state. If either read fails, the page shows only the error.
            serviceInstanceInfo = ((ServiceAdministration) adminService)
                    .getServiceInstance(serviceInstance);
            serviceEndpointInfos = ((ServiceAdministration) adminService)
                    .getServiceInstanceEndpoints(serviceInstance);
        } catch (Exception e) {
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            context.resetIdGenerator();
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(context, null);
            return;
        }
        try {
            if (serviceEndpointInfo != null) {
                // Re-reads the selected endpoint so that its debug flag and other fields are
                // current. A failure here is not fatal: the selection is dropped instead.
                serviceEndpointInfo = ((ServiceAdministration) adminService)
                        .getServiceEndpoint(serviceEndpointInfo.serviceEndpoint);
            }
        } catch (Exception e) {
            serviceEndpointInfo = null;
        }
        // Falls back to the endpoint with the smallest path. For example, endpoints with paths
        // "/b" and "/a" are sorted to "/a", "/b" and "/a" is selected.
        if (serviceEndpointInfo == null && serviceEndpointInfos != null
                && serviceEndpointInfos.length > 0) {
            // Sorts the array in place, so in this fallback case the array later handed to
            // form.initialize is also in path order.
            Arrays.sort(serviceEndpointInfos, new PropertyComparator("serviceEndpoint.path"));
            serviceEndpointInfo = serviceEndpointInfos[0];
        }
        // Saves the refreshed or fallback endpoint, or null when the instance has no endpoints, so
        // a request without an endpoint parameter reuses it.
        localSession.putValue("serviceEndpointObject", serviceEndpointInfo);

        // --- GET PACKAGE (optional)
        org.ixretia.wasp.admin.Package pckg = null;
        // The package is optional. Any failure leaves pckg null, which only disables the
        // package-detail control.
        try {
            pckg = ((ServiceAdministration) adminService).getPackage(serviceInstance);
        } catch (Exception e) {
        }

        // --- CREATE WEB BEANS
        Group main = container.getMainGroup();

        ServiceInfoBean serviceInstanceInfoBean = new ServiceInfoBean(context);
        serviceInstanceInfoBean.setName("serviceInstanceInfoBean");
        serviceInstanceInfoBean.setServiceInstanceInfo(serviceInstanceInfo);
        main.addWebBean(serviceInstanceInfoBean);

        Control managementControl = new Control(context);
        managementControl.setName("management");
        managementControl.setLabel("Management");
        managementControl.setTargetTaskId(ServiceManagementTask.ID);
        // Targets one level up the session stack and passes both the endpoint and the instance, so
        // the management task receives the same selection.
        managementControl.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        managementControl.addParameter("serviceEndpointObject", serviceEndpointInfo);
        managementControl.addParameter("serviceObject", serviceInstance);
        main.addWebBean(managementControl);

        Control packageDetail = new Control(context);
        packageDetail.setName("packageDetail");
        packageDetail.setLabel("Package Detail");
        packageDetail.setTargetTaskId(PackageDetailTask.ID);
        // The parameter is added even when pckg is null. The control is then disabled, so it
        // cannot be used with a null package.
        packageDetail.addParameter("packageObject", pckg);
        if (pckg == null) {
            packageDetail.setDisabled(true);
        }
        main.addWebBean(packageDetail);

        // One row per endpoint, 20 per page, initially ordered by path. The pattern beans below
        // are repeated for each row, and their property names are resolved against each
        // ServiceEndpointInfo.
        SortedGroupList serviceEndpointList = new SortedGroupList(context);
        serviceEndpointList.setName("serviceEndpoint");
        serviceEndpointList.setPageSize(20);
        serviceEndpointList.setMultipage(true);
        serviceEndpointList.setDefaultSortingField("serviceEndpoint.path");
        main.addWebBean(serviceEndpointList);
        {
            WebBeanValue serviceEndpointNameBean = new WebBeanValue(context);
            serviceEndpointNameBean.setCaption("Path");
            serviceEndpointNameBean.setName("path");
            serviceEndpointNameBean.setPropertyName("serviceEndpoint.path");
            serviceEndpointList.addPaternWebBean(serviceEndpointNameBean);

            // The link target and its label both come from the row's serviceEndpoint, rendered
            // through TypeUrl.
            StaticLink wsdlLink = new StaticLink(context);
            wsdlLink.setCaption("Url");
            wsdlLink.setName("url");
            wsdlLink.setPropertyName("serviceEndpoint");
            wsdlLink.setPropertyLabel("serviceEndpoint");
            wsdlLink.setDataType(new TypeUrl(context));
            wsdlLink.setPropertyLabelDataType(new TypeUrl(context));
            serviceEndpointList.addPaternWebBean(wsdlLink);

            // The raw transportMethod is shown through TypeServiceEndpointTransportMethod, while
            // the per-endpoint group further down maps it to POST or GET itself.
            WebBeanValue transportMethodBean = new WebBeanValue(context);
            transportMethodBean.setHint("Transport method");
            transportMethodBean.setCaption("Method");
            transportMethodBean.setName("transportMethodBean");
            transportMethodBean.setPropertyName("serviceEndpoint.transportMethod");
            transportMethodBean.setDataType(new TypeServiceEndpointTransportMethod());
            serviceEndpointList.addPaternWebBean(transportMethodBean);

            // Both choose controls share the name "setEndpoint" and the action, and they differ
            // only in the disabled flag. The conditional bean picks exactly one of them per row.
            Control trueChooseEndpointControl = new Control(context);
            trueChooseEndpointControl.setName("setEndpoint");
            trueChooseEndpointControl.setLabel("GL_Choose");
            trueChooseEndpointControl.setActionName(SET_SERVICE_ENDPOINT);
            // The "." property path passes the whole row object as serviceEndpointObject, which is
            // what the request-parameter lookup reads back.
            trueChooseEndpointControl.addPropertyParameter("serviceEndpointObject", ".");
            trueChooseEndpointControl.setDisabled(true);

            Control falseChooseEndpointControl = new Control(context);
            falseChooseEndpointControl.setName("setEndpoint");
            falseChooseEndpointControl.setLabel("GL_Choose");
            falseChooseEndpointControl.setActionName(SET_SERVICE_ENDPOINT);
            falseChooseEndpointControl.addPropertyParameter("serviceEndpointObject", ".");
            falseChooseEndpointControl.setDisabled(false);

            // the currently selected endpoint gets the disabled choose control
            ConditionalWebBean conditionalWebBean = new ConditionalWebBean(context);
            conditionalWebBean.setTrueWebBean(trueChooseEndpointControl);
            conditionalWebBean.setFalseWebBean(falseChooseEndpointControl);
            conditionalWebBean.setConditionProperty("serviceEndpoint");
            // The condition value is set only when a selected endpoint exists, so with no
            // selection no row is matched against one.
            if (serviceEndpointInfo != null && serviceEndpointInfo.serviceEndpoint != null) {
                conditionalWebBean.setConditionValue(serviceEndpointInfo.serviceEndpoint);
            }
            serviceEndpointList.addPaternWebBean(conditionalWebBean);
        }

        // The detail groups need both a selected endpoint and a non-empty list. A selection that
        // survives while the endpoint list is empty shows no groups.
        if (serviceEndpointInfo != null && serviceEndpointInfos != null
                && serviceEndpointInfos.length > 0) {
            Group perServiceEndpointGroup = new Group(context);
            perServiceEndpointGroup.setName("perServiceEndpointGroup");
            perServiceEndpointGroup.setCaption("Per ServiceEndpoint");
            main.addWebBean(perServiceEndpointGroup);
            {
                WebBeanValue serEndpointNameBean = new WebBeanValue(context);
                serEndpointNameBean.setCaption("Path");
                serEndpointNameBean.setName("path");
                serEndpointNameBean.setValue(serviceEndpointInfo.serviceEndpoint.path);
                perServiceEndpointGroup.addWebBean(serEndpointNameBean);

                WebBeanValue serEndpointTransportMethodBean = new WebBeanValue(context);
                serEndpointTransportMethodBean.setCaption("Transport method");
                serEndpointTransportMethodBean.setName("transportMethod");
                // transport method 2 is POST, anything else is shown as GET
                serEndpointTransportMethodBean
                        .setValue((serviceEndpointInfo.serviceEndpoint.transportMethod == 2)
                                ? "POST"
                                : "GET");
                perServiceEndpointGroup.addWebBean(serEndpointTransportMethodBean);

                Group debugGroup = new Group(context);
                debugGroup.setName("debugGroup");
                debugGroup.setCaption("Debug");
                perServiceEndpointGroup.addWebBean(debugGroup);
                {
                    // Uses the refreshed debug flag, so only the button that changes the current
                    // state is offered.
                    if (!serviceEndpointInfo.debug) {
                        Control enableControl = new Control(context);
                        enableControl.setName("enableDebug");
                        enableControl.setLabel("Enable");
                        enableControl.setHint("Enable debugging");
                        enableControl.setActionName(ENABLE_DEBUG);
                        debugGroup.addWebBean(enableControl);
                    } else {
                        Control disableControl = new Control(context);
                        disableControl.setName("disableDebug");
                        disableControl.setLabel("Disable");
                        disableControl.setHint("Disable debugging");
                        disableControl.setActionName(DISABLE_DEBUG);
                        debugGroup.addWebBean(disableControl);
                    }

                    // Clean is offered whether debugging is on or off.
                    Control cleanControl = new Control(context);
                    cleanControl.setName("cleanDebug");
                    cleanControl.setLabel("Clean");
                    cleanControl.setHint("Clean debug log");
                    cleanControl.setActionName(CLEAN_DEBUG);
                    debugGroup.addWebBean(cleanControl);

                    StaticLink debugLink = new StaticLink(context);
                    debugLink.setName("debugLink");
                    debugLink.setCaption("View");
                    debugLink.setHint("View debug log");
                    // The debug log URL is computed once here from the endpoint by TypeDebugUrl,
                    // not per request by the link.
                    debugLink.setTargetUrl(new TypeDebugUrl(context)
                            .objectToWeb(serviceEndpointInfo.serviceEndpoint));
                    debugGroup.addWebBean(debugLink);
                }

                Group performanceGroup = new Group(context);
                performanceGroup.setName("performanceGroup");
                performanceGroup.setCaption("Performance");
                perServiceEndpointGroup.addWebBean(performanceGroup);
                {
                    ServiceEndpointPerformanceLog serviceEndpointPerformanceLog = null;
                    // The result decides the whole group: a returned log means its values are
                    // shown with Disable, Clean and Refresh, while null, including any swallowed
                    // exception, shows only Enable.
                    try {
                        serviceEndpointPerformanceLog = ((ServiceMonitoring) adminService)
                                .performanceControl(serviceEndpointInfo.serviceEndpoint,
                                        32);
                    } catch (Exception e) {
                    }
                    if (serviceEndpointPerformanceLog != null) {
                        WebBeanValue hitsBean = new WebBeanValue(context);
                        hitsBean.setCaption("hits");
                        hitsBean.setName("hits");
                        hitsBean.setValue(String.valueOf(serviceEndpointPerformanceLog.hits));
                        performanceGroup.addWebBean(hitsBean);

                        // The fastest time is shown only after at least one hit. The slowest,
                        // average, total and last times are shown even when hits is 0.
                        if (serviceEndpointPerformanceLog.hits != 0) {
                            WebBeanValue fastestBean = new WebBeanValue(context);
                            fastestBean.setCaption("fastest");
                            fastestBean.setName("fastest");
                            fastestBean
                                    .setValue(new TypeTime()
                                            .format(serviceEndpointPerformanceLog.fastest));
                            performanceGroup.addWebBean(fastestBean);
                        }

                        WebBeanValue slowestBean = new WebBeanValue(context);
                        slowestBean.setCaption("slowest");
                        slowestBean.setName("slowest");
                        slowestBean.setValue(new TypeTime()
                                .format(serviceEndpointPerformanceLog.slowest));
                        performanceGroup.addWebBean(slowestBean);

                        WebBeanValue averageBean = new WebBeanValue(context);
                        averageBean.setCaption("average");
                        averageBean.setName("average");
                        averageBean.setValue(new TypeTime()
                                .format(serviceEndpointPerformanceLog.average));
                        performanceGroup.addWebBean(averageBean);

                        WebBeanValue totalBean = new WebBeanValue(context);
                        totalBean.setCaption("total");
                        totalBean.setName("total");
                        totalBean.setValue(new TypeTime().format(serviceEndpointPerformanceLog.total));
                        performanceGroup.addWebBean(totalBean);

                        WebBeanValue lastBean = new WebBeanValue(context);
                        lastBean.setCaption("last");
                        lastBean.setName("last");
                        lastBean.setValue(new TypeTime().format(serviceEndpointPerformanceLog.last));
                        performanceGroup.addWebBean(lastBean);

                        WebBeanValue lastRequestTimestampBean = new WebBeanValue(context);
                        lastRequestTimestampBean.setCaption("lastRequestTimestamp");
                        lastRequestTimestampBean.setName("lastRequestTimestamp");
                        // Formatted by Date.toString, so the text uses the server JVM's default
                        // time zone. A timestamp of 0 would print the epoch.
                        lastRequestTimestampBean.setValue(new Date(
                                serviceEndpointPerformanceLog.lastRequestTimestamp).toString());
                        performanceGroup.addWebBean(lastRequestTimestampBean);
                    }

                    // Exactly one of the two branches runs, based on whether a performance log was
                    // obtained above.
                    if (serviceEndpointPerformanceLog == null) {
                        Control addControl = new Control(context);
                        addControl.setName("enablePerformance");
                        addControl.setLabel("Enable");
                        addControl.setActionName(ADD_PERFORMANCE);
                        performanceGroup.addWebBean(addControl);
                    } else {
                        Control removeControl = new Control(context);
                        removeControl.setName("disablePerformance");
                        removeControl.setLabel("Disable");
                        removeControl.setActionName(REMOVE_PERFORMANCE);
                        performanceGroup.addWebBean(removeControl);

                        Control resetControl = new Control(context);
                        resetControl.setName("cleanPerformance");
                        resetControl.setLabel("Clean");
                        resetControl.setActionName(RESET_PERFORMANCE);
                        performanceGroup.addWebBean(resetControl);

                        // Sets no action name of its own, so it triggers none of the admin calls
                        // at the top. The page is simply rebuilt with freshly read values.
                        Control refreshControl = new Control(context);
                        refreshControl.setName("refreshPerformance");
                        refreshControl.setLabel("Refresh");
                        performanceGroup.addWebBean(refreshControl);
                    }
                }

                Group statisticsGroup = new Group(context);
                statisticsGroup.setName("statisticsGroup");
                statisticsGroup.setCaption("Statistics");
                perServiceEndpointGroup.addWebBean(statisticsGroup);
                {
                    ServiceEndpointThroughputLog serviceEndpointThroughputLog = null;
                    try {
                        // Same contract as the performance query: a returned log shows the
                        // statistics with Disable, Clean and Refresh, while null or an exception
                        // shows only Enable.
                        serviceEndpointThroughputLog = ((ServiceMonitoring) adminService)
                                .dataThroughputControl(serviceEndpointInfo.serviceEndpoint,
                                        32);
                    } catch (Exception e) {
                    }
                    if (serviceEndpointThroughputLog != null) {
                        // Groups digits in thousands with the default locale's separator. With an
                        // English locale, 1234567 renders as "1,234,567" and then gets " B"
                        // appended.
                        DecimalFormat bytesFormater = new DecimalFormat("#,###,###,###");

                        WebBeanValue hitsBean = new WebBeanValue(context);
                        hitsBean.setCaption("hits");
                        hitsBean.setName("hits");
                        hitsBean.setValue(String.valueOf(serviceEndpointThroughputLog.hits));
                        statisticsGroup.addWebBean(hitsBean);

                        // The longest sizes are skipped while they still hold -1. The shortest
                        // sizes below are skipped while they hold Long.MAX_VALUE.
                        if (serviceEndpointThroughputLog.longestInBytes != -1L) {
                            WebBeanValue longestInBytesBean = new WebBeanValue(context);
                            longestInBytesBean.setCaption("longestInBytes");
                            longestInBytesBean.setName("longestInBytes");
                            longestInBytesBean.setValue(new StringBuffer().append(
                                    bytesFormater.format(serviceEndpointThroughputLog.longestInBytes))
                                    .append(" B").toString());
                            statisticsGroup.addWebBean(longestInBytesBean);
                        }

                        if (serviceEndpointThroughputLog.longestOutBytes != -1L) {
                            WebBeanValue longestOutBytesBean = new WebBeanValue(context);
                            longestOutBytesBean.setCaption("longestOutBytes");
                            longestOutBytesBean.setName("longestOutBytes");
                            longestOutBytesBean.setValue(new StringBuffer().append(
                                    bytesFormater.format(serviceEndpointThroughputLog.longestOutBytes))
                                    .append(" B").toString());
                            statisticsGroup.addWebBean(longestOutBytesBean);
                        }

                        if (serviceEndpointThroughputLog.shortestInBytes != Long.MAX_VALUE) {
                            WebBeanValue shortestInBytesBean = new WebBeanValue(context);
                            shortestInBytesBean.setCaption("shortestInBytes");
                            shortestInBytesBean.setName("shortestInBytes");
                            shortestInBytesBean.setValue(new StringBuffer().append(
                                    bytesFormater.format(serviceEndpointThroughputLog.shortestInBytes))
                                    .append(" B").toString());
                            statisticsGroup.addWebBean(shortestInBytesBean);
                        }

                        if (serviceEndpointThroughputLog.shortestOutBytes != Long.MAX_VALUE) {
                            WebBeanValue shortestOutBytesBean = new WebBeanValue(context);
                            shortestOutBytesBean.setCaption("shortestOutBytes");
                            shortestOutBytesBean.setName("shortestOutBytes");
                            shortestOutBytesBean.setValue(new StringBuffer().append(
                                    bytesFormater.format(serviceEndpointThroughputLog.shortestOutBytes))
                                    .append(" B").toString());
                            statisticsGroup.addWebBean(shortestOutBytesBean);
                        }

                        // The totals, last-request sizes and timestamp are always shown once a log
                        // exists, even with zero hits.
                        WebBeanValue totalInBytesBean = new WebBeanValue(context);
                        totalInBytesBean.setCaption("totalInBytes");
                        totalInBytesBean.setName("totalInBytes");
                        totalInBytesBean.setValue(new StringBuffer().append(
                                bytesFormater.format(serviceEndpointThroughputLog.totalInBytes)).append(
                                " B").toString());
                        statisticsGroup.addWebBean(totalInBytesBean);

                        WebBeanValue totalOutBytesBean = new WebBeanValue(context);
                        totalOutBytesBean.setCaption("totalOutBytes");
                        totalOutBytesBean.setName("totalOutBytes");
                        totalOutBytesBean.setValue(new StringBuffer().append(
                                bytesFormater.format(serviceEndpointThroughputLog.totalOutBytes))
                                .append(" B").toString());
                        statisticsGroup.addWebBean(totalOutBytesBean);

                        WebBeanValue lastRequestInBytesBean = new WebBeanValue(context);
                        lastRequestInBytesBean.setCaption("lastRequestInBytes");
                        lastRequestInBytesBean.setName("lastRequestInBytes");
                        lastRequestInBytesBean.setValue(new StringBuffer().append(
                                bytesFormater.format(serviceEndpointThroughputLog.lastRequestInBytes))
                                .append(" B").toString());
                        statisticsGroup.addWebBean(lastRequestInBytesBean);

                        WebBeanValue lastRequestOutBytesBean = new WebBeanValue(context);
                        lastRequestOutBytesBean.setCaption("lastRequestOutBytes");
                        lastRequestOutBytesBean.setName("lastRequestOutBytes");
                        lastRequestOutBytesBean.setValue(new StringBuffer().append(
                                bytesFormater.format(serviceEndpointThroughputLog.lastRequestOutBytes))
                                .append(" B").toString());
                        statisticsGroup.addWebBean(lastRequestOutBytesBean);

                        WebBeanValue lastRequestTimestampBean = new WebBeanValue(context);
                        lastRequestTimestampBean.setCaption("lastRequestTimestamp");
                        lastRequestTimestampBean.setName("lastRequestTimestamp");
                        // Like the performance timestamp, this uses Date.toString in the JVM
                        // default time zone.
                        lastRequestTimestampBean.setValue(new Date(
                                serviceEndpointThroughputLog.lastRequestTimestamp).toString());
                        statisticsGroup.addWebBean(lastRequestTimestampBean);
                    }

                    // Mirrors the performance controls: Enable only without a log, otherwise
                    // Disable, Clean and Refresh.
                    if (serviceEndpointThroughputLog == null) {
                        Control addControl = new Control(context);
                        addControl.setName("enableData");
                        addControl.setLabel("Enable");
                        addControl.setActionName(ADD_STATISTICS);
                        statisticsGroup.addWebBean(addControl);
                    } else {
                        Control removeControl = new Control(context);
                        removeControl.setName("disableData");
                        removeControl.setLabel("Disable");
                        removeControl.setActionName(REMOVE_STATISTICS);
                        statisticsGroup.addWebBean(removeControl);

                        Control resetControl = new Control(context);
                        resetControl.setName("cleanData");
                        resetControl.setLabel("Clean");
                        resetControl.setActionName(RESET_STATISTICS);
                        statisticsGroup.addWebBean(resetControl);

                        // Like the performance Refresh, it has no action name and only causes a
                        // rebuild with current values.
                        Control refreshControl = new Control(context);
                        refreshControl.setName("refreshData");
                        refreshControl.setLabel("Refresh");
                        statisticsGroup.addWebBean(refreshControl);
                    }
                }
            }
        }

        Control back = new Control(context);
        back.setName("Back");
        back.setLabel("GL_Back");
        // Returns one level up the session stack without passing any parameters.
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        main.addWebBean(back);

        ((WebBeanImpl) form).initialize(context, serviceEndpointInfos);
    }
}
