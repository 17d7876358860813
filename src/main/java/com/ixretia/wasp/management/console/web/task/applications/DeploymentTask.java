/*
 * Shows the packages deployed on the current server as a paged, sortable list and serves package
 * descriptor or JAR downloads. processPage runs the inherited setup, resolves the context filter
 * from the request or the local session, and fetches packages from DeployService. It then builds
 * one row template of links and action controls that is repeated per package. For ordinary
 * requests it adds deploy and back buttons and fills the form from ApplicationsTaskData; for the
 * two download actions it replaces the page with a Download bean holding the requested file. A
 * failure at setup, service lookup, package fetch or download shows an error bean and ends the
 * method.
 */
package com.ixretia.wasp.management.console.web.task.applications;

import com.ixretia.wasp.management.console.web.data.ApplicationsTaskData;
import com.ixretia.wasp.management.console.web.util.HideServiceFilter;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeContextName;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeFixedString;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Download;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.GroupList;
import com.ixretia.web.webbean.Page;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.garnetor.security.ContextExpiredException;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.admin.DeployService;
import org.ixretia.wasp.admin.PackageInfo;

public class DeploymentTask extends ApplicationsTask {

	public static String ID = "applications.DeploymentTask";

	public static final String UNDEPLOY_TASK = "UNDEPLOY_TASK";

	public static final String DOWNLOAD_PACKAGE_XML = "DOWNLOAD_PACKAGE_XML";

	public static final String DOWNLOAD_PACKAGE_JAR = "DOWNLOAD_PACKAGE_JAR";

	/**
	 * Action posted by the back button that appears while a context filter is active; it clears
	 * that filter.
	 */
	private String ACTION_BACK = "ACTION_BACK";

	public void processPage() throws WebException {

		//clear cache
		dm.getCurrentServer().clearCache(context);

		try {
            super.processPage();
		} catch (WebException e) {
			ErrorBean eBean = new ErrorBean(context);
			eBean.setException(e);

			//reset the ids destroying initialize and parse
			context.resetIdGenerator();
			((WebBeanImpl) container.getMainGroup()).addWebBean(eBean);
			((WebBeanImpl) form).initialize(context, null);
			return;
		}

		String action = request.getParameter("action");

		Group main = container.getMainGroup();

		// The context filter comes from the request first, else from the local session, and is
		// written back so later requests keep it; after clicking a row's context "shop", paging
		// the list still shows only "shop".
		String contextName = request.getParameter("contextName");

		//context
		if (contextName == null) {
			contextName = (String) localSession.getValue("contextName");
		}

		//store context
		if (contextName != null) {
			localSession.putValue("contextName", contextName);
		}

		// This check runs after the store step, so it removes the value just saved and the full
		// list is shown.
		if (ACTION_BACK.equals(action)) {
			if (contextName != null) {
				contextName = null;
				localSession.removeValue("contextName");
			}
		}

		DeployService deployService = null;
		try {
			Server s = dm.getCurrentServer();

			// The service is requested with the server's secure flag, and a lookup failure is
			// shown as an error rather than thrown.
			deployService = (DeployService) s.getApi(DeployService.class,
							dm.getCurrentServer().isSecure());

		} catch (Exception e) {
			ErrorBean eBean = new ErrorBean(context);
			eBean.setException(e);

			//reset the ids destroying initialize and parse
			context.resetIdGenerator();
			((WebBeanImpl) container.getMainGroup()).addWebBean(eBean);
			((WebBeanImpl) form).initialize(context, null);
			return;
		}

		PackageInfo[] packages;
		try {
			//get packages
			if (contextName == null) {
				List packagesTmp = new ArrayList();
				PackageInfo[] tempPackages = deployService.getAllPackages();
				for(int i = 0; i < tempPackages.length; i++) {
					PackageInfo pi = tempPackages[i];
					if (HideServiceFilter.getInstance(context).showPackage(pi, context)) {
						packagesTmp.add(pi);
					}
				}
				packages = (PackageInfo[])packagesTmp.toArray(new PackageInfo[0]);
			} else {
				packages = deployService.getPackages(contextName);
			}
		} catch (Exception e) {
			ErrorBean eBean = new ErrorBean(context);
			eBean.setException(e);

			//reset the ids destroying initialize and parse
			context.resetIdGenerator();
			((WebBeanImpl) container.getMainGroup()).addWebBean(eBean);
			((WebBeanImpl) form).initialize(context, null);
			return;
		}

		ApplicationsTaskData applicationData = new ApplicationsTaskData();
		// The list below binds to this field through the property name packageInfos.
		applicationData.packageInfos = packages;

		if (contextName != null) {
			WebBeanValue contextNameBean = new WebBeanValue(context);
			contextNameBean.setCaption("contextName");
			contextNameBean.setValue(contextName);
			((WebBeanImpl) main).addWebBean(contextNameBean);
		}

		// Shows 20 rows per page across multiple pages, sorted by pckg.context by default; each
		// bean added with addPaternWebBean is a template repeated for every package row.
		SortedGroupList packagesList = new SortedGroupList(context);
		((WebBeanImpl) packagesList).setName("packages");
		packagesList.setPageSize(20);
		packagesList.setMultipage(true);
		((WebBeanImpl) packagesList).setPropertyName("packageInfos");
		packagesList.setDefaultSortingField("pckg.context");

		//context
		Control c = new Control(context);
		((WebBeanImpl) c).setCaption("Context");
		c.setPropertyLabel("pckg.context");
		c.setPropertyLabelDataType(new TypeContextName());
		// The row's pckg.context is sent as contextName, which the filter logic above picks up to
		// show only that context's packages.
		c.addPropertyParameter("contextName", "pckg.context");
		packagesList.addPaternWebBean(c);

		//package details
		c = new Control(context);
		((WebBeanImpl) c).setCaption("Package");
		c.setPropertyLabel("pckg.name");
		// The row's pckg is handed to PackageDetailTask as packageObject.
		c.addPropertyParameter("packageObject", "pckg");
		c.setTargetTaskId(PackageDetailTask.ID);
		packagesList.addPaternWebBean(c);

		//package displayname
		WebBeanValue w = new WebBeanValue(context);
		((WebBeanImpl) w).setCaption("Package Name");
		((WebBeanImpl) w).setPropertyName("displayName");
		((WebBeanImpl) w).setName("packageName");
		packagesList.addPaternWebBean(w);

		//package description
		w = new WebBeanValue(context);
		((WebBeanImpl) w).setCaption("Description");
		((WebBeanImpl) w).setPropertyName("description");
		((WebBeanImpl) w).setName("description");
		packagesList.addPaternWebBean(w);

		//package version
		w = new WebBeanValue(context);
		((WebBeanImpl) w).setCaption("Version");
		((WebBeanImpl) w).setPropertyName("version");
		((WebBeanImpl) w).setName("version");
		packagesList.addPaternWebBean(w);

		//package doc url
		StaticLink sl = new StaticLink(context);
		((WebBeanImpl) sl).setPropertyName("docURL");
		((WebBeanImpl) sl).setName("documentation");
		sl.setPropertyLabel("docURL");
		sl.setPropertyLabelDataType(new TypeFixedString("AT_Documentation"));
		packagesList.addPaternWebBean(sl);

		// The undeploy, clone and migrate controls each open their task with the row's "."
		// property under PACKAGE_INFO_OBJECT.
		c = new Control(context);
		((WebBeanImpl) c).setName("undeploy");
		c.setActionName(UNDEPLOY_TASK);
		c.setLabel("AT_Undeploy");
		c.addPropertyParameter("PACKAGE_INFO_OBJECT", ".");
		c.setTargetTaskId(UndeployPackageTask.ID);
		packagesList.addPaternWebBean(c);

		c = new Control(context);
		((WebBeanImpl) c).setName("clonePackage");
		c.setLabel("AT_Clone");
		c.setTargetTaskId(ClonePackageTask.ID);
		c.addPropertyParameter("PACKAGE_INFO_OBJECT", ".");
		packagesList.addPaternWebBean(c);

		c = new Control(context);
		((WebBeanImpl) c).setName("migratePackage");
		c.setLabel("AT_Migrate");
		c.setTargetTaskId(MigratePackageTask.ID);
		c.addPropertyParameter("PACKAGE_INFO_OBJECT", ".");
		packagesList.addPaternWebBean(c);

		//download package XML
		c = new Control(context);
		((WebBeanImpl) c).setName("downloadPackageXML");
		c.setActionName(DOWNLOAD_PACKAGE_XML);
		c.setLabel("Download deployment descriptor");
		// The row's pckg is sent as packageObject, which the download branch below reads back with
		// getParameterAsObject.
		c.addPropertyParameter("packageObject", "pckg");
		packagesList.addPaternWebBean(c);

		//download package JAR
		c = new Control(context);
		((WebBeanImpl) c).setName("downloadPackageJar");
		c.setActionName(DOWNLOAD_PACKAGE_JAR);
		c.setLabel("Download package");
		c.addPropertyParameter("packageObject", "pckg");
		packagesList.addPaternWebBean(c);

		//finishing
		((WebBeanImpl) main).addWebBean(packagesList);
		((WebBeanImpl) form).initialize(context, null);

		//check if we are not downloading XML or JAR
		if (!DOWNLOAD_PACKAGE_XML.equals(action) && !DOWNLOAD_PACKAGE_JAR.equals(action)) {
			//just deploy button
			Control deployButton = new Control(context);
			deployButton.setActionName("DEPLOY_TASK");
			deployButton.setLabel("Deploy");
			((WebBeanImpl) deployButton).setName("deployButton");
			((WebBeanImpl) deployButton).setHint("Deploy new package");

			if (contextName != null) {
				// The current filter is passed on so DeployPackageTask preselects this context in
				// its selector.
				deployButton.addParameter("contextName", contextName);
			}

			deployButton.setTargetTaskId(DeployPackageTask.ID);
			deployButton.setTargetDepth(1);

			((WebBeanImpl) main).addWebBean(deployButton);

			if (contextName != null) {
				//back button
				Control backButton = new Control(context);
				backButton.setLabel("GL_Back");
				backButton.setActionName(ACTION_BACK);
				((WebBeanImpl) main).addWebBean(backButton);
			}

			((WebBeanImpl) form).initialize(context, applicationData);
			return;

		} else {
			try {
				//download PackageXML of selected package
				Page outputStreamPage = context.getPage();
				Download download = new Download(context);

				MessageAttachment ma = new MessageAttachment();

				org.ixretia.wasp.admin.Package pckg = (org.ixretia.wasp.admin.Package) request.getParameterAsObject("packageObject");

				// On ContextExpiredException the same request is repeated once; a second failure
				// falls to the outer catch and is shown as an error.
				try {
					if (DOWNLOAD_PACKAGE_XML.equals(action)) {
						download.setFileName("package.xml");
						deployService.getPackageDD(pckg, ma, null);
					} else {
						download.setFileName("package.jar");
						deployService.getPackage(pckg, ma);
					}
				} catch(ContextExpiredException ex) {
					if (DOWNLOAD_PACKAGE_XML.equals(action)) {
						download.setFileName("package.xml");
						deployService.getPackageDD(pckg, ma, null);
					} else {
						download.setFileName("package.jar");
						deployService.getPackage(pckg, ma);
					}
				}

				// Look and feel 1 is set for the download response; the error path sets 2 instead.
				context.setLAF(1); //set download look and feel
				InputStream packageXMLisAfter = ma.getData();

				//clear all webBeans
				outputStreamPage.clear();
				//initialize outputStreamPage
				((WebBeanImpl) outputStreamPage).addWebBean(download);
				((WebBeanImpl) download).initialize(context, packageXMLisAfter);

				return;
			} catch (Exception e) {
				context.setLAF(2);

				ErrorBean eBean = new ErrorBean(context);
				eBean.setException(e);
				((WebBeanImpl) container.getMainGroup()).addWebBean(eBean);
				((WebBeanImpl) form).initialize(context, null);

				return;
			}
		}
	}

}
