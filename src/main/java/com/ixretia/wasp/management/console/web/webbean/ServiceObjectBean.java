/*
 * Shows an admin-side service instance's name, context and target namespace, and, when enabled and
 * runtime info is present, its current state and the actions allowed in that state. Each action
 * control carries the SERVICE_INSTANCE_STATE parameter with one of the ENABLE, DISABLE or KILL
 * codes. initializeBean empties the child list first, so every call rebuilds the display from the
 * current fields instead of appending to earlier output.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.webservice.ServiceState;

/**
 * Description: display actions on service object
 */
public class ServiceObjectBean extends WebBeanImpl {
    /**
     * Its name, context and targetNamespace fields are read directly; while it is null, no
     * children are built.
     */
    private ServiceInstance serviceInstance;


    /**
     * Public as well as accessor-backed; the state and its controls appear only when this is true
     * and serviceInstanceInfo is non-null.
     */
    public boolean showStateControl = false;


    /**
     * Supplies the numeric runtime state that picks the controls to show.
     */
    private ServiceInstanceInfo serviceInstanceInfo = null;
    /**
     * Parameter name under which every state control sends its action code.
     */
    public static final String SERVICE_INSTANCE_STATE = "SERVICE_INSTANCE_STATE";
    /**
     * Action codes sent as the SERVICE_INSTANCE_STATE value.
     */
    public static final String ENABLE = "1";
    public static final String DISABLE = "2";
    public static final String KILL = "3";


    public ServiceObjectBean(Context context) {
        super(context);
    }

    public boolean isShowStateControl() {
        return showStateControl;
    }

    public void setShowStateControl(boolean showStateControl) {
        this.showStateControl = showStateControl;
    }

    public ServiceInstanceInfo getServiceInstanceInfo() {
        return serviceInstanceInfo;
    }

    public void setServiceInstanceInfo(ServiceInstanceInfo serviceInstanceInfo) {
        this.serviceInstanceInfo = serviceInstanceInfo;
    }

    public ServiceInstance getServiceInstance() {
        return serviceInstance;
    }

    public void setServiceInstance(ServiceInstance serviceInstance) {
        this.serviceInstance = serviceInstance;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        // Clearing first keeps repeated initialization from adding a second copy of the group and
        // its controls.
        super.childList.clear();
        if (serviceInstance != null) {
            Group serviceInstanceGroup = new Group(context);
            serviceInstanceGroup.setName("serviceInstanceGroup");
            serviceInstanceGroup.setCaption("ServiceInstance");
            addWebBean(serviceInstanceGroup);
            WebBeanValue nameBean = new WebBeanValue(context);
            nameBean.setCaption("name");
            nameBean.setName("name");
            nameBean.setValue(serviceInstance.name);
            serviceInstanceGroup.addWebBean(nameBean);
            WebBeanValue contextBean = new WebBeanValue(context);
            contextBean.setCaption("context");
            contextBean.setName("context");
            contextBean.setValue(serviceInstance.context);
            serviceInstanceGroup.addWebBean(contextBean);
            WebBeanValue targetNamespaceBean = new WebBeanValue(context);
            targetNamespaceBean.setCaption("targetNamespace");
            targetNamespaceBean.setName("targetNamespace");
            targetNamespaceBean.setValue(serviceInstance.targetNamespace);
            serviceInstanceGroup.addWebBean(targetNamespaceBean);
            if (showStateControl && (serviceInstanceInfo != null)) {
                WebBeanValue serviceStateValue = new WebBeanValue(context);
                serviceStateValue.setName("serviceStateValue");
                serviceStateValue.setCaption("State");
                // The state is shown as text converted by ServiceState.stringValue.
                serviceStateValue.setValue(ServiceState.stringValue(serviceInstanceInfo.state));
                serviceInstanceGroup.addWebBean(serviceStateValue);
                // Each of the three tests below is checked on its own: ACTIVE or ENABLED offers
                // Disable, OFFLINE or DISABLED offers Enable, DESTROYING or INITIALIZING offers
                // Kill, and a state matching none of them shows only its value.
                int currentState = serviceInstanceInfo.state;
                if (currentState == ServiceState.ACTIVE || currentState == ServiceState.ENABLED) {
                    //disables service
                    Control disableService = new Control(context);
                    // Disable and Enable share the control name "currentState"; Kill uses
                    // "killService".
                    disableService.setName("currentState");
                    disableService.setLabel("Disable Service");
                    // Disabling first runs the "confirmAction" script check with
                    // "CONFIRM_DISABLE_SERVICE"; enabling has no such check.
                    disableService.addJavaScriptChecker(null, "confirmAction", "CONFIRM_DISABLE_SERVICE");
                    disableService.addParameter(SERVICE_INSTANCE_STATE, DISABLE);
                    serviceInstanceGroup.addWebBean(disableService);
                }
                if (currentState == ServiceState.OFFLINE || currentState == ServiceState.DISABLED) {
                    //enables service
                    Control enableService = new Control(context);
                    enableService.setName("currentState");
                    enableService.setLabel("Enable Service");
                    enableService.addParameter(SERVICE_INSTANCE_STATE, ENABLE);
                    serviceInstanceGroup.addWebBean(enableService);

                }
                if (currentState == ServiceState.DESTROYING || currentState == ServiceState.INITIALIZING) {
                    Control killService = new Control(context);
                    killService.setName("killService");
                    killService.setLabel("Kill Service");
                    killService.addParameter(SERVICE_INSTANCE_STATE, KILL);
                    // Killing goes through the same confirmation check, with
                    // "CONFIRM_KILL_SERVICE".
                    killService.addJavaScriptChecker(null, "confirmAction", "CONFIRM_KILL_SERVICE");
                    serviceInstanceGroup.addWebBean(killService);
                }
            }
        }
        super.initializeBean(context, obj);
    }
}
