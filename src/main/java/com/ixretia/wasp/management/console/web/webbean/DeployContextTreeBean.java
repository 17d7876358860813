/*
 * Builds the list of deployment contexts into which a package can be deployed. Each context gets
 * one Control that opens DeployPackageTask with the raw context name as its contextName parameter.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.data.PackageInfoData;
import com.ixretia.wasp.management.console.web.task.applications.DeployPackageTask;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeContextName;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;

/**
 * A hierarchical tree control for context selection.
 * 
 */
public class DeployContextTreeBean extends ContextTreeBean {

    
    public DeployContextTreeBean(Context context) {
        super(context);
    }

    /**
     * Clearing the children first keeps repeated initialization from stacking a second copy of the
     * tree.
     */
    protected void initializeBean(Context context, Object callback) throws InitializationException {
        // clean old list
        childList.clear();

        PackageInfoData packageInfoData = null;
        try {
            packageInfoData = getPackageInfoData();
        } catch (InitializationException ex) {
            // On a loading failure the bean is still initialized, without the tree, and the
            // exception is left in the context under the key EXCEPTION.
            super.initializeBean(context, callback);
            // save exception to request
            context.putValue("EXCEPTION", ex);
            return;
        }
        
        if (packageInfoData != null) {
            String[] colContexts = packageInfoData.getContexts();

            Group contextTree = new Group(context);
            contextTree.setName("contextTree");
            addWebBean(contextTree);

            // One control is added per context, in the order the cached data holds them.
            for ( int i=0; i<colContexts.length; i++) {
                String cnt = colContexts[i];

                // Only the label goes through TypeContextName for display; the parameter keeps the
                // unformatted name so the target task receives the real context.
                Control deployContextControl = new Control(context);
                deployContextControl.setCaption("context");
                // use custom datatype name display
                deployContextControl.setLabel(new TypeContextName().objectToWeb(cnt));
                deployContextControl.addParameter("contextName", cnt);
                deployContextControl.setTargetTaskId(DeployPackageTask.ID);
                // context node has to be displayed
                deployContextControl.setTargetDepth(1);

                contextTree.addWebBean(deployContextControl);
            }
        }
        
        super.initializeBean(context, callback);
    }

}
