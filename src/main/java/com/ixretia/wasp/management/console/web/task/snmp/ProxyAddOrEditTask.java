/*
 * Serves the form for adding or editing one SNMP proxy entry, with seven fields: address, port,
 * included/excluded type, subtree, timeout, and read and write communities. processPage first
 * builds the form through initControls, which hands the input beans back in a ControlContainer,
 * and then processActions picks a branch from the request's action parameter. An editProxy
 * request, sent from a row of the proxy list, stores the old entry in the local session as a
 * ProxyTask.Proxy and fills the fields with its values. A later applyChanges request reads that
 * session value to decide whether to replace an entry or only add one, and on success reloads the
 * config and redirects to the list.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ireasoning.protocol.snmp.ProxyEntry;
import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.datatype.TypeInteger;
import com.ixretia.web.webbean.datatype.TypeString;

import java.io.IOException;

public class ProxyAddOrEditTask extends CommonTask {

    /**
     * The list task sends its add button to ID_ADD and its per-row edit control to ID_EDIT; inside
     * this class only the action parameter chooses what happens.
     */
    public static String ID_ADD = "snmp.ProxyAddTask";
    public static String ID_EDIT = "snmp.ProxyEditTask";
    /**
     * These are request parameter and control names, and their values equal the field names of
     * ProxyTask.Proxy, so list rows and edit parameters bind to them; the two community keys are
     * also looked up in a ProxyEntry's attribute map.
     */
    public static final String PROXY_ADDRESS = "ipAddress";
    public static final String PROXY_PORT = "port";
    public static final String PROXY_TYPE = "type";
    public static final String SUBTREE = "subtree";
    public static final String PROXY_TIMEOUT = "timeout";
    public static final String PROXY_READ_COMMUNITY = "readCommunity";
    public static final String PROXY_WRITE_COMMUNITY = "writeCommunity";

    /**
     * Controls must exist before actions run, because the editProxy branch writes values into them
     * and applyChanges reads posted values by their ids.
     */
    public void processPage() throws WebException {
        ControlContainer controls = initControls();
        processActions(controls);
    }

    /**
     * Builds the form's single group of seven inputs plus apply and cancel buttons, and returns
     * the input beans so processActions can fill or read them.
     */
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
        controlsToProcess.ipAddress.setName(PROXY_ADDRESS);
        controlsToProcess.ipAddress.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.ipAddress);

        controlsToProcess.port = new Input(context);
        controlsToProcess.port.setName(PROXY_PORT);
        controlsToProcess.port.setDataType(new TypeInteger());
        snmpAgentMainGroup.addWebBean(controlsToProcess.port);

        controlsToProcess.type = new SelectOne(context);
        controlsToProcess.type.setName(PROXY_TYPE);
        controlsToProcess.type.setDataType(new TypeString());
        // Labels come from the resource bundle, while the posted values stay the fixed strings
        // included and excluded, which later code compares against "included" to set the entry's
        // boolean.
        controlsToProcess.type.setLabels(new String[]{context.getResourceBundle().getString("TXT_included"), context.getResourceBundle().getString("TXT_excluded")});
        controlsToProcess.type.setValues(new String[]{"included", "excluded"});
        snmpAgentMainGroup.addWebBean(controlsToProcess.type);

        controlsToProcess.subtree = new Input(context);
        controlsToProcess.subtree.setName(SUBTREE);
        controlsToProcess.subtree.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.subtree);

        controlsToProcess.timeout = new Input(context);
        controlsToProcess.timeout.setName(PROXY_TIMEOUT);
        // Timeout is kept as text here and is parsed by ValidProps.getTimeout when the entry is
        // built.
        controlsToProcess.timeout.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.timeout);

        controlsToProcess.readCommunity = new Input(context);
        controlsToProcess.readCommunity.setName(PROXY_READ_COMMUNITY);
        controlsToProcess.readCommunity.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.readCommunity);

        controlsToProcess.writeCommunity = new Input(context);
        controlsToProcess.writeCommunity.setName(PROXY_WRITE_COMMUNITY);
        controlsToProcess.writeCommunity.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.writeCommunity);

        addButtonApplyChanges(snmpAgentMainGroup);

        // Cancel leads back to the proxy list task at depth 0; a request whose action is cancel is
        // handled in processActions by returning one level.
        Control cancelButton = addButton(snmpAgentMainGroup, "cancel");
        cancelButton.setTargetTaskId(ProxyTask.ID);
        cancelButton.setTargetDepth(0);

        main.addWebBean(snmpAgentMainGroup);
        form.initialize(context, null);
        return controlsToProcess;
    }

    /**
     * Dispatches on the action parameter; a missing or unknown action leaves the newly built empty
     * form as it is.
     */
    private void processActions(ControlContainer controls) throws WebException {
        // Adding needs no setup: the empty controls are shown as built.
        if ("addProxy".equals(this.context.getParams().getParameter("action"))) {
        } else if ("editProxy".equals(this.context.getParams().getParameter("action"))) {
            // The values posted from the clicked list row are saved as the entry being edited; the
            // port text goes through Safe.toInt and the type becomes true only for "included", so
            // port "161" with type "excluded" gives 161 and false.
            this.context.getLocalSession().putValue(ProxyTask.Proxy.class.getName(),
                    new ProxyTask.Proxy(new ProxyEntry(
                            request.getParameter(PROXY_ADDRESS),
                            Safe.toInt(request.getParameter(PROXY_PORT)),
                            request.getParameter(SUBTREE),
                            ValidProps.getTimeout(request.getParameter(PROXY_TIMEOUT)),
                            request.getParameter(PROXY_READ_COMMUNITY),
                            request.getParameter(PROXY_WRITE_COMMUNITY),
                            request.getParameter(PROXY_TYPE).equals("included"))));
            // The same raw row values fill the form, so the user starts from the current settings.
            controls.ipAddress.setValue(request.getParameter(PROXY_ADDRESS));
            controls.port.setValue(request.getParameter(PROXY_PORT));
            controls.subtree.setValue(request.getParameter(SUBTREE));
            controls.timeout.setValue(request.getParameter(PROXY_TIMEOUT));
            controls.readCommunity.setValue(request.getParameter(PROXY_READ_COMMUNITY));
            controls.writeCommunity.setValue(request.getParameter(PROXY_WRITE_COMMUNITY));
            controls.type.setValue(request.getParameter(PROXY_TYPE));

        } else if ("applyChanges".equals(this.context.getParams().getParameter("action"))) {
            try {
                // Null here means no edit was started in this session, so the code below only
                // adds. The value stays in the session until a save succeeds, so a refused attempt
                // can be resubmitted and will still replace the old entry.
                ProxyTask.Proxy editedProxy = (ProxyTask.Proxy) this.context.getLocalSession().getValue(ProxyTask.Proxy.class.getName());
                String subtree = Safe.str(request.getParameter(controls.subtree.getId()));
                // An empty subtree is refused here, before the config is touched, and is reported
                // through the same handler as the other argument errors.
                if (subtree.length() == 0) {
                    throw new IllegalArgumentException("Subtree must not be empty");
                }
                // Every value is read by control id; an IllegalArgumentException raised while
                // building this entry reaches the catch below before any remove or add.
                ProxyEntry proxyEntry = new ProxyEntry(
                        ValidProps.getIpAddress(request.getParameter(controls.ipAddress.getId())),
                        ValidProps.getPort(request.getParameter(controls.port.getId())),
                        subtree,
                        ValidProps.getTimeout(request.getParameter(controls.timeout.getId())),
                        Safe.str(request.getParameter(controls.readCommunity.getId())),
                        Safe.str(request.getParameter(controls.writeCommunity.getId())),
                        Safe.str(request.getParameter(controls.type.getId())).equals("included"));
                if (editedProxy != null) {
                    // The old entry is removed by its full field set once the new one is valid, so
                    // a refused edit keeps it and an edit replaces it instead of adding a second one.
                    snmpConfig.removeProxy(new ProxyEntry(editedProxy.ipAddress, Safe.toInt(editedProxy.port),
                            editedProxy.subtree, Safe.toInt(editedProxy.timeout), editedProxy.readCommunity,
                            editedProxy.writeCommunity, editedProxy.type.equals("included")), true);
                }
                // The entry is added with the second argument true and the config is then
                // reloaded; an IOException from these calls goes to handleOnSetException and skips
                // the redirect.
                snmpConfig.addProxy(proxyEntry, true);
                snmpConfig.reloadConfig();
                setUpdated();
                if (editedProxy != null) { //clear session
                    this.context.getLocalSession().removeValue(ProxyTask.Proxy.class.getName());
                }
                // On success the session stack entry is dropped and the user is sent to the proxy
                // list task.
                context.getSessionStack().removeSesion();
                context.getTaskDispatcher().redirectToTask(ProxyTask.ID, context, context.getPage());
            } catch (IllegalArgumentException iaex) {
                // Errors keep the user on this form, and the edited entry stays in the session.
                handleOnSetException(context, iaex);
            } catch (IOException ioex) {
                handleOnSetException(context, ioex);
            }
        } else if ("cancel".equals(this.context.getParams().getParameter("action"))) {
            context.getTaskDispatcher().returnFromTask(1, context, context.getPage(), null);
        }
    }

    /**
     * Holds the seven input beans created in initControls, so processActions can set their values
     * or look up their ids.
     */
    private class ControlContainer {

        protected Input ipAddress = null;
        protected Input port = null;
        protected SelectOne type = null;
        protected Input subtree = null;
        protected Input timeout = null;
        protected Input readCommunity = null;
        protected Input writeCommunity = null;
    }
}
