/*
 * Builds the deployment tree: an All packages entry followed by one group per context. Each group
 * holds the context's own control and a nested group of package controls that open
 * PackageDetailTask. Package data comes from the cached PackageInfoData, and the grouping relies
 * on the packages being sorted so that all packages of one context are adjacent.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.data.PackageInfoData;
import com.ixretia.wasp.management.console.web.task.applications.DeploymentTask;
import com.ixretia.wasp.management.console.web.task.applications.PackageDetailTask;
import com.ixretia.web.Context;
import com.ixretia.web.util.PropertyComparator;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;

import java.util.Arrays;

import org.ixretia.wasp.admin.PackageInfo;

/**
 * A hierarchical tree control for context selection.
 * 
 */
public class DeploymentContextTreeBean extends ContextTreeBean {

    //  ////////////////////////////////////////////////////////////////////////
    //  Constructor
    //
    public DeploymentContextTreeBean(Context context) {
        super(context);
    }

    /**
     * 	Initialize web bean.
     *	Implicit populate of the list.
     * 
     */
    protected void initializeBean(Context context, Object callback) throws InitializationException {
        // clean old list
        childList.clear();

        PackageInfoData packageInfoData = null;
        try {
            packageInfoData = getPackageInfoData();
        } catch (InitializationException ex) {
            // A loading failure still initializes the bean, with no tree, and leaves the exception
            // in the context under EXCEPTION.
            super.initializeBean(context, callback);
            // save exception into request
            context.putValue("EXCEPTION", ex);
            return;
        }

        if (packageInfoData != null) {
            // This is the array held by the cached PackageInfoData, so the sorts below also
            // reorder it for later users of the cache. Arrays.sort on objects is stable, so
            // sorting by name and then by context leaves packages ordered by context and, within a
            // context, by name.
            PackageInfo[] packageInfos = packageInfoData.packageInfos;

            // sort packages by name
            Arrays.sort(packageInfos, new PropertyComparator("pckg.name", PropertyComparator.SORT_ORDER_ASCENDING));
            // sort packages by context
            Arrays.sort(packageInfos, new PropertyComparator("pckg.context", PropertyComparator.SORT_ORDER_ASCENDING));

            // add primary group
            Group contextsTree = new Group(context);
            contextsTree.setName("contextsTree");
            addWebBean(contextsTree);

            // add "all packages" control
            Control allPackagesControl = new Control(context);
            allPackagesControl.setCaption("context");
            allPackagesControl.setLabel("AT_All_packages");
            allPackagesControl.setTargetTaskId(DeploymentTask.ID);
            // Depth 0 for the All packages entry, while context and package controls use depth 1.
            allPackagesControl.setTargetDepth(0);
            contextsTree.addWebBean(allPackagesControl);

            Group packagesGroup = null;
            // Name of the context whose group is currently open. Starting from null makes the
            // first package always open a group.
            String contextNameTmp = null;

            for (int i = 0; i < packageInfos.length; i++) {
                PackageInfo packageInfo = packageInfos[i];
                String contextName = packageInfo.pckg.context;

                // A change of context name starts a new group. For example, contexts a, a, b give
                // two groups, and packagesGroup switches to b's nested group on the third package.
                if (!contextName.equals(contextNameTmp)) {
                    // new context group
                    contextNameTmp = contextName;
                    
                    // construct context group 
                    Group contextTree = new Group(context);
                    contextTree.setName("contextTree");
                    contextsTree.addWebBean(contextTree);

                    // add context node control
                    Control contextControl = new Control(context);
                    contextControl.setCaption("context");
                    // The empty context name is shown as (default), but the parameter keeps the
                    // empty string.
                    contextControl.setLabel((contextName.length() == 0 ? "(default)" : contextName));
                    contextControl.addParameter("contextName", contextName);
                    contextControl.setTargetTaskId(DeploymentTask.ID);
                    contextControl.setTargetDepth(1);
                    contextTree.addWebBean(contextControl);

                    // add packages group for nested packages
                    packagesGroup = new Group(context);
                    packagesGroup.setName("packagesGroup");
                    contextTree.addWebBean(packagesGroup);
                }

                // add packages control
                Control packageControl = new Control(context);
                packageControl.setCaption("context");
                packageControl.setLabel(packageInfo.pckg.name);
                // The whole package object, not just its name, is passed to PackageDetailTask.
                packageControl.addParameter("packageObject", packageInfo.pckg);
                packageControl.setTargetTaskId(PackageDetailTask.ID);
                packageControl.setTargetDepth(1);
                packagesGroup.addWebBean(packageControl);
            }

        }
        
        super.initializeBean(context, callback);
    }
}
