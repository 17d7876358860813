/*
 * Drives the management AdminService of a test server over SOAP. It switches debug logging,
 * throughput tracking and performance tracking on and off for /PingService, reads and changes the
 * Registry preferences, and checks that bad requests fail. client builds a proxy that carries
 * credentials. ping posts a raw SOAP isAlive call, so each call counts as exactly one request.
 * Each test starts its own server in a temporary directory.
 */
package com.ixretia.wasp.mgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.garnetor.security.Credentials;
import org.garnetor.wasp.WaspSecurity;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.admin.ServiceEndpointPerformanceLog;
import org.ixretia.wasp.admin.ServiceEndpointThroughputLog;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;

/**
 * 027.1: debug, throughput and performance of an endpoint, controlled through the management API
 * at /mgmt/AdminService; its preferences as DOM elements.
 */
public class ServiceMonitoringImplTest {

    @TempDir
    Path dir;

    /**
     * Credentials are set on the ServiceClient before the lookup that turns it into the
     * AdminService proxy.
     */
    static AdminService client(WebAppServer server) throws Exception {
        ServiceClient sc = ServiceClient.create(server.url("/mgmt/AdminService"), AdminService.class, null);
        WaspSecurity.setCredentials(sc, new Credentials[] {new Credentials("admin", "changeit")});
        return (AdminService) Registry.lookup(sc);
    }

    /**
     * Sends isAlive as a raw SOAP POST instead of through a proxy and requires HTTP 200. The
     * monitoring counts below are checked against these calls.
     */
    static void ping(WebAppServer server) throws Exception {
        assertEquals(200, server.request("POST", "/PingService", "text/xml",
                                         WebAppServer.soapCall("isAlive", "")).status);
    }

    @Test
    public void monitorsAnEndpoint() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            AdminService mgmt = client(server);
            ServiceEndpoint ping = new ServiceEndpoint("/PingService", null);
            // transportMethod is set here, while refusesBadRequests builds the same endpoint
            // without it.
            ping.transportMethod = 2;
            // The test reads the debug output from debug.txt under the server root.
            Path debug = server.root.resolve("debug.txt");

            // The test expects 32 to answer false while debugging is off, and 2 to answer true and
            // start logging.
            assertFalse(mgmt.debugControl(ping, 32));
            assertTrue(mgmt.debugControl(ping, 2));
            ping(server);
            String log = new String(Files.readAllBytes(debug), StandardCharsets.UTF_8);
            // One call must log the request element, the response element and a close marker.
            assertTrue(log.contains("isAlive") && log.contains("isAliveResponse") && log.contains("==== CLOSE"), log);
            assertTrue(mgmt.debugControl(ping, 4096));
            // After 4096 the file is empty. After 4 the next ping adds nothing, so logging has
            // stopped.
            assertEquals(0, Files.size(debug));
            assertFalse(mgmt.debugControl(ping, 4));
            ping(server);
            assertEquals(0, Files.size(debug));

            // With 128 both controls answer null. Two pings later, 32 returns logs whose hit
            // counts are exactly 2.
            assertNull(mgmt.dataThroughputControl(ping, 128));
            assertNull(mgmt.performanceControl(ping, 128));
            ping(server);
            ping(server);
            ServiceEndpointThroughputLog throughput = mgmt.dataThroughputControl(ping, 32);
            assertEquals(2, throughput.hits);
            // Both pings get the same reply, so the total output equals twice the last response
            // size: for example, 2 × 300 = 600 when each reply is 300 bytes.
            assertTrue(throughput.totalInBytes > 0 && throughput.totalOutBytes == 2 * throughput.lastRequestOutBytes);
            ServiceEndpointPerformanceLog performance = mgmt.performanceControl(ping, 32);
            assertEquals(2, performance.hits);
            assertTrue(performance.lastRequestTimestamp > 0 && performance.slowest >= performance.fastest);

            // 8192 on both controls leaves the logs readable but resets their hits to 0.
            mgmt.dataThroughputControl(ping, 8192);
            mgmt.performanceControl(ping, 8192);
            assertEquals(0, mgmt.dataThroughputControl(ping, 32).hits);
            assertEquals(0, mgmt.performanceControl(ping, 32).hits);

            // After 1024 a further ping is not counted, and 32 then returns null instead of a log.
            mgmt.dataThroughputControl(ping, 1024);
            mgmt.performanceControl(ping, 1024);
            ping(server);
            assertNull(mgmt.dataThroughputControl(ping, 32));
            assertNull(mgmt.performanceControl(ping, 32));
        }
    }

    @Test
    public void preferencesOverSoap() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            AdminService mgmt = client(server);
            // The Registry metadata is found by name, and its current values come back as a DOM
            // element whose attributes are the settings.
            org.ixretia.wasp.mgmt.preferences.PrefsMetadata registry =
                com.ixretia.wasp.mgmt.preferences.PreferencesHelper.getPreferenceMetadataByName(mgmt, "Registry");
            org.w3c.dom.Element element = mgmt.getPreferences(registry);
            assertEquals("600000", element.getAttribute("defaultServiceTTL"));
            element.setAttribute("defaultServiceTTL", "777");
            // An empty result array is expected when the change is accepted. The bean read
            // afterwards shows that the attribute string 777 became the long 777.
            assertEquals(0, mgmt.setPreferences(registry, element).length);
            com.garnetor.wasp.server.config.ServiceManagerConfig bean = (com.garnetor.wasp.server.config.ServiceManagerConfig)
                com.ixretia.wasp.mgmt.preferences.PreferencesHelper.getPreferenceBeanByName(mgmt, "Registry");
            assertEquals(777L, bean.getDefaultServiceTTL());
        }
    }

    @Test
    public void refusesBadRequests() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            AdminService mgmt = client(server);
            ServiceEndpoint ping = new ServiceEndpoint("/PingService", null);
            // Each call differs from the accepted ones in monitorsAnEndpoint by its flag, its
            // endpoint or both, and each must raise AdminServiceException.
            assertThrows(AdminServiceException.class, () -> mgmt.debugControl(ping, 8));
            assertThrows(AdminServiceException.class, () -> mgmt.dataThroughputControl(ping, 64));
            assertThrows(AdminServiceException.class, () -> mgmt.performanceControl(new ServiceEndpoint(), 32));
            AdminServiceException e = assertThrows(AdminServiceException.class,
                () -> mgmt.dataThroughputControl(new ServiceEndpoint(), 32));
            // A default ServiceEndpoint is refused with a message saying that a value can't be
            // null.
            assertTrue(e.getMessage().contains("can't be null"), e.getMessage());
            assertThrows(AdminServiceException.class,
                () -> mgmt.performanceControl(new ServiceEndpoint("/NoSuchService", null), 128));
        }
    }
}
