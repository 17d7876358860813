package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;

/**
 * Version Objects interface. Defines methods to read
 * waspVersionObjs group variables.
 *
 * <p>Access permissions for each method and other details  can be specified in the XML descriptor of the MBean.
 * Default permissions are as follows:
 *      <ul>
 *          <li>method: <code>get</code>; attribute access: <code>Read-Only</code>.</li>
 *      </ul>
 * </p>
 *

 */
public interface IxretiaWaspVersionObjsGroupMBean extends SnmpBaseGroupMBean
{

    /**
     * Returns the waspBuild attribute.
     *
     * Product build.
     */
    public String getWaspBuild() ;


    /**
     * Returns the waspCodeName attribute.
     *
     * Code name of the product.
     */
    public String getWaspCodeName() ;


    /**
     * Returns the waspIfaceVersion attribute.
     *
     * Version of the product interfaces.
     */
    public String getWaspIfaceVersion() ;


    /**
     * Returns the waspImplVersion attribute.
     *
     * Version of the product implementation code.
     */
    public String getWaspImplVersion() ;


    /**
     * Returns the waspJavaVersion attribute.
     *
     * Java version under which the product is running.
     */
    public String getWaspJavaVersion() ;


    /**
     * Returns the waspOSName attribute.
     *
     * Operating system name.
     */
    public String getWaspOSName() ;


    /**
     * Returns the waspOSVersion attribute.
     *
     * Operating system version.
     */
    public String getWaspOSVersion() ;


    /**
     * Returns the waspProductName attribute.
     *
     * Name of the product.
     */
    public String getWaspProductName() ;


    /**
     * Returns the waspCopyright attribute.
     *
     * Product's copyright message.
     */
    public String getWaspCopyright() ;


    /**
     * Returns the waspVersionString attribute.
     *
     * Short string identifying the product version.
     */
    public String getWaspVersionString() ;


    /**
     * Returns the waspVersionDescription attribute.
     *
     * Long multi-line description of the system version.
     */
    public String getWaspVersionDescription() ;


}
