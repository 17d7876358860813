/*
 * Lists the getters the default-protocol group exposes for management; the nillable setting is an
 * int holding 1 or 2.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;

public interface IxretiaWaspDefaultProtocolObjsGroupMBean
        extends SnmpBaseGroupMBean
{
    java.lang.String getWaspDefaultAttachmentType();
    java.lang.String getWaspDefaultBindingStyle();
    java.lang.String getWaspDefaultEncodingStyle();
    int getWaspDefaultUseNillable();
    java.lang.String getWaspDefaultXMLProtocol();
}
