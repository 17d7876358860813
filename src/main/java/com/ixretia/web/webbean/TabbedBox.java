package com.ixretia.web.webbean;

import com.ixretia.web.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TabbedBox class
 * Container to hold multiple tabs.
 *
 */
public class TabbedBox extends WebBeanImpl {

    /** Tab navigation action name */
    public static final String TAB_NAVIGATE_ACTION = "TAB_NAVIGATE_ACTION";

    /** Name of the group with Tabs */
    public static final String TABS_GROUP_NAME = "TABS";

    /**
     * Attribute defines which tab is active.
     * Normaly it is the name of the WebBean added to the TAB by addTab() method.
     */
    private String activeTab;

    private ArrayList tabControlList;

    /**
     * List of TabbedBoxItem beans defines list of tabs in the box. Tab consists of the tabs header control an content related to.
     */
    private ArrayList tabWebBeanList = new ArrayList();

    /**
     * Constructor
     */
    public TabbedBox(Context context) {
        super(context);
        this.setParseAble(true);
    }

    /**
     * Returns the live list, so changes made by callers affect the tabs built at the next
     * initialization.
     */
    public List getTabWebBeanList() {
        return tabWebBeanList;
    }

    public void setTabWebBeanList(ArrayList tabWebBeanList) {
        this.tabWebBeanList = tabWebBeanList;
    }

    /**
     * Saves content of activeTab into sessionContext
     */
    public void saveState() {
        // The session key is the box name plus ".activeTab", e.g. "main.activeTab" for a box named
        // main; it matches the parameter each tab control carries.
        context.getLocalSession().putValue( getName() + ".activeTab", activeTab);
    }

    /**
     * Restoring state of the TabbedBox (using session informations)
     */
    public void loadState() {
        // Overwrites activeTab, with null when nothing is stored under the key.
        activeTab = (String) context.getLocalSession().getValue( getName() + ".activeTab");
    }

    /**
     * Adds tab and it's defining webbean to the tabbedBox.
     * The tab implementation as a control needs to define property for navigating between tabs
     * There may be specific targetTaskId and/or targetDepth defined for control which
     * properties are propageted to control when tab control will be created.
     * @param content
     */
    public void addTab( WebBean content) {
        // A null control means no target task or depth is copied to the tab control.
        tabWebBeanList.add( new TabbedBoxItem( content,null));
    }

    /**
     * Adds tab and it's defining webbean to the tabbedBox.
     * The tab implementation as a control needs to define property for navigating between tabs
     * There may be specific targetTaskId and/or targetDepth defined for control which
     * properties are propageted to control when tab control will be created.
     * @param content
     */
    public void addTab( WebBean content, String targetTaskId, int targetDepth) {
        Control c = new Control( context);
        c.setTargetTaskId( targetTaskId);
        c.setTargetDepth( targetDepth);
        tabWebBeanList.add( new TabbedBoxItem( content, c));
    }

    /**
     * Adds tab and it's defining webbean to the tabbedBox.
     * The tab implementation as a control needs to define property for navigating between tabs
     * There may be specific targetTaskId and/or targetDepth defined for control which
     * properties are propageted to control when tab control will be created.
     * @param content
     */
    public void addTab( WebBean content, String targetTaskId) {
        // Only the task id is set; the depth stays at the Control default.
        Control c = new Control( context);
        c.setTargetTaskId( targetTaskId);
        tabWebBeanList.add( new TabbedBoxItem( content, c));
    }

    /**
     * Return name of the active tab.
     */
    public String getActiveTab() {return activeTab;}


    /**
     * Set name of active tab.
     */
    public void setActiveTab(String activeTab) {
        this.activeTab = activeTab;
        // The choice is stored in the session at once, so loadState during the next initialization
        // keeps it.
        saveState();
    }


    /**
     * Method find out if tab exists among added tabs.
     * @param tabName name of the tab
     * @return true if tab exists false - other wise.
     */
    public boolean tabExist(String tabName) {
            // Matches by the content bean's name, the same name used for activeTab.
            for(Iterator i = tabWebBeanList.iterator(); i.hasNext();) {
                    WebBean webbean = ((TabbedBoxItem) i.next()).getWebbean();
                    if(webbean.getName().equals(tabName)) {
                            return true;
                    }
            }
            return false;
    }

    protected void initializeBean(Context context, Object reflectionObject) throws InitializationException {
        // The session value replaces the field before building, and the children are rebuilt from
        // scratch on every initialization.
        loadState();
        getChildList().clear();

        // initialize group TABS
        Group tabGroup = new Group( context);
        tabGroup.setName(TABS_GROUP_NAME);
        addWebBean( tabGroup);

        for (int i=0; i<tabWebBeanList.size(); i++) {
            // create new control
            WebBean bean = ((TabbedBoxItem) tabWebBeanList.get(i)).getWebbean();
            // With no stored choice the first tab becomes active; this default is not written to
            // the session here.
            if ( activeTab == null) {
                activeTab = bean.getName();
            }
            Control tabControl = new Control( context);
//          NOTE - making name of control dependant on the tabbedBox name
            tabControl.setName(this.getName() + "_" + bean.getName());
            // The control name is the box name, an underscore and the tab name, e.g. "main_info".
            tabControl.setActionName( TAB_NAVIGATE_ACTION);
            tabControl.setLabel( bean.getCaption());
            tabControl.setCaption( bean.getCaption());

//          NOTE - activeTab property name is prefixed with WebBean name.
            tabControl.addParameter( this.getName() + ".activeTab", bean.getName());
            // Every tab control starts enabled; only the active one is disabled below.
            tabControl.setDisabled(false);
            // get properties for control from active tab
            Control c = ((TabbedBoxItem) tabWebBeanList.get(i)).getControl();
            // Target task and depth are copied only for tabs added with a target task id.
            if (c != null) {
                tabControl.setTargetTaskId( c.getTargetTaskId());
                tabControl.setTargetDepth( c.getTargetDepth());
            }
            tabGroup.addWebBean( tabControl);

            // Only the active tab's content is added as a child, inside a TAB_CONTENT group. If
            // activeTab names no tab, e.g. a stale session value, no content group is added.
            if (activeTab.equals( bean.getName())) {
                tabControl.setDisabled( true);
                // initialize group TAB_CONTENT
                Group content = new Group( context);
                content.setName( "TAB_CONTENT");
                addWebBean( content);
                content.addWebBean( bean);
            }
        }
        // The parent initialization runs after the TABS and TAB_CONTENT groups are in place.
        super.initializeBean( context, reflectionObject);
    }

    /**
     * TabbedBoxItem holds WebBean with content related to Tab and
     * optionally Control which invokes this tab pane.
     */
    public class TabbedBoxItem extends Object{

    /** webbean realted to the tab */
    WebBean webbean;

    /**
     * Control - navigation control which targetTaskId and
     * target depth defining facade which builds this control
     * may use for creating control
     */
    Control control;

    public TabbedBoxItem(WebBean webbean, Control control) {
        super();
        this.webbean = webbean;
        this.control = control;
    }

    public WebBean getWebbean() {
        return webbean;
    }

    /**
     * Sets webbean representing content releated to the tab
     */
    public void setWebbean(WebBean webbean) {
        this.webbean = webbean;
    }

    public Control getControl() {
        return control;
    }

    /**
     * Sets control used for creating tab for setting uo targetTaskId and targetDepth.
     * Is optional.
     * @param control
     */
    public void setControl(Control control) {
        this.control = control;
    }
}

	/**
	 * Method returns Content Group representing Selected tab.
	 * @return Returns content group representing selected tab.
	 */

	public WebBean getContentGroup() {
        // Returns the active tab's own content bean, not the TAB_CONTENT wrapper, or null when
        // activeTab matches no tab.
        for (int i=0; i<tabWebBeanList.size(); i++) {
             WebBean bean = ((TabbedBoxItem) tabWebBeanList.get(i)).getWebbean();
             if (bean.getName().equals(activeTab)) {
				return bean;
			}
        }
		return null;
	}

}
