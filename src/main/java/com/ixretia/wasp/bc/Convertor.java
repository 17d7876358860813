package com.ixretia.wasp.bc;

import java.util.Map;

import org.ixretia.wasp.webservice.LookupException;

/**
 * Presents a system service of an older server version through the interface of a newer one.
 */
public interface Convertor {

    /**
     * Returns the converted client of the service of the name at the server's URL.
     */
    public Object lookup(String serviceName, String serverURL, String sourceVersion, String requestedVersion, Map lookupParams)
        throws IllegalArgumentException, LookupException;

    public Object lookup(String serviceName, String serverURL, String sourceVersion, String requestedVersion)
        throws IllegalArgumentException, LookupException;

    /**
     * Returns the conversions this convertor makes.
     */
    public SysServiceItem[] getMaintainedServiceItems();

    /**
     * A conversion: the service, the version converted from and to, and the service's path.
     */
    public interface SysServiceItem {

        public String getServiceName();

        public String getSourceVersion();

        public String getTargetVersion();

        public String getServiceEndpoint();
    }
}
