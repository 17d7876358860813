/*
 * Builds the console page for one deployed package. It finds the package from the request, from
 * the local session, or by a namespace, name and context lookup. It then reads the package's
 * deployment descriptor through the server's DeployService, parses it with xml2dd, and fills the
 * main group with one bean per descriptor section plus ACL, undeploy, clone, migrate, download and
 * back controls. The package is kept in the local session under "packageObject", so the download
 * action posted from this page finds it again. Caught failures before the page is built either
 * redirect to the deployment task or show an ErrorBean and initialize the form with no descriptor.
 */
package com.ixretia.wasp.management.console.web.task.applications;

import com.ixretia.wasp.dd.BuilderImpl;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.ConfigurationBean;
import com.ixretia.wasp.management.console.web.webbean.DependenciesBean;
import com.ixretia.wasp.management.console.web.webbean.DocumentationBean;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.FaultSerializationsBean;
import com.ixretia.wasp.management.console.web.webbean.HeaderProcessorsBean;
import com.ixretia.wasp.management.console.web.webbean.InterceptorsBean;
import com.ixretia.wasp.management.console.web.webbean.ModulesBean;
import com.ixretia.wasp.management.console.web.webbean.PackageBean;
import com.ixretia.wasp.management.console.web.webbean.PackagerBean;
import com.ixretia.wasp.management.console.web.webbean.ProcessingsBean;
import com.ixretia.wasp.management.console.web.webbean.SerializationsBean;
import com.ixretia.wasp.management.console.web.webbean.ServiceClientsBean;
import com.ixretia.wasp.management.console.web.webbean.ServicesBean;
import com.ixretia.wasp.management.console.web.webbean.TransportsBean;
import com.ixretia.wasp.management.console.web.webbean.TypeMappingsBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Download;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Page;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.io.IOException;
import java.io.InputStream;

import org.garnetor.security.ContextExpiredException;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.admin.DeployService;
import org.ixretia.wasp.admin.PackageException;
import org.ixretia.wasp.admin.PackageInfo;
import org.ixretia.wasp.dd.Builder;
import org.ixretia.wasp.dd.ConfigurablePart;
import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentException;
import org.ixretia.wasp.dd.DocumentablePart;

public class PackageDetailTask extends ApplicationsTask {

  /**
   * Task identifier, used like DeploymentTask.ID and the other task IDs that serve here as
   * redirect and control targets. It is not final, so any code can reassign it.
   */
  public static String ID = "applications.PackageDetailTask";
  /**
   * Action name set on the download control. A request arriving with this action ends in the
   * download branch of processPage, which streams the descriptor instead of rendering the page.
   */
  public static final String DOWNLOAD_PACKAGE_XML = "DOWNLOAD_PACKAGE_XML";

  /**
   * Runs on each request for this task. The whole page is built before the download check, so a
   * failed download still has a complete form to fall back on.
   */
  public void processPage() throws WebException {
    // Clears the current server's cache for this context before the base class runs and before any
    // DeployService call below.
    dm.getCurrentServer().clearCache(context);
    try {
      super.processPage();
    } catch (WebException e) {
      // If base processing fails, only the error is shown and the form is initialized with a null
      // descriptor; nothing else on this page is built.
      ErrorBean errorBean = new ErrorBean(context);
      errorBean.setException(e);
      // The id generator is reset before the error bean goes into the main group; every error
      // branch below repeats these same steps.
      context.resetIdGenerator();
      ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
      ((WebBeanImpl) form).initialize(context, null);
      return;
    }

    PackageInfo packageInfo;
    org.ixretia.wasp.admin.Package pckg;

    // A package passed as a request object takes priority. The copy saved to the session further
    // down is the fallback, which is how a later request to this task, such as the download
    // action, gets its package.
    pckg = (org.ixretia.wasp.admin.Package) request.getParameterAsObject("packageObject");
    if (pckg == null) {
      pckg = (org.ixretia.wasp.admin.Package) localSession.getValue("packageObject");
    }
    //if package does not exist then redirect to DeploymentTask
    DeploymentDescriptor dd = null;

    PackageBean packageBean = null;

    Group main = container.getMainGroup();
    DeployService deployService = null;
    try {
      Server server = dm.getCurrentServer();
      // The DeployService class is loaded on first use and kept in the static field. The API is
      // requested in secure mode when the current server is secure. classForName throws
      // NoClassDefFoundError, an Error, so that case is not caught here and leaves the method.
      deployService = (DeployService) server.getApi(deployServiceClass == null ? (deployServiceClass = classForName("org.ixretia.wasp.admin.DeployService")) : deployServiceClass, dm.getCurrentServer().isSecure());
    } catch (Exception e) {
      ErrorBean errorBean = new ErrorBean(context);
      errorBean.setException(e);
      context.resetIdGenerator();
      ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
      ((WebBeanImpl) form).initialize(context, null);
      return;
    }

    String action = request.getParameter("action");

    // FIND_DEPLOYMENT_DESCRIPTOR replaces any package from the request or session with the one
    // found by descriptor namespace, descriptor name and context name, all three taken from
    // request parameters.
    if ("FIND_DEPLOYMENT_DESCRIPTOR".equals(action)) {
      try {
        packageInfo = deployService.findPackage(request.getParameter("DEPLOYMENT_DESCRIPTOR_NAMESPACE"), request.getParameter("DEPLOYMENT_DESCRIPTOR_NAME"), request.getParameter("CONTEXT_NAME"));
        if (packageInfo == null) {
          ErrorBean errorBean = new ErrorBean(context);
          // For namespace urn:a, name b and context c the message reads: Can't find package.
          // (urn:a:b, context:c)
          errorBean.setErrorMessage("Can't find package. ("+request.getParameter("DEPLOYMENT_DESCRIPTOR_NAMESPACE")+":"+request.getParameter("DEPLOYMENT_DESCRIPTOR_NAME")+", context:"+request.getParameter("CONTEXT_NAME")+")");
          context.resetIdGenerator();
          ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);

          Control back = new Control(context);
          // Back targets one level below the current session stack depth, which is the page that
          // opened this one.
          back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
          back.setLabel("GL_Back");
          ((WebBeanImpl) container.getMainGroup()).addWebBean(back);

          ((WebBeanImpl) form).initialize(context, null);
          return;
        }
        pckg = packageInfo.pckg;
      } catch (Exception e) {
        ErrorBean errorBean = new ErrorBean(context);
        errorBean.setException(e);
        context.resetIdGenerator();
        ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
        ((WebBeanImpl) form).initialize(context, null);
        return;
      }
    }
    // The package is saved before the server confirms it. It is removed again below if the server
    // no longer knows it, so a stale package does not stay in the session.
    localSession.putValue("packageObject", pckg);

    packageInfo = null;
    try {
      try {
        // A null result means the package is gone, so the session entry is dropped and the user is
        // sent to the deployment task instead.
        packageInfo = deployService.getPackage(pckg);
        if (packageInfo == null) {
          localSession.removeValue("packageObject");
          context.getTaskDispatcher().redirectToTask(DeploymentTask.ID,context,context.getPage());
          return;
        }
        MessageAttachment attachm = new MessageAttachment();
        // getPackageDD writes the descriptor XML into the attachment, and xml2dd then parses it.
        // packageInfo is fetched a second time after that, and that second result is what the
        // controls below carry.
        deployService.getPackageDD(pckg, attachm, null);
        dd = xml2dd(attachm.getData());
        packageInfo = deployService.getPackage(pckg);
      } catch (ContextExpiredException e) {
        MessageAttachment attachm = new MessageAttachment();
        deployService.getPackageDD(pckg, attachm, null);
        dd = xml2dd(attachm.getData());
        packageInfo = deployService.getPackage(pckg);
      }
    } catch (PackageException e) {
      // A PackageException from either attempt redirects to the deployment task like a missing
      // package, but leaves the session entry in place.
      context.getTaskDispatcher().redirectToTask(DeploymentTask.ID,context,context.getPage());
      return;
    } catch (Exception e) {
      // Any other failure, including a DeploymentException from parsing, shows the error and stops
      // building the page.
      ErrorBean errorBean = new ErrorBean(context);
      errorBean.setException(e);
      context.resetIdGenerator();
      ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
      ((WebBeanImpl) form).initialize(context, null);
      return;
    }


    // packageGroup holds the package summary and the actions that apply to the whole package.
    Group packageGroup = new Group(context);
    ((WebBeanImpl) packageGroup).setName("packageGroup");
    ((WebBeanImpl) main).addWebBean(packageGroup);

    packageBean = new PackageBean(context);
    ((WebBeanImpl) packageBean).setName("packageBean");
    packageBean.setPackage(pckg);
    ((WebBeanImpl) packageGroup).addWebBean(packageBean);

    // The ACL control exists only when the security_web plugin is present. It is disabled when the
    // current server connection is not secure, and it passes the package object itself to the ACL
    // permissions task.
    if (context.getWebConfigurator().hasPlugin("security_web")) {
      Control packageSetAclControl = new Control(context);
      ((WebBeanImpl) packageSetAclControl).setName("setPackageACL");
      packageSetAclControl.setLabel("Set package ACL");
      ((WebBeanImpl) packageSetAclControl).setHint("Set package ACL");
      packageSetAclControl.addParameter("Object", pckg);
      packageSetAclControl.setTargetTaskId("applications.ACLPermissions");
      packageSetAclControl.setDisabled(!dm.getCurrentServer().isSecure());

      ((WebBeanImpl) packageGroup).addWebBean(packageSetAclControl);
    }

    // Undeploy, clone and migrate each pass the PackageInfo from the last getPackage call, under
    // PACKAGE_INFO_OBJECT, to their target task.
    Control undeploy = new Control(context);
    ((WebBeanImpl) undeploy).setName("undeploy");
    undeploy.setLabel("Undeploy");
    ((WebBeanImpl) undeploy).setHint("Undeploy package");
    undeploy.setActionName("UNDEPLOY_TASK");
    undeploy.setTargetTaskId(DeploymentTask.ID);
    undeploy.addParameter("PACKAGE_INFO_OBJECT", packageInfo);
    undeploy.setTargetTaskId(UndeployPackageTask.ID);
    ((WebBeanImpl) packageGroup).addWebBean(undeploy);


    Control clonePackage = new Control(context);
    ((WebBeanImpl) clonePackage).setName("clonePackage");
    clonePackage.setLabel("Clone");
    ((WebBeanImpl) clonePackage).setHint("Clone package");
    clonePackage.setTargetTaskId(ClonePackageTask.ID);
    clonePackage.addParameter("PACKAGE_INFO_OBJECT", packageInfo);
    ((WebBeanImpl) packageGroup).addWebBean(clonePackage);


    Control migratePackage = new Control(context);
    ((WebBeanImpl) migratePackage).setName("migratePackage");
    migratePackage.setLabel("Migrate");
    ((WebBeanImpl) migratePackage).setHint("Migrate package");
    migratePackage.setTargetTaskId(MigratePackageTask.ID);
    migratePackage.addParameter("PACKAGE_INFO_OBJECT", packageInfo);
    ((WebBeanImpl) packageGroup).addWebBean(migratePackage);


    // Descriptor header fields, each shown as a text value: booleans go through String.valueOf and
    // the version through its version string.
    Group deploymentDescriptorInfoGroup = new Group(context);
    ((WebBeanImpl) deploymentDescriptorInfoGroup).setName("deploymentDescriptorInfoGroup");
    ((WebBeanImpl) deploymentDescriptorInfoGroup).setCaption("Deployment descriptor");
    ((WebBeanImpl) main).addWebBean(deploymentDescriptorInfoGroup);


    WebBeanValue ddNameBean = new WebBeanValue(context);
    ((WebBeanImpl) ddNameBean).setCaption("Name");
    ((WebBeanImpl) ddNameBean).setName("ddName");
    ddNameBean.setValue(dd.getName());
    ((WebBeanImpl) deploymentDescriptorInfoGroup).addWebBean(ddNameBean);

    WebBeanValue targetNamespaceBean = new WebBeanValue(context);
    ((WebBeanImpl) targetNamespaceBean).setCaption("Target namespace");
    ((WebBeanImpl) targetNamespaceBean).setName("targetNamespace");
    targetNamespaceBean.setValue(dd.getTargetNamespace());
    ((WebBeanImpl) deploymentDescriptorInfoGroup).addWebBean(targetNamespaceBean);


    WebBeanValue versionBean = new WebBeanValue(context);
    ((WebBeanImpl) versionBean).setCaption("Version");
    ((WebBeanImpl) versionBean).setName("version");
    versionBean.setValue(dd.getVersion().getVersionString());
    ((WebBeanImpl) deploymentDescriptorInfoGroup).addWebBean(versionBean);

    WebBeanValue isLibraryBean = new WebBeanValue(context);
    ((WebBeanImpl) isLibraryBean).setCaption("Is library");
    ((WebBeanImpl) isLibraryBean).setName("isLibrary");
    isLibraryBean.setValue(String.valueOf(dd.isLibrary()));
    ((WebBeanImpl) deploymentDescriptorInfoGroup).addWebBean(isLibraryBean);


    WebBeanValue hasClientpackageBean = new WebBeanValue(context);
    ((WebBeanImpl) hasClientpackageBean).setCaption("Client package");
    ((WebBeanImpl) hasClientpackageBean).setName("hasClientpackage");
    hasClientpackageBean.setValue(String.valueOf(dd.isClientPackage()));
    ((WebBeanImpl) deploymentDescriptorInfoGroup).addWebBean(hasClientpackageBean);

    // The license link appears only when the descriptor has a license URL. Its external form
    // serves as both the bean name and the linked value.
    if (dd.getLicense() != null) {
      StaticLink licenseLink = new StaticLink(context);
      ((WebBeanImpl) licenseLink).setCaption("License");
      ((WebBeanImpl) licenseLink).setName(dd.getLicense().toExternalForm());
      ((WebBeanValue) licenseLink).setValue(dd.getLicense().toExternalForm());
      ((WebBeanImpl) deploymentDescriptorInfoGroup).addWebBean(licenseLink);
    }

    DocumentationBean documentationBean = new DocumentationBean(context);
    ((WebBeanImpl) documentationBean).setCaption("Documentation");
    ((WebBeanImpl) documentationBean).setName("documentation");
    // The descriptor is cast to DocumentablePart here and to ConfigurablePart further down. Any
    // descriptor that xml2dd returns must implement both, or building the page fails with
    // ClassCastException.
    documentationBean.setDocumentation(((DocumentablePart) dd).getDocumentation());
    ((WebBeanImpl) main).addWebBean(documentationBean);


    PackagerBean packagerBean = new PackagerBean(context);
    ((WebBeanImpl) packagerBean).setCaption("Packager");
    ((WebBeanImpl) packagerBean).setName("packager");
    packagerBean.setPackager(dd.getPackager());
    ((WebBeanImpl) main).addWebBean(packagerBean);


    DependenciesBean dependenciesBean = new DependenciesBean(context);
    ((WebBeanImpl) dependenciesBean).setCaption("Dependencies");
    ((WebBeanImpl) dependenciesBean).setName("dependencies");
    dependenciesBean.setDependencies(dd.getDependencies());
    // Dependencies and services also receive the package's context name, alongside the descriptor
    // data.
    dependenciesBean.setContextName(pckg.context);
    ((WebBeanImpl) main).addWebBean(dependenciesBean);


    ServicesBean servicesBean = new ServicesBean(context);
    ((WebBeanImpl) servicesBean).setCaption("Web services");
    ((WebBeanImpl) servicesBean).setName("services");
    // For sections the descriptor keeps in maps, only the map values are passed; service clients
    // and dependencies are passed as the descriptor returns them.
    servicesBean.setServices(dd.getServiceEndpoints().values());
    servicesBean.setContextName(pckg.context);
    ((WebBeanImpl) main).addWebBean(servicesBean);


    ServiceClientsBean serviceClientsBean = new ServiceClientsBean(context);
    ((WebBeanImpl) serviceClientsBean).setName("serviceClients");
    serviceClientsBean.setServiceClients(dd.getServiceClients());
    ((WebBeanImpl) main).addWebBean(serviceClientsBean);


    ModulesBean modulesBean = new ModulesBean(context);
    ((WebBeanImpl) modulesBean).setName("modules");
    modulesBean.setModules(dd.getModules().values());
    ((WebBeanImpl) main).addWebBean(modulesBean);


    InterceptorsBean interceptorsBean = new InterceptorsBean(context);
    ((WebBeanImpl) interceptorsBean).setName("interceptors");
    interceptorsBean.setInterceptors(dd.getInterceptors().values());
    ((WebBeanImpl) main).addWebBean(interceptorsBean);


    ProcessingsBean processingsBean = new ProcessingsBean(context);
    ((WebBeanImpl) processingsBean).setName("processings");
    processingsBean.setProcessings(dd.getProcessings().values());
    ((WebBeanImpl) main).addWebBean(processingsBean);


    SerializationsBean serializationsBean = new SerializationsBean(context);
    ((WebBeanImpl) serializationsBean).setName("serializations");
    serializationsBean.setSerializations(dd.getSerializations().values());
    ((WebBeanImpl) main).addWebBean(serializationsBean);

    FaultSerializationsBean faultSerializationsBean = new FaultSerializationsBean(context);
    ((WebBeanImpl) faultSerializationsBean).setName("faultSerializations");
    faultSerializationsBean.setFaultSerializations(dd.getFaultSerializations().values());
    ((WebBeanImpl) main).addWebBean(faultSerializationsBean);

    HeaderProcessorsBean headerProcessorsBean = new HeaderProcessorsBean(context);
    ((WebBeanImpl) headerProcessorsBean).setName("headerProcessors");
    headerProcessorsBean.setHeaderProcessors(dd.getHeaderProcessors().values());
    ((WebBeanImpl) main).addWebBean(headerProcessorsBean);

    TransportsBean transportsBean = new TransportsBean(context);
    ((WebBeanImpl) transportsBean).setName("transports");
    transportsBean.setTransports(dd.getTransports().values());
    ((WebBeanImpl) main).addWebBean(transportsBean);

    TypeMappingsBean typeMappingsBean = new TypeMappingsBean(context);
    ((WebBeanImpl) typeMappingsBean).setName("typeMappings");
    typeMappingsBean.setTypeMappings(dd.getTypeMappings().values());
    ((WebBeanImpl) main).addWebBean(typeMappingsBean);


    ConfigurationBean configurationBean = new ConfigurationBean(context);
    ((WebBeanImpl) configurationBean).setCaption("Configuration");
    ((WebBeanImpl) configurationBean).setName("configurationBean");
    configurationBean.setConfiguration(((ConfigurablePart) dd).getConfiguration());
    ((WebBeanImpl) main).addWebBean(configurationBean);


    // The download control carries only the action name and no target task. A request arriving
    // with that action ends in the download branch below.
    Control downloadPackageXML = new Control(context);
    downloadPackageXML.setActionName(DOWNLOAD_PACKAGE_XML);
    ((WebBeanImpl) downloadPackageXML).setName("download");
    downloadPackageXML.setLabel("Download");
    ((WebBeanImpl) downloadPackageXML).setHint("Download deployment descriptor");
    ((WebBeanImpl) main).addWebBean(downloadPackageXML);


    Control back = new Control(context);
    back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
    back.setLabel("GL_Back");
    ((WebBeanImpl) main).addWebBean(back);


    // On success the page is cleared and holds only a Download bean named package.xml. That bean
    // is fed by a fresh getPackageDD call, and the method returns before the form is initialized.
    if (DOWNLOAD_PACKAGE_XML.equals(action)) {
      // Sets look and feel value 1 for the download output; showDownloadError switches it to 2
      // when it puts the form back.
      context.setLAF(1);

      try {
        Page outputPage = context.getPage();
        outputPage.clear();
        Download download = new Download(context);
        ((WebBeanImpl) outputPage).addWebBean(download);
        MessageAttachment attachm = new MessageAttachment();
        if (DOWNLOAD_PACKAGE_XML.equals(action)) {
          download.setFileName("package.xml");
          deployService.getPackageDD(pckg, attachm, null);
        }

        InputStream packagesStream = attachm.getData();
        ((WebBeanImpl) download).initialize(context, packagesStream);
       return;

      } catch (PackageException e) {
        // Each failure type goes to showDownloadError. Control then falls through to initializing
        // the form with the parsed descriptor, so the detail page renders with the error on it.
        showDownloadError(e);
      } catch (IOException e) {
        showDownloadError(e);
      } catch (InitializationException e) {
        showDownloadError(e);
      }
    }
    ((WebBeanImpl) form).initialize(context, dd);

  }

  /**
   * Parses descriptor XML into a DeploymentDescriptor, using a newly created builder on every
   * call. A read failure surfaces as DeploymentException, which processPage turns into an error
   * page.
   */
  private DeploymentDescriptor xml2dd(InputStream xml) throws DeploymentException {
    BuilderImpl.BuilderFactoryImpl bf;
    Builder builder;
    DeploymentDescriptor dd;
    bf = new BuilderImpl.BuilderFactoryImpl();
    builder = bf.createBuilder();
    //IMPORTANT: do not change resolver mode
    builder.setResolvingMode(0);
    // The same fixed first argument is passed for every package; only the stream differs.
    dd = builder.read("nothing:nothing", xml);
    return dd;
  }

  /**
   * A failed download gives the detail page back, in the page look and feel, with the error on it.
   */
  private void showDownloadError(Exception e) {
    // Logs the exception with the action name as the message.
    cat.error(DOWNLOAD_PACKAGE_XML, e);
    context.setLAF(2);
    Page outputPage = context.getPage();
    // Clearing the page drops the Download bean that the failed branch added. The form is then
    // re-added so the already built detail page renders again.
    outputPage.clear();
    ((WebBeanImpl) outputPage).addWebBean(form);
    ErrorBean errorBean = new ErrorBean(context);
    errorBean.setException(e);
    ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
  }

  /**
   * Cached DeployService class, filled on first use in processPage and shared by all instances of
   * this task.
   */
  static Class deployServiceClass;

  /**
   * Wraps Class.forName so that a missing class becomes a NoClassDefFoundError carrying the
   * original message. That error is unchecked, so callers need not declare it.
   */
  static Class classForName(String name)  {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }


}
