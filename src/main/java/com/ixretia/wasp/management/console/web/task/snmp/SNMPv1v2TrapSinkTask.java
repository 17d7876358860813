/*
 * Shows the configured SNMP v1/v2 trap sinks as a paged, sortable list with a per-row edit and
 * delete control and an add button, and carries out deletion when this task posts back to itself.
 * processPage builds the list pattern first, then applies any delete action, then loads the
 * current sinks into the form, so a sink deleted in this request is already gone from the rendered
 * list. Rows come from TrapSinkProps, whose public string fields are matched by property name to
 * the list's value beans and control parameters.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ireasoning.protocol.snmp.TrapSink;
import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeString;

public class SNMPv1v2TrapSinkTask extends CommonTask {

    /**
     * Used as the delete control's target task id, so a delete request comes back to this same
     * task.
     */
    public static String ID = "snmp.SNMPv1v2TrapSinkTask";

    public static final String EDIT_TRAP_SINK = "editTrapSink";
    private static final String DELETE_TRAP_SINK = "deleteTrapSink";

    public static final String ADD_TRAP_SINK = "addTrapSink";


    public static final String IS_INFORM_TO_DISPLAY = "isInformToDisplay";



    public void processPage() throws WebException {
        initControls();
        processActions();
        setCurrentValues();
    }

    private void initControls() throws WebException {

        form.initialize(context, null);
        form.setName(this.getClass().toString());
        Group main = container.getMainGroup();
        form.setEnctype("multipart/form-data");

        SortedGroupList trapSinks = new SortedGroupList(context);
        trapSinks.setName("trapSinks");
        // Ten rows per page over several pages, sorted by default on the ipAddress property of
        // each row object.
        trapSinks.setPageSize(10);
        trapSinks.setMultipage(true);
        trapSinks.setDefaultSortingField("ipAddress");

        WebBeanValue ipAddress = new WebBeanValue(context);
        ipAddress.setName("ipAddress");
        ipAddress.setPropertyName("ipAddress");
        ipAddress.setDataType(new TypeString());
        trapSinks.addPaternWebBean(ipAddress);

        WebBeanValue port = new WebBeanValue(context);
        port.setName("port");
        port.setPropertyName("port");
        port.setDataType(new TypeString());
        trapSinks.addPaternWebBean(port);

        WebBeanValue community = new WebBeanValue(context);
        community.setName("community");
        community.setPropertyName("community");
        community.setDataType(new TypeString());
        trapSinks.addPaternWebBean(community);

        WebBeanValue version = new WebBeanValue(context);
        version.setName("version");
        version.setPropertyName("version");
        version.setDataType(new TypeString());
        trapSinks.addPaternWebBean(version);

        //wrap property isInform
        WebBeanValue isInform = new WebBeanValue(context);
        isInform.setName("isInform");
        // Bound to isInformToDisplay rather than isInform, so the column is blank for version 1
        // sinks while the bean keeps the name isInform.
        isInform.setPropertyName(IS_INFORM_TO_DISPLAY);
        isInform.setDataType(new TypeString());
        trapSinks.addPaternWebBean(isInform);

        Control editTrapSink = new Control(context);
        editTrapSink.setName("editProperty");
        // Every row field, including the localized yes/no inform text, is handed to the add/edit
        // task so it can fill its form.
        editTrapSink.addPropertyParameter("ipAddress", "ipAddress");
        editTrapSink.addPropertyParameter("port", "port");
        editTrapSink.addPropertyParameter("community", "community");
        editTrapSink.addPropertyParameter("version", "version");
        editTrapSink.addPropertyParameter("isInform", "isInform");
        editTrapSink.setTargetTaskId(SNMPv1v2TrapSinkAddOrEditTask.ID_EDIT);
        editTrapSink.setActionName(EDIT_TRAP_SINK);
        trapSinks.addPaternWebBean(editTrapSink);

        Control deleteTrapSink = new Control(context);
        deleteTrapSink.setName("deleteProperty");
        // Only address, port and version are sent; processActions passes exactly these three to
        // removeTrapSink to pick the sink.
        deleteTrapSink.addPropertyParameter("ipAddress", "ipAddress");
        deleteTrapSink.addPropertyParameter("port", "port");
        deleteTrapSink.addPropertyParameter("version", "version");
        deleteTrapSink.setTargetTaskId(ID);
        deleteTrapSink.setActionName(DELETE_TRAP_SINK);
        // A client-side confirmation with the MSG_RemoveTrapSink text runs before the delete
        // request is sent.
        deleteTrapSink.addJavaScriptChecker(null, "confirmAction", "MSG_RemoveTrapSink");
        trapSinks.addPaternWebBean(deleteTrapSink);

        main.addWebBean(trapSinks);

        Control addTrapSink = addButton(main, ADD_TRAP_SINK);
        addTrapSink.setTargetTaskId(SNMPv1v2TrapSinkAddOrEditTask.ID_ADD);
    }

    private void setCurrentValues() throws InitializationException {

        TrapSink[] trapSinks = null;

        try {
            // If this throws NullPointerException the form is first set to an empty array;
            // trapSinks then stays null, so the conversion below also yields an empty array and
            // the second initialize leaves the list empty.
            trapSinks = Safe.trapSinksV1V2(snmpConfig.getTrapSinks());
        } catch (NullPointerException npex) {
            //no trap sinks
            form.initialize(context, new TrapSinkProps[0]);
        }

        TrapSinkProps[] trapSinksProps = TrapSinkProps.getTrapSinkPropsArray(trapSinks, context);

        form.initialize(context, trapSinksProps);
    }

    private void processActions() throws WebException {
        // The action value matches the delete control's action name; port and version go through
        // Integer.parseInt, so a missing or non-numeric value throws NumberFormatException out of
        // processPage.
        if (DELETE_TRAP_SINK.equals(context.getParams().getParameter("action"))) {
            snmpConfig.removeTrapSink(Safe.str(request.getParameter("ipAddress")), Integer.parseInt(request
                .getParameter("port")), Integer.parseInt(request.getParameter("version")));

            setUpdated();
        }
    }


    /**
     * One list row holding every value as display text; the pattern beans read these public fields
     * by their property names.
     */
    public static class TrapSinkProps {

        public static TrapSinkProps[] getTrapSinkPropsArray(TrapSink[] trapSinkArray, Context context) {
            // A null input gives an empty array rather than null, so the form can always be
            // initialized with the result.
            if (trapSinkArray == null) {
                return new TrapSinkProps[0];
            }

            TrapSinkProps[] trapSinks = new TrapSinkProps[trapSinkArray.length];

            for (int i = 0; i < trapSinks.length; i++) {
                trapSinks[i] = new TrapSinkProps();
                trapSinks[i].ipAddress = trapSinkArray[i].getHostName();
                trapSinks[i].port = Integer.toString(trapSinkArray[i].getPort());
                trapSinks[i].community = trapSinkArray[i].getCommunity();
                trapSinks[i].version = Integer.toString(trapSinkArray[i].getVersion());
                // Inform state becomes the localized TXT_yes or TXT_no text here, so the edit link
                // passes text, not a boolean.
                trapSinks[i].isInform = trapSinkArray[i].isInform() ? context.getResourceBundle()
                    .getString("TXT_yes") : context.getResourceBundle().getString("TXT_no");

                //display parameter only for versions greater than 1
                trapSinks[i].isInformToDisplay = (trapSinkArray[i].getVersion() > 1 ? trapSinks[i].isInform : "");
            }

            return trapSinks;
        }

        public String ipAddress = "";

        public String port = "";

        public String community = "";

        public String version = "";

        /**
         * These "no" defaults only remain on objects built outside getTrapSinkPropsArray, which
         * overwrites both inform fields for every row.
         */
        public String isInform = "no";

        public String isInformToDisplay = "no";

    }

}
