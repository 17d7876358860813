/*
 * Builds a form page for viewing and changing the SNMP v1/v2 read and write community strings.
 * processPage first creates two string inputs in a group with an apply button. If the request's
 * action is applyChanges, it stores the submitted values in snmpConfig and marks the task updated.
 * It then fills both inputs from snmpConfig. Because the inputs are filled after the apply step,
 * the page returned from a submit shows the values just saved.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.datatype.TypeString;

public class SNMPv1v2CommunitiesTask extends CommonTask {

    public static String ID = "snmp.SNMPv1v2CommunitiesTask";

    private static final String READ_COMMUNITY = "readCommunity";
    private static final String WRITE_COMMUNITY = "writeCommunity";


    public void processPage() throws WebException {
        ControlContainer controls = initControls();
        processActions(controls);
        setCurrentValues(controls);
    }


    private ControlContainer initControls() throws WebException {

        // The form is initialized here and again at the end, after the group with both inputs and
        // the button has been added to the main group.
        form.initialize(context, null);
        form.setName(this.getClass().toString());


        Group main = container.getMainGroup();

        form.setEnctype("multipart/form-data");


        Group snmpAgentMainGroup = new Group(context);

        snmpAgentMainGroup.setName("snmpPluginSingleGroup");
        snmpAgentMainGroup.setCaption("");

        ControlContainer controlsToProcess = new ControlContainer();

        controlsToProcess.readCommunity = new Input(context);
        controlsToProcess.readCommunity.setName(READ_COMMUNITY);
        controlsToProcess.readCommunity.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.readCommunity);

        controlsToProcess.writeCommunity = new Input(context);
        controlsToProcess.writeCommunity.setName(WRITE_COMMUNITY);
        controlsToProcess.writeCommunity.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.writeCommunity);

        addButtonApplyChanges(snmpAgentMainGroup);
        main.addWebBean(snmpAgentMainGroup);


        form.initialize(context, null);

        return controlsToProcess;
    }

    private void setCurrentValues(ControlContainer controls) {
        // Values are always taken from the configuration, not from the request, so unsaved input
        // is not echoed back.
        controls.readCommunity.setValue(getCommunities(snmpConfig.getReadCommunities()));
        controls.writeCommunity.setValue(getCommunities(snmpConfig.getWriteCommunities()));
    }

    private void processActions(ControlContainer controls) throws WebException {
        String action = context.getParams().getParameter("action");
        // Any other action, including a missing one, leaves the configuration untouched.
        if (!"applyChanges".equals(action)) {
            return;
        }

        // Submitted values are read by control id rather than by the READ_COMMUNITY or
        // WRITE_COMMUNITY names, and each raw value passes through Safe.str before it is stored.
        snmpConfig.setReadCommunities(Safe.str(request.getParameter(controls.readCommunity.getId())));
        snmpConfig.setWriteCommunities(Safe.str(request.getParameter(controls.writeCommunity.getId())));

        setUpdated();
    }


    /**
     * Carries the controls made by initControls so that processActions and setCurrentValues work
     * on the same instances.
     */
    private class ControlContainer {
        protected Input readCommunity = null;
        protected Input writeCommunity = null;
    }

}
