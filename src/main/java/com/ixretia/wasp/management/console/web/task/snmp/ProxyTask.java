/*
 * Shows all configured SNMP proxy entries as a sorted, paged list and handles deleting a row.
 * processPage builds the list layout in initControls, then processActions removes the entry named
 * by a deleteProxy request and reloads the config. Only after that does setCurrentValues load the
 * entries, so the list shown already lacks a deleted one. Each row carries its seven values as
 * parameters, both on an edit control aimed at the edit task and on a delete control aimed at this
 * task. The nested Proxy class turns each ProxyEntry into string properties for the list and is
 * also the edited entry the edit task keeps in the session.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ireasoning.protocol.snmp.ProxyEntry;
import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeInteger;
import com.ixretia.web.webbean.datatype.TypeString;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;
import java.util.Vector;

public class ProxyTask extends CommonTask {

    /**
     * Task id; the delete control and the edit form's cancel button point here.
     */
    public static String ID = "snmp.ProxyTask";    
    /**
     * EDIT_PROXY is the edit control's action, ADD_PROXY names the add button, and DELETE_PROXY is
     * handled only in this class.
     */
    public static final String EDIT_PROXY = "editProxy";
    private static final String DELETE_PROXY = "deleteProxy";
    public static final String ADD_PROXY = "addProxy";
    public void processPage() throws WebException {
        initControls();
        processActions();
        setCurrentValues();
    }

    /**
     * Builds the list pattern: one bound value per Proxy property, an edit and a delete control
     * for each row, and an add button below the list.
     */
    private void initControls() throws WebException {
        form.initialize(context, null);
        form.setName(this.getClass().toString());
        Group main = container.getMainGroup();
        form.setEnctype("multipart/form-data");

        SortedGroupList proxies = new SortedGroupList(context);
        proxies.setName("proxies");
        // Rows are shown ten per page across several pages, sorted by address by default.
        proxies.setPageSize(10);
        proxies.setMultipage(true);
        proxies.setDefaultSortingField("ipAddress");

        // Each bean's property name is a Proxy field name, so each row shows that field of its
        // Proxy.
        WebBeanValue ipAddress = new WebBeanValue(context);
        ipAddress.setName(ProxyAddOrEditTask.PROXY_ADDRESS);
        ipAddress.setPropertyName(ProxyAddOrEditTask.PROXY_ADDRESS);
        ipAddress.setDataType(new TypeString());
        proxies.addPaternWebBean(ipAddress);

        WebBeanValue port = new WebBeanValue(context);
        port.setName(ProxyAddOrEditTask.PROXY_PORT);
        port.setPropertyName(ProxyAddOrEditTask.PROXY_PORT);
        port.setDataType(new TypeInteger());
        proxies.addPaternWebBean(port);

        WebBeanValue type = new WebBeanValue(context);
        type.setName(ProxyAddOrEditTask.PROXY_TYPE);
        type.setPropertyName(ProxyAddOrEditTask.PROXY_TYPE);
        type.setDataType(new TypeString());
        proxies.addPaternWebBean(type);

        WebBeanValue subtree = new WebBeanValue(context);
        subtree.setName(ProxyAddOrEditTask.SUBTREE);
        subtree.setPropertyName(ProxyAddOrEditTask.SUBTREE);
        subtree.setDataType(new TypeString());
        proxies.addPaternWebBean(subtree);

        WebBeanValue timeout = new WebBeanValue(context);
        timeout.setName(ProxyAddOrEditTask.PROXY_TIMEOUT);
        timeout.setPropertyName(ProxyAddOrEditTask.PROXY_TIMEOUT);
        timeout.setDataType(new TypeInteger());
        proxies.addPaternWebBean(timeout);

        WebBeanValue readCommunity = new WebBeanValue(context);
        readCommunity.setName(ProxyAddOrEditTask.PROXY_READ_COMMUNITY);
        readCommunity.setPropertyName(ProxyAddOrEditTask.PROXY_READ_COMMUNITY);
        readCommunity.setDataType(new TypeString());
        proxies.addPaternWebBean(readCommunity);

        WebBeanValue writeCommunity = new WebBeanValue(context);
        writeCommunity.setName(ProxyAddOrEditTask.PROXY_WRITE_COMMUNITY);
        writeCommunity.setPropertyName(ProxyAddOrEditTask.PROXY_WRITE_COMMUNITY);
        writeCommunity.setDataType(new TypeString());
        proxies.addPaternWebBean(writeCommunity);

        // All seven row values are sent as parameters, so the edit task can both fill its form and
        // rebuild the exact old entry for removal.
        Control editProxy = new Control(context);
        editProxy.setName("editProperty");
        editProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_ADDRESS, ProxyAddOrEditTask.PROXY_ADDRESS);
        editProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_PORT, ProxyAddOrEditTask.PROXY_PORT);
        editProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_TYPE, ProxyAddOrEditTask.PROXY_TYPE);
        editProxy.addPropertyParameter(ProxyAddOrEditTask.SUBTREE, ProxyAddOrEditTask.SUBTREE);
        editProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_TIMEOUT, ProxyAddOrEditTask.PROXY_TIMEOUT);
        editProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_READ_COMMUNITY, ProxyAddOrEditTask.PROXY_READ_COMMUNITY);
        editProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_WRITE_COMMUNITY, ProxyAddOrEditTask.PROXY_WRITE_COMMUNITY);
        editProxy.setTargetTaskId(ProxyAddOrEditTask.ID_EDIT);
        editProxy.setActionName(EDIT_PROXY);
        proxies.addPaternWebBean(editProxy);

        // Delete sends the same seven values back to this task, because removeProxy is given a
        // full ProxyEntry built from them.
        Control deleteProxy = new Control(context);
        deleteProxy.setName("deleteProperty");
        deleteProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_ADDRESS, ProxyAddOrEditTask.PROXY_ADDRESS);
        deleteProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_PORT, ProxyAddOrEditTask.PROXY_PORT);
        deleteProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_TYPE, ProxyAddOrEditTask.PROXY_TYPE);
        deleteProxy.addPropertyParameter(ProxyAddOrEditTask.SUBTREE, ProxyAddOrEditTask.SUBTREE);
        deleteProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_TIMEOUT, ProxyAddOrEditTask.PROXY_TIMEOUT);
        deleteProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_READ_COMMUNITY, ProxyAddOrEditTask.PROXY_READ_COMMUNITY);
        deleteProxy.addPropertyParameter(ProxyAddOrEditTask.PROXY_WRITE_COMMUNITY, ProxyAddOrEditTask.PROXY_WRITE_COMMUNITY);
        deleteProxy.setTargetTaskId(ID);
        deleteProxy.setActionName(DELETE_PROXY);
        // A client-side confirmAction check keyed by MSG_RemoveProxy is attached to the delete
        // control.
        deleteProxy.addJavaScriptChecker(null, "confirmAction", "MSG_RemoveProxy");
        proxies.addPaternWebBean(deleteProxy);

        main.addWebBean(proxies);

        Control addProxy = addButton(main, ADD_PROXY);
        addProxy.setTargetTaskId(ProxyAddOrEditTask.ID_ADD);
    }

    /**
     * Loads the current entries as the form's data; both a null vector and a NullPointerException
     * from getProxies end in an empty array, so the list renders with no rows.
     */
    private void setCurrentValues() throws InitializationException {
        Vector proxyEntries = null;
        try {
            proxyEntries = snmpConfig.getProxies();
        } catch (NullPointerException npex) {
            // After this, proxyEntries is still null, so the lines below initialize the form a
            // second time with an empty array.
            form.initialize(context, new Proxy[0]);
        }
        Proxy[] proxies = Proxy.getProxiesArray(proxyEntries);
        form.initialize(context, proxies);
    }

    /**
     * Only deleteProxy is handled here; edit and add requests go to the edit task.
     */
    private void processActions() throws WebException {
        if (DELETE_PROXY.equals(this.context.getParams().getParameter("action"))) {
            // The row's values are turned back into a ProxyEntry the same way the edit task does
            // it: port and timeout go through Safe.toInt, and the type is true only for
            // "included", so "excluded" gives false.
            snmpConfig.removeProxy(new ProxyEntry(
                request.getParameter(ProxyAddOrEditTask.PROXY_ADDRESS),
                Safe.toInt(request.getParameter(ProxyAddOrEditTask.PROXY_PORT)),
                request.getParameter(ProxyAddOrEditTask.SUBTREE),
                Safe.toInt(request.getParameter(ProxyAddOrEditTask.PROXY_TIMEOUT)),
                request.getParameter(ProxyAddOrEditTask.PROXY_READ_COMMUNITY),
                request.getParameter(ProxyAddOrEditTask.PROXY_WRITE_COMMUNITY),
                request.getParameter(ProxyAddOrEditTask.PROXY_TYPE).equals("included")), true);

            // The config is reloaded after the removal; an IOException is shown through
            // handleOnSetException and the page still renders.
            try {
                snmpConfig.reloadConfig();
            } catch (IOException ioex) {
                handleOnSetException(context, ioex);
            }
            setUpdated();
        }
    }

    /**
     * A string view of one ProxyEntry, with public fields named like the list's property names.
     * The edit task also stores it in the local session between the editProxy and applyChanges
     * requests.
     */
    public static class Proxy implements Serializable {
        public Proxy(ProxyEntry init) {
            this.ipAddress = init.getIpAddress();
            // Port and timeout become decimal strings, so 161 becomes "161", and the inclusion
            // flag becomes "included" or "excluded", the same strings the edit form's select
            // posts.
            this.port = Integer.toString(init.getPort());
            this.type = init.isIncluded() ? "included" : "excluded";
            this.subtree = init.getSubtree();
            this.timeout = Integer.toString(init.getTimeout());
            // Communities default to empty and are replaced only from the entry's attribute map
            // under the readCommunity and writeCommunity keys; a null map returns here with both
            // left empty.
            readCommunity = "";
            writeCommunity = "";

            Map attribs = init.getAttributes();
            if (attribs == null) {
                return;
            }
            if (attribs.containsKey(ProxyAddOrEditTask.PROXY_READ_COMMUNITY)) {
                this.readCommunity = (String) attribs.get(ProxyAddOrEditTask.PROXY_READ_COMMUNITY);
            }
            if (attribs.containsKey(ProxyAddOrEditTask.PROXY_WRITE_COMMUNITY)) {
                this.writeCommunity = (String) attribs.get(ProxyAddOrEditTask.PROXY_WRITE_COMMUNITY);
            }
        }

        /**
         * Converts the config's vector element by element and keeps its order; a null vector gives
         * an empty array, and any element that is not a ProxyEntry fails the cast.
         */
        public static Proxy[] getProxiesArray(Vector proxyEntries) {
            if (proxyEntries == null) {
                return new Proxy[0];
            }
            Proxy[] proxies = new Proxy[proxyEntries.size()];
            for (int i = 0; i < proxies.length; i++) {
                ProxyEntry proxyEntry = (ProxyEntry) proxyEntries.elementAt(i);
                proxies[i] = new Proxy(proxyEntry);
            }
            return proxies;
        }

        /**
         * Field initializers run before the constructor body, so each field starts as an empty
         * string.
         */
        public String ipAddress = "";
        public String port = "";
        public String type = "";
        public String subtree = "";
        public String timeout = "";
        public String readCommunity = "";
        public String writeCommunity = "";
    }
}
