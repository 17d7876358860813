/*
 * Exercises the WASP 3.0 ServiceAdminInterface on an embedded server. It finds PingService among
 * the listed services, checks its binding and state, then disables, enables, stops and starts it
 * while a plain SOAP isAlive request shows the effect as HTTP 503 or 200. Debug is toggled by
 * endpoint path and packages are listed, and a call naming an unknown service and a call from a
 * client without credentials must both be refused.
 */
package com.ixretia.wasp.admin.old;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.garnetor.security.Credentials;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.WaspSecurity;
import org.ixretia.wasp.admin.old.ServiceAdminInterface;
import org.ixretia.wasp.admin.old.ServiceInfo;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.garnetor.wasp.admin.ServiceAdminException;
import com.ixretia.wasp.test.WebAppServer;

/**
 * 003.4: the WASP 3.0 admin interface at /admin/ServiceAdminService.
 */
public class ServiceAdminServiceTest {

    @TempDir
    Path dir;

    /**
     * With login false no credentials are attached; the last check in managesServices uses such a
     * client to show that getServices needs them.
     */
    static ServiceAdminInterface client(WebAppServer server, boolean login) throws Exception {
        ServiceClient sc = ServiceClient.create(server.url("/admin/ServiceAdminService"), ServiceAdminInterface.class, null);
        if (login) {
            WaspSecurity.setCredentials(sc, new Credentials[] {new Credentials("admin", "changeit")});
        }
        return (ServiceAdminInterface) Registry.lookup(sc);
    }

    /**
     * Sends one SOAP isAlive POST to /PingService and returns only the HTTP status.
     */
    static int pingStatus(WebAppServer server) throws Exception {
        return server.request("POST", "/PingService", "text/xml", WebAppServer.soapCall("isAlive", "")).status;
    }

    @Test
    public void managesServices() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ServiceAdminInterface admin = client(server, true);
            ServiceInfo ping = null;
            ServiceInfo[] services = admin.getServices();
            // Keeps the last service named PingService; if none matches, ping stays null and the
            // next line fails.
            for (int i = 0; i < services.length; i++) {
                if (services[i].name.equals("PingService")) {
                    ping = services[i];
                }
            }
            assertEquals("/PingService", ping.bindings[0].endpoint);
            assertFalse(ping.bindings[0].debug);
            // the 3.0 state constants: _Enabled 2, _Disabled 0
            assertEquals(2, ping.state);
            assertEquals(2, admin.getServiceState("PingService"));

            // Disabling and stopping both make the endpoint answer 503; each is undone before the
            // next step, so every 200 check starts from a running service.
            admin.disableService("PingService");
            assertEquals(0, admin.getServiceState("PingService"));
            assertEquals(503, pingStatus(server));
            admin.enableService("PingService");
            assertEquals(200, pingStatus(server));

            admin.stopService("PingService");
            assertEquals(503, pingStatus(server));
            admin.startService("PingService");
            assertEquals(200, pingStatus(server));

            // Debug is addressed by endpoint path rather than service name, and it is set back to
            // false so the binding ends as it was found.
            admin.setDebug("/PingService", true);
            assertTrue(admin.isDebug("/PingService"));
            admin.setDebug("/PingService", false);
            assertFalse(admin.isDebug("/PingService"));

            // the deploy service is the package repository; no WASP 3.0 package is deployed
            assertEquals(0, admin.getPackages().length);
            assertThrows(ServiceAdminException.class, () -> admin.disableService("NoSuchService"));
            // A client built without credentials must have its call refused, wrapped in
            // RuntimeWrappedException.
            assertThrows(RuntimeWrappedException.class, () -> client(server, false).getServices());
        }
    }
}
