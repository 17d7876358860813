/*
 * Confirms and performs the undeployment of one package. The package info comes from the request
 * or the local session and is written back to the session on every request, so the confirming post
 * still finds it. The page shows the package details, a single Force option bound to the dependant
 * property of an UndeployPackageData, and Cancel and Undeploy controls; when the Undeploy action
 * is posted it calls the deploy service and returns from the task.
 */
package com.ixretia.wasp.management.console.web.task.applications;

import com.ixretia.wasp.management.console.web.data.UndeployPackageData;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.PackageInfoBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.datatype.TypeBoolean;

import org.ixretia.wasp.admin.DeployService;
import org.ixretia.wasp.admin.PackageInfo;

public class UndeployPackageTask extends ApplicationsTask {

    public static String ID = "applications.UndeployPackageTask";

    public static final String UNDEPLOY = "UNDEPLOY";
    public static final String PACKAGE_INFO_OBJECT = "PACKAGE_INFO_OBJECT";

    public void processPage() throws WebException {
        try {
            // If the parent setup fails, the id generator is reset, an error bean with an empty
            // form is shown, and nothing else is built.
            super.processPage();
        } catch (WebException e) {
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            context.resetIdGenerator();
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(context, null);
            return;
        }

        dm.getCurrentServer().clearCache(context);

        PackageInfo packageInfo = (PackageInfo) request.getParameterAsObject(PACKAGE_INFO_OBJECT);
        if (packageInfo == null) {
            packageInfo = (PackageInfo) localSession.getValue(PACKAGE_INFO_OBJECT);
        }
        localSession.putValue(PACKAGE_INFO_OBJECT, packageInfo);

        Group main = container.getMainGroup();

        UndeployPackageData data = new UndeployPackageData();
        data.setPckg(packageInfo.pckg);


        PackageInfoBean packageInfoBean = new PackageInfoBean(context);
        packageInfoBean.setName("packageInfo");
        packageInfoBean.setPackageInfo(packageInfo);

        main.addWebBean(packageInfoBean);

        // Force is the only option and submits "true"; TypeBoolean converts it for the dependant
        // property of the data object.
        String[] labels = new String[]{"Force"};
        String[] values = new String[]{"true"};
        SelectOne dependant = new SelectOne(context);

        dependant.setName("dependant");
        dependant.setLabels(labels);
        dependant.setValues(values);
        dependant.setPropertyName("dependant");
        dependant.setDataType(new TypeBoolean());

        main.addWebBean(dependant);


        Control cancel = new Control(context);
        // Cancel goes one level below the current session stack depth without undeploying.
        cancel.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        cancel.setLabel("GL_Cancel");
        main.addWebBean(cancel);

        Control undeploy = new Control(context);
        undeploy.setActionName(UNDEPLOY);
        undeploy.setLabel("AT_Undeploy");
        main.addWebBean(undeploy);

        ((WebBeanImpl) form).initialize(context, data);

        String action = request.getParameter("action");
        // The undeploy step runs after the form is initialized because the Force value is read
        // under the id of the dependant bean built above.
        if (UNDEPLOY.equals(action)) {
            try {
                Server server = dm.getCurrentServer();
                // The deploy API is requested with the current server's secure flag.
                DeployService deployService = (DeployService) server.getApi(DeployService.class, dm.getCurrentServer().isSecure());

                String par = request.getParameter(dependant.getId());
                // A missing Force value means false; otherwise Boolean.valueOf gives true only for
                // "true", ignoring case.
                boolean dep = false;
                if (par != null) {
                    dep = Boolean.valueOf(par).booleanValue();
                }

                deployService.undeployPackage(packageInfo.pckg, dep);

                // After a successful undeploy the server cache and the stored PACKAGE_INFO_DATA
                // value are cleared and the action parameter is removed before returning from the
                // task.
                dm.getCurrentServer().clearCache(context);
                context.putValue("PACKAGE_INFO_DATA", null);
                request.getParameterMap().remove("action");
                context.getTaskDispatcher().returnFromTask(1, context, context.getPage(), null);


            } catch (Exception e) {
                // On failure the error bean is added to the page, ids are reset, and the form is
                // initialized again with the same data.
                ErrorBean errorBean = new ErrorBean(context);
                errorBean.setException(e);
                ((WebBeanImpl) main).addWebBean(errorBean);
                context.resetIdGenerator();
                ((WebBeanImpl) form).initialize(context, data);
            }
        }
    }
}
