/*
 * Builds and handles the master agent settings page: a port field, a paged list of subagent IP
 * addresses with a delete control on each row, and add and save buttons. processPage runs in a
 * fixed order: it builds the controls, applies the posted action to the SNMP configuration, and
 * only then reads current values back, so the page shows the result of the action. The add action
 * stores nothing; it sets a flag that makes the list show one extra blank row for entry.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ireasoning.protocol.snmp.DefaultAgentConfig;
import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.datatype.TypeInteger;
import com.ixretia.web.webbean.datatype.TypeString;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Configuration of Master agent.
 */
public class XMasterSettingsTask extends CommonTask {

    public static String ID = "snmp.XMasterSettingsTask";

    /**
     * Parameter and property name of each row's address; the delete control sends it, and
     * saveSubagents picks out posted fields whose names contain it.
     */
    private static final String MASTER_AGENT_PORT = "masterAgentPort";
    private static final String SUBAGENT_IP_ADDRESS = "ipAddress";
    private static final String DELETE_SUBAGENT = "deleteSubagent";
    private static final String ADD_SUBAGENT = "addSubagent";

    public void processPage() throws WebException {
        ControlContainer controls = initControls();
        controls = processActions(controls);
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
        controlsToProcess.masterAgentPort = new Input(context);
        controlsToProcess.masterAgentPort.setName(MASTER_AGENT_PORT);
        controlsToProcess.masterAgentPort.setDataType(new TypeInteger());
        snmpAgentMainGroup.addWebBean(controlsToProcess.masterAgentPort);
        main.addWebBean(snmpAgentMainGroup);

        // Rows come from the SnmpSubagent array passed to form.initialize in setCurrentValues, and
        // each row's ipAddress input is bound to that object's ipAddress field, 20 rows per page.
        SortedGroupList subagents = new SortedGroupList(context);
        subagents.setName("subagents");
        subagents.setPageSize(20);
        subagents.setMultipage(true);
        subagents.setDefaultSortingField(SUBAGENT_IP_ADDRESS);
        Input ipAddress = new Input(context);
        ipAddress.setName(SUBAGENT_IP_ADDRESS);
        ipAddress.setPropertyName(SUBAGENT_IP_ADDRESS);
        ipAddress.setDataType(new TypeString());
        subagents.addPaternWebBean(ipAddress);

        // Row delete posts back to this same task with action deleteSubagent and that row's
        // address under SUBAGENT_IP_ADDRESS, which processActions reads; the browser asks for
        // confirmation first.
        Control deleteSubagent =  new Control(context);
        deleteSubagent.setName("deleteProperty");
        deleteSubagent.addPropertyParameter(SUBAGENT_IP_ADDRESS,SUBAGENT_IP_ADDRESS);
        deleteSubagent.setTargetTaskId(ID);
        deleteSubagent.setActionName(DELETE_SUBAGENT);
        deleteSubagent.addJavaScriptChecker(null, "confirmAction", "MSG_RemoveSubagent");
        subagents.addPaternWebBean(deleteSubagent);

        main.addWebBean(subagents);

        addButton(main, ADD_SUBAGENT);
        addButtonSaveSettings(main);
        form.initialize(context, null);
        return controlsToProcess;
    }

    private void setCurrentValues(ControlContainer controls) throws InitializationException {
        controls.masterAgentPort.setValue(Integer.toString(
             snmpConfig.getMasterAgentPort()));

        // Passing this array to form.initialize fills the subagent list; when the add action has
        // set displayEmptyRow, one blank row follows the saved ones.
        String[] subagentAddresses = getSubagentIpAddresses();
        SnmpSubagent[] subagents = SnmpSubagent.getSubagentsArray(subagentAddresses,
            controls.displayEmptyRow);
        form.initialize(context, subagents);
    }

    /**
     * At most one action runs per request, chosen by the action parameter; any other value leaves
     * the configuration as it is.
     */
    private ControlContainer processActions(ControlContainer controls) throws WebException {
        if (ADD_SUBAGENT.equals(context.getParams().getParameter("action"))) {
            controls.displayEmptyRow = true;
        } else
        if (DELETE_SUBAGENT.equals(context.getParams().getParameter("action"))) {
            deleteSubagent(request.getParameter(SUBAGENT_IP_ADDRESS));
        } else
        if ("saveSettings".equals(context.getParams().getParameter("action"))) {
            // Subagents are saved before the port, so if reading the port throws, the new subagent
            // list stays written while the port keeps its old value; both kinds of failure go to
            // handleOnSetException.
            try {
                saveSubagents();
                snmpConfig.setMasterAgentPort(
                    ValidProps.getPort(request.getParameter(controls.masterAgentPort.getId())));
                setUpdated();
            } catch (IllegalArgumentException iaex) {
                handleOnSetException(context, iaex);
            } catch (RuntimeException rex) {
                handleOnSetException(context, rex);
            }
        }

        return controls;
    }

    /**
     * Writes back every stored address that differs from the given one, so duplicates go together:
     * deleting b from [a, b, b] stores [a]. With no stored addresses nothing is written and
     * setUpdated is not called.
     */
    private void deleteSubagent(String addressToDelete) {
        String[] oldAddresses = getSubagentIpAddresses();
        if (oldAddresses.length == 0) {
            return;
        }

        List newAddresses = new LinkedList();
        for (int i = 0; i < oldAddresses.length; i ++) {
            if (! oldAddresses[i].equals(addressToDelete)) {
                newAddresses.add( oldAddresses[i] );
            }
        }
        snmpConfig.setSubagentIpAddresses(
            (String[]) newAddresses.toArray(new String[newAddresses.size()])
        );
        setUpdated();
    }

    /**
     * Any posted parameter whose name contains ipAddress anywhere counts as a subagent entry, and
     * the result replaces the whole stored list. On a runtime failure the list read at the start
     * is written back before the exception is rethrown to processActions.
     */
    private void saveSubagents() throws RuntimeException {
        String[] oldSubagents = getSubagentIpAddresses();
        try {
            Map params = request.getParameterMap();
            List addresses = new LinkedList();
            for (Iterator it = params.keySet().iterator(); it.hasNext(); ) {
                String key = (String) it.next();
                if (key.indexOf(SUBAGENT_IP_ADDRESS) < 0) {
                    continue;
                }
                addresses.add( params.get(key) );
            }
            snmpConfig.setSubagentIpAddresses(
                (String[]) addresses.toArray(new String[addresses.size()])
            );
        } catch (RuntimeException rex) {
            snmpConfig.setSubagentIpAddresses(oldSubagents);
            throw rex;
        }
    }

    /**
     * A NullPointerException from the lookup is treated as having no subagents, so callers get an
     * empty array instead.
     */
    private static String[] getSubagentIpAddresses() {
        try {
            return snmpConfig.getSubagentIpAddresses();
        } catch (NullPointerException npex) {
            return new String[0];
        }
    }

    private class ControlContainer {
        protected Input masterAgentPort = null;
        protected boolean displayEmptyRow = false;
    }

    // -------- inner class --------

    public static class SnmpSubagent {
        public String ipAddress = "";

        /**
         * A null address array counts as empty. With two addresses and appendEmptySubagent true,
         * the result has three entries, and the last one has an empty ipAddress.
         */
        public static SnmpSubagent[] getSubagentsArray(String[] subagentAddresses,
        boolean appendEmptySubagent) {
            if (subagentAddresses == null) {
                subagentAddresses = new String[0];
            }

            int nItems = subagentAddresses.length;
            if (appendEmptySubagent) {
                nItems ++;
            }

            SnmpSubagent[] subagents = new SnmpSubagent[nItems];
            for (int i = 0; i < subagentAddresses.length; i ++) {
                subagents[i] = new SnmpSubagent();
                subagents[i].ipAddress = subagentAddresses[i];
            }
            if (appendEmptySubagent) {
                subagents[subagents.length - 1] = new SnmpSubagent();
            }

            return subagents;
        }
    }

}
// END XMasterSettingsTask
