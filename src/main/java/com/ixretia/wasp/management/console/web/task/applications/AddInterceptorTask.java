/*
 * Builds the console page that shows one service endpoint's interceptors and lets the user remove
 * one, or add one from the server-wide list. processPage first runs the parent's menu setup. It
 * then gets the AdminService of the current server and takes the endpoint from the request or from
 * the task's local session. The action parameter either removes an interceptor before the lists
 * are fetched or adds one after the page beans are built. Each failure puts an ErrorBean in the
 * main group, initializes the form and returns. A pass without errors stores the endpoint and both
 * interceptor arrays back in the local session.
 */
package com.ixretia.wasp.management.console.web.task.applications;

import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.AddInterceptorsListBean;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.RemoveInterceptorsListBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.InterceptorInfo;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.ServiceAdministration;

public class AddInterceptorTask extends ApplicationsTask {

	public static String ID = "applications.AddInterceptorTask";
	/**
	 * Key for the endpoint object: it is read from the request first and kept in the local
	 * session, so a later post of this page without the parameter still finds the endpoint.
	 */
	public static String SERVICE_ENDPOINT_OBJECT = "SERVICE_ENDPOINT_OBJECT";
	/**
	 * Session keys for the server-wide and the endpoint-level interceptor arrays, written at the
	 * end of each pass without errors.
	 */
	public static String ALL_INTERCEPTOR_INFOS = "ALL_INTERCEPTOR_INFOS";
	public static String INTERCEPTOR_INFOS = "INTERCEPTOR_INFOS";

	public void processPage() throws WebException {
		Group main;
		
		try {
			// The parent adds the applications menu and rethrows any exception stored in the
			// context; that failure is shown as an ErrorBean instead of the page.
			super.processPage();
		} catch (WebException e) {
			ErrorBean error = new ErrorBean(context);
			error.setException(e);
			context.resetIdGenerator();
			((WebBeanImpl)container.getMainGroup())
					.addWebBean(error);
			((WebBeanImpl)form).initialize(context,null);
			return;
		}
		main = container.getMainGroup();
		
		AdminService admin = null; 
		Server server = null;
		try {
			server = dm.getCurrentServer();
			// The secure flag comes from the current server, so the admin API is fetched over
			// whichever channel that server uses.
			admin = (AdminService) server.getApi(AdminService.class, dm.getCurrentServer().isSecure());
		} catch (Exception e) {
			ErrorBean error = new ErrorBean(context);
			error.setException(e);
			context.resetIdGenerator();
			((WebBeanImpl)container.getMainGroup())
					.addWebBean(error);
			((WebBeanImpl)form).initialize(context,null);
			return;
		}

		ServiceEndpoint endpoint = 
			(ServiceEndpoint) request.getParameterAsObject(SERVICE_ENDPOINT_OBJECT);

		// A request without the endpoint object falls back to the session copy; if both are null,
		// endpoint stays null and null is stored.
		if (endpoint == null) {
			endpoint = (ServiceEndpoint) localSession.getValue(SERVICE_ENDPOINT_OBJECT);
		}
		
		localSession.putValue(SERVICE_ENDPOINT_OBJECT, endpoint);

		InterceptorInfo[] allInterceptors = null;
		InterceptorInfo[] interceptors = null;

		allInterceptors = (InterceptorInfo[]) localSession.getValue(ALL_INTERCEPTOR_INFOS);

		String action = context.getParams().getParameter("action");		

		if ("ADD_INTERCEPTOR".equals(action)) {
			interceptors = (InterceptorInfo[]) localSession.getValue(INTERCEPTOR_INFOS);
		} else if ("REMOVE_INTERCEPTOR".equals(action)){
			
			// Removal runs before the lists are fetched, so the page already shows the endpoint
			// without the removed interceptor; a missing INTERCEPTOR_NAME object skips the call
			// without any message.
			InterceptorInfo interceptor = (InterceptorInfo) request
					.getParameterAsObject("INTERCEPTOR_NAME");
			
			if (interceptor != null) {
				try {
					// remove the interceptor from the endpoint
					((ServiceAdministration) admin).interceptorControl(endpoint,
							1024,
							interceptor);
				} catch (AdminServiceException e) {
					ErrorBean error = new ErrorBean(context);
					error.setException(e);
					context.resetIdGenerator();
					((WebBeanImpl)container.getMainGroup())
							.addWebBean(error);
					((WebBeanImpl)form).initialize(context,null);
					return;
				}
			}
		}

		// Both lists are read from the server again on every pass; a failure here shows an error
		// and stops before any bean is built.
		try {

			allInterceptors = new InterceptorInfo[0];
			interceptors = new InterceptorInfo[0];

			if (allInterceptors != null) {
				// all interceptors available on the server
				allInterceptors = ((ServiceAdministration) admin).interceptorControl(null,
						64, null);
			}

			// interceptors set on the endpoint
			interceptors = ((ServiceAdministration) admin).interceptorControl(endpoint,
					32, null);			

		} catch (Exception e) {
			ErrorBean error = new ErrorBean(context);
			error.setException(e);
			context.resetIdGenerator();
			((WebBeanImpl)container.getMainGroup())
					.addWebBean(error);
			((WebBeanImpl)form).initialize(context,null);
			return;
		}

		// Layout: a group with the endpoint path, then an Interceptors group holding the removable
		// list and the addable server list, then a Back control.
		Group serviceEndpointGroup = new Group(context);
		serviceEndpointGroup.setName("serviceEndpointGroup");
		((WebBeanImpl)main).addWebBean(serviceEndpointGroup);

		WebBeanValue value = new WebBeanValue(context);
		value.setCaption("Path");
		value.setName("path");
		value.setValue(endpoint.path);
		serviceEndpointGroup.addWebBean(value);

		Group interceptorsGroup = new Group(context);
		interceptorsGroup.setName("Interceptors");
		interceptorsGroup.setPropertyObject(interceptors);
		((WebBeanImpl)main).addWebBean(interceptorsGroup);


		RemoveInterceptorsListBean interceptorsBean = new RemoveInterceptorsListBean(context);
		interceptorsBean.setName("interceptorsList");
		interceptorsBean.setInterceptorInfos(interceptors);
		interceptorsGroup.addWebBean(interceptorsBean);
		
		AddInterceptorsListBean allInterceptorsListBean = new AddInterceptorsListBean(context);
		allInterceptorsListBean.setName("allInterceptorsList");
		allInterceptorsListBean.setInterceptorInfos(allInterceptors);
		interceptorsGroup.addWebBean(allInterceptorsListBean);
		
		Control back = new Control(context);
		// Back targets one level up the session stack, which is the page that opened this task.
		back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
		back.setLabel("GL_Back");
		((WebBeanImpl)main).addWebBean(back);

		// The add runs after the beans exist, so the form can parse the posted values into them
		// before the posted interceptor is resolved.
		if ("ADD_INTERCEPTOR".equals(action)) {

			((WebBeanImpl)form).initialize(context,null);
			((WebBeanImpl)form).parse(context);

			try {

				InterceptorInfo info = (InterceptorInfo) request
						.getParameterAsObject("INTERCEPTOR_INFO_OBJECT");

				// The posted info is replaced by the server's entry with the same name, so the add
				// call gets the server's own record; if no name matches, the posted object is used
				// as is.
				for (int i = 0; i < allInterceptors.length; i++) {
					InterceptorInfo serverInfo = allInterceptors[i];

					if (serverInfo.name.equals(info.name)) {
						info = serverInfo;
						break;
					}
				}
				
				// add the interceptor to the endpoint
				((ServiceAdministration) admin).interceptorControl(endpoint,
						128, info);

				// Reading the endpoint list again after the add lets the removal list, which is
				// already built, show the new interceptor.
				interceptors = ((ServiceAdministration) admin).interceptorControl(endpoint,
						32, null);

			} catch (Exception e) {
				ErrorBean error = new ErrorBean(context);
				error.setException(e);
				context.resetIdGenerator();
				((WebBeanImpl)container.getMainGroup())
						.addWebBean(error);
				((WebBeanImpl)form).initialize(context,null);
				return;
			}

			interceptorsBean.setInterceptorInfos(interceptors);
		}

		// Each error path returns before this point, so a failed pass leaves the arrays from the
		// previous pass in the session.
		localSession.putValue(ALL_INTERCEPTOR_INFOS, allInterceptors);
		localSession.putValue(INTERCEPTOR_INFOS, interceptors);

		((WebBeanImpl)form).initialize(context,null);

	}

}
