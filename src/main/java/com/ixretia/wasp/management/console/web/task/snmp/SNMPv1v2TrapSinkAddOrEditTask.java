/*
 * Serves one form for adding or editing an SNMP v1/v2 trap sink: address, port, community, version
 * and inform flag. processPage builds the controls, then acts on the request's action parameter.
 * On editTrapSink it prefills the controls from request parameters and records the original sink
 * in the local session. On applyChanges it builds a TrapSink from the submitted values, removes
 * the sink it replaces, adds the new one, and redirects to the trap sink list task. The
 * EditedSinkV1V2 session entry is what carries an edit started in one request into the later apply
 * request.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ireasoning.protocol.snmp.TrapSink;
import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.datatype.TypeBoolean;
import com.ixretia.web.webbean.datatype.TypeInteger;
import com.ixretia.web.webbean.datatype.TypeString;

import java.io.Serializable;

public class SNMPv1v2TrapSinkAddOrEditTask extends CommonTask {

    /**
     * Add and edit behaviour is chosen in processActions from the action parameter, not from
     * either of these ids.
     */
    public static String ID_ADD = "snmp.SNMPv1v2TrapSinkAddTask";
    public static String ID_EDIT = "snmp.SNMPv1v2TrapSinkEditTask";


    /**
     * These names are the control names and also the request keys read on editTrapSink;
     * applyChanges reads values by control id instead.
     */
    public static final String TRAP_SINK_ADDRESS = "ipAddress";
    public static final String TRAP_SINK_PORT = "port";
    public static final String TRAP_SINK_COMMUNITY = "community";
    public static final String VERSION = "version";
    public static final String IS_INFORM = "isInform";


    public void processPage() throws WebException {

        ControlContainer controls = initControls();

        processActions(controls);
    }


    private ControlContainer initControls() throws WebException {

        form.initialize(context, null);
        form.setName(this.getClass().toString());


        Group main = container.getMainGroup();

        form.setEnctype("multipart/form-data");


        Group snmpAgentMainGroup = new Group(context);

        snmpAgentMainGroup.setName("snmpPluginSingleGroup");
        snmpAgentMainGroup.setCaption("");

        ControlContainer controlsToProcess = new ControlContainer();


        controlsToProcess.ipAddress = new Input(context);
        controlsToProcess.ipAddress.setName(TRAP_SINK_ADDRESS);
        controlsToProcess.ipAddress.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.ipAddress);

        controlsToProcess.port = new Input(context);
        controlsToProcess.port.setName(TRAP_SINK_PORT);
        controlsToProcess.port.setDataType(new TypeInteger());
        // Port 162 is prefilled for a new sink; an edit overwrites it from the request.
        controlsToProcess.port.setValue("162");
        snmpAgentMainGroup.addWebBean(controlsToProcess.port);

        controlsToProcess.community = new Input(context);
        controlsToProcess.community.setName(TRAP_SINK_COMMUNITY);
        controlsToProcess.community.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.community);

        // The labels v1 and v2 submit 1 and 2, which applyChanges parses with Integer.parseInt; 2
        // is preselected.
        controlsToProcess.version = new SelectOne(context);
        controlsToProcess.version.setName(VERSION);
        controlsToProcess.version.setDataType(new TypeInteger());
        controlsToProcess.version.setLabels(new String[]{ "v1", "v2" });
        controlsToProcess.version.setValues(new String[]{ "1", "2" });
        controlsToProcess.version.setDefaultValue("2");
        snmpAgentMainGroup.addWebBean(controlsToProcess.version);

        controlsToProcess.isInform = new SelectOne(context);
        controlsToProcess.isInform.setName(IS_INFORM);
        controlsToProcess.isInform.setDataType(new TypeBoolean());
        controlsToProcess.isInform.setDefaultValue("true");
        controlsToProcess.isInform.setValues(new String[]{"false"});
        snmpAgentMainGroup.addWebBean(controlsToProcess.isInform);

        addButtonApplyChanges(snmpAgentMainGroup);

        // Cancel returns to SNMPv1v2TrapSinkTask at depth 0 without touching the configuration.
        Control cancelButton = addButton(snmpAgentMainGroup, "cancel");
        cancelButton.setTargetTaskId(SNMPv1v2TrapSinkTask.ID);
        cancelButton.setTargetDepth(0);

        main.addWebBean(snmpAgentMainGroup);

        form.initialize(context, null);

        return controlsToProcess;
    }

    private void processActions(ControlContainer controls) throws WebException {
        String action = context.getParams().getParameter("action");

        // Adding needs nothing beyond the defaults already set in initControls.
        if ("addTrapSink".equals(action)) {

        } else if ("editTrapSink".equals(action)) {
            // remember the sink being edited so that it can be replaced on apply
            context.getLocalSession().putValue(EditedSinkV1V2.class.getName(),
                    new EditedSinkV1V2(request.getParameter(TRAP_SINK_ADDRESS), request.getParameter(TRAP_SINK_PORT), request.getParameter(VERSION)));

            controls.ipAddress.setValue(request.getParameter(TRAP_SINK_ADDRESS));
            controls.port.setValue(request.getParameter(TRAP_SINK_PORT));
            controls.community.setValue(request.getParameter(TRAP_SINK_COMMUNITY));
            controls.version.setValue(request.getParameter(VERSION));
            // The incoming inform text is compared with the localized TXT_yes string; any other
            // text gives false.
            boolean inform = request.getParameter(IS_INFORM).equals(context.getResourceBundle().getString("TXT_yes"));
            controls.isInform.setValues(inform
                    ? (new String[]{"true"})
                    : (new String[]{"false"}));

        } else if ("applyChanges".equals(action)) {
            try {
                // If ValidProps rejects the address or port with an IllegalArgumentException, or
                // the version is not an integer (NumberFormatException is a subclass), control
                // jumps to the catch before the configuration is changed.
                TrapSink trapSink = new TrapSink(ValidProps.getIpAddress(request.getParameter(controls.ipAddress.getId())),
                        ValidProps.getPort(request.getParameter(controls.port.getId())),
                        Safe.str(request.getParameter(controls.community.getId())),
                        Integer.parseInt(request.getParameter(controls.version.getId())),
                        request.getParameter(controls.isInform.getId()) != null);


                // A non-null entry means this apply follows an editTrapSink request.
                EditedSinkV1V2 editedSink = (EditedSinkV1V2) context.getLocalSession().getValue(EditedSinkV1V2.class.getName());

                if (editedSink == null) {
                    TrapSink trapSinks[] = Safe.trapSinksV1V2(snmpConfig.getTrapSinks());

                    for (int i = 0; i < trapSinks.length; ++i) {
                        if (trapSinks[i].getHostName().equals(trapSink.getHostName())
                            && trapSinks[i].getPort() == trapSink.getPort()) {
                            snmpConfig.removeTrapSink(
                                    trapSinks[i].getHostName(),
                                    trapSinks[i].getPort(),
                                    trapSinks[i].getVersion());
                        }
                    }
                } else {
                    // In edit mode, the original is removed by its recorded address, port and
                    // version, so changing any of them replaces the sink instead of duplicating
                    // it.
                    snmpConfig.removeTrapSink(editedSink.ipAddress,
                            editedSink.port,
                            editedSink.version);
                }
                // Adding only after the removal means the new sink survives even when it matches
                // the removed one exactly.
                snmpConfig.addTrapSink(trapSink);
                setUpdated();

                // Clearing the marker keeps a later add from being treated as an edit.
                if (editedSink != null) {
                    context.getLocalSession().removeValue(EditedSinkV1V2.class.getName());
                }
                // The session stack entry is dropped before redirecting back to the trap sink
                // list.
                context.getSessionStack().removeSesion();
                context.getTaskDispatcher().redirectToTask(SNMPv1v2TrapSinkTask.ID, context, context.getPage());
            } catch (IllegalArgumentException iaex) {
                // The edit marker stays in the session here, so a corrected resubmit still
                // replaces the original sink.
                handleOnSetException(context, iaex);
            }
        }
    }


    /**
     * Carries the controls made by initControls into processActions.
     */
    private class ControlContainer {
        protected Input ipAddress = null;
        protected Input port = null;
        protected Input community = null;
        protected SelectOne version = null;
        protected SelectOne isInform = null;
    }

    /**
     * Key of the sink being edited, kept as a local session value between the edit and apply
     * requests; port and version are converted with Safe.toInt, and the fields start as an empty
     * string and 0.
     */
    public static class EditedSinkV1V2 implements Serializable {
        public EditedSinkV1V2(String ip, String portValue, String versionValue) {
            this.ipAddress = ip;
            this.port = Safe.toInt(portValue);
            this.version = Safe.toInt(versionValue);
        }

        protected String ipAddress = "";
        protected int port = 0;
        protected int version = 0;
    }

}
