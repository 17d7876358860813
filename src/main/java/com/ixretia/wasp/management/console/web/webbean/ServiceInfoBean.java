package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;

import org.ixretia.wasp.admin.ServiceInstanceInfo;

/**
 * The ServiceInfoBean extends a general WebBeanImpl class and is a container for
 * WebBean-s that encapsulates the ServiceInfo object.
 */
public class ServiceInfoBean extends WebBeanImpl {

    /**
     * The internal instance var ServiceInfo object.
     */
    private ServiceInstanceInfo serviceInstanceInfo;

    /**
     * Defaults to false. It is copied into the nested bean only during initialization, so a later
     * change takes effect on the next initialization.
     */
    private boolean showStateControl = false;

    /**
     * Creates an instance of
     * <code>ServiceInfoBean</code>.
     *
     * @param context a processing context object
     */
    public ServiceInfoBean(Context context) {
        super(context);
    }

    /**
     * Gets the ServiceInfo.
     *
     * @return the ServiceInfo
     */
    public ServiceInstanceInfo getServiceInstanceInfo() {
        return serviceInstanceInfo;
    }

    /**
     * Sets the ServiceInfo.
     *
     * @param serviceInstanceInfo the ServiceInstanceInfo
     */
    public void setServiceInstanceInfo(ServiceInstanceInfo serviceInstanceInfo) {
        this.serviceInstanceInfo = serviceInstanceInfo;
    }

    public boolean isShowStateControl() {
        return showStateControl;
    }

    public void setShowStateControl(boolean showStateControl) {
        this.showStateControl = showStateControl;
    }

    /**
     * This method is called by webframework to initialize the current WebBean.
     * Implementation produced and adds the WebBeans that encapsulates the given
     * <code>ServiceInstanceInfo</code> object.
     *
     * @param context    a processing context
     * @param parameters a map of parameters
     * @throws InitializationException if the WebBean can not be
     *                                 successfully initialized
     */
    protected void initializeBean(Context context, Object parameters)
            throws InitializationException {

        // this remote object has different initializeBean procedure than a
          // regurlar serviceEndpoint used for services and service endpoints
          // therefore I need to clean it manually here
          childList.clear();

        // A null info object leaves this bean with no children, because the list was cleared
        // above.
        if (serviceInstanceInfo != null) {
            ServiceObjectBean serviceObjectBean = new ServiceObjectBean(context);
            serviceObjectBean.setName("serviceObjectBean");
            // The nested bean receives both the instance taken from the info object and the info
            // object itself.
            serviceObjectBean.setServiceInstance(serviceInstanceInfo.serviceInstance);
            serviceObjectBean.setServiceInstanceInfo(serviceInstanceInfo);
            // The state control flag is passed through so that the nested bean decides whether to
            // show the control.
            serviceObjectBean.setShowStateControl(showStateControl);
            addWebBean(serviceObjectBean);
        }

        // do not forget to call parent initializeBean method!
        super.initializeBean(context, parameters);
    }
}
