package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;

import org.ixretia.wasp.Version;

/**
 * Version Objects Implementation class.
 *
 * WaspVersionObjs group belongs to waspCore module
 *
 */
public class IxretiaWaspVersionObjsGroup extends SnmpBaseGroup implements IxretiaWaspVersionObjsGroupMBean
{
    public IxretiaWaspVersionObjsGroup(OIDTreeNode oidTreeNode, String method, Object[] args)
    {
        super(oidTreeNode,method);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspVersionObjsGroupMBean#getWaspBuild()
	 */
	public synchronized String getWaspBuild()
    {
        // The build identifier is a literal, so it changes only when this class is rebuilt, not
        // with the running installation.
        String tmp = "SSJ-5.5-20041128-1204";
        if (tmp == null) tmp = "";
        return tmp;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspVersionObjsGroupMBean#getWaspCodeName()
	 */
	public synchronized String getWaspCodeName()
    {
        String tmp = "Ixretia Server for Java";
        if (tmp == null) tmp = "";
        return tmp;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspVersionObjsGroupMBean#getWaspIfaceVersion()
	 */
	public synchronized String getWaspIfaceVersion()
    {
        String tmp = "5.5";
        if (tmp == null) tmp = "";
        return tmp;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspVersionObjsGroupMBean#getWaspImplVersion()
	 */
	public synchronized String getWaspImplVersion()
    {
        String tmp = "5.5";
        if (tmp == null) tmp = "";
        return tmp;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspVersionObjsGroupMBean#getWaspJavaVersion()
	 */
	public synchronized String getWaspJavaVersion()
    {
        // Version.javaVersion is read as a static field on each call; when it is null, the getter
        // returns "" rather than null.
        String tmp = Version.javaVersion;
        if (tmp == null) tmp = "";
        return tmp;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspVersionObjsGroupMBean#getWaspOSName()
	 */
	public synchronized String getWaspOSName()
    {
        String tmp = Version.osName;
        if (tmp == null) tmp = "";
        return tmp;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspVersionObjsGroupMBean#getWaspOSVersion()
	 */
	public synchronized String getWaspOSVersion()
    {
        String tmp = Version.osVersion;
        if (tmp == null) tmp = "";
        return tmp;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspVersionObjsGroupMBean#getWaspProductName()
	 */
	public synchronized String getWaspProductName()
    {
       // The product name is a literal, unlike the runtime strings read from Version.
       String tmp = "WASP";
        if (tmp == null) tmp = "";
        return tmp;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspVersionObjsGroupMBean#getWaspCopyright()
	 */
	public synchronized String getWaspCopyright()
    {
        String tmp = Version.getCopyright();
        if (tmp == null) tmp = "";
        return tmp;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspVersionObjsGroupMBean#getWaspVersionString()
	 */
	public synchronized String getWaspVersionString()
    {
        String tmp = Version.getVersion();
        if (tmp == null) tmp = "";
        return tmp;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspVersionObjsGroupMBean#getWaspVersionDescription()
	 */
	public synchronized String getWaspVersionDescription()
    {
        String tmp = Version.getVersionDescription();
        if (tmp == null) tmp = "";
        return tmp;
    }
}
