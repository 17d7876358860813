/*
 * Base task for the applications pages: processPage adds the applications menu to the left group,
 * initializes the form, then throws a WebException wrapping any Throwable stored in the context
 * under EXCEPTION.
 */
package com.ixretia.wasp.management.console.web.task.applications;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ApplicationsMenuBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBeanImpl;

public class ApplicationsTask extends SecureDomainConsoleTask {

	static Category cat = Category.getCategory(ApplicationsTask.class.getName());

	public static String ID = "applications.ApplicationsTask";

	public final static String DEPLOY_TASK = "DEPLOY_TASK";
	public final static String CONTEXT_NAME = "contextName";
	public final static String PACKAGE_OBJECT = "packageObject";
	public final static String SELECTED_CONTEXT = "SELECTED_CONTEXT";
	public final static String SERVICE_ENDPOINT_INFO_OBJECT = "serviceEndpointObject";
	public static final String SERVICE_OBJECT = "serviceObject";
	/**
	 * Context key read by processPage; any Throwable an earlier step stores under it makes
	 * processPage throw.
	 */
	public static final String EXCEPTION = "EXCEPTION";

	public void processPage() throws WebException {

		Group leftGroup = container.getLeftGroup();
		ApplicationsMenuBean menu = new ApplicationsMenuBean(context);
		menu.setName("applicationsMenu");
		((WebBeanImpl)leftGroup).addWebBean(menu);

		((WebBeanImpl)form).initialize(context,null);
		// The shown subclasses call this first and catch the exception, so a stored error replaces
		// their page with an ErrorBean.
		Throwable t = (Throwable) context.getValue(EXCEPTION);
		if (t != null) 	{
			throw new WebException(t);
		}
	}

}
