/*
 * Builds a navigation tree of running services grouped by context. It fetches the service info
 * records and sorts them so that records of one context, and within it one service instance, sit
 * next to each other. A single pass then opens a new context group whenever the context changes
 * and a new service group whenever the instance changes, and adds one control per endpoint. Each
 * control targets the runtime task or the service management task, with parameters naming the
 * clicked item. If fetching fails, the exception is stored in the context under "EXCEPTION" and
 * the bean is initialized with no tree.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.data.ServiceInfoData;
import com.ixretia.wasp.management.console.web.task.applications.RuntimeTask;
import com.ixretia.wasp.management.console.web.task.applications.ServiceManagementTask;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeContextName;
import com.ixretia.web.Context;
import com.ixretia.web.util.PropertyComparator;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;

import java.util.Arrays;

import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;

public class RuntimeContextTreeBean extends WebBeanImpl {

    public RuntimeContextTreeBean(Context context) {
        super(context);
    }

    protected void initializeBean(Context context, Object configuration)
            throws InitializationException {
        
        // Drops the children of any earlier initialization so that a rebuild replaces the tree
        // instead of appending a second copy.
        super.childList.clear();
        ServiceInfoData[] services = new ServiceInfoData[0];
        try {
            services = ServiceInfoData.getServiceInfosData(context, true);
        } catch (Exception e) {
            // On failure the base initialization still runs, so the bean stays usable but has no
            // children, and the page can find the exception under "EXCEPTION".
            super.initializeBean(context, configuration);
            context.putValue("EXCEPTION", e);  // NOI18N
            return;
        }

        // Arrays.sort on an object array is stable, so sorting by name and then by context leaves
        // names ordered within each context. For example (ctxB,a),(ctxA,c),(ctxA,b) becomes a,b,c
        // by name and then (ctxA,b),(ctxA,c),(ctxB,a) by context. The grouping loop relies on this
        // adjacency.
        Arrays.sort(services,
                new PropertyComparator("serviceInstanceInfo.serviceInstance.name",  // NOI18N
                        PropertyComparator.SORT_ORDER_ASCENDING));
        Arrays.sort(services,
                new PropertyComparator("serviceInstanceInfo.serviceInstance.context",  // NOI18N
                        PropertyComparator.SORT_ORDER_ASCENDING, new TypeContextName()));

        Group contextsTree = new Group(context);
        contextsTree.setName("contextsTree");  // NOI18N
        addWebBean(contextsTree);

        Control allPackagesControl = new Control(context);
        allPackagesControl.setCaption("context");  // NOI18N
        allPackagesControl.setLabel("AT_All_services");  // NOI18N
        allPackagesControl.setTargetTaskId(RuntimeTask.ID);
        allPackagesControl.setTargetDepth(0);
        contextsTree.addWebBean(allPackagesControl);

        // Loop state: contextNameTmp and serviceInstanceTmp hold the previous record's context and
        // instance, while contextTree and endpointsGroup are the groups currently being filled,
        // carried from one record to the next.
        Group endpointsGroup = null;
        String contextNameTmp = null;
        ServiceInstance serviceInstanceTmp = null;
        Group contextTree = null;
        for (int i = 0; i < services.length; i++) {
            ServiceInstanceInfo serviceInstanceInfo = services[i].serviceInstanceInfo;
            String contextName = serviceInstanceInfo.serviceInstance.context;

            // The i==0 test forces a first context group even when the first context is null,
            // because contextNameTmp also starts as null and equals(null, null) is true.
            if (i==0 || !equals(contextName, contextNameTmp)) {
                contextNameTmp = contextName;
                contextTree = new Group(context);
                contextTree.setName("contextTree");  // NOI18N
                contextsTree.addWebBean(contextTree);

                Control contextControl = new Control(context);
                contextControl.setCaption("context");  // NOI18N
                String contextNameLabel;
                // A null context is labelled "(runtime)" and an empty one "(default)", while the
                // contextName parameter still carries the raw value.
                if (contextName == null) {
                    contextNameLabel = "(runtime)";  // NOI18N
                } else if (contextName.length() == 0) {
                    contextNameLabel = "(default)";  // NOI18N
                } else {
                    contextNameLabel = contextName;
                }

                contextControl = new Control(context);
                contextControl.setCaption("context");  // NOI18N
                contextControl.setName("context");  // NOI18N
                contextControl.setLabel(contextNameLabel);
                contextControl.setPropertyLabelDataType(new TypeContextName());
                contextControl.setTargetTaskId(RuntimeTask.ID);
                contextControl.setTargetDepth(1);
                contextControl.addParameter("contextName", contextName);  // NOI18N
                contextControl.addParameter("SELECTED_CONTEXT", "SELECTED_CONTEXT");  // NOI18N
                contextTree.addWebBean(contextControl);
            }

            ServiceInstance serviceInstance = serviceInstanceInfo.serviceInstance;
            // A new service group is opened only when the instance differs from the previous
            // record's, so consecutive records of one instance add their endpoints to a shared
            // endpointsGroup. The instance must be non-null because equals is called on it.
            if (!serviceInstance.equals(serviceInstanceTmp)) {
                serviceInstanceTmp = serviceInstance;
                Group serviceTree = new Group(context);
                serviceTree.setName("serviceTree");  // NOI18N
                contextTree.addWebBean(serviceTree);
                Control nameControl = new Control(context);
                nameControl.setCaption("name");  // NOI18N
                nameControl.setLabel(serviceInstance.name);
                nameControl.setTargetTaskId(ServiceManagementTask.ID);
                nameControl.setTargetDepth(1);
                nameControl.addParameter("serviceObject", serviceInstance);  // NOI18N
                serviceTree.addWebBean(nameControl);
                // endpointsGroup is replaced for every new instance, so the endpoint loop below
                // always fills the group of the current service.
                endpointsGroup = new Group(context);
                endpointsGroup.setName("endpointsGroup");  // NOI18N
                serviceTree.addWebBean(endpointsGroup);
            }
            ServiceEndpointInfo[] serviceEndpointInfos = services[i].serviceEndpointInfos;
            // A record with a null endpoint array still shows its service entry, just with no
            // endpoint controls.
            if (serviceEndpointInfos != null) {
                for (int j = 0; j < serviceEndpointInfos.length; j++) {
                    ServiceEndpointInfo serviceEndpointInfo = serviceEndpointInfos[j];

                    // The label is the endpoint path plus a suffix: "/orders" with transportMethod
                    // 4 becomes "/orders [GET]", and with any other value stays "/orders".
                    Control packageControl = new Control(context);
                    packageControl.setCaption("context");  // NOI18N
                    // transport method 4 marks endpoints reached by HTTP GET
                    packageControl.setLabel(serviceEndpointInfo.serviceEndpoint.path +
                            (serviceEndpointInfo.serviceEndpoint.transportMethod == 4 ? " [GET]" : ""));  // NOI18N
                    packageControl.setTargetTaskId(ServiceManagementTask.ID);
                    packageControl.addParameter("serviceEndpointObject", serviceEndpointInfo);  // NOI18N
                    // Both the endpoint and its owning instance are passed, so the target task
                    // receives both without looking up the instance again.
                    packageControl.addParameter("serviceObject", serviceInstance);  // NOI18N
                    packageControl.setTargetDepth(1);
                    endpointsGroup.addWebBean(packageControl);
                }
            }
        }

        // Base initialization runs last, after the whole tree has been attached.
        super.initializeBean(context, configuration);
    }

    /**
     * Null-aware string equality: two nulls are equal, null against non-null is unequal, and
     * otherwise String.equals decides.
     */
    private boolean equals(String s1, String s2) {
        if (s1 == null && s2 == null) {
            return true;
        }
        if (s1 == null && s2 != null  || s1 != null && s2 == null) {
            return false;
        }
        return s1.equals(s2);
    }
}
