/*
 * Builds the page that copies a deployed package from the current server to another server chosen
 * in the domain. The package info comes from the request or, failing that, the local session, and
 * is shown as the source. The target group offers a domain/server select and a context name input,
 * with Cancel and Clone controls below. On the CLONE action the package is fetched from the
 * current server's DeployService into a MessageAttachment and deployed on the target under the
 * entered context. The task then returns one level up the session stack.
 */
package com.ixretia.wasp.management.console.web.task.applications;

import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.DomainServerSelectBean;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.PackageInfoBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.datatype.TypeString;

import org.garnetor.security.ContextExpiredException;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.admin.DeployService;
import org.ixretia.wasp.admin.PackageInfo;

public class ClonePackageTask extends ApplicationsTask {

	public static String ID = "applications.ClonePackageTask";
	public static final String CLONE = "CLONE";
	/**
	 * Key for the source package, read from the request first and kept in the local session so
	 * that the CLONE post, which may not carry it, still finds it.
	 */
	public static final String PACKAGE_INFO_OBJECT = "PACKAGE_INFO_OBJECT";	
	
	public void processPage() throws WebException {
		try {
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
		
		PackageInfo packageInfo =
			(PackageInfo) request.getParameterAsObject(PACKAGE_INFO_OBJECT);

		if (packageInfo == null) {
			packageInfo = (PackageInfo) localSession.getValue(PACKAGE_INFO_OBJECT);
		}
		localSession.putValue(PACKAGE_INFO_OBJECT, packageInfo);

		Group main = container.getMainGroup();
		
		Group sourcePackageGroup = new Group(context);
		sourcePackageGroup.setName("sourcePackageInfoGroup");
		sourcePackageGroup.setCaption("Source PackageInfo");
		((WebBeanImpl)main).addWebBean(sourcePackageGroup);

		PackageInfoBean packageInfoBean = new PackageInfoBean(context);
		packageInfoBean.setName("packageInfo");
		packageInfoBean.setPackageInfo(packageInfo);
		sourcePackageGroup.addWebBean(packageInfoBean);

		Group targetPackageGroup = new Group(context);
		targetPackageGroup.setName("targetPackageInfoGroup");
		targetPackageGroup.setCaption("Target PackageInfo");
		((WebBeanImpl)main).addWebBean(targetPackageGroup);

		DomainServerSelectBean domainServerSelectBean = new DomainServerSelectBean(context);
		domainServerSelectBean.setName("domainServerSelect");
		targetPackageGroup.addWebBean(domainServerSelectBean);

		Input contextInput = new Input(context);
		contextInput.setCaption("Context name");
		contextInput.setName("contextInput");
		contextInput.setDataType(new TypeString());
		targetPackageGroup.addWebBean(contextInput);
	
		Control cancelButton = new Control(context);
		cancelButton.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
		cancelButton.setLabel("GL_Cancel");
		((WebBeanImpl)main).addWebBean(cancelButton);
		
		// This control submits the CLONE action that triggers the copy below.
		Control undeployButton = new Control(context);
		undeployButton.setActionName(CLONE);
		undeployButton.setLabel("AT_Clone");
		((WebBeanImpl)main).addWebBean(undeployButton);
		
		String action = request.getParameter("action");

		((WebBeanImpl)form).initialize(context,null);
		
		if (CLONE.equals(action)) { 
		
			String domainName;
			String serverName;
			Server server;
			DeployService deployService;

			try {
				domainName = domainServerSelectBean.getDomainName();
				serverName = domainServerSelectBean.getServerName();
				// If no domain or no server is chosen, nothing is deployed and the page is shown
				// again as built.
				if (domainName != null && serverName != null) {
					// The context name is read straight from the request under the input's
					// generated id.
					String deployContext = request.getParameter(contextInput.getId());
					server = dm.getDomain(domainName).getServer(serverName);
					// Servers are compared by reference; a target other than the current server is
					// refused when it is secure, while the current server itself may be secure.
					if (dm.getCurrentServer() != server){
						if (server.isSecure()) {
							ErrorBean error = new ErrorBean(context);
							error.setErrorMessage("Package can't be cloned to secure server.");
							context.resetIdGenerator();
							((WebBeanImpl)container.getMainGroup())
									.addWebBean(error);
							((WebBeanImpl)form).initialize(context,null);
							return;
						}
					}
					// Two handles: deployService talks to the target, and ds talks to the current
					// server that holds the package.
					deployService = (DeployService) server.getApi(DeployService.class, server.isSecure());
					DeployService ds = 
						(DeployService) dm.getCurrentServer().getApi(DeployService.class, dm.getCurrentServer().isSecure());
					MessageAttachment a = new MessageAttachment();
					try {
						// getPackage fills the attachment a, and deployPackage sends that same
						// attachment to the target.
						ds.getPackage(packageInfo.pckg, a);
						deployService.deployPackage(deployContext, false, a);
					} catch (ContextExpiredException e) {
						// retry once after the security context has expired
						ds.getPackage(packageInfo.pckg, a);
						deployService.deployPackage(deployContext, false, a);
					}
					// On success the task returns to the page one level up the stack, so the clone
					// page isn't shown again.
					context.getTaskDispatcher().returnFromTask(context.getSessionStack().getCurrentDepth() - 1, context, context.getPage(), null);
				}
			} catch (Exception e) {
				// Any failure, including a second expired context in the retry, shows an error on
				// the page already built.
				ErrorBean error = new ErrorBean(context);
				error.setException(e);
				context.resetIdGenerator();
				((WebBeanImpl)container.getMainGroup())
						.addWebBean(error);
				((WebBeanImpl)form).initialize(context,null);
			return;}
		}				
	}
}
