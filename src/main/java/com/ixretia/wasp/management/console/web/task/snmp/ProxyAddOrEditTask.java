package com.ixretia.wasp.management.console.web.task.snmp;

import com.ireasoning.protocol.snmp.ProxyEntry;
import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.web.Session;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeInteger;
import com.ixretia.web.webbean.datatype.TypeString;

import java.io.IOException;

/**
 * Single task for both adding (ID_ADD) and editing (ID_EDIT) an SNMP proxy entry. An edit stores
 * the original entry in the local session, and applyChanges removes that entry before adding the
 * new one.
 */
public class ProxyAddOrEditTask extends CommonTask {

    public static String ID_ADD = "snmp.ProxyAddTask";
    public static String ID_EDIT = "snmp.ProxyEditTask";
    public static final String PROXY_ADDRESS = "ipAddress";
    public static final String PROXY_PORT = "port";
    public static final String PROXY_TYPE = "type";
    public static final String SUBTREE = "subtree";
    public static final String PROXY_TIMEOUT = "timeout";
    public static final String PROXY_READ_COMMUNITY = "readCommunity";
    public static final String PROXY_WRITE_COMMUNITY = "writeCommunity";

    /**
     * The controls must exist before the actions run, because the edit branch fills them and
     * applyChanges reads the request by their ids.
     */
    public void processPage() throws WebException {
        ControlContainer controls = initControls();
        processActions(controls);
    }

    /**
     * The form is initialized here with no data, and again at the end once all beans are attached
     * to the main group.
     */
    private ControlContainer initControls() throws WebException {
        ((WebBeanImpl) form).initialize(context, null);
        ((WebBeanImpl) form).setName(this.getClass().toString());
        Group main = container.getMainGroup();
        form.setEnctype("multipart/form-data");

        Group snmpAgentMainGroup = new Group(context);
        ((WebBeanImpl) snmpAgentMainGroup).setName("snmpPluginSingleGroup");
        ((WebBeanImpl) snmpAgentMainGroup).setCaption("");

        ControlContainer controlsToProcess = new ControlContainer();

        controlsToProcess.ipAddress = new Input(context);
        ((WebBeanImpl) controlsToProcess.ipAddress).setName(PROXY_ADDRESS);
        ((WebBeanImpl) controlsToProcess.ipAddress).setDataType(new TypeString());
        ((WebBeanImpl) snmpAgentMainGroup).addWebBean(controlsToProcess.ipAddress);

        controlsToProcess.port = new Input(context);
        ((WebBeanImpl) controlsToProcess.port).setName(PROXY_PORT);
        ((WebBeanImpl) controlsToProcess.port).setDataType(new TypeInteger());
        ((WebBeanImpl) snmpAgentMainGroup).addWebBean(controlsToProcess.port);

        controlsToProcess.type = new SelectOne(context);
        ((WebBeanImpl) controlsToProcess.type).setName(PROXY_TYPE);
        ((WebBeanImpl) controlsToProcess.type).setDataType(new TypeString());
        // Labels and values are paired by position, so the label "TXT_included" submits
        // "included". Keep both arrays in the same order.
        controlsToProcess.type.setLabels(new String[]{context.getResourceBundle().getString("TXT_included"), context.getResourceBundle().getString("TXT_excluded")});
        // Only "included" counts as included. Every other value, including "excluded", becomes
        // false in ProxyEntry.
        controlsToProcess.type.setValues(new String[]{"included", "excluded"});
        ((WebBeanImpl) snmpAgentMainGroup).addWebBean(controlsToProcess.type);

        controlsToProcess.subtree = new Input(context);
        ((WebBeanImpl) controlsToProcess.subtree).setName(SUBTREE);
        ((WebBeanImpl) controlsToProcess.subtree).setDataType(new TypeString());
        ((WebBeanImpl) snmpAgentMainGroup).addWebBean(controlsToProcess.subtree);

        controlsToProcess.timeout = new Input(context);
        ((WebBeanImpl) controlsToProcess.timeout).setName(PROXY_TIMEOUT);
        ((WebBeanImpl) controlsToProcess.timeout).setDataType(new TypeString());
        ((WebBeanImpl) snmpAgentMainGroup).addWebBean(controlsToProcess.timeout);

        controlsToProcess.readCommunity = new Input(context);
        ((WebBeanImpl) controlsToProcess.readCommunity).setName(PROXY_READ_COMMUNITY);
        ((WebBeanImpl) controlsToProcess.readCommunity).setDataType(new TypeString());
        ((WebBeanImpl) snmpAgentMainGroup).addWebBean(controlsToProcess.readCommunity);

        controlsToProcess.writeCommunity = new Input(context);
        ((WebBeanImpl) controlsToProcess.writeCommunity).setName(PROXY_WRITE_COMMUNITY);
        ((WebBeanImpl) controlsToProcess.writeCommunity).setDataType(new TypeString());
        ((WebBeanImpl) snmpAgentMainGroup).addWebBean(controlsToProcess.writeCommunity);

        addButtonApplyChanges(snmpAgentMainGroup);

        Control cancelButton = addButton(snmpAgentMainGroup, "cancel");
        // Cancel returns to the proxy list task.
        cancelButton.setTargetTaskId(ProxyTask.ID);
        cancelButton.setTargetDepth(0);

        ((WebBeanImpl) main).addWebBean(snmpAgentMainGroup);
        ((WebBeanImpl) form).initialize(context, null);
        return controlsToProcess;
    }

    /**
     * Dispatches on the "action" parameter. addProxy leaves every field blank. editProxy fills the
     * form from the row parameters sent by ProxyTask. applyChanges saves the entry. cancel returns
     * to the caller.
     */
    private void processActions(ControlContainer controls) throws WebException {
        if ("addProxy".equals(this.context.getParams().getParameter("action"))) {
        } else if ("editProxy".equals(this.context.getParams().getParameter("action"))) {
            ((Session) this.context.getLocalSession()).putValue(ProxyTask.Proxy.class.getName(),
                    new ProxyTask.Proxy(new ProxyEntry(
                            request.getParameter(PROXY_ADDRESS),
                            Safe.toInt(request.getParameter(PROXY_PORT)),
                            request.getParameter(SUBTREE),
                            ValidProps.getTimeout(request.getParameter(PROXY_TIMEOUT)),
                            request.getParameter(PROXY_READ_COMMUNITY),
                            request.getParameter(PROXY_WRITE_COMMUNITY),
                            request.getParameter(PROXY_TYPE).equals("included"))));
            ((WebBeanValue) controls.ipAddress).setValue(request.getParameter(PROXY_ADDRESS));
            ((WebBeanValue) controls.port).setValue(request.getParameter(PROXY_PORT));
            ((WebBeanValue) controls.subtree).setValue(request.getParameter(SUBTREE));
            ((WebBeanValue) controls.timeout).setValue(request.getParameter(PROXY_TIMEOUT));
            ((WebBeanValue) controls.readCommunity).setValue(request.getParameter(PROXY_READ_COMMUNITY));
            ((WebBeanValue) controls.writeCommunity).setValue(request.getParameter(PROXY_WRITE_COMMUNITY));
            ((WebBeanValue) controls.type).setValue(request.getParameter(PROXY_TYPE));

        } else if ("applyChanges".equals(this.context.getParams().getParameter("action"))) {
            try {
                // This is non-null only after an editProxy request in this session, so null means
                // the form is adding a new entry.
                ProxyTask.Proxy editedProxy = (ProxyTask.Proxy) ((Session) this.context.getLocalSession()).getValue(ProxyTask.Proxy.class.getName());
                if (editedProxy != null) {
                    // The old entry is removed by its full field set before the new one is added,
                    // so an edit replaces the entry instead of adding a second one beside it.
                    snmpConfig.removeProxy(new ProxyEntry(editedProxy.ipAddress, Safe.toInt(editedProxy.port),
                            editedProxy.subtree, Safe.toInt(editedProxy.timeout), editedProxy.readCommunity,
                            editedProxy.writeCommunity, editedProxy.type.equals("included")), true);
                }
                // New values are read by control id. The edit branch reads parameters by the
                // constant names instead.
                String subtree = Safe.str(request.getParameter(((WebBeanImpl)controls.subtree).getId()));
                if (subtree.length() == 0) {
                    // An empty subtree is turned into the IllegalArgumentException caught below,
                    // so the page stays open.
                    throw new IllegalArgumentException("Subtree must not be empty");
                }
                // Any IllegalArgumentException raised while building the entry skips the add,
                // reload and redirect.
                ProxyEntry proxyEntry = new ProxyEntry(
                        ValidProps.getIpAddress(request.getParameter(((WebBeanImpl) controls.ipAddress).getId())),
                        ValidProps.getPort(request.getParameter(((WebBeanImpl) controls.port).getId())),
                        subtree,
                        ValidProps.getTimeout(request.getParameter(((WebBeanImpl) controls.timeout).getId())),
                        Safe.str(request.getParameter(((WebBeanImpl) controls.readCommunity).getId())),
                        Safe.str(request.getParameter(((WebBeanImpl) controls.writeCommunity).getId())),
                        Safe.str(request.getParameter(((WebBeanImpl) controls.type).getId())).equals("included"));
                snmpConfig.addProxy(proxyEntry, true);
                // The added entry is written and then the configuration is reloaded. An
                // IOException here is reported by the handler below.
                snmpConfig.reloadConfig();
                setUpdated();
                // The stored original is cleared only after a successful apply. A failed apply
                // keeps it, so a retry still removes the right entry.
                if (editedProxy != null) { //clear session
                    ((Session) this.context.getLocalSession()).removeValue(ProxyTask.Proxy.class.getName());
                }
                // The session stack is popped before redirecting back to the list task.
                context.getSessionStack().removeSesion();
                context.getTaskDispatcher().redirectToTask(ProxyTask.ID, context, context.getPage());
            } catch (IllegalArgumentException iaex) {
                // Validation and I/O failures are both shown through the same handler, without
                // redirecting.
                handleOnSetException(context, iaex);
            } catch (IOException ioex) {
                handleOnSetException(context, ioex);
            }
        } else if ("cancel".equals(this.context.getParams().getParameter("action"))) {
            // Leaves this task and goes one level back to the calling task.
            context.getTaskDispatcher().returnFromTask(1, context, context.getPage(), null);
        }
    }

    /**
     * Holds the form beans created by initControls so that processActions can fill them and look
     * up their ids.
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
