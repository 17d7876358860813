/*
 * Reports the server's runtime environment on request: current time, default locale, platform
 * default file encoding and the row count of AgentMib's system properties table, each computed
 * anew per call.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpUInt;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Locale;

public class IxretiaWaspEnvObjsGroup extends SnmpBaseGroup
    implements IxretiaWaspEnvObjsGroupMBean {

    public IxretiaWaspEnvObjsGroup(OIDTreeNode root, String oid,
                                    Object[] args) {
        super(root, oid);
    }


    /**
     * Uses Date.toString, so the text follows the default time zone, with a zone abbreviation and
     * the year last.
     */
    public synchronized String getWaspCurrentServerTime() {
        return new Date().toString();
    }


    /**
     * The name is itself localized in the default locale, for example English (United States).
     */
    public synchronized String getWaspDefaultLocale() {
        return Locale.getDefault().getDisplayName();
    }


    public synchronized String getWaspDefaultFileEncoding() {
        // a reader created without an explicit charset reports the platform default encoding
        return new InputStreamReader(new ByteArrayInputStream(new byte[0]))
            .getEncoding();
    }


    public synchronized SnmpUInt getWaspSystemPropertiesNumber() {
        return new SnmpUInt(
            AgentMib.getWaspSystemPropertiesTable()
                .getRowCount());
    }


}
