/*
 * Builds a read-only view of a package's dependencies. Callers set the dependency collection and
 * the context name, then initializeBean turns each dependency into a group of value beans plus a
 * Detail control that opens PackageDetailTask for the referred package. Both setters must run
 * before initialization, because the view is built only then, from the current field values.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.task.applications.PackageDetailTask;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.dd.Dependency;

/**
 * This bean shows information about dependencies for the package.
 * 
 * 
 */
public class DependenciesBean extends WebBeanImpl {


    /**
     * Action name and parameter keys that the Detail control sends to PackageDetailTask to locate
     * the referred deployment descriptor.
     */
    public static final String FIND_DEPLOYMENT_DESCRIPTOR = "FIND_DEPLOYMENT_DESCRIPTOR";
    public static final String DEPLOYMENT_DESCRIPTOR_NAME = "DEPLOYMENT_DESCRIPTOR_NAME";
    public static final String DEPLOYMENT_DESCRIPTOR_NAMESPACE = "DEPLOYMENT_DESCRIPTOR_NAMESPACE";
    public static final String CONTEXT_NAME = "CONTEXT_NAME";
    
    //  ////////////////////////////////////////////////////////////////////////
    //  Attributes
    //
    private Collection dependencies;
    /**
     * Context name copied into the CONTEXT_NAME parameter of every Detail control, so it must be
     * set before initializeBean runs.
     */
    private String contextName;


    //  ////////////////////////////////////////////////////////////////////////
    //  Constructor
    //
    public DependenciesBean(Context context)
    {
        super(context);
    }

    public Collection getDependencies() {
        return dependencies;
    }

    public void setDependencies(Collection dependencies) {
        this.dependencies = dependencies;
    }

    public String getContextName() {
        return contextName;
    }

    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    //  ////////////////////////////////////////////////////////////////////////
    //  Implementation of WebBeanImpl interface
    //
    /**
     * 	Initialize the DependenciesBean instance, constructing dependency view.
     *
     */
    protected void initializeBean(Context context, Object callback) throws InitializationException {
        // A null or empty collection adds no children, so the bean shows nothing beyond what the
        // superclass initialization produces.
        if (dependencies != null && dependencies.size() > 0) {
            Group dependenciesGroup = new Group(context);
            dependenciesGroup.setName("dependenciesGroup");
            dependenciesGroup.setCaption("Dependencies");
            addWebBean(dependenciesGroup);
            for (
                    Iterator iterator = dependencies.iterator();
                    iterator.hasNext();) {
                // Each dependency gets its own group, and all of them share the same name. The
                // referred name and the Detail control appear only when the dependency names a
                // referred package. The required version is always read, so every dependency must
                // carry one.
                Group dependencyGroup = new Group(context);
                dependencyGroup.setName("dependencyGroup");
                dependencyGroup.setCaption("Dependency");
                dependenciesGroup.addWebBean(dependencyGroup);

                Dependency dependency = (Dependency)iterator.next();
                if (dependency.getReferredName() != null) {
                    WebBeanValue referredNameBean = new WebBeanValue(context);
                    referredNameBean.setCaption("referredName");
                    referredNameBean.setName("referredName");
                    referredNameBean.setValue(dependency.getReferredName().toString());
                    dependencyGroup.addWebBean(referredNameBean);
                }
                WebBeanValue requiredVersionBean = new WebBeanValue(context);
                requiredVersionBean.setCaption("requiredVersion");
                requiredVersionBean.setName("requiredVersion");
                requiredVersionBean.setValue(dependency.getRequiredVersion().getVersionString());
                dependencyGroup.addWebBean(requiredVersionBean);

                if (dependency.getReferredName() != null) {
                    Control detailControl = new Control(context);
                    detailControl.setLabel("Detail");
                    detailControl.setActionName(FIND_DEPLOYMENT_DESCRIPTOR);
                    detailControl.setTargetTaskId(PackageDetailTask.ID);
                    // The qualified referred name is split into local part and namespace so the
                    // target task receives both as plain string parameters.
                    detailControl.addParameter(DEPLOYMENT_DESCRIPTOR_NAME, dependency.getReferredName().getLocalPart());
                    detailControl.addParameter(DEPLOYMENT_DESCRIPTOR_NAMESPACE, dependency.getReferredName().getNamespaceURI());
                    detailControl.addParameter(CONTEXT_NAME, contextName);
                    dependencyGroup.addWebBean(detailControl);
                }

                // The location row is optional and is shown as the location's external form.
                if (dependency.getLocation() != null) {
                    WebBeanValue locationBean = new WebBeanValue(context);
                    locationBean.setCaption("location");
                    locationBean.setName("location");
                    locationBean.setValue(dependency.getLocation().toExternalForm());
                    dependencyGroup.addWebBean(locationBean);
                }
            }
        }
        // Called after the groups are added, so the superclass initialization sees the complete
        // child list.
        super.initializeBean(context, callback);
    }

}
