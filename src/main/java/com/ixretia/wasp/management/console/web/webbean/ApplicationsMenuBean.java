/*
 * Builds the Applications page as a tab box with New (deployment with a context tree), Deployment
 * and Runtime tabs, then starts the task of the active tab. The active tab comes from the request
 * parameter "applicationsMenu.activeTab" when present, otherwise from the saved state, and
 * otherwise defaults to "runtimeGroup". Dispatch happens only after the children are initialized
 * and only while ApplicationsTask is the current task. A WebException from dispatch is rethrown as
 * an InitializationException.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.task.applications.ApplicationsTask;
import com.ixretia.wasp.management.console.web.task.applications.DeployPackageTask;
import com.ixretia.wasp.management.console.web.task.applications.DeploymentTask;
import com.ixretia.wasp.management.console.web.task.applications.RuntimeTask;
import com.ixretia.web.Context;
import com.ixretia.web.TaskDispatcher;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.TabbedBox;
import com.ixretia.web.webbean.WebBeanImpl;

/**
 *  Bean presents tabs for new applications (with context tree browser), deployment and runtime
 */
public class ApplicationsMenuBean extends WebBeanImpl {

    /**
     * Constructor
     * @param context
     */
    public ApplicationsMenuBean(Context context) {
        super(context);
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {

        //Clear
        super.childList.clear();

        //Tabs
        TabbedBox tabList = new GlobalTabbedBox(context);
        tabList.setName("applicationsMenu");

        // The parameter name is the tab box name plus ".activeTab", giving
        // "applicationsMenu.activeTab". A value found there is saved before loadState, so the
        // request choice wins over any stored tab.
        String selectedTabId = context.getParams().getParameter(tabList.getName() + ".activeTab");
        if (selectedTabId != null) {
            tabList.setActiveTab(selectedTabId);
            tabList.saveState();
        }
        tabList.loadState();

        // Falls back to the Runtime tab when neither the request nor the stored state names one.
        // The literal must stay equal to the name set on runGroup below.
        if (tabList.getActiveTab() == null) {
            tabList.setActiveTab("runtimeGroup");
            tabList.saveState();
        }

        //Deploy application panel

        Group deployGroup = new Group(context);
        deployGroup.setName("newApplicationGroup");
        deployGroup.setCaption("New");
        tabList.addTab(deployGroup, DeployPackageTask.ID, 1);

        DeployContextTreeBean contextTree = new DeployContextTreeBean(context);
        contextTree.setName("contextTree");
        deployGroup.addWebBean(contextTree);

        //Deploy group

        Group depGroup = new Group(context);
        depGroup.setName("deploymentGroup");
        depGroup.setCaption("Deployment");
        tabList.addTab(depGroup, DeploymentTask.ID, 1);

        Group runGroup = new Group(context);
        runGroup.setName("runtimeGroup");
        runGroup.setCaption("Runtime");
        tabList.addTab(runGroup, RuntimeTask.ID, 1);

        //Assemble new layout
        addWebBean(tabList);

        // State is loaded again after the children are initialized, and the active tab is read
        // only after that reload.
        super.initializeBean(context, obj);
        tabList.loadState();

        // display page for showed tab
        String tabId = tabList.getActiveTab();

        try {
            if (tabId != null) {
                // Dispatches only while ApplicationsTask is current, so a page already handled by
                // a subtask does not start another task.
                if (ApplicationsTask.ID.equals(TaskDispatcher.getCurrentTask(context))) {

                    // Tab ids are compared with group names, so each group's name doubles as its
                    // tab id. An id matching none of the three groups starts no task.
                    if (deployGroup.getName().equals(tabId)) {
                        context.getTaskDispatcher().callNewTask(DeployPackageTask.ID, context, context.getPage(), null);
                    } else if (runGroup.getName().equals(tabId)) {
                        context.getTaskDispatcher().callNewTask(RuntimeTask.ID, context, context.getPage(), null);
                    } else if (depGroup.getName().equals(tabId)) {
                        context.getTaskDispatcher().callNewTask(DeploymentTask.ID, context, context.getPage(), null);
                    }
                }
            } else {
                // With no active tab at all, the New (deploy package) task is shown.
                if (ApplicationsTask.ID.equals(TaskDispatcher.getCurrentTask(context))) {
                    context.getTaskDispatcher().callNewTask(DeployPackageTask.ID, context, context.getPage(), null);
                }
            }
        } catch (WebException e) {
            throw new InitializationException(e);
        }
    }
}
