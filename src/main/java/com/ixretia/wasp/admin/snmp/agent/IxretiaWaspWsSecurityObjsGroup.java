/*
 * Exposes the global WS-Security settings as SNMP values. A private helper fetches the
 * SecurityWS-Security preference bean through the admin API on every call. Each getter maps one of
 * its settings to SNMP form: strings with null turned into "", numbers with null turned into 0,
 * and flags into codes 1 and 2 whose sense differs per flag. The count of token handlers is
 * instead the row count of a table held by AgentMib.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.security.ws.conf.WSSEConf;
import org.ixretia.wasp.security.ws.conf.WSSEGlobalConf;

/**
 * WS-Security Objects Implementation class.
 *
 * WaspWsSecurityObjs group belongs to waspSecurity module
 *
 */
public class IxretiaWaspWsSecurityObjsGroup extends SnmpBaseGroup implements IxretiaWaspWsSecurityObjsGroupMBean
{
    /**
     * Code pairs for the flag attributes: enabled/disabled, ignore/fault and validate/ignore, each
     * numbered 1 and 2. The getters below return the same numbers as literals.
     */
    static final int ENABLED = 1;
    static final int DISABLED = 2;

    static final int IGNORE = 1;
    static final int FAULT = 2;

    static final int VALIDATE = 1;
    static final int IGNORE_2 = 2;

    public IxretiaWaspWsSecurityObjsGroup(OIDTreeNode oidTreeNode, String method, Object[] args)
    {
        super(oidTreeNode,method);
    }

    /**
     * Returns the global configuration bean or null. An AdminServiceException during lookup
     * becomes null, so callers need only a null check. There is no caching, and each getter call
     * performs a fresh lookup.
     */
    private WSSEGlobalConf getPreferenceBean()
    {
    	try {
    		Object bean = PreferencesHelper.getPreferenceBeanByName(AdminServiceImpl.getApiInstance(), "SecurityWS-Security");
    		return (WSSEGlobalConf)bean;
    	}
    	catch (AdminServiceException e)
    	{
    		return null;
    	}
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecValidatorClass()
	 */
	public synchronized String getWaspWsSecValidatorClass()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return "";

    	// Validator class, clock skew, certificate check, token expiration, timestamp settings and
    	// the username token flag are read through the WSSEConf type. The prefixes and namespaces
    	// are read directly from WSSEGlobalConf.
    	String ret = ((WSSEConf)p).getValidatorClassName();
    	if (ret == null)
    		return "";
    	else
    		return ret;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecClockSkew()
	 */
	public synchronized int getWaspWsSecClockSkew()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return 0;

    	// A missing bean and an unset clock skew both report 0, so a manager cannot tell either
    	// apart from an explicit zero.
    	Integer i = ((WSSEConf)p).getClockSkew();
    	if (i == null)
    		return 0;
    	else
    		return i.intValue();
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecCertCheck()
	 */
	public synchronized int getWaspWsSecCertCheck()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return 2;

    	// The stored flag is a disable switch, so it is inverted: disableCertCheck true gives 2
    	// (check disabled) and false gives 1 (enabled). A missing bean or an unset flag also gives
    	// 2.
    	Boolean b = ((WSSEConf)p).getDisableCertCheck();
    	if (b == null)
    		return 2;
    	else
    		return (b.booleanValue() ? 2 : 1);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecTokenExpiration()
	 */
	public synchronized int getWaspWsSecTokenExpiration()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return 0;

    	Integer i = ((WSSEConf)p).getTokenExpiration();
    	if (i == null)
    		return 0;
    	else
    		return i.intValue();
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecIgnoreTimestampHdrExp()
	 */
	public synchronized int getWaspWsSecIgnoreTimestampHdrExp()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return 1;

    	// This flag keeps its sense: true gives 1 and false gives 2. A missing bean or an unset
    	// value defaults to 1, the same code as true, not to 2.
    	Boolean b = ((WSSEConf)p).getIgnoreTimestampHeaderExpiration();
    	if (b == null)
    		return 1;
    	else
    		return (b.booleanValue() ? 1 : 2);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecTimestampHdrExp()
	 */
	public synchronized int getWaspWsSecTimestampHdrExp()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return 0;

    	Integer i = ((WSSEConf)p).getTimestampHeaderExpiration();
    	if (i == null)
    		return 0;
    	else
    		return i.intValue();
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecNoUserTokenValidation()
	 */
	public synchronized int getWaspWsSecNoUserTokenValidation()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return 2;

    	// This flag is inverted like the certificate check: noUsernameTokenValidation true gives 2
    	// and false gives 1. An unset or missing value also gives 2.
    	Boolean b = ((WSSEConf)p).getNoUsernameTokenValidation();
    	if (b == null)
    		return 2;
    	else
    		return (b.booleanValue() ? 2 : 1);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecDsPrefix()
	 */
	public synchronized String getWaspWsSecDsPrefix()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return "";

    	// Each prefix and namespace getter turns a missing bean or a null value into "".
    	String ret = p.getDsPrefix();
    	if (ret == null)
    		return "";
    	else
    		return ret;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecDsNamespace()
	 */
	public synchronized String getWaspWsSecDsNamespace()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return "";

    	String ret = p.getDsNamespace();
    	if (ret == null)
    		return "";
    	else
    		return ret;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecEncPrefix()
	 */
	public synchronized String getWaspWsSecEncPrefix()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return "";

    	String ret = p.getEncPrefix();
    	if (ret == null)
    		return "";
    	else
    		return ret;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecEncNamespace()
	 */
	public synchronized String getWaspWsSecEncNamespace()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return "";

    	String ret = p.getEncNamespace();
    	if (ret == null)
    		return "";
    	else
    		return ret;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecWssePrefix()
	 */
	public synchronized String getWaspWsSecWssePrefix()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return "";

    	String ret = p.getWssePrefix();
    	if (ret == null)
    		return "";
    	else
    		return ret;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecWsuPrefix()
	 */
	public synchronized String getWaspWsSecWsuPrefix()
    {
    	WSSEGlobalConf p = this.getPreferenceBean();
    	if (p == null)
    		return "";

    	String ret = p.getWsuPrefix();
    	if (ret == null)
    		return "";
    	else
    		return ret;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspWsSecurityObjsGroupMBean#getWaspWsSecTokenHandlersNumber()
	 */
	public synchronized SnmpUInt getWaspWsSecTokenHandlersNumber()
    {
        // Counts token handlers as the current row count of the AgentMib table, widened from int
        // to long for SnmpUInt. This getter does not read the preference bean.
        SnmpTable table = (SnmpTable)AgentMib.getWaspWsSecTokenHandlersTable();
		return new SnmpUInt((long)table.getRowCount());
    }
}
