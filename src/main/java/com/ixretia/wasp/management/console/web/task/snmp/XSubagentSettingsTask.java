/*
 * Builds and handles the subagent settings page, where the remote master agent address and port
 * are edited, along with whether traps are forwarded to the master. processPage builds the
 * controls and applies posted values when the action is applyChanges. It then reads the
 * configuration back into the controls, so the page shows what was just stored. Address and port
 * are kept in snmpConfig, and the forwarding flag in agentConfiguration.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.datatype.TypeBoolean;
import com.ixretia.web.webbean.datatype.TypeString;

import java.io.IOException;

public class XSubagentSettingsTask extends CommonTask {

    public static String ID = "snmp.XSubagentSettingsTask";

    private static final String REMOTE_MASTERAGENT_ADDRESS = "remoteMasterAgentAddress";
    private static final String REMOTE_MASTERAGENT_PORT = "remoteMasterAgentPort";
    private static final String FORWARD_TRAPS_TO_MASTER = "forwardTrapsToMaster";

    public void processPage() throws WebException {
        ControlContainer controls = initControls();
        processActions(controls);
        setCurrentValues(controls);
    }

    private ControlContainer initControls() throws WebException {
        form.initialize(context, null);
        form.setName(getClass().toString()); // ensure that controls IDs will be unique
        Group main = container.getMainGroup();
        form.setEnctype("multipart/form-data");

        Group snmpAgentMainGroup = new Group(context);
        snmpAgentMainGroup.setName("snmpPluginSingleGroup");
        snmpAgentMainGroup.setCaption("");
        ControlContainer controlsToProcess = new ControlContainer();
        controlsToProcess.remoteMasterAgentAddress = new Input(context);
        controlsToProcess.remoteMasterAgentAddress.setName(REMOTE_MASTERAGENT_ADDRESS);
        controlsToProcess.remoteMasterAgentAddress.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.remoteMasterAgentAddress);

        controlsToProcess.remoteMasterAgentPort = new Input(context);
        controlsToProcess.remoteMasterAgentPort.setName(REMOTE_MASTERAGENT_PORT);
        // The port control takes plain text; ValidProps.getPort turns it into a number when
        // changes are applied.
        controlsToProcess.remoteMasterAgentPort.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.remoteMasterAgentPort);

        controlsToProcess.forwardTrapsToMaster = new SelectOne(context);
        controlsToProcess.forwardTrapsToMaster.setName(FORWARD_TRAPS_TO_MASTER);
        controlsToProcess.forwardTrapsToMaster.setDataType(new TypeBoolean());
        // Forwarding starts selected when no value is set; setCurrentValues replaces this with the
        // stored flag.
        controlsToProcess.forwardTrapsToMaster.setDefaultValue("true");
        snmpAgentMainGroup.addWebBean(controlsToProcess.forwardTrapsToMaster);

        addButtonApplyChanges(snmpAgentMainGroup);
        main.addWebBean(snmpAgentMainGroup);

        form.initialize(context, null);
        return controlsToProcess;
    }

    private void setCurrentValues(ControlContainer controls) {
        controls.remoteMasterAgentAddress.setValue(
            snmpConfig.getRemoteMasterAgentIpAddress());
        controls.remoteMasterAgentPort.setValue(Integer.toString(
            snmpConfig.getRemoteMasterAgentPort()));

        // The stored boolean becomes the single selected value, true or false, to match the
        // TypeBoolean control.
        controls.forwardTrapsToMaster.setValues(
            new String[] {
                agentConfiguration.getSendTrapsToMasterAgents() ? "true" : "false",
            }
        );
    }

    private void processActions(ControlContainer controls) throws WebException {
        if (! "applyChanges".equals(context.getParams().getParameter("action"))) {
            return;
        }
        // Values are set one after another, and snmpConfig.save runs only after all three. So if
        // the port step throws, the address is already set, but nothing is saved and setUpdated is
        // skipped; the error is reported through handleOnSetException.
        try {
            snmpConfig.setRemoteMasterAgentIpAddress(
                Safe.str(request.getParameter(controls.remoteMasterAgentAddress.getId())));

            snmpConfig.setRemoteMasterAgentPort(
                ValidProps.getPort(request.getParameter(controls.remoteMasterAgentPort.getId())));

            // The flag works like a checkbox: it is true when the parameter is present with any
            // value, and false when the parameter is missing.
            agentConfiguration.setSendTrapsToMasterAgents(
                request.getParameter(controls.forwardTrapsToMaster.getId()) != null);

            snmpConfig.save();
            setUpdated();
        } catch (IllegalArgumentException iaex) {
            handleOnSetException(context, iaex);
        } catch (IOException ioex) {
            handleOnSetException(context, ioex);
        }

    }

    /**
     * Holds the three controls so that processActions and setCurrentValues read and fill the same
     * control IDs that initControls created.
     */
    private class ControlContainer{
        protected Input remoteMasterAgentAddress = null;
        protected Input remoteMasterAgentPort = null;
        protected SelectOne forwardTrapsToMaster = null;
    }
}
// END XSubagentSettingsTask
