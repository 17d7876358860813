/*
 * Read-only SNMP group that reports the JMS transport settings. Every getter except the
 * destination count looks up the settings bean under NAME on each call, so it always shows the
 * current configuration. When the bean or a string field is missing, the getter returns an empty
 * string, the flags return 2, and the numbers return 0. Getters that need JMS-only fields cast the
 * bean to JMSConfig. All getters are synchronized on the group instance.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpUInt;

import org.garnetor.transport.config.TransportConfig;
import org.garnetor.transport.jms.JMSConfig;

@SuppressWarnings({"UnusedDeclaration"})
public class IxretiaWaspJmsObjsGroup extends SnmpBaseGroup implements IxretiaWaspJmsObjsGroupMBean {
    // Name passed to IxretiaWaspFileClientObjsGroup.getPreferenceBean to find the JMS transport
    // settings.
    static final String NAME = "TransportJMS";

    // Only root and oid go to the base group; args is ignored.
    public IxretiaWaspJmsObjsGroup(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
    }

    // Both a missing bean and a null name become "", so this getter never hands the agent a null
    // string.
    public synchronized String getWaspJmsName() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getName();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspJmsClass() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getClassName();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspJmsClassSpace() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getClassSpaceName();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspJmsSchema() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getScheme();
        return (ret == null) ? "" : ret;
    }

    // Flags are coded 1 for true and 2 for false, and a missing bean counts as false. For example,
    // preload false gives 2.
    public synchronized int getWaspJmsIsPreloaded() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return 2;
        return (p.getPreload()) ? 1 : 2;
    }

    // Uses the same 1/2 coding as the preload flag, and a missing bean gives 2.
    public synchronized int getWaspJmsIsDefaultServer() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return 2;
        return (p.getDefaultServer()) ? 1 : 2;
    }

    public synchronized String getWaspJmsBaseContext() {
        // The cast gives access to JMS-only fields, and the null check still works afterwards
        // because casting null yields null.
        JMSConfig p = (JMSConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getBaseContext();
        return (ret == null) ? "" : ret;
    }

    // The client timeout is wrapped as an unsigned SNMP value, and a missing bean reports 0.
    public synchronized SnmpUInt getWaspJmsClientTimeout() {
        JMSConfig p = (JMSConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return new SnmpUInt(0L);
        
        return new SnmpUInt(p.getClientTimeout());
    }

    public synchronized String getWaspJmsDeliveryMode() {
        JMSConfig p = (JMSConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getDeliveryMode();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspJmsDurableId() {
        JMSConfig p = (JMSConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getDurableId();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspJmsDestFactory() {
        JMSConfig p = (JMSConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getJMSDestFactoryName();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspJmsDest() {
        JMSConfig p = (JMSConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getJMSDestName();
        return (ret == null) ? "" : ret;
    }

    // The value is returned unchanged, so a missing bean and a configured expiration of 0 both
    // read as 0.
    public synchronized int getWaspJmsMsgExpiration() {
        JMSConfig p = (JMSConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return 0;
        return p.getMessageExpiration();
    }

    // As with expiration, a missing bean returns 0, so it looks the same as a priority of 0.
    public synchronized int getWaspJmsMsgPriority() {
        JMSConfig p = (JMSConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return 0;
        return p.getMessagePriority();
    }

    public synchronized String getWaspJmsServerId() {
        JMSConfig p = (JMSConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getServerID();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspJmsType() {
        JMSConfig p = (JMSConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getType();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspJmsUser() {
        JMSConfig p = (JMSConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getUsername();
        return (ret == null) ? "" : ret;
    }

    // The count is the row count of the agent's destinations table, not a value from the config
    // bean, so it needs no bean lookup.
    public synchronized SnmpUInt getWaspJmsDestinationsNumber() {
        return new SnmpUInt(AgentMib.getWaspJmsDestinationsTable().getRowCount());
    }
}
