package com.ixretia.wasp.bc;

import org.ixretia.wasp.admin.SecurityInfoService;
import org.ixretia.wasp.webservice.LookupException;
import org.ixretia.wasp.webservice.Registry;

/**
 * The clients of a server's system services, by the service's name and the server's version.
 */
public class SysServices {

    /** Name, path on the server, interface. */
    private static final Object[][] SERVICES = {
        {"Security Info", "/admin/SecurityInfoService", SecurityInfoService.class},
    };

    public static Object lookup(String serverUrl, String serviceName, String version) throws LookupException {
        for (int i = 0; i < SERVICES.length; i++) {
            if (SERVICES[i][0].equals(serviceName)) {
                return Registry.lookup(serverUrl + SERVICES[i][1], (Class) SERVICES[i][2]);
            }
        }
        throw new LookupException("No system service " + serviceName + " (" + version + ")", null);
    }
}
