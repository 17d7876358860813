/*
 * Exposes the SMTP client transport settings as SNMP values. Each getter fetches the
 * TransportSMTPClient preference bean through the static helper on IxretiaWaspFileClientObjsGroup
 * and maps what it finds to SNMP form: strings with null replaced by "", flags as TruthValue
 * codes, and the timeout as an int. Nothing is cached, so every read goes back to the preference
 * bean, and all getters are synchronized on the instance.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;

import org.garnetor.transport.config.SmtpClientConfig;
import org.garnetor.transport.config.TransportConfig;

/**
 * SmtpClient Objects Implementation class.
 *
 * WaspSmtpClientObjs group belongs to waspTransport module
 *
 */
public class IxretiaWaspSmtpClientObjsGroup extends SnmpBaseGroup implements IxretiaWaspSmtpClientObjsGroupMBean
{
    /**
     * Name of the transport preference bean that every getter looks up through the shared helper
     * in IxretiaWaspFileClientObjsGroup.
     */
    static final String NAME = "TransportSMTPClient";

	public IxretiaWaspSmtpClientObjsGroup(OIDTreeNode oidTreeNode, String method, Object[] args)
    {
        super(oidTreeNode,method);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSmtpClientObjsGroupMBean#getWaspSmtpClientName()
	 */
	public synchronized String getWaspSmtpClientName()
    {
    	// When the helper finds no bean, the string getters return "", and a null name also
    	// becomes "".
    	TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(this.NAME);
    	if (p == null)
    		return "";

    	String ret = p.getName();
    	if (ret == null)
    		return "";
    	else
    		return ret;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSmtpClientObjsGroupMBean#getWaspSmtpClientClass()
	 */
	public synchronized String getWaspSmtpClientClass()
    {
    	TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(this.NAME);
    	if (p == null)
    		return "";

    	String ret = p.getClassName();
    	if (ret == null)
    		return "";
    	else
    		return ret;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSmtpClientObjsGroupMBean#getWaspSmtpClientClassSpace()
	 */
	public synchronized String getWaspSmtpClientClassSpace()
    {
    	TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(this.NAME);
    	if (p == null)
    		return "";

    	String ret = p.getClassSpaceName();
    	if (ret == null)
    		return "";
    	else
    		return ret;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSmtpClientObjsGroupMBean#getWaspSmtpClientSchema()
	 */
	public synchronized String getWaspSmtpClientSchema()
    {
    	TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(this.NAME);
    	if (p == null)
    		return "";

    	String ret = p.getScheme();
    	if (ret == null)
    		return "";
    	else
    		return ret;
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSmtpClientObjsGroupMBean#getWaspSmtpClientIsPreloaded()
	 */
	public synchronized int getWaspSmtpClientIsPreloaded()
    {
    	// Preload is reported in SNMP TruthValue form, 1 for true and 2 for false. A missing bean
    	// counts as false, so it yields 2.
    	TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(this.NAME);
    	if (p == null)
    		return 2;
    	else
    		return (p.getPreload() ? 1 : 2);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSmtpClientObjsGroupMBean#getWaspSmtpClientIsDefaultServer()
	 */
	public synchronized int getWaspSmtpClientIsDefaultServer()
    {
    	TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(this.NAME);
    	if (p == null)
    		return 2;

    	// A NullPointerException from getDefaultServer is read as false. The result is therefore 2
    	// when the bean is missing or when this call throws, and only a true value gives 1.
    	boolean ret;
		try {
			ret = p.getDefaultServer();
		} catch (NullPointerException e) {
			ret = false;
		}
		
		return (ret ? 1 : 2);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSmtpClientObjsGroupMBean#getWaspSmtpClientDefaultTimeout()
	 */
	public synchronized int getWaspSmtpClientDefaultTimeout()
    {
    	// This getter casts the bean to SmtpClientConfig to reach getDefaultTimeout, so it relies
    	// on the bean under NAME being that subtype. A missing bean gives a timeout of 0.
    	SmtpClientConfig p = (SmtpClientConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(this.NAME);
    	if (p == null)
    		return 0;
    	else
    		return p.getDefaultTimeout();
    }
}
