package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.web.WebException;
import com.ixretia.web.webbean.WebBeanImpl;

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
        ((WebBeanImpl) form).initialize(context, null);
        ((WebBeanImpl) form).setName(this.getClass().toString());
    }
}
