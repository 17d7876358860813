/*
 * Builds the form for adding or editing one SNMPv3 group and, on apply, replaces that group in the
 * SNMP configuration and returns to the groups list. When no views exist it instead shows a
 * warning with buttons to create a view or cancel, and returns a ControlContainer whose fields are
 * all null. processActions then decides by the action parameter: addGroup leaves the form blank,
 * editGroup fills it from request parameters and stores the original group name in the local
 * session under editedSNMPv3Group, and applyChanges calls saveEditedGroup, which reads that stored
 * name to remove the old entry before adding the new one.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeString;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SNMPv3GroupAddOrEditTask extends CommonTask {

    public static String ID_ADD = "snmp.SNMPv3GroupAddTask";

    public static String ID_EDIT = "snmp.SNMPv3GroupEditTask";

    /**
     * These constants are both the form field names and the keys of the map given to
     * snmpConfig.addGroup; the editGroup branch reads request parameters by the same literal
     * names.
     */
    public static final String GROUP_NAME = "name";

    public static final String SECURITY_LEVEL = "securityLevel";

    public static final String CONTEXT_MATCH = "match";

    public static final String CONTEXT_PREFIX = "contextPrefix";

    public static final String READ_VIEW = "readView";

    public static final String WRITE_VIEW = "writeView";

    public static final String NOTIFY_VIEW = "notifyView";

    public SNMPv3GroupAddOrEditTask() {
    }

    public void processPage() throws WebException {
        ControlContainer controls = initControls();
        processActions(controls);
    }

    private ControlContainer initControls() throws WebException {

        form.initialize(context, null);
        form.setName(this.getClass().toString());
        String[] views = getAvailableViewNames();

        // With no view names to offer in the three view selectors, the redirect form is built
        // instead.
        if (views.length > 0) {
            return initGroupForm(views);
        }

        return initRedirectForm();
    }

    private ControlContainer initRedirectForm() throws WebException {
        Group main = container.getMainGroup();
        form.setEnctype("multipart/form-data");

        WebBeanValue warning = new WebBeanValue(context);
        warning.setCaption(context.getResourceBundle().getString("TXT_Warning"));
        warning.setValue(context.getResourceBundle().getString("MSG_create_view_first"));

        main.addWebBean(warning);

        // The same empty value bean is added twice, placing two blank entries between the warning
        // and the buttons.
        WebBeanValue dummy = new WebBeanValue(context);
        main.addWebBean(dummy);
        main.addWebBean(dummy);

        Control addView = addButton(main, "addView");
        addView.setTargetTaskId(SNMPv3ViewAddOrEditTask.ID_ADD);
        addView.setTargetDepth(1);

        Control cancelButton = addButton(main, "cancel");
        cancelButton.setTargetTaskId(SNMPv3GroupsTask.ID);
        cancelButton.setTargetDepth(0);

        form.initialize(context, null);

        // Returned empty; all its fields stay null, which is how processActions tells this form
        // apart from the group form.
        ControlContainer controlsToProcess = new ControlContainer();

        return controlsToProcess;
    }

    private ControlContainer initGroupForm(String[] views) throws WebException {
        Group main = container.getMainGroup();
        form.setEnctype("multipart/form-data");

        Group snmpAgentMainGroup = new Group(context);
        snmpAgentMainGroup.setName("snmpPluginSingleGroup");
        snmpAgentMainGroup.setCaption("");

        ControlContainer controlsToProcess = new ControlContainer();

        controlsToProcess.name = new Input(context);
        controlsToProcess.name.setName(GROUP_NAME);
        controlsToProcess.name.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.name);

        controlsToProcess.securityLevel = new SelectOne(context);
        controlsToProcess.securityLevel.setName(SECURITY_LEVEL);
        controlsToProcess.securityLevel.setDataType(new TypeString());
        // Labels equal values, and authPriv is preselected when no value is set.
        controlsToProcess.securityLevel.setLabels(new String[]{"authPriv", "authNoPriv", "noAuthNoPriv"});
        controlsToProcess.securityLevel.setValues(new String[]{"authPriv", "authNoPriv", "noAuthNoPriv"});
        controlsToProcess.securityLevel.setDefaultValue("authPriv");
        snmpAgentMainGroup.addWebBean(controlsToProcess.securityLevel);

        controlsToProcess.match = new SelectOne(context);
        controlsToProcess.match.setName(CONTEXT_MATCH);
        controlsToProcess.match.setDataType(new TypeString());
        // Labels are localized, but the stored values stay the fixed strings prefix and exact.
        controlsToProcess.match.setLabels(new String[]{context.getResourceBundle().getString("TXT_prefix"),
            context.getResourceBundle().getString("TXT_exact")});
        controlsToProcess.match.setValues(new String[]{"prefix", "exact"});
        snmpAgentMainGroup.addWebBean(controlsToProcess.match);

        controlsToProcess.contextPrefix = new Input(context);
        controlsToProcess.contextPrefix.setName(CONTEXT_PREFIX);
        controlsToProcess.contextPrefix.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.contextPrefix);

        controlsToProcess.readView = new SelectOne(context);
        controlsToProcess.readView.setName(READ_VIEW);
        controlsToProcess.readView.setDataType(new TypeString());
        // Read, write and notify selectors all offer the same view names as both values and
        // labels, in the order the configuration returned them.
        controlsToProcess.readView.setValues(views);
        controlsToProcess.readView.setLabels(views);
        snmpAgentMainGroup.addWebBean(controlsToProcess.readView);

        controlsToProcess.writeView = new SelectOne(context);
        controlsToProcess.writeView.setName(WRITE_VIEW);
        controlsToProcess.writeView.setDataType(new TypeString());
        controlsToProcess.writeView.setValues(views);
        controlsToProcess.writeView.setLabels(views);
        snmpAgentMainGroup.addWebBean(controlsToProcess.writeView);

        controlsToProcess.notifyView = new SelectOne(context);
        controlsToProcess.notifyView.setName(NOTIFY_VIEW);
        controlsToProcess.notifyView.setDataType(new TypeString());
        controlsToProcess.notifyView.setValues(views);
        controlsToProcess.notifyView.setLabels(views);
        snmpAgentMainGroup.addWebBean(controlsToProcess.notifyView);

        addButtonApplyChanges(snmpAgentMainGroup);

        Control cancelButton = addButton(snmpAgentMainGroup, "cancel");
        cancelButton.setTargetTaskId(SNMPv3GroupsTask.ID);
        cancelButton.setTargetDepth(0);

        main.addWebBean(snmpAgentMainGroup);

        form.initialize(context, null);

        return controlsToProcess;
    }

    private void processActions(ControlContainer controls) throws WebException {
        // An add request returns before anything is filled, leaving defaults such as authPriv in
        // place.
        if ("addGroup".equals(context.getParams().getParameter("action"))) {
            return;
        }
        // The redirect form has no inputs to fill or save.
        if (controls.name == null) {
            return;
        }
        if ("editGroup".equals(context.getParams().getParameter("action"))) {
            // The original name is kept so that saving after a rename removes the old group
            // instead of looking only for the new name.
            context.getLocalSession().putValue("editedSNMPv3Group", request.getParameter("name"));
            controls.name.setValue(request.getParameter("name"));
            controls.securityLevel.setValue(request.getParameter("securityLevel"));
            controls.match.setValue(request.getParameter("match"));
            controls.contextPrefix.setValue(request.getParameter("contextPrefix"));
            controls.readView.setValue(request.getParameter("readView"));
            controls.writeView.setValue(request.getParameter("writeView"));
            controls.notifyView.setValue(request.getParameter("notifyView"));
        } else if ("applyChanges".equals(context.getParams().getParameter("action"))) {
            saveEditedGroup(controls);
        }
    }

    private void saveEditedGroup(ControlContainer controls) throws WebException {

        try {
            // Users are fetched before the group is removed and re-added, and this earlier
            // snapshot is what addUsersCond receives.
            Map[] allUsers = snmpConfig.getUsers();

            // Values are read by each control's id, not by the plain parameter names used in the
            // editGroup branch.
            String readView = request.getParameter(controls.readView.getId());
            // Only the read view is required; an empty one stops here before any group is removed,
            // and the localized message reaches handleOnSetException through the catch below.
            if (readView == null || readView.length() == 0) {
                throw new IllegalArgumentException(context.getResourceBundle().getString(
                    "MSG_group_has_empty_views"));
            }

            Map group = new HashMap();
            group.put(GROUP_NAME, ValidProps.getName(request.getParameter(controls.name.getId())));
            group.put(SECURITY_LEVEL, request.getParameter(controls.securityLevel.getId()));
            group.put(CONTEXT_MATCH, request.getParameter(controls.match.getId()));
            group.put(CONTEXT_PREFIX, request.getParameter(controls.contextPrefix.getId()));
            group.put(READ_VIEW, readView);
            group.put(WRITE_VIEW, request.getParameter(controls.writeView.getId()));
            group.put(NOTIFY_VIEW, request.getParameter(controls.notifyView.getId()));

            String editedGroup = (String)context.getLocalSession().getValue("editedSNMPv3Group");

            // Without a stored name, as on add, any existing group with the submitted name is
            // removed first, so saving a duplicate name replaces that group.
            if (editedGroup == null) {
                snmpConfig.removeGroup(ValidProps.getName(request.getParameter(controls.name.getId())));
            } else {
                snmpConfig.removeGroup(editedGroup);
            }
            snmpConfig.addGroup(group);

            Set groupNames = new HashSet();
            // The set holds just the saved group's name, which addUsersCond receives together with
            // the user snapshot.
            groupNames.add(group.containsKey(GROUP_NAME) ? (String)group.get(GROUP_NAME) : "");

            addUsersCond(allUsers, groupNames);

            setUpdated();

            // Clearing the stored name keeps a later add in this session from being treated as an
            // edit of this group.
            if (editedGroup != null) {
                context.getLocalSession().removeValue("editedSNMPv3Group");
            }

            // The session stack entry is removed and control passes to the groups list; both run
            // only after a save that raised no exception.
            context.getSessionStack().removeSesion();
            context.getTaskDispatcher().redirectToTask(SNMPv3GroupsTask.ID, context, context.getPage());
        } catch (IllegalArgumentException iaex) {
            handleOnSetException(context, iaex);
        }
    }

    private String[] getAvailableViewNames() {
        try {
            // Example: views named all and restricted give {"all", "restricted"}; a
            // NullPointerException, such as from a null array at views.length, is taken as no
            // views and gives an empty array.
            Map[] views = snmpConfig.getViews();

            String[] viewNames = new String[views.length];

            for (int i = 0; i < views.length; i++) {
                viewNames[i] = (String)views[i].get("name");
            }
            return viewNames;
        } catch (NullPointerException npex) {
            //no views defined
            return new String[0];
        }
    }

    /**
     * Holds the group form's inputs so processActions can prefill them and saveEditedGroup can
     * look up their ids; every field stays null for the redirect form.
     */
    private class ControlContainer {
        protected Input name = null;

        protected SelectOne securityLevel = null;

        protected SelectOne match = null;

        protected Input contextPrefix = null;

        protected SelectOne readView = null;

        protected SelectOne writeView = null;

        protected SelectOne notifyView = null;

    }
}
