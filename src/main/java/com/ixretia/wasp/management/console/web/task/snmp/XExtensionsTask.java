package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.datatype.TypeString;

/**
 * Master agent, subagent settings and xExtensions support task.
 */
public class XExtensionsTask extends CommonTask {

    public static String ID = "snmp.XExtensionsTask";

    /**
     * The order matters: controls must exist before the request is read, and the values are loaded
     * after saving so the page shows the saved state.
     */
    public void processPage() throws WebException {
        ControlContainer controls = initControls();
        processActions(controls);
        setCurrentValues(controls);
    }

    /**
     * Processes actions set from web page.
     * Sets new SNMP configuration value if specific action is selected.
     */
    private void processActions(ControlContainer controls) throws WebException {
        // Any action other than applyChanges leaves the agent configuration untouched.
        if (! "applyChanges".equals(context.getParams().getParameter("action"))) {
            return;
        }

        // The posted value is one of the strings set as values on agentType in initControls.
        agentConfiguration.setAgentX(request.getParameter(controls.agentType.getId()));
    }

    /**
     * Sets current values from the agent configuration to web page.
     */
    private void setCurrentValues(ControlContainer controls) {
        controls.agentType.setValue(agentConfiguration.getAgentX());
    }

    /**
     * Initializes user controls used in this task.
     *
     * @return user controls used in this task
     */
    private ControlContainer initControls() throws WebException {
        form.initialize(context, null);
        form.setName(getClass().toString()); // ensure that controls IDs will be unique
        Group main = container.getMainGroup();
        form.setEnctype("multipart/form-data");

        Group snmpAgentMainGroup = new Group(context);
        snmpAgentMainGroup.setName("snmpPluginSingleGroup");
        snmpAgentMainGroup.setCaption("");
        ControlContainer controlsToProcess = new ControlContainer();
        controlsToProcess.agentType = new SelectOne(context);
        controlsToProcess.agentType.setName(AGENT_TYPE);
        controlsToProcess.agentType.setDataType(new TypeString());
        // Labels and values are matched by position: label i is shown for value i. Both arrays
        // must keep the same order and length.
        controlsToProcess.agentType.setLabels(new String[] {
            context.getResourceBundle().getString("TXT_No_Agent_X"),
            context.getResourceBundle().getString("TXT_Master_Agent"),
            context.getResourceBundle().getString("TXT_Subagent"),
        });
        controlsToProcess.agentType.setValues(new String[] {
            "no",
            "master",
            "subagent",
        });

        snmpAgentMainGroup.addWebBean(controlsToProcess.agentType);

        // The apply button is placed inside the agent group, not directly in the main group.
        addButtonApplyChanges(snmpAgentMainGroup);
        main.addWebBean(snmpAgentMainGroup);

        form.setName(getClass().toString());
        form.initialize(context, null);
        return controlsToProcess;
    }

    /**
     * Holds the controls built in initControls so the later steps can read their IDs and set their
     * values.
     */
    private class ControlContainer{
        protected SelectOne agentType = null;
    }

    private static final String AGENT_TYPE = "agentType";
}
// END XExtensionsTask
