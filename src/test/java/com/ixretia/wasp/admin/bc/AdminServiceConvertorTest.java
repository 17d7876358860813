/*
 * Looks up the management AdminService through AdminServiceConvertor against an embedded server
 * and works with preferences as DOM elements picked out by PrefsMetadata name. The first test
 * reads and writes the general and HTTP transport values, lists service instances, and checks a
 * refused call and a refused version pair. The second edits the security element: it adds a
 * property, then a second provider made initiating and accepting, and checks that each set is read
 * back as given. Credentials are attached by casting the looked-up object to
 * AdminService40Converted before any call is made.
 */
package com.ixretia.wasp.admin.bc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.garnetor.security.Credentials;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import com.ixretia.wasp.test.WebAppServer;

/**
 * 003.3: AdminServiceConvertor presents the 4.0-style admin endpoint (/admin/AdminService) as
 * the management API.
 */
public class AdminServiceConvertorTest {

    @TempDir
    Path dir;

    /**
     * Linear search by metadata name, returning the first match, or null when no entry has that
     * name.
     */
    static PrefsMetadata find(PrefsMetadata[] all, String name) {
        for (int i = 0; i < all.length; i++) {
            if (all[i].name.equals(name)) {
                return all[i];
            }
        }
        return null;
    }

    @Test
    public void presentsOldEndpoint() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            AdminServiceConvertor convertor = new AdminServiceConvertor();
            // The two version strings select the conversion; the pair 3.0 and 4.6 is refused with
            // IllegalArgumentException at the end of this test.
            AdminService admin = (AdminService) convertor.lookup("Administration", server.url(""), "4.0", "4.6");
            ((AdminService40Converted) admin).setCredentials(new Credentials[] {new Credentials("admin", "changeit")});

            PrefsMetadata[] all = admin.getPrefsMetadata();
            PrefsMetadata general = find(all, "WASP40General");
            // Preferences come back as elements with attribute values: the TTL reads as the string
            // 600000, is changed in the element, and the whole element is sent back through
            // setPreferences.
            Element element = admin.getPreferences(general);
            assertEquals("600000", element.getAttribute("defaultServiceTTL"));
            element.setAttribute("defaultServiceTTL", "4321");
            admin.setPreferences(general, element);
            assertEquals("4321", admin.getPreferences(general).getAttribute("defaultServiceTTL"));

            PrefsMetadata http = find(all, "TransportWASP40TRANSPORTHTTPCLIENTClient");
            assertEquals("60000", admin.getPreferences(http).getAttribute("defaultTimeout"));

            // PingService must be listed with state 4; if the name appeared more than once, the
            // last match decides.
            ServiceInstanceInfo[] instances = admin.getServiceInstances();
            boolean ping = false;
            for (int i = 0; i < instances.length; i++) {
                if (instances[i].serviceInstance.name.equals("PingService")) {
                    ping = instances[i].state == 4;
                }
            }
            assertTrue(ping);

            // The converted endpoint offers no endpoint preference metadata and answers that
            // request with AdminServiceException.
            assertThrows(AdminServiceException.class, () -> admin.getEndpointPrefsMetadata());
            assertThrows(IllegalArgumentException.class,
                         () -> convertor.lookup("Administration", server.url(""), "3.0", "4.6"));
        }
    }

    /**
     * 003.3: the security preferences set through the convertor are the element given; what it
     * leaves as it was stays, and a provider it adds may be named initiating and accepting.
     */
    @Test
    public void securityPreferencesSetAreTheOnesGiven() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            AdminServiceConvertor convertor = new AdminServiceConvertor();
            AdminService admin = (AdminService) convertor.lookup("Administration", server.url(""), "4.0", "4.6");
            ((AdminService40Converted) admin).setCredentials(new Credentials[] {new Credentials("admin", "changeit")});

            PrefsMetadata security = find(admin.getPrefsMetadata(), "SecurityPreferences");
            Element element = admin.getPreferences(security);
            // The property child is created from the element's own owner document, since DOM
            // refuses to append a node that belongs to another document.
            Element property = element.getOwnerDocument().createElement("property");
            property.setAttribute("name", "realm");
            property.setAttribute("value", "test");
            element.appendChild(property);
            admin.setPreferences(security, element);

            // After the set, the initiating provider and the first securityProvider must still be
            // HttpBasic, and the added property must hold test.
            element = admin.getPreferences(security);
            assertEquals("HttpBasic", element.getAttribute("initiatingSecurityProvider"));
            assertEquals("HttpBasic", ((Element) element.getElementsByTagName("securityProvider").item(0)).getAttribute("providerName"));
            assertEquals("test", ((Element) element.getElementsByTagName("property").item(0)).getAttribute("value"));

            // a provider added in the same set may be made the initiating and an accepting one
            Element provider = element.getOwnerDocument().createElement("securityProvider");
            // The new provider is declared in the same element that names it initiating and
            // accepting, so the set has to accept references to a provider it is adding.
            provider.setAttribute("providerName", "Other");
            provider.setAttribute("providerClass", "org.garnetor.wasp.WaspSecurity");
            element.appendChild(provider);
            Element accepting = element.getOwnerDocument().createElement("acceptingSecurityProviders");
            accepting.appendChild(element.getOwnerDocument().createTextNode("Other"));
            element.appendChild(accepting);
            element.setAttribute("initiatingSecurityProvider", "Other");
            admin.setPreferences(security, element);

            element = admin.getPreferences(security);
            assertEquals("Other", element.getAttribute("initiatingSecurityProvider"));
            // Two acceptingSecurityProviders elements must come back: the one the element already
            // held and the one appended here.
            assertEquals(2, element.getElementsByTagName("acceptingSecurityProviders").getLength());
        }
    }
}
