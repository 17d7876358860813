/*
 * Initializes the form and names it after this class; it adds no controls and handles no actions.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.web.WebException;

public class SNMPv1v2Task extends CommonTask {

    public static String ID = "snmp.SNMPv1v2Task";


    public void processPage() throws WebException {

        form.initialize(context, null);
        form.setName(this.getClass().toString());
    }
}
