/*
 * Lets a console page edit the list of SNMP manager IP addresses kept in the shared snmpConfig.
 * processPage first builds the form and a paged table, with an address input and a delete control
 * in each row. It then handles the submitted action, and only after that fills the form from the
 * configuration, so the page shows the list as the action left it. The add action writes nothing
 * and only adds a blank row. Delete and save write through snmpConfig, then call setUpdated to
 * store and timestamp the change. SnmpManager is the row bean the table is filled from.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.datatype.TypeString;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AccessControlTask extends CommonTask {

    /**
     * Task ID.
     */
    public static String ID = "snmp.AccessControlTask";

    private static final String MANAGER_IP_ADDRESS = "ipAddress";
    private static final String DELETE_MANAGER = "deleteManager";
    private static final String ADD_MANAGER = "addManager";

    public void processPage() throws WebException {
        initControls();
        // True only for the add action, which asks setCurrentValues for one extra blank row.
        boolean displayEmptyRow = processActions();
        setCurrentValues(displayEmptyRow);
    }

    /**
     * Initializes controls.
     * 
     * @throws WebException
     */
    private void initControls() throws WebException {
        form.initialize(context, null);
        form.setName(getClass().toString());
        Group main = container.getMainGroup();

        form.setEnctype("multipart/form-data");

        // managers table
        SortedGroupList snmpManagers = new SortedGroupList(context);
        snmpManagers.setName("snmpManagers");
        snmpManagers.setPageSize(10);
        snmpManagers.setMultipage(true);
        snmpManagers.setDefaultSortingField("ipAddress");

        // ip address cell
        Input ipAddress = new Input(context);
        ipAddress.setName(MANAGER_IP_ADDRESS);
        ipAddress.setPropertyName(MANAGER_IP_ADDRESS);
        ipAddress.setDataType(new TypeString());
        snmpManagers.addPaternWebBean(ipAddress);

        // delete cell
        Control deleteManager = new Control(context);
        deleteManager.setName("deleteProperty");
        // Each row's delete control sends that row's ipAddress property as the ipAddress request
        // parameter, which deleteManager then reads back.
        deleteManager.addPropertyParameter(MANAGER_IP_ADDRESS, MANAGER_IP_ADDRESS);
        deleteManager.setTargetTaskId(ID);
        deleteManager.setActionName(DELETE_MANAGER);
        deleteManager.addJavaScriptChecker(null, "confirmAction", "MSG_RemoveSNMPManager");
        snmpManagers.addPaternWebBean(deleteManager);
        main.addWebBean(snmpManagers);

        // add manager button
        addButton(main, ADD_MANAGER);
        addButtonSaveSettings(main);
    }

    /**
     * Set current values to controls.
     * 
     * @param displayEmptyRow whether to add one empty row to SNMP managers controls to add new manager IP address
     * @throws InitializationException
     */
    private void setCurrentValues(boolean displayEmptyRow) throws InitializationException {

        // If reading the addresses throws NullPointerException, managerAddresses stays null and
        // getManagersArray treats it as empty. The form therefore ends up with no rows, or only
        // the blank one.
        String[] managerAddresses = null;
        try {
            managerAddresses = snmpConfig.getManagerIpAddresses();
        } catch (NullPointerException npex) {
            form.initialize(context, new SnmpManager[] {});
        }

        SnmpManager[] managers = SnmpManager.getManagersArray(managerAddresses, displayEmptyRow);
        form.initialize(context, managers);
    }

    /**
     * Process controls actions
     * 
     * @return whether add new row for new SNMP manager in the controls
     * @throws WebException
     */
    private boolean processActions() throws WebException {

        // The add action changes no configuration; it only makes the page show an empty row for
        // the new address.
        if (ADD_MANAGER.equals(context.getParams().getParameter("action"))) {
            return true;
        } else {
            if (DELETE_MANAGER.equals(context.getParams().getParameter("action"))) {
                String addressToDelete = request.getParameter(MANAGER_IP_ADDRESS);
                deleteManager(addressToDelete);
            } else if (SAVE_SETTINGS.equals(context.getParams().getParameter("action"))) {
                saveManagers();
            }
        }
        return false;
    }

    /**
     * 
     * @param addressToDelete IP address to be deleted.
     */
    private void deleteManager(String addressToDelete) {
        String[] oldAddresses = snmpConfig.getManagerIpAddresses();
        if ((oldAddresses == null) || (oldAddresses.length == 0)) {
            return;
        }

        List newAddresses = new LinkedList();
        for (int i = 0; i < oldAddresses.length; i++) {
            // Every entry equal to the address is dropped, so duplicates all go: deleting "a" from
            // [a, b, a] leaves [b]. If nothing matches, the unchanged list is still written back
            // and setUpdated still runs.
            if (!oldAddresses[i].equals(addressToDelete)) {
                newAddresses.add(oldAddresses[i]);
            }
        }

        snmpConfig.setManagerIpAddresses((String[]) newAddresses.toArray(new String[newAddresses.size()]));
        setUpdated();
    }

    private void saveManagers() throws InitializationException {
        Map params = request.getParameterMap();
        List addresses = new LinkedList();
        String key;
        for (Iterator it = params.keySet().iterator(); it.hasNext();) {
            key = (String) it.next();
            // Any parameter whose name contains "ipAddress" counts as a manager address, since the
            // table gives each row's input its own name. The list order follows the map's key
            // iteration, not the rows on screen.
            if (key.indexOf(MANAGER_IP_ADDRESS) < 0) {
                continue;
            }
            addresses.add(params.get(key));
        }

        // Kept so a rejected list can be restored; a null list becomes an empty array.
        String[] oldManagers = snmpConfig.getManagerIpAddresses();
        if (oldManagers == null) {
            oldManagers = new String[] {};
        }

        // If setting or saving throws a RuntimeException, the previous list is put back and the
        // error is shown on the page with the submitted values.
        try {
            snmpConfig.setManagerIpAddresses((String[]) addresses.toArray(new String[addresses.size()]));
            setUpdated();
        } catch (RuntimeException rex) {
            // in case of an error override changes to previous value
            snmpConfig.setManagerIpAddresses(oldManagers);
            handleOnSetException(context, rex);
        }
    }

    /**
     * The bean providing single SNMP manager IP address control.
     * 
     */
    public static class SnmpManager {

        /**
         * Builds one bean per address, plus a trailing blank one if asked. For example, two
         * addresses with appendEmptyManager true give three beans, the last with ipAddress "". A
         * null array with true gives a single blank row.
         */
        public static SnmpManager[] getManagersArray(String[] managerAddresses, boolean appendEmptyManager) {
            if (managerAddresses == null) {
                managerAddresses = new String[0];
            }

            int nItems = managerAddresses.length;
            if (appendEmptyManager) {
                nItems++;
            }
            SnmpManager[] managers = new SnmpManager[nItems];

            for (int i = 0; i < managerAddresses.length; i++) {
                managers[i] = new SnmpManager();
                managers[i].ipAddress = managerAddresses[i];
            }
            if (appendEmptyManager) {
                managers[managers.length - 1] = new SnmpManager();
            }
            return managers;
        }

        /**
         * IP address of the manager.
         */
        public String ipAddress = "";
    }
}
