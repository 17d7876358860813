package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;

/**
 * SmtpClient Objects interface. Defines methods to read
 * waspSmtpClientObjs group variables.
 *
 * <p>Access permissions for each method and other details  can be specified in the XML descriptor of the MBean.
 * Default permissions are as follows:
 *      <ul>
 *          <li>method: <code>get</code>; attribute access: <code>Read-Only</code>.</li>
 *      </ul>
 * </p>
 *

 */
public interface IxretiaWaspSmtpClientObjsGroupMBean extends SnmpBaseGroupMBean
{

    /**
     * Returns the waspSmtpClientName attribute.
     *
     * Name of the SMTP client.
     */
    public String getWaspSmtpClientName() ;


    /**
     * Returns the waspSmtpClientClass attribute.
     *
     * Implementation class of the SMTP client.
     */
    public String getWaspSmtpClientClass() ;


    /**
     * Returns the waspSmtpClientClassSpace attribute.
     *
     * Class space the SMTP client belongs to.
     */
    public String getWaspSmtpClientClassSpace() ;


    /**
     * Returns the waspSmtpClientSchema attribute.
     *
     * URL schema used for the SMTP client.
     */
    public String getWaspSmtpClientSchema() ;


    /**
     * Returns the waspSmtpClientIsPreloaded attribute.
     *
     * Specifies whether the SMTP client is started on WASP startup.
     */
    public int getWaspSmtpClientIsPreloaded() ;


    /**
     * Returns the waspSmtpClientIsDefaultServer attribute.
     *
     * Specifies whether the SMTP client is default.
     */
    public int getWaspSmtpClientIsDefaultServer() ;


    /**
     * Returns the waspSmtpClientDefaultTimeout attribute.
     *
     * Specifies the timeout in milliseconds for waiting responses from the SMTP server.
     */
    public int getWaspSmtpClientDefaultTimeout() ;


}
