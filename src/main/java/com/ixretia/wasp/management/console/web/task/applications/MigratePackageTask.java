/*
 * Builds the migration page for a deployed package and, when the migrate action is posted, moves
 * that package from the current server to a server the user picks. The package to move comes from
 * the request or, failing that, from the local session, and is written back to the session so
 * later posts of the same page still find it. The page shows the source package with a force
 * option, a target domain/server selector and a context name input, plus Cancel and Migrate
 * controls. On migrate, the package is fetched from the current server into an attachment,
 * deployed on the target, and only then undeployed from the source. Any failure replaces the
 * normal flow with an error bean on the page.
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
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.datatype.TypeBoolean;
import com.ixretia.web.webbean.datatype.TypeString;

import org.garnetor.security.ContextExpiredException;
import org.garnetor.util.WrappedException;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.admin.DeployService;
import org.ixretia.wasp.admin.PackageException;
import org.ixretia.wasp.admin.PackageInfo;

public class MigratePackageTask extends ApplicationsTask {

    public static String ID = "applications.MigratePackageTask";

    /**
     * Action name carried by the Migrate control and matched against the posted "action" parameter
     * to start the migration.
     */
    public static final String MIGRATE = "MIGRATE";

    /**
     * Key used both as the request parameter name and as the local session key for the PackageInfo
     * being migrated.
     */
    public static final String PACKAGE_INFO_OBJECT = "PACKAGE_INFO_OBJECT";

    /**
     * Lazily filled on first use through classForName and reused afterwards; two threads hitting
     * the first use together just resolve the same class twice.
     */
    static Class deployServiceClass;

    static Class deploymentExceptionClass;

    /**
     * If the base page processing fails, only an error bean is shown and no migration controls are
     * built.
     */
    public void processPage() throws WebException {
        try {
            super.processPage();
        } catch (WebException e) {
            ErrorBean error = new ErrorBean(context);
            error.setException(e);
            context.resetIdGenerator();
            ((WebBeanImpl) container.getMainGroup()).addWebBean(error);
            ((WebBeanImpl) form).initialize(context, null);
            return;
        }
        // A PackageInfo passed in the request wins over one already kept in the session.
        PackageInfo packageInfo = (PackageInfo) request.getParameterAsObject(PACKAGE_INFO_OBJECT);
        if (packageInfo == null) {
            packageInfo = (PackageInfo) localSession.getValue(PACKAGE_INFO_OBJECT);
        }
        localSession.putValue(PACKAGE_INFO_OBJECT, packageInfo);
        Group mainGroup = container.getMainGroup();

        Group sourcePackageInfoGroup = new Group(context);
        ((WebBeanImpl) sourcePackageInfoGroup).setName("sourcePackageInfoGroup");
        ((WebBeanImpl) sourcePackageInfoGroup).setCaption("Source PackageInfo");
        ((WebBeanImpl) mainGroup).addWebBean(sourcePackageInfoGroup);

        PackageInfoBean packageInfoBean = new PackageInfoBean(context);
        ((WebBeanImpl) packageInfoBean).setName("packageInfo");
        packageInfoBean.setPackageInfo(packageInfo);
        ((WebBeanImpl) sourcePackageInfoGroup).addWebBean(packageInfoBean);

        // Single option labelled Force with value "true"; when it is left unselected the parameter
        // is absent and force stays false.
        String[] labels = { "Force" };
        String[] values = { "true" };
        SelectOne dependant = new SelectOne(context);
        ((WebBeanImpl) dependant).setName("dependant");
        dependant.setLabels(labels);
        dependant.setValues(values);
        ((WebBeanImpl) dependant).setPropertyName("dependant");
        ((WebBeanImpl) dependant).setDataType(new TypeBoolean());
        ((WebBeanImpl) sourcePackageInfoGroup).addWebBean(dependant);

        Group targetPackageInfoGroup = new Group(context);
        ((WebBeanImpl) targetPackageInfoGroup).setName("targetPackageInfoGroup");
        ((WebBeanImpl) targetPackageInfoGroup).setCaption("Target PackageInfo");
        ((WebBeanImpl) mainGroup).addWebBean(targetPackageInfoGroup);

        DomainServerSelectBean domainServerSelectBean = new DomainServerSelectBean(context);
        ((WebBeanImpl) domainServerSelectBean).setName("domainServerSelect");
        ((WebBeanImpl) targetPackageInfoGroup).addWebBean(domainServerSelectBean);

        Input contextInput = new Input(context);
        ((WebBeanImpl) contextInput).setCaption("Context name");
        ((WebBeanImpl) contextInput).setName("contextInput");
        ((WebBeanImpl) contextInput).setDataType(new TypeString());
        ((WebBeanImpl) targetPackageInfoGroup).addWebBean(contextInput);

        Control cancel = new Control(context);
        // Cancel targets one level above the current session stack depth, returning to the page
        // that opened this task.
        cancel.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        cancel.setLabel("GL_Cancel");
        ((WebBeanImpl) mainGroup).addWebBean(cancel);

        Control undeploy = new Control(context);
        undeploy.setActionName(MIGRATE);
        undeploy.setLabel("AT_Migrate");
        ((WebBeanImpl) mainGroup).addWebBean(undeploy);

        // The form is initialized before the action is checked, so the full page is built whether
        // or not MIGRATE was posted.
        String action = request.getParameter("action");

        ((WebBeanImpl) form).initialize(context, null);

        if (MIGRATE.equals(action)) {
            try {
                String domain = domainServerSelectBean.getDomainName();
                String serverName = domainServerSelectBean.getServerName();

                // Without both a domain and a server selected the page is simply shown again and
                // nothing is migrated.
                if (domain == null || serverName == null) {
                    return;
                }

                String contextName = request.getParameter(((WebBeanImpl) contextInput).getId());

                String forceString = request.getParameter(((WebBeanImpl) dependant).getId());
                boolean force = false;

                // Boolean.valueOf yields true only for "true" ignoring case, so "true" gives
                // force=true and any other value gives false.
                if (forceString != null) {
                    force = Boolean.valueOf(forceString).booleanValue();
                }

                com.ixretia.wasp.management.console.web.util.Server server = dm.getDomain(domain).getServer(
                    serverName);

                // The check compares server objects by reference, so migrating to a secure server
                // is refused unless it is the very server object already current.
                if ((dm.getCurrentServer() != server) && server.isSecure()) {
                    ErrorBean error = new ErrorBean(context);
                    error.setErrorMessage("Package can't be migrated to secure server.");
                    context.resetIdGenerator();
                    ((WebBeanImpl) container.getMainGroup()).addWebBean(error);
                    ((WebBeanImpl) form).initialize(context, null);
                    return;
                }

                DeployService deployService = (DeployService) server.getApi(
                    (deployServiceClass == null) ?
                    (deployServiceClass = classForName("org.ixretia.wasp.admin.DeployService")) :
                    deployServiceClass, server.isSecure());

                DeployService sourceDeployService = (DeployService) dm.getCurrentServer().getApi(
                    (deployServiceClass == null) ?
                    (deployServiceClass = classForName("org.ixretia.wasp.admin.DeployService")) :
                    deployServiceClass, dm.getCurrentServer().isSecure());

                // One attachment carries the package bytes from the source getPackage call to the
                // target deployPackage call.
                MessageAttachment attachment = new MessageAttachment();

                // retry once when the security context has expired
                try {
                    // sourceDeployService is the current (source) server and deployService the chosen
                    // target. If the retry below expires again, that exception reaches the generic
                    // catch.
                    sourceDeployService.getPackage(packageInfo.pckg, attachment);
                    // An empty or missing context name is passed straight through to
                    // deployPackage.
                    deployService.deployPackage(contextName, false, attachment);
                } catch (ContextExpiredException e) {
                    // Single retry: both the fetch and the deploy are repeated.
                    sourceDeployService.getPackage(packageInfo.pckg, attachment);
                    deployService.deployPackage(contextName, false, attachment);
                }

                // The source copy is removed only after the target deploy returned normally, so a
                // failed deploy leaves the package on the source server.
                sourceDeployService.undeployPackage(packageInfo.pckg, force);

                // On success control returns one level up the session stack, like Cancel.
                context.getTaskDispatcher().returnFromTask(context.getSessionStack().getCurrentDepth() - 1,
                        context, context.getPage(), null);

            } catch (PackageException e) {
                // Everything in the main group is cleared except a child named leftGroup, which is
                // re-added if present, so the error page keeps that group but drops the migration
                // controls.
                WebBean leftGroup = ((WebBeanImpl) mainGroup).getChildByName("leftGroup");
                ((WebBeanImpl) mainGroup).getChildList().clear();
                if (leftGroup != null) {
                    ((WebBeanImpl) mainGroup).addWebBean(leftGroup);
                }
                ErrorBean error = new ErrorBean(context);
                // The special message is chosen only when the root exception's class is exactly
                // DeploymentException and its message contains "is already installed in" after the
                // first character, e.g. "pkg is already installed in /ctx" gives index 4.
                if ((((WrappedException) e).getRootException().getClass() == (deploymentExceptionClass == null
						     ? (deploymentExceptionClass = classForName("org.ixretia.wasp.dd.DeploymentException")) : deploymentExceptionClass))
                    && (((WrappedException) e).getRootException().getMessage().indexOf("is already installed in")
                        > 0)) {
                    error.setErrorMessage("Package migration in one context tree isn't allowed.  "
                                          + ((WrappedException) e).getRootException().getLocalizedMessage());
                    error.setException(((WrappedException) e).getRootException());
                } else {
                    error.setException(e);
                }

                // The error bean's own back button is disabled because an explicit Back control is
                // added below.
                error.setDisableBackButton(true);
                ((WebBeanImpl) mainGroup).addWebBean(error);

                Control back = new Control(context);
                back.setLabel("GL_Back");
                // Back targets the current depth rather than depth minus one, so it returns to
                // this migration page instead of leaving the task.
                back.setTargetDepth(context.getSessionStack().getCurrentDepth());
                ((WebBeanImpl) mainGroup).addWebBean(back);
                ((WebBeanImpl) form).initialize(context, null);
                return;
            } catch (Exception e) {
                ErrorBean error = new ErrorBean(context);
                error.setException(e);
                context.resetIdGenerator();
                ((WebBeanImpl) container.getMainGroup()).addWebBean(error);
                ((WebBeanImpl) form).initialize(context, null);
                return;
            }

        }
    }

    /**
     * Resolves a class by name for the cached Class fields; a missing class becomes
     * NoClassDefFoundError, an Error that the catch (Exception) block in processPage does not
     * catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
