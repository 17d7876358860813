/*
 * Shows the SNMP v3 parameters page by initializing its form with a null value object; no request
 * actions are handled.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.web.WebException;

/**
 * SNMP v3 parameters
 */
public class SNMPv3Task extends CommonTask {
    /**
     * Task's ID
     */
    public static String ID = "snmp.SNMPv3Task";

    /**
     * {@inheritDoc}
     */
    public void processPage() throws WebException {
        form.initialize(context, null);
        // Uses the runtime class name, so a subclass would get its own form name.
        form.setName(this.getClass().toString());
    }
}
