/*
 * Builds a lazily filled tree for the deployment task. A node whose control is named
 * treeServerPackages gets one child per deployment context. Each such child, whose control is
 * named dp_control_context_ plus an index, fills itself with one item per package in that context.
 * Package data is fetched once and cached in the Context under ALL_PACKAGES_KEY, and contexts come
 * from the current server's DeployService. Nothing is added when the node targets another task, or
 * when the server is secure and the domain is not logged in.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.garnetor.debug.Category;
import com.garnetor.wasp.tools.common.util.FieldComparator;
import com.ixretia.wasp.management.console.web.task.applications.DeploymentTask;
import com.ixretia.wasp.management.console.web.task.applications.PackageDetailTask;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.util.ServiceAdministrationHelper;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.TreeItem;
import com.ixretia.web.webbean.WebBeanImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.ixretia.wasp.admin.DeployService;
import org.ixretia.wasp.admin.PackageInfo;

public class DeploymentTreeBean extends TreeItem {

	static Category cat =
        	Category.getCategory(DeploymentTreeBean.class.getName());

    /**
     * Context key for the cached PackageInfo array shared by every node of the tree.
     */
    public static final String ALL_PACKAGES_KEY = "console.allPackages";

    /**
     * Raw context name the parent sets on each context child. When it is null the caption is used
     * instead, with default turned back into the empty name.
     */
    private String contextName;

    public DeploymentTreeBean(
            Context context,
            String name,
            String caption,
            String targetTaskId,
            Integer targetDepth
    ) {
        super(context, name, caption, targetTaskId, targetDepth);
    }

    /**
     * Linear filter keeping packages whose context equals the given name, by reference or by
     * equals. With no match it returns an empty array, not null.
     */
    private PackageInfo[] getPackageInfoForContext(PackageInfo[] packageInfos, String context) {
        ArrayList ret = new ArrayList();
        for (int i = 0; i < packageInfos.length; i++) {
            PackageInfo packageInfo = packageInfos[i];
            if (packageInfo.pckg.context == context || packageInfo.pckg.context.equals(context)) {
                ret.add(packageInfo);
            }
        }
        return (PackageInfo[]) ret.toArray(new PackageInfo[0]);
    }

    /**
     * This method construct a dynamic tree from configuration settings.<br>
     *
     */
    public void initWebBeanFromConfig() {
        TreeItem tiTmp;
        DeployService deployService;
        String kontext;

        // Only nodes whose control targets applications.DeploymentTask, compared ignoring case,
        // are filled; others keep whatever children they have.
        if (getControl().getTargetTaskId() != null && getControl().getTargetTaskId().length() > 0) {
            if (getControl().getTargetTaskId().equalsIgnoreCase("applications.DeploymentTask")) {
                DomainManager domainManager = DomainManager.getInstance(context);
                if (domainManager.getCurrentServer().isSecure() && !domainManager.getCurrentDomain().isLogged()) {
                    // secured server without login, nothing to show
                } else {
                    try {
                        PackageInfo[] packageInfos;

                        deployService = (DeployService)domainManager.getCurrentServer().getApi(DeployService.class);
                        // read packages, cached in context
                        packageInfos = ((PackageInfo[])context.getValue(ALL_PACKAGES_KEY));
                        // The first node to run fetches every package and stores them, so later
                        // nodes, including context children, filter the same array instead of
                        // asking the server again.
                        if (packageInfos == null) {
                            packageInfos = ServiceAdministrationHelper.getAllPackages(context);
                            context.putValue(ALL_PACKAGES_KEY, packageInfos);
                        }
                        // The context list is read fresh from the server here, while packages come
                        // from the cache.
                        if (getControl().getName().equalsIgnoreCase("treeServerPackages")) {
                            String colContexts[] = deployService.getContexts();

                            if (colContexts != null && colContexts.length > 0) {
                                Arrays.sort(colContexts, FieldComparator.newInstance());
                                for ( int i = 0; i < colContexts.length; i++)
                                {
                                    kontext = colContexts[i];
                                    // The empty default context is displayed as "default". The
                                    // else branch filters by the raw name kept on the child, and
                                    // the control parameter keeps the raw name too.
                                    if (kontext.equalsIgnoreCase("")) kontext = "default";
                                    // For example, a context /demo at index 1 becomes child
                                    // dp_context_1 with a control named dp_control_context_1, the
                                    // prefix the package branch below looks for.
                                    tiTmp = new DeploymentTreeBean(context, "dp_context_" + i, kontext, "applications.DeploymentTask", new Integer(0));
                                    ((DeploymentTreeBean) tiTmp).contextName = colContexts[i];
                                    // add "Select Context" control
                                    Control cC = new Control(context);
                                    cC.setName("dp_control_context_"+i);
                                    cC.setCaption(kontext);
                                    cC.setTargetTaskId(DeploymentTask.ID);
                                    cC.addParameter("contextName", colContexts[i]);
                                    cC.setTargetDepth(0);
                                    tiTmp.setControl(cC);
                                    tiTmp.setParent(this);
                                    addItem(tiTmp);
                                }
                            }
                        } else {
                            // Any other node stops here without adding children.
                            if (getControl().getName().lastIndexOf("dp_control_context_") < 0) return;
                            // fill context with packages
                            kontext = getControl().getCaption();
                            if (contextName != null) kontext = contextName;
                            else if (kontext.equalsIgnoreCase("default")) kontext = "";
                            PackageInfo[] packages = getPackageInfoForContext(packageInfos, kontext);
                            // list packages in context
                            if (packages != null && packages.length > 0) {
                                // Packages are sorted by name before items are numbered, so index
                                // i in the item and control names follows that order.
                                Arrays.sort(packages, new PackageInfoNameComparator());
                                for ( int i = 0; i < packages.length; i++)
                                {
                                    // Item and control names extend this node's name, for example
                                    // dp_context_1_p0 and dp_context_1_p_control_0, which keeps
                                    // them distinct across contexts.
                                    tiTmp = new TreeItem(context, getName() + "_p"+i, packages[i].pckg.name, "applications.PackageDetailTask", 0);
                                    Control cC = new Control(context);
                                    // set control cC name
                                    cC.setName(getName() + "_p_control_"+i);
                                    cC.setCaption(packages[i].pckg.name);
									cC.setLabel(packages[i].pckg.name);
									cC.addParameter("packageObject", packages[i].pckg);
									cC.setTargetTaskId(PackageDetailTask.ID);
									cC.setTargetDepth(0);
									// set tiTmp control to constructed cC
									tiTmp.setControl(cC);
                                    tiTmp.setParent(this);
                                    addItem(tiTmp);
                                }
                            }
                        }
                    } catch (Exception e) {
                    	// Any failure is only logged; children added before it stay in the tree
                    	// and the rest are skipped.
                    	cat.error(e.getLocalizedMessage());
                        return;
                    }
                }
            }
        }
    }
	/**
	 * Orders packages by name with String.compareTo, so the order is case-sensitive; equals is
	 * identity only.
	 */
	private static class PackageInfoNameComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            PackageInfo pi1 = (PackageInfo) o1;
            PackageInfo pi2 = (PackageInfo) o2;
            return pi1.pckg.name.compareTo(pi2.pckg.name);
        }

		public boolean equals(Object obj) {
			return obj == this;
		}
	}

}
