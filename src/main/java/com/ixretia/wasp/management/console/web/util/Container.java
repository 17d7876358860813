package com.ixretia.wasp.management.console.web.util;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.webbean.ChooseServerBean;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.config.Configuration;
import com.ixretia.web.webbean.Form;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.PathNavigator;
import com.ixretia.web.webbean.TreeItem;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.Version;

/**
 * <p>Class Container represents the base container for task.</p>
 */
public class Container {

    protected static Category cat = Category.getCategory(Container.class.getName());
 
    //all group in task
    private Group topGroup;
    /**
     * Not the same group as mainLeftGroup, although both are named "leftGroup". This one is nested
     * inside mainGroup, while mainLeftGroup sits directly on the form and holds the tree.
     */
    private Group leftGroup;
    private Group mainGroup;

    public static String TAB_NAME = "topMenu";

    public static final String GLOBAL_TABBED_BOX_MENU = "GLOBAL_TABBED_BOX_MENU";

    private Group mainLeftGroup;

    /**
     * <p>Creates Container.</p>
     *
     * @param form a <code>Form</code> value
     * @exception WebException if an error occurs
     */
    public Container(Form form) throws WebException {
        // Beans are added to the form in order: top, footer, main, then main left.
        Context context = form.getContext();
        topGroup = new Group(form.getContext());
        topGroup.setName("topGroup");
        form.addWebBean(topGroup);

        ChooseServerBean chooseServerBean = new com.ixretia.wasp.management.console.web.webbean.ChooseServerBean(context);
        chooseServerBean.setName("chooseServerGroup");
        topGroup.addWebBean(chooseServerBean);

        Group footerGroup = new Group(context);
        footerGroup.setName("footerGroup");
        form.addWebBean(footerGroup);

        WebBeanValue version = new WebBeanValue(context);
        version.setName("waspVersion");
        version.setValue(Version.getVersion());
        footerGroup.addWebBean(version);

        WebBeanValue build = new WebBeanValue(context);
        build.setName("waspBuild");
        build.setValue("SSJ-5.5-20041128-1204");
        footerGroup.addWebBean(build);

        mainGroup = new Group(form.getContext());
        mainGroup.setName("mainGroup");
        form.addWebBean(mainGroup);

        mainLeftGroup = new Group(context);
        // The name matches the nested group that initMainGroup creates; the two differ only by
        // parent.
        mainLeftGroup.setName("leftGroup");
        form.addWebBean(mainLeftGroup);

        // Assumes the configurator returns a Configuration. Any other type throws
        // ClassCastException.
        Configuration conf = (Configuration) context.getWebConfigurator().getConfiguration();
        String mainTaskId = conf.getWebFramework().getTaskDispatcher().
                getMainTaskId();
        // The tree root points at the dispatcher's main task at level 0.
        TreeItem treeBean = new TreeItem(context, "mainTreeMenu", "TREE_MainTask",
                                         mainTaskId, 0);
        treeBean.setRoot(true);
        mainLeftGroup.addWebBean(treeBean);

        // leftGroup is only assigned inside this call, so it stays null until the constructor
        // reaches this line.
        initMainGroup(mainGroup);
    }

    /**
     * Clears the main group and fills it with the left group,
     * the path navigator and the task description group.
     *
     * @param mainGroup a <code>Group</code> value
     */
    private void initMainGroup(Group mainGroup) {
        // Clearing first means a populated group has its children replaced rather than appended
        // to.
        mainGroup.getChildList().clear();
        Context context = mainGroup.getContext();

        leftGroup = new Group(context);
        leftGroup.setName("leftGroup");
        mainGroup.addWebBean(leftGroup);

        PathNavigator pn = new PathNavigator(mainGroup.getContext());
        mainGroup.addWebBean(pn);

        Group taskDescriptionGroup = new Group(mainGroup.getContext());
        taskDescriptionGroup.setName("descriptionTaskGroup");
        mainGroup.addWebBean(taskDescriptionGroup);
    }

    /**
     * <p>Returns top group</p>
     *
     * @return a <code>Group</code> value
     */
    public Group getTopGroup() {
        return topGroup;
    }

    /**
     * <p>Returns left group</p>
     *
     * @return a <code>Group</code> value
     */
    public Group getLeftGroup() {
        return leftGroup;
    }

    /**
     * <p>Returns main group</p>
     *
     * @return a <code>Group</code> value
     */
    public Group getMainGroup() {
        return mainGroup;
    }

    /**
     * Returns main left group
     *
     * @return a <code>Group</code> value
     */
    public Group getMainLeftGroup() {
        return mainLeftGroup;
    }

    /**
     * Sets main left group
     *
     * @param mainLeftGroup a <code>Group</code> value
     */
    public void setMainLeftGroup(Group mainLeftGroup) {
        // Only the field changes. The group added in the constructor stays in the form.
        this.mainLeftGroup = mainLeftGroup;
    }
}
