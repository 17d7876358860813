package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeBoolean;

/**
 * Console plugin task - SNMP General configuration task.
 * 
 */
public class MainTask extends CommonTask {

    public static final String ID = "snmp.MainTask";

    private static final String ENABLE_AGENT = "snmpAgentMainEnable";
    private static final String ENABLE_COLDSTART_TRAP = "snmpAgentMainEnableColdstartTrap";

    /**
     * Controls are created first so their ids exist for processActions. Values are set last so the
     * page shows the stored settings, including any just applied.
     */
    public void processPage() throws WebException {
        ControlContainer controls = initControls();

        processActions(controls);

        setCurrentValues(controls);
    }

    /**
     * Initializes controls.
     * 
     * @return container with references to created webbeans
     * @throws WebException
     */
    private ControlContainer initControls() throws WebException {

        form.initialize(context, null);
        form.setName(getClass().toString());

        Group main = container.getMainGroup();

        // version info
        WebBeanValue versionInfo = new WebBeanValue(context);
        versionInfo.setCaption("Console Plugin Version");
        versionInfo.setValue("1.0 build 20");
        main.addWebBean(versionInfo);

        form.setEnctype("multipart/form-data");

        // group for enable/disable SNMP agent
        Group snmpAgentMainGroup = new Group(context);
        snmpAgentMainGroup.setName("snmpPluginSingleGroup");
        snmpAgentMainGroup.setCaption("");

        ControlContainer controlsToProcess = new ControlContainer();

        // enable SNMP agent check box
        controlsToProcess.snmpAgentMainEnable = new SelectOne(context);
        controlsToProcess.snmpAgentMainEnable.setName(ENABLE_AGENT);
        controlsToProcess.snmpAgentMainEnable.setDataType(new TypeBoolean());
        // Both boxes start as "true" until setCurrentValues overwrites them from the
        // configuration.
        controlsToProcess.snmpAgentMainEnable.setDefaultValue("true");
        snmpAgentMainGroup.addWebBean(controlsToProcess.snmpAgentMainEnable);

        // send coldstart SNMP trap check box
        controlsToProcess.snmpAgentMainSendColdstartTrap = new SelectOne(context);
        controlsToProcess.snmpAgentMainSendColdstartTrap.setName(ENABLE_COLDSTART_TRAP);
        controlsToProcess.snmpAgentMainSendColdstartTrap.setDataType(new TypeBoolean());
        controlsToProcess.snmpAgentMainSendColdstartTrap.setDefaultValue("true");
        snmpAgentMainGroup.addWebBean(controlsToProcess.snmpAgentMainSendColdstartTrap);

        addButtonApplyChanges(snmpAgentMainGroup);
        main.addWebBean(snmpAgentMainGroup);

        // initialize form to control data submission
        form.initialize(context, null);

        return controlsToProcess;
    }

    /**
     * Processes application action - change configuration.
     * 
     * @param controls container with references to created webbeans
     * @throws WebException
     */
    private void processActions(ControlContainer controls) throws WebException {
        // Only the applyChanges action changes the configuration. Any other request just displays
        // it.
        if (!APPLY_CHANGES.equals(context.getParams().getParameter("action"))) {
            return;
        }

        // Only whether the parameter is present counts, not its value. An absent parameter
        // disables the agent.
        boolean enableAgent = request.getParameter(controls.snmpAgentMainEnable.getId()) != null;
        agentConfiguration.setEnabled(enableAgent);

        boolean sendColdstart = request.getParameter(controls.snmpAgentMainSendColdstartTrap.getId()) != null;
        agentConfiguration.setSendColdStart(sendColdstart);
    }

    /**
     * Set current values to controls.
     * 
     * @param controls container with references to created the webbeans
     */
    private void setCurrentValues(ControlContainer controls) {
        // Values are read back from the configuration, not the request, so they show what was
        // actually stored.
        controls.snmpAgentMainEnable.setValues(new String[] { agentConfiguration.getEnabled() ? "true" : "false" });
        controls.snmpAgentMainSendColdstartTrap.setValues(new String[] { agentConfiguration.getSendColdStart() ? "true"
            : "false" });
    }

    /**
     * Inner class used to reference created controls for internal processing.
     * 
     */
    private class ControlContainer {

        /**
         * Both are null until initControls fills them.
         */
        protected SelectOne snmpAgentMainEnable = null;
        protected SelectOne snmpAgentMainSendColdstartTrap = null;
    }

}
