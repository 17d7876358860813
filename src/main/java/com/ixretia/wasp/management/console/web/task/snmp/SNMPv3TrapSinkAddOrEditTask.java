/*
 * Builds the form for adding or editing one SNMP v3 trap sink and applies the submitted form to
 * the shared SNMP configuration. processPage first builds the controls with initControls, then
 * processActions branches on the request's "action" parameter. "editTrapSink" fills the controls
 * from request parameters and stores the old address and port in the local session. "applyChanges"
 * validates the inputs into a map, removes the sink being replaced, adds the new one and redirects
 * to SNMPv3TrapSinkTask. The session entry links an edit request to the later apply request, so an
 * edit replaces the old sink only when the edit step ran first.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ireasoning.protocol.snmp.SnmpV3TrapSink;
import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.Secret;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.datatype.TypeBoolean;
import com.ixretia.web.webbean.datatype.TypeInteger;
import com.ixretia.web.webbean.datatype.TypeString;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses the form, context, container and request inherited from CommonTask, and the static
 * CommonTask.snmpConfig, which every instance reads and changes.
 */
public class SNMPv3TrapSinkAddOrEditTask extends CommonTask {

    // frontend task IDs
    public static String ID_ADD = "snmp.SNMPv3TrapSinkAddTask";
    public static String ID_EDIT = "snmp.SNMPv3TrapSinkEditTask";

    // name of input tags
    public static final String TRAP_SINK_ADDRESS  = "ipAddress";
    public static final String TRAP_SINK_PORT = "port";
    public static final String TRAP_SINK_USERNAME = "username";
    public static final String TRAP_SINK_AUTHENTICATION = "authentication";
    public static final String TRAP_SINK_AUTH_PWD = "authPwd";
    public static final String TRAP_SINK_AUTH_PWD_CONFIRM = "authPwdConfirm";
    public static final String TRAP_SINK_PRIVACY = "privacy";
    public static final String TRAP_SINK_PRIV_PWD = "privPwd";
    public static final String TRAP_SINK_PRIV_PWD_CONFIRM = "privPwdConfirm";
    public static final String IS_INFORM = "isInform";



    /**
     * The controls must exist before processActions, because each branch either sets their values
     * or reads their ids.
     */
    public void processPage() throws WebException {
        ControlContainer controls = initControls();
        processActions(controls);
    }

    /**
     * Builds one group holding every input, the apply button and the cancel button, attaches it to
     * the main group, and returns the controls so processActions can reach them.
     */
    private ControlContainer initControls() throws WebException {
        
        // initialize form
        form.initialize(context, null);
        // Class.toString prefixes "class ", so the form name becomes "class
        // com.ixretia.wasp.management.console.web.task.snmp.SNMPv3TrapSinkAddOrEditTask".
        form.setName(this.getClass().toString());

        // get main group
        Group main = container.getMainGroup();

        // set form
        form.setEnctype("multipart/form-data");

        // Control display group plugin
        Group snmpAgentMainGroup = new Group(context);
        snmpAgentMainGroup.setName("snmpPluginSingleGroup");
        snmpAgentMainGroup.setCaption("");
        ControlContainer controlsToProcess = new ControlContainer();

        // Input IP Address field
        controlsToProcess.ipAddress = new Input(context);
        controlsToProcess.ipAddress.setName(TRAP_SINK_ADDRESS);
        controlsToProcess.ipAddress.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.ipAddress);

        // Input Port field
        controlsToProcess.port = new Input(context);
        controlsToProcess.port.setName(TRAP_SINK_PORT);
        controlsToProcess.port.setDataType(new TypeInteger());
        // Preset to 162, the standard SNMP trap port, so a new sink starts with it; an edit
        // request overwrites it.
        controlsToProcess.port.setValue("162");
        snmpAgentMainGroup.addWebBean(controlsToProcess.port);

        // Input User Name field
        controlsToProcess.userName = new Input(context);
        controlsToProcess.userName.setName(TRAP_SINK_USERNAME);
        controlsToProcess.userName.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.userName);

        // Select Authentication field
        controlsToProcess.authentication = new SelectOne(context);
        controlsToProcess.authentication.setName(TRAP_SINK_AUTHENTICATION);
        controlsToProcess.authentication.setDataType(new TypeString());
        // Labels and values are identical, so the submitted value is the text the user sees.
        controlsToProcess.authentication.setLabels(new String[] {"MD5",
                                                                  "SHA"});
        controlsToProcess.authentication.setValues  (new String[] {"MD5",
                                                                    "SHA"});
       
        snmpAgentMainGroup.addWebBean(controlsToProcess.authentication);


        // Input Authentication Password field
        controlsToProcess.authPwd = new Secret(context);
        controlsToProcess.authPwd.setName(TRAP_SINK_AUTH_PWD);
        controlsToProcess.authPwd.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.authPwd);

        // Input Authentication Password Confirmed field
        controlsToProcess.authPwdConfirm = new Secret(context);
        controlsToProcess.authPwdConfirm.setName(TRAP_SINK_AUTH_PWD_CONFIRM);
        controlsToProcess.authPwdConfirm.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.authPwdConfirm);
        
        // Select Privacy field
        controlsToProcess.privacy = new SelectOne(context);
        controlsToProcess.privacy.setName(TRAP_SINK_PRIVACY);
        controlsToProcess.privacy.setDataType(new TypeString());
        controlsToProcess.privacy.setLabels(new String[] {"DES",
                                                                  "AES"});
        controlsToProcess.privacy.setValues  (new String[] {"DES",
                                                                    "AES"});
        snmpAgentMainGroup.addWebBean(controlsToProcess.privacy);


        // Input Privacy Password field
        controlsToProcess.privPwd = new Secret(context);
        controlsToProcess.privPwd.setName(TRAP_SINK_PRIV_PWD);
        controlsToProcess.privPwd.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.privPwd);

        // Input Privacy Password Confirmed field
        controlsToProcess.privPwdConfirm = new Secret(context);
        controlsToProcess.privPwdConfirm.setName(TRAP_SINK_PRIV_PWD_CONFIRM);
        controlsToProcess.privPwdConfirm.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.privPwdConfirm);
        
        // Input IS INFORM field
        controlsToProcess.isInform = new SelectOne(context);
        controlsToProcess.isInform.setName(IS_INFORM);
        // Its values are replaced on edit with a single "true" or "false" entry, and on apply only
        // whether the parameter is present matters.
        controlsToProcess.isInform.setDataType(new TypeBoolean());
        controlsToProcess.isInform.setDefaultValue("true");
        controlsToProcess.isInform.setValues (new String[] {"false"});
        snmpAgentMainGroup.addWebBean(controlsToProcess.isInform);

        

        // apply changes button
        addButtonApplyChanges(snmpAgentMainGroup);

        // cancel
        Control cancelButton = addButton(snmpAgentMainGroup, "cancel");
        // Cancel returns to SNMPv3TrapSinkTask at depth 0 without touching the configuration or
        // the session.
        cancelButton.setTargetTaskId(SNMPv3TrapSinkTask.ID);
        cancelButton.setTargetDepth(0);

        
        main.addWebBean(snmpAgentMainGroup);

        // initialize web beans
        form.initialize(context, null);

        return controlsToProcess;
    }

    /**
     * Any action other than the three handled here leaves the freshly built controls unchanged.
     */
    private void processActions(ControlContainer controls) throws WebException {

        // Adding only needs the defaults set in initControls, and no session entry is written.
        if ("addTrapSink".equals(context.getParams().getParameter("action"))) {
        } else if ("editTrapSink".equals(context.getParams().getParameter("action"))) {
            // Set value to the specific field.
            // The address and port of the edited trap sink are kept in the
            // session so that the old trap sink can be removed on apply.
            context.getLocalSession().putValue(EditedSinkV3.class.getName(),
                                          new EditedSinkV3(
                                            request.getParameter(TRAP_SINK_ADDRESS),
                                            request.getParameter(TRAP_SINK_PORT)
                                          )
                                         );

            // The confirm password fields are not prefilled here.
            controls.ipAddress.setValue(request.getParameter(TRAP_SINK_ADDRESS));
            controls.port.setValue(request.getParameter(TRAP_SINK_PORT));
            controls.userName.setValue(request.getParameter(TRAP_SINK_USERNAME));
            controls.authentication.setValue(request.getParameter(TRAP_SINK_AUTHENTICATION));
            controls.authPwd.setValue(request.getParameter(TRAP_SINK_AUTH_PWD));
            controls.privacy.setValue(request.getParameter(TRAP_SINK_PRIVACY));
            controls.privPwd.setValue(request.getParameter(TRAP_SINK_PRIV_PWD));
            
            // The incoming isInform text is compared with the localized "TXT_yes" string, so a
            // match yields values {"true"} and anything else yields {"false"}; the edit request
            // must carry isInform, since equals is called on the parameter itself.
            controls.isInform.setValues(request.getParameter(
                    IS_INFORM).equals(context.getResourceBundle().getString("TXT_yes")) ? 
                    new String[] {"true"} :
                        new String[] {"false"});

        } else if ("applyChanges".equals(context.getParams().getParameter("action"))) {
            // prepare input map
            try {
                // Every value is built and validated before any sink is removed, so an
                // IllegalArgumentException raised here leaves the existing sinks as they were.
                Map trapSink = new HashMap();
                trapSink.put(    "hostname",
                                ValidProps.getIpAddress(request.getParameter(controls.ipAddress.getId())));
                trapSink.put(    "port",
                                Integer.toString(ValidProps.getPort(request.getParameter(controls.port.getId()))));
                trapSink.put(    "userName",
                                Safe.str(request.getParameter(controls.userName.getId())));
                trapSink.put(    "auth",
                                Safe.str(request.getParameter(controls.authentication.getId())));
                trapSink.put(    "priv",
                                Safe.str(request.getParameter(controls.privacy.getId())));
                trapSink.put(    "authPassword",
                                ValidProps.getPassword(request.getParameter(controls.authPwd.getId()), 
                                                       request.getParameter(controls.authPwdConfirm.getId()))
                             );
                trapSink.put(    "privPassword",
                                ValidProps.getPassword(request.getParameter(controls.privPwd.getId()), 
                                                       request.getParameter(controls.privPwdConfirm.getId())) 
                              );
                
                // The engine id bytes become a String through the platform default charset.
                trapSink.put(    "engineID",
                				new String(Safe.bytes(CommonTask.snmpConfig.getEngineID())));

                // Any non-null value, whatever its text, gives "yes"; a missing parameter gives
                // "no".
                trapSink.put(    "isInform",
                                request.getParameter(controls.isInform.getId()) != null ? "yes" : "no");

                // Get edited trap sink from session if there is some
                EditedSinkV3 editedSink = (EditedSinkV3)context.getLocalSession().getValue(EditedSinkV3.class.getName());

                // if editedSink is null, adding of new trap sink
                if (editedSink == null) {

                    // For an add, every existing sink with the same host name and port is removed,
                    // using that sink's own version, so the new sink replaces it rather than
                    // sitting beside it.
                    SnmpV3TrapSink[] trapSinks = Safe.trapSinksV3(
                                                    CommonTask.snmpConfig.getTrapSinks());
                    // remove an existing trap sink with the same address and port
                    for (int i = 0; i < trapSinks.length; i++) {
                        if (trapSinks[i].getHostName().equals(trapSink.get("hostname")) &&
                                Integer.toString(trapSinks[i].getPort()).equals(trapSink.get("port"))) {
                            CommonTask.snmpConfig.removeTrapSink(
                                                                         trapSinks[i].getHostName(),
                                                                         trapSinks[i].getPort(),
                                                                         trapSinks[i].getVersion());
                        }
                    }
                } else {
                    // means that this is edit operation, we need to remove
                    // old trap sink
                    CommonTask.snmpConfig.removeTrapSink(
                            editedSink.ipAddress,
                            editedSink.port,
                            editedSink.version);
                }

                // add trap sink
                CommonTask.snmpConfig.addTrapSink(trapSink);
                // set updated
                setUpdated();

                // Remove data from session if there is some from edit
                if (editedSink != null) {
                    // Clearing the entry keeps a later add in this session from being taken for an
                    // edit and deleting the old sink again.
                    context.getLocalSession().removeValue(EditedSinkV3.class.getName());
                }

                // go back and remove current call from stack
                context.getSessionStack().removeSesion();

                context.getTaskDispatcher().redirectToTask(
                    SNMPv3TrapSinkTask.ID,
                    context, context.getPage());
            } catch (IllegalArgumentException iaex) {
                // On failure the session entry stays and no redirect happens, so the edit can be
                // retried against the same old sink.
                handleOnSetException(context, iaex);
            }
        }
    }

    /**
     * Address and port of the edited SNMP v3 trap sink.
     * Stored in the session while the trap sink is being edited.
     */
    public static class EditedSinkV3 implements Serializable {
        public EditedSinkV3(String ip, String portText) {
            ipAddress = ip;
            // The port text from the request is converted by Safe.toInt before it is stored.
            port = Safe.toInt(portText);
        }

        protected String ipAddress = "";
        protected int port = 0;
        /**
         * Being static, the version is not serialized with the session entry, and removeTrapSink
         * always receives 3 as the SNMP version.
         */
        protected final static int version = 3;
    }

    /**
     * Holds a reference to each created control so processActions can prefill values and look up
     * the ids under which submitted values arrive.
     */
    private class ControlContainer {
        protected Input ipAddress = null;
        protected Input port = null;
        protected Input userName = null;
        protected SelectOne authentication = null;
        protected Secret authPwd = null;
        protected Secret authPwdConfirm = null;
        protected SelectOne privacy = null;
        protected Secret privPwd = null;
        protected Secret privPwdConfirm = null;
        protected SelectOne isInform = null;
    }
}
