/*
 * Builds a paged, sortable table of service endpoints on the current server, each row showing
 * path, instance name and run state. processPage clears the server cache, asks the admin API for
 * all service instances, records each instance's info in infoMap keyed by instance, and then gets
 * the endpoints of those instances. getServiceEndpointsView then filters the endpoints by the
 * system-service setting and pairs each one with its state from infoMap, so processPage must fill
 * the map before the views are built. A failure while loading shows an error bean and an empty
 * form instead of the table.
 */
package com.ixretia.wasp.management.console.web.task.applications;

import com.ixretia.wasp.management.console.web.data.ServiceEndpointView;
import com.ixretia.wasp.management.console.web.data.ServiceInfoData;
import com.ixretia.wasp.management.console.web.util.HideServiceFilter;
import com.ixretia.wasp.management.console.web.util.ServiceAdministrationHelper;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeContextName;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeServiceState;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.GroupList;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.ServiceAdministration;

public class RuntimeTask extends ApplicationsTask {

    public static String ID = "applications.RuntimeTask";
    private static final String SERVICE_INFO_ARRAY_DATA_RUNTIME_TASK = "SERVICE_INFO_ARRAY_DATA_RUNTIME_TASK";

    /**
     * Maps each ServiceInstance to its ServiceInstanceInfo; processPage writes it and
     * getServiceEndpointsView reads it to find each row's state.
     */
    Map infoMap = new HashMap();

    /**
     * Returns the endpoints to list, in input order, each wrapped in a view that carries a state;
     * an empty input array gives an empty result.
     */
    public ServiceEndpointView[] getServiceEndpointsView(ServiceEndpointInfo[] endpointInfos) {
        // The filter setting is taken from the request when present and remembered in the session;
        // otherwise the last remembered value is reused, so the choice persists across page loads.
        String showSystemServices = request.getParameter("showSystemServices");
        if (showSystemServices == null) {
            showSystemServices = (String) session.getValue("showSystemServices");
        } else {
            session.putValue("showSystemServices", showSystemServices);
        }

        ArrayList infos = new ArrayList();
        for (int i = 0; i < endpointInfos.length; i++) {
            ServiceEndpointInfo endpointInfo = endpointInfos[i];
            // Whether an endpoint counts as a system service is decided by the shared
            // HideServiceFilter for the endpoint's service instance.
            boolean isSystemService = HideServiceFilter.getInstance(context).isSystemService(endpointInfo.serviceEndpoint.serviceInstance, context);
            // A null or "N" setting keeps only non-system services, the value "showSystemServices"
            // keeps only system services, and any other value keeps none; for example, with "N" an
            // endpoint of a system service fails both halves and is dropped.
            if (((showSystemServices == null || showSystemServices.equals("N")) && !isSystemService) || (isSystemService && "showSystemServices".equals(showSystemServices))) {
                ServiceInstanceInfo serviceInstanceInfo = (ServiceInstanceInfo) infoMap.get(endpointInfo.serviceEndpoint.serviceInstance);
                int state;
                if (serviceInstanceInfo != null) {
                    state = serviceInstanceInfo.state;
                } else {
                    state = 0;
                }
                infos.add(new ServiceEndpointView(endpointInfo, state));
            }
        }
        return (ServiceEndpointView[]) infos.toArray(new ServiceEndpointView[0]);
    }

    /**
     * Each request loads the data first, then builds the table layout, and finally binds the
     * filtered views to the form.
     */
    public void processPage() throws WebException {
        super.processPage();

        Group main = container.getMainGroup();

        // Clears the current server's cached data before the admin API is taken from it.
        dm.getCurrentServer().clearCache(context);
        AdminService adminService = (AdminService) dm.getCurrentServer().getApi(AdminService.class);

        ServiceEndpointInfo[] endpointInfos = null;
        try {
            // The admin API object is cast to ServiceAdministration to reach the instance and
            // endpoint queries.
            ServiceInstanceInfo[] instanceInfos = ((ServiceAdministration) adminService).getServiceInstances();

            ServiceInstance[] serviceInstances = new ServiceInstance[instanceInfos.length];
            // Null entries in the returned array are skipped and leave a null slot at the same
            // index of serviceInstances, so both arrays keep the same length and order.
            for (int i = 0; i < instanceInfos.length; i++) {
                if (instanceInfos[i] != null) {
                    infoMap.put(instanceInfos[i].serviceInstance, instanceInfos[i]);
                    serviceInstances[i] = instanceInfos[i].serviceInstance;
                }
            }
            endpointInfos = ((ServiceAdministration) adminService).getServiceInstancesEndpoints(serviceInstances);
            endpointInfos = ServiceAdministrationHelper.getServiceInstancesEndpoints(serviceInstances, context);
        } catch (Exception e) {
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(context, null);
            return;
        }


        // One row per ServiceEndpointView, 20 rows per page, sorted by endpoint path by default;
        // the property paths of the pattern beans below are resolved against each view.
        SortedGroupList servicesList = new SortedGroupList(context);
        servicesList.setName("services");
        servicesList.setPageSize(20);
        servicesList.setMultipage(true);
        servicesList.setPropertyName(".");
        servicesList.setDefaultSortingField("endpointInfo.serviceEndpoint.path");
        main.addWebBean(servicesList);

        // The path column links to ServiceManagementTask and passes the row's service instance and
        // endpoint info as object parameters.
        Control nameControl = new Control(context);
        nameControl.setName("path");
        nameControl.setCaption("Path");
        nameControl.setPropertyLabel("endpointInfo.serviceEndpoint.path");
        nameControl.setTargetTaskId(ServiceManagementTask.ID);
        nameControl.addPropertyParameter("serviceObject", "endpointInfo.serviceEndpoint.serviceInstance");
        nameControl.addPropertyParameter("serviceEndpointObject", "endpointInfo");
        servicesList.addPaternWebBean(nameControl);

        // The instance-name column links to the same task with the same two parameters as the path
        // column.
        Control instanceName = new Control(context);
        instanceName.setName("instanceName");
        instanceName.setCaption("Service Instance Name");
        instanceName.setPropertyLabel("endpointInfo.serviceEndpoint.serviceInstance.name");
        instanceName.setTargetTaskId(ServiceManagementTask.ID);
        instanceName.addPropertyParameter("serviceObject", "endpointInfo.serviceEndpoint.serviceInstance");
        instanceName.addPropertyParameter("serviceEndpointObject", "endpointInfo");
        servicesList.addPaternWebBean(instanceName);

        // The state column renders the view's state number through TypeServiceState, including the
        // 0 used for instances without info.
        WebBeanValue stateBean = new WebBeanValue(context);
        stateBean.setCaption("State");
        stateBean.setName("state");
        stateBean.setPropertyName("state");
        stateBean.setDataType(new TypeServiceState());
        servicesList.addPaternWebBean(stateBean);

        ((WebBeanImpl) form).initialize(context, getServiceEndpointsView(endpointInfos));
    }


    /**
     * Builds a different table that lists service instances rather than endpoints, with name,
     * state, context and target namespace columns, filled from ServiceInfoData.
     */
    public void XXXprocessPage() throws WebException {

        // A failure in the parent's setup shows an error bean with an empty form and stops the
        // method.
        try {
            super.processPage();

        } catch (WebException e) {
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(context, null);
            return;
        }

        Group main = container.getMainGroup();

        SortedGroupList servicesList = new SortedGroupList(context);
        servicesList.setName("services");
        servicesList.setPageSize(20);
        servicesList.setMultipage(true);
        servicesList.setDefaultSortingField("serviceInstanceInfo.serviceInstance.name");
        main.addWebBean(servicesList);

        Control nameControl = new Control(context);
        nameControl.setCaption("Name");
        nameControl.setPropertyLabel("serviceInstanceInfo.serviceInstance.name");
        nameControl.setTargetTaskId(ServiceManagementTask.ID);
        nameControl.addPropertyParameter("serviceObject", "serviceInstanceInfo.serviceInstance");
        servicesList.addPaternWebBean(nameControl);

        WebBeanValue stateBean = new WebBeanValue(context);
        stateBean.setCaption("State");
        stateBean.setName("state");
        stateBean.setPropertyName("serviceInstanceInfo.state");
        stateBean.setDataType(new TypeServiceState());
        servicesList.addPaternWebBean(stateBean);

        WebBeanValue contextControl = new WebBeanValue(context);
        contextControl.setCaption("Context");
        contextControl.setName("context");
        contextControl.setPropertyName("serviceInstanceInfo.serviceInstance.context");
        contextControl.setDataType(new TypeContextName());
        servicesList.addPaternWebBean(contextControl);

        WebBeanValue targetNamespaceBean = new WebBeanValue(context);
        targetNamespaceBean.setCaption("Target Namespace");
        targetNamespaceBean.setName("targetNamespace");
        targetNamespaceBean.setPropertyName("serviceInstanceInfo.serviceInstance.targetNamespace");
        servicesList.addPaternWebBean(targetNamespaceBean);


        ServiceInfoData[] serviceInfoDatas = new ServiceInfoData[0];
        try {
            // On failure the id generator is reset before the error bean is added, and the method
            // stops without binding any data.
            serviceInfoDatas = ServiceInfoData.getServiceInfosData(context, true);


        } catch (Exception e) {
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            context.resetIdGenerator();
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(context, null);
            return;
        }
        String contextName = request.getParameter("contextName");
        String selectedContext = request.getParameter("SELECTED_CONTEXT");

        // Context filtering applies only when SELECTED_CONTEXT is sent: a missing contextName then
        // keeps instances with no context, otherwise only instances whose context equals it; for
        // example, contextName "a" keeps an instance in context "a" and drops one whose context is
        // null.
        if (selectedContext != null) {
            ArrayList temp = new ArrayList();
            for (int i = 0; i < serviceInfoDatas.length; i++) {
                ServiceInfoData serviceInfoData = serviceInfoDatas[i];
                if ((contextName == null && serviceInfoData.serviceInstanceInfo.serviceInstance.context == null)
                        || (contextName != null && contextName.equals(serviceInfoData.serviceInstanceInfo.serviceInstance.context))) {
                    temp.add(serviceInfoData);
                }
            }

            serviceInfoDatas = (ServiceInfoData[]) temp.toArray(new ServiceInfoData[0]);
        }
        ((WebBeanImpl) form).initialize(context, serviceInfoDatas);

        // When an action is posted, the form first parses the submitted values and is then
        // initialized again with the same data.
        if (request.getParameter("action") != null) {
            ((WebBeanImpl) form).parse(context);
            ((WebBeanImpl) form).initialize(context, serviceInfoDatas);
        }
    }
}
