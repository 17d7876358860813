package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * WS-Security Objects interface. Defines methods to read
 * waspWsSecurityObjs group variables.
 *
 * <p>Access permissions for each method and other details  can be specified in the XML descriptor of the MBean.
 * Default permissions are as follows:
 *      <ul>
 *          <li>method: <code>get</code>; attribute access: <code>Read-Only</code>.</li>
 *      </ul>
 * </p>
 *

 */
public interface IxretiaWaspWsSecurityObjsGroupMBean extends SnmpBaseGroupMBean
{

    /**
     * Returns the waspWsSecValidatorClass attribute.
     *
     * The name of the password validator class.
     */
    public String getWaspWsSecValidatorClass() ;


    /**
     * Returns the waspWsSecClockSkew attribute.
     *
     * The time in seconds that are allowed as clock skew when checking for the
     * expiration of the SOAP Keys.
     */
    public int getWaspWsSecClockSkew() ;


    /**
     * Returns the waspWsSecCertCheck attribute.
     *
     * Specifies whether the certificate validation on verifying messages is
     * enabled.
     */
    public int getWaspWsSecCertCheck() ;


    /**
     * Returns the waspWsSecTokenExpiration attribute.
     *
     * The number of hours that SOAP Keys are valid for.
     */
    public int getWaspWsSecTokenExpiration() ;


    /**
     * Returns the waspWsSecIgnoreTimestampHdrExp attribute.
     *
     * Specifies if the system should ignore the expiration of timestamp in
     * message headers.
     */
    public int getWaspWsSecIgnoreTimestampHdrExp() ;


    /**
     * Returns the waspWsSecTimestampHdrExp attribute.
     *
     * The number of seconds for message to become expired.
     */
    public int getWaspWsSecTimestampHdrExp() ;


    /**
     * Returns the waspWsSecNoUserTokenValidation attribute.
     *
     * No UserToken validation.
     */
    public int getWaspWsSecNoUserTokenValidation() ;


    /**
     * Returns the waspWsSecDsPrefix attribute.
     *
     * The prefix for the Digital Signature Namespace
     */
    public String getWaspWsSecDsPrefix() ;


    /**
     * Returns the waspWsSecDsNamespace attribute.
     *
     * The URI of the Digital Signature Namespace.
     */
    public String getWaspWsSecDsNamespace() ;


    /**
     * Returns the waspWsSecEncPrefix attribute.
     *
     * The prefix for the Encryption Namespace.
     */
    public String getWaspWsSecEncPrefix() ;


    /**
     * Returns the waspWsSecEncNamespace attribute.
     *
     * The URI of the Encryption Namespace.
     */
    public String getWaspWsSecEncNamespace() ;


    /**
     * Returns the waspWsSecWssePrefix attribute.
     *
     * The prefix for WS Security Namespace.
     */
    public String getWaspWsSecWssePrefix() ;


    /**
     * Returns the waspWsSecWsuPrefix attribute.
     *
     * The prefix for the OASIS WS Security Utility.
     */
    public String getWaspWsSecWsuPrefix() ;


    /**
     * Returns the waspWsSecTokenHandlersNumber attribute.
     *
     * The number of registered token handlers.
     */
    public SnmpUInt getWaspWsSecTokenHandlersNumber() ;


}
