package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.admin.ServiceEndpoint;

/**
 * The ServiceBindingObjectBean extends a general WebBeanImpl class and is a container for
 * WebBean-s that encapsulates the ServiceEndpoint object.
 */
public class ServiceBindingObjectBean extends WebBeanImpl {

   /**
    * The internal instance var ServiceEndpoint object.
    */
   private ServiceEndpoint serviceEndpoint;

   /**
    * Creates an instance of
    * <code>ServiceBindingObjectBean</code>.
    *
    * @param context a processing context object
    */
   public ServiceBindingObjectBean(Context context) {
      super(context);
   }

   /**
    * Gets the ServiceEndpoint.
    *
    * @return the ServiceEndpoint
    */
   public ServiceEndpoint getServiceEndpoint() {
      return serviceEndpoint;
   }

   /**
    * Sets the ServiceEndpoint.
    *
    * @param serviceEndpoint the ServiceEndpoint
    */
   public void setServiceEndpoint(ServiceEndpoint serviceEndpoint) {
      this.serviceEndpoint = serviceEndpoint;
   }

   /**
    * This method is called by webframework to initialize the current WebBean.
    * Implementation produced and adds the WebBeans that encapsulates the given
    * <code>ServiceEndpoint</code> object.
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

      // Because the child list is cleared above, a null endpoint leaves this bean with no
      // children, even after earlier initializations.
      if (serviceEndpoint != null) {
         Group serviceEndpointGroup = new Group(context);
         serviceEndpointGroup.setName("serviceEndpointInfoGroup");
         serviceEndpointGroup.setCaption("ServiceEndpoint");
         addWebBean(serviceEndpointGroup);


         WebBeanValue nameBean = new WebBeanValue(context);
         nameBean.setCaption("path");
         nameBean.setName("path");
         // The path is read directly from the admin object's field, and the value is set even when
         // it is null.
         nameBean.setValue(serviceEndpoint.path);
         serviceEndpointGroup.addWebBean(nameBean);

         ServiceObjectBean serviceObjectBean = new ServiceObjectBean(context);
         serviceObjectBean.setName("serviceObjectBean");
         // The service instance is rendered by a nested ServiceObjectBean, which is placed inside
         // the endpoint group after the path.
         serviceObjectBean.setServiceInstance(serviceEndpoint.serviceInstance);
         serviceEndpointGroup.addWebBean(serviceObjectBean);
      }

      // The parent initialization runs last, after the children have been rebuilt.
      super.initializeBean(context, parameters);
   }
}
