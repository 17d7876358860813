/*
 * Creates administration adapters for servers whose administration service is at version 4.0. The
 * lookup checks the service name and source version, builds a ServiceClient for the 4.0 admin path
 * using a cached interface class, resolves a proxy through the Registry, and wraps it in
 * AdminService40Converted. It also lists the version pairs this convertor handles: 4.0 to 4.5 and
 * 4.0 to 4.6.
 */
package com.ixretia.wasp.admin.bc;

import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.bc.Convertor;

import java.util.Map;

import org.ixretia.wasp.webservice.LookupException;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;

public class AdminServiceConvertor implements Convertor {

    /**
     * Path appended to serverURL for the 4.0 admin endpoint; it is also reported by both
     * maintained service items.
     */
    public static final String ADMIN_40_PATH = "/admin/AdminService";

    public Object lookup(String SERVICE_NAME, String serverURL, String sourceVersion, String requestedVersion, Map lookupParams) throws IllegalArgumentException, LookupException {
        // Only "Administration" from "4.0" is accepted. requestedVersion is not checked and
        // appears only in the error message. A null SERVICE_NAME or sourceVersion throws
        // NullPointerException.
        if (!SERVICE_NAME.equals("Administration") || (!sourceVersion.equals("4.0")) ) {
            throw new IllegalArgumentException("conversion "+SERVICE_NAME+", "+sourceVersion+" to "+requestedVersion+" is not supported");
        }
        // The interface class is loaded on first use and then kept in adminServiceClass for later
        // lookups.
        ServiceClient sc = ServiceClient.create(serverURL+ADMIN_40_PATH, (adminServiceClass == null) ? (adminServiceClass = loadClass("com.ixretia.wasp.admin.AdminService")) : adminServiceClass, lookupParams);
        AdminService ref = (AdminService) Registry.lookup(sc);
        return new AdminService40Converted(this, sc, ref, serverURL);
    }

    // cache for Class.forName method
    static Class adminServiceClass;
    /**
     * A missing class becomes NoClassDefFoundError, an Error, so callers of lookup do not need to
     * catch it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Object lookup(String SERVICE_NAME, String serverURL, String sourceVersion, String requestedVersion) throws IllegalArgumentException, LookupException {
        // Passes null lookup parameters.
        return lookup(SERVICE_NAME, serverURL, sourceVersion, requestedVersion, null);
    }

    public SysServiceItem[] getMaintainedServiceItems() {
        // Returns two items that differ only in target version. Both use the same service name,
        // source version and endpoint path.
        return new SysServiceItem[] {new SysServiceItem() {

            public String getServiceName() {
                return "Administration";
            }

            public String getSourceVersion() {
                return "4.0";
            }

            public String getTargetVersion() {
                return "4.5";
            }

            public String getServiceEndpoint() {
                return ADMIN_40_PATH;
            }
        }, new SysServiceItem() {

            public String getServiceName() {
                return "Administration";
            }

            public String getSourceVersion() {
                return "4.0";
            }

            public String getTargetVersion() {
                return "4.6";
            }

            public String getServiceEndpoint() {
                return ADMIN_40_PATH;
            }
        }};
    }
}
