/*
 * Builds a page that lists SNMPv3 groups in a sorted, paginated table, with edit and delete
 * controls on each row and an add button below it. processPage runs three steps in a fixed order:
 * initControls builds the form and table, processActions handles a delete request posted back to
 * this task, and setCurrentValues reads the groups from snmpConfig and binds them to the form as
 * GroupProps beans. Because the groups are read after any delete has been applied, the rows shown
 * reflect the configuration after that removal. Edit and add requests are passed on to
 * SNMPv3GroupAddOrEditTask and are not handled here.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeString;

import java.util.Map;

/**
 * Manipulation with SNMP Groups
 */
public class SNMPv3GroupsTask extends CommonTask {
    /**
     * Task's ID
     */
    public static String ID = "snmp.SNMPv3GroupsTask";

    /**
     * "editGroup" action
     */
    public final static String EDIT_GROUP = "editGroup";

    /**
     * "deleteGroup" action
     */
    private final static String DELETE_GROUP = "deleteGroup";

    /**
     * "addGroup" action
     */
    public final static String ADD_GROUP = "addGroup";

    /**
     * {@inheritDoc}
     */
    public void processPage() throws WebException {
        initControls();
        processActions();
        // Runs last so that the configuration is read only after processActions has applied any
        // deletion.
        setCurrentValues();
    }

    /**
     * Init web page controls
     *
     * @throws WebException
     *             Is thrown in the case of any error
     */
    private void initControls() throws WebException {
        // init form
        form.initialize(context, null);
        // Class.toString prefixes the name with "class ", so the form name is "class " followed by
        // the fully qualified name of this task.
        form.setName(this.getClass().toString());
        Group main = container.getMainGroup();
        form.setEnctype("multipart/form-data");

        // add groups list with pagination
        SortedGroupList groups = new SortedGroupList(context);
        groups.setName("groups");
        // Each page shows ten rows, and rows are sorted by the name column until the user picks
        // another column.
        groups.setPageSize(10);
        groups.setMultipage(true);
        groups.setDefaultSortingField("name");
        // Name
        WebBeanValue name = new WebBeanValue(context);
        name.setName("name");
        // The bean name identifies the column, while the property name selects which public
        // GroupProps field fills it for each row; every column below follows this pattern.
        name.setPropertyName("name");
        name.setDataType(new TypeString());
        groups.addPaternWebBean(name);
        // Security Level
        WebBeanValue securityLevel = new WebBeanValue(context);
        securityLevel.setName("securityLevel");
        securityLevel.setPropertyName("securityLevel");
        securityLevel.setDataType(new TypeString());
        groups.addPaternWebBean(securityLevel);
        // Match method
        WebBeanValue match = new WebBeanValue(context);
        match.setName("match");
        match.setPropertyName("match");
        match.setDataType(new TypeString());
        groups.addPaternWebBean(match);
        // Context prefix
        WebBeanValue contextPrefix = new WebBeanValue(context);
        contextPrefix.setName("contextPrefix");
        contextPrefix.setPropertyName("contextPrefix");
        contextPrefix.setDataType(new TypeString());
        groups.addPaternWebBean(contextPrefix);
        // Read view
        WebBeanValue readView = new WebBeanValue(context);
        readView.setName("readView");
        readView.setPropertyName("readView");
        readView.setDataType(new TypeString());
        groups.addPaternWebBean(readView);
        // Write view
        WebBeanValue writeView = new WebBeanValue(context);
        writeView.setName("writeView");
        writeView.setPropertyName("writeView");
        writeView.setDataType(new TypeString());
        groups.addPaternWebBean(writeView);
        // Notify view
        WebBeanValue notifyView = new WebBeanValue(context);
        notifyView.setName("notifyView");
        notifyView.setPropertyName("notifyView");
        notifyView.setDataType(new TypeString());
        groups.addPaternWebBean(notifyView);

        // add edit control
        Control editGroup = new Control(context);
        editGroup.setName("editProperty");
        // Each row's seven properties are sent to the edit task under the same parameter names, so
        // the edit task receives that group's current values.
        editGroup.addPropertyParameter("name", "name");
        editGroup.addPropertyParameter("securityLevel", "securityLevel");
        editGroup.addPropertyParameter("match", "match");
        editGroup.addPropertyParameter("contextPrefix", "contextPrefix");
        editGroup.addPropertyParameter("readView", "readView");
        editGroup.addPropertyParameter("writeView", "writeView");
        editGroup.addPropertyParameter("notifyView", "notifyView");
        // ID_EDIT sends edits to the same task as the add button, which uses ID_ADD instead.
        editGroup.setTargetTaskId(SNMPv3GroupAddOrEditTask.ID_EDIT);
        editGroup.setActionName(EDIT_GROUP);
        groups.addPaternWebBean(editGroup);

        // add delete control
        Control deleteGroup = new Control(context);
        deleteGroup.setName("deleteProperty");
        deleteGroup.addPropertyParameter("name", "name");
        // Delete posts back to this task itself, so processActions sees DELETE_GROUP as the
        // action; only the name is sent because removal is done by name.
        deleteGroup.setTargetTaskId(ID);
        deleteGroup.setActionName(DELETE_GROUP);
        // Before submitting, the row asks for confirmation through the confirmAction script, using
        // the message key MSG_RemoveGroup.
        deleteGroup.addJavaScriptChecker(null, "confirmAction", "MSG_RemoveGroup");
        groups.addPaternWebBean(deleteGroup);

        // The table is added to the main group only after every column and control pattern has
        // been configured.
        main.addWebBean(groups);

        // add button
        Control addGroup = addButton(main, ADD_GROUP);
        // The add button starts the add task with no row parameters, unlike the edit control.
        addGroup.setTargetTaskId(SNMPv3GroupAddOrEditTask.ID_ADD);
    }

    /**
     * Set current values for controls
     *
     * @throws InitializationException
     *             Is thrown in the case of any error
     */
    private void setCurrentValues() throws InitializationException {
        GroupProps[] groupsProps;
        // Starts as null so that a failed read still reaches getGroupPropsArray, which turns null
        // into an empty array.
        Map[] groups = null;
        try {
            // If reading the configuration throws NullPointerException, the form is first
            // initialized with no rows; groups stays null and is handled again below.
            groups = snmpConfig.getGroups();
        }
        catch (NullPointerException npex) {
            form.initialize(context, new GroupProps[0]);
        }
        groupsProps = GroupProps.getGroupPropsArray(groups, context);
        // This second initialize binds the row beans built from the current configuration; after a
        // failed read it binds an empty array again.
        form.initialize(context, groupsProps);
    }

    /**
     * Process actions
     *
     * @throws WebException
     *             Is thrown in the case of any error
     */
    private void processActions() throws WebException {
        // delete Group
        if (DELETE_GROUP.equals(context.getParams().getParameter("action"))) {
            // The group name comes from the request parameter that the delete control filled from
            // the row's name property.
            snmpConfig.removeGroup(Safe.str(request
                    .getParameter("name")));
            setUpdated();
        }

    }

    /**
     * Class that stands for Group controls bean
     */
    public static class GroupProps {
        /**
         * Returns array of <code>GroupProps</code> objects
         *
         * @param groupsArray
         *            Groups
         * @param context
         *            Current context
         * @return Array of <code>GroupProps</code> objects
         */
        public static GroupProps[] getGroupPropsArray(Map[] groupsArray,
                Context context) {
            // A null input gives an empty array, so the table renders with no rows instead of
            // failing.
            if (groupsArray == null) {
                return new GroupProps[0];
            }
            GroupProps[] groups = new GroupProps[groupsArray.length];
            for (int i = 0; i < groups.length; i++) {
                groups[i] = new GroupProps();
                // Each map value is cast to String; a missing key stores null in place of the ""
                // default, and a value of any other type throws ClassCastException.
                groups[i].name = (String) groupsArray[i].get("name");
                groups[i].securityLevel = (String) groupsArray[i].get("securityLevel");
                groups[i].match = (String) groupsArray[i].get("match");
                groups[i].contextPrefix = (String) groupsArray[i].get("contextPrefix");
                groups[i].readView = (String) groupsArray[i].get("readView");
                groups[i].writeView = (String) groupsArray[i].get("writeView");
                groups[i].notifyView = (String) groupsArray[i].get("notifyView");
            }
            return groups;
        }

        /**
         * Group NAME
         */
        public String name = "";

        /**
         * Group securityLevel
         */
        public String securityLevel = "";

        /**
         * Group match
         */
        public String match = "";

        /**
         * Group contextPrefix
         */
        public String contextPrefix = "";

        /**
         * Group readView
         */
        public String readView = "";

        /**
         * Group writeView
         */
        public String writeView = "";

        /**
         * Group notifyView
         */
        public String notifyView = "";

    }
}
