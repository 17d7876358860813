/*
 * Checks the console's SNMP pages against a live server, looking both at the running agent and at
 * the saved configuration. Each browser test copies the server's configuration into the temporary
 * directory, moves the agent to a free UDP port and starts the server on that copy. It then logs
 * in as admin and walks the tree pages. ask sends real SNMP v2c requests, so a changed community
 * is proven on the agent and not only on the page. validProps calls the static value checks
 * directly, with no server.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.wasp.test.ConsoleBrowser;
import com.ixretia.wasp.test.WebAppServer;

/**
 * The console's SNMP pages (plug-in 024) over the server's running SNMP agent.
 */
public class SnmpPagesTest {

    /**
     * JUnit gives each test a fresh temporary directory; it holds the copied server.xml and is
     * handed to WebAppServer as its directory, so edits never touch the project's own
     * configuration.
     */
    @TempDir
    Path dir;

    /**
     * The agent's answer to a GETNEXT in the product's MIB with the community, or null.
     */
    static PDU ask(Snmp manager, int port, String community) throws Exception {
        // The target is the agent on loopback at the given port, with the community string as the
        // v2c community.
        CommunityTarget<UdpAddress> target = new CommunityTarget<>(new UdpAddress("127.0.0.1/" + port), new OctetString(community));
        target.setVersion(SnmpConstants.version2c);
        // With a 1000 ms timeout and no retries, a refused community costs one second; on timeout
        // snmp4j's synchronous send yields an event whose response is null, which is what the
        // callers' assertNull relies on.
        target.setTimeout(1000);
        target.setRetries(0);
        PDU pdu = new PDU();
        pdu.setType(PDU.GETNEXT);
        // GETNEXT returns the first object after this OID, so the agent gives a non-null answer
        // even if this exact OID holds no value.
        pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.19449.3.1.2")));
        return manager.send(pdu, target).getResponse();
    }

    /**
     * 024.1: the read community changed, the running agent answers to the new one only; a v1 trap
     * sink and a v3 user (with its view and group) added; an invalid port refused. The changes are
     * written to the server's configuration.
     */
    @Test
    public void agentSettings() throws Exception {
        int agentPort;
        // Binding to port 0 makes the system pick a free port; the socket is closed before the
        // server starts so the agent can bind it.
        try (DatagramSocket socket = new DatagramSocket(0)) {
            agentPort = socket.getLocalPort();
        }
        // The path is relative to the current directory, so the test must run from the project
        // root.
        String xml = new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/conf/server.xml")), StandardCharsets.UTF_8);
        Path config = dir.resolve("server.xml");
        // String.replace swaps only the exact text <port>1161</port>; if the file spells the port
        // differently, the agent keeps its default port and ask reaches nothing.
        Files.write(config, xml.replace("<port>1161</port>", "<port>" + agentPort + "</port>").getBytes(StandardCharsets.UTF_8));
        // The key wasp.config.location points the server at the copy; the manager's own socket
        // takes an ephemeral loopback port.
        try (WebAppServer server = new WebAppServer(dir, "wasp.config.location", config.toString());
             Snmp manager = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0")))) {
            // listen starts the transport's receiver; without it, replies are never read and every
            // ask times out to null.
            manager.listen();
            // The baseline: the agent answers "public" before any change, so the later null for
            // "public" shows the change took effect.
            assertNotNull(ask(manager, agentPort, "public"));
            server.request("GET", "/PingService/wsdl", null, null);
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            b.open();
            b.click("Login", 1, "userName", "admin", "userPassword", "changeit");
            b.clickTree("SNMP");
            assertTrue(b.page.body.contains("type=\"checkbox\""), b.page.body);

            b.clickTree("Communities");
            b.click("Apply changes", "readCommunity", "lab-net");
            assertTrue(b.page.body.contains("value=\"lab-net\""), b.page.body);
            // The new community is accepted and the old one refused on the running agent, so the
            // change is applied without a restart.
            assertNotNull(ask(manager, agentPort, "lab-net"));
            assertNull(ask(manager, agentPort, "public"));

            b.clickTree("Trap sinks");
            b.click("Add trap sink");
            // Version 1 is a v1 sink; the table row then shows address, port, community and
            // version in that order.
            b.click("Apply changes", "ipAddress", "127.0.0.1", "port", "1170", "community", "traps", "version", "1");
            assertTrue(b.text().contains("127.0.0.1 1170 traps 1 Edit Delete"), b.text());

            // The view and group are made before the user, because the user's row lists its group
            // ("ops operators").
            b.clickTree("Views");
            b.click("Add view");
            b.click("Apply changes", "name", "everything", "subtree", ".1.3.6.1");
            b.clickTree("Groups");
            b.click("Add group");
            b.click("Apply changes", "name", "operators");
            assertTrue(b.text().contains("operators"), b.text());
            b.clickTree("Users");
            b.click("Add user");
            // The privacy confirmation differs (privpass2), so the first submission is refused;
            // the second repeats it with matching values.
            b.click("Apply changes", "name", "ops", "authPwd", "authpass1", "authPwdConfirm", "authpass1",
                    "privPwd", "privpass1", "privPwdConfirm", "privpass2");
            assertTrue(b.text().contains("The password and its confirmation differ"), b.text());
            b.click("Apply changes", "name", "ops", "authPwd", "authpass1", "authPwdConfirm", "authpass1",
                    "privPwd", "privpass1", "privPwdConfirm", "privpass1");
            assertTrue(b.text().contains("ops operators"), b.text());

            b.clickTree("Agent properties");
            // 70000 is above 65535 and is refused; the agent still answering lab-net shows a
            // refused form leaves the running agent alone.
            b.click("Apply changes", "snmpAgentPropertyPort", "70000");
            assertTrue(b.text().contains("Invalid port: 70000 (1 to 65535)"), b.text());
            assertNotNull(ask(manager, agentPort, "lab-net"));

            String saved = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
            // The read community is saved in an encoded form marked {enc}, not as the plain text
            // typed.
            assertTrue(saved.contains("<readCommunity>{enc}bGFiLW5ldA==</readCommunity>"), saved);
            // The port is still the test's port, because the 70000 edit never reached the file.
            assertTrue(saved.contains("<port>" + agentPort + "</port>"), saved);
            // (?s) lets .* cross newlines; the pattern expects hostname before port, and port
            // directly followed by version.
            assertTrue(saved.matches("(?s).*<trapSink [^>]*hostname=\"127.0.0.1\"[^>]*port=\"1170\" version=\"1\"/>.*"), saved);
            assertTrue(saved.matches("(?s).*<user [^>]*name=\"ops\".*"), saved);
        }
    }

    /**
     * 024.1: an edit keeps what it does not change: a proxy edit refused for its empty subtree
     * leaves the proxy in place.
     */
    @Test
    public void editsKeepWhatTheyDoNotChange() throws Exception {
        // Same free-port and configuration-copy steps as agentSettings, so this server does not
        // clash with another agent on 1161.
        int agentPort;
        try (DatagramSocket socket = new DatagramSocket(0)) {
            agentPort = socket.getLocalPort();
        }
        String xml = new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/conf/server.xml")), StandardCharsets.UTF_8);
        Path config = dir.resolve("server.xml");
        Files.write(config, xml.replace("<port>1161</port>", "<port>" + agentPort + "</port>").getBytes(StandardCharsets.UTF_8));
        try (WebAppServer server = new WebAppServer(dir, "wasp.config.location", config.toString())) {
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            b.open();
            b.click("Login", 1, "userName", "admin", "userPassword", "changeit");

            b.clickTree("Proxies");
            b.click("Add proxy");
            // A proxy for one subtree with a 1000 ms timeout; the row shows it as included.
            b.click("Apply changes", "ipAddress", "127.0.0.1", "port", "1175", "subtree", ".1.3.6.1.4.1.9", "timeout", "1000");
            assertTrue(b.text().contains("127.0.0.1 1175 included .1.3.6.1.4.1.9 1000 Edit Delete"), b.text());
            b.click("Edit");
            // Only the subtree is blanked; the error comes back and Cancel returns to the list.
            b.click("Apply changes", "subtree", "");
            assertTrue(b.text().contains("Subtree must not be empty"), b.text());
            b.click("Cancel");
            // The row is unchanged after the refused edit and the Cancel: the old subtree and
            // other fields stay as they were.
            assertTrue(b.text().contains("127.0.0.1 1175 included .1.3.6.1.4.1.9 1000 Edit Delete"), b.text());
        }
    }

    /**
     * The checks of the values entered: addresses, OIDs, passwords; an empty port is "off".
     */
    @Test
    public void validProps() {
        // An empty port string gives 0 instead of an error.
        assertEquals(0, ValidProps.getPortEmptyEnabled(""));
        // Surrounding spaces are trimmed, and a host name is accepted as well as a dotted address.
        assertEquals("10.0.0.1", ValidProps.getIpAddress(" 10.0.0.1 "));
        assertEquals("agent-1.example", ValidProps.getIpAddress("agent-1.example"));
        // Refused: an octet over 255, three octets, an embedded space and the empty string; each
        // is passed as the failure message.
        for (String bad : new String[] {"256.1.1.1", "1.2.3", "a b", ""}) {
            assertThrows(IllegalArgumentException.class, () -> ValidProps.getIpAddress(bad), bad);
        }
        // Equal but too short passwords are refused by the non-empty variant, while getPassword
        // accepts two empty strings and returns "".
        assertThrows(IllegalArgumentException.class, () -> ValidProps.getPasswordNonempty("short", "short"));
        assertEquals("", ValidProps.getPassword("", ""));
        assertThrows(IllegalArgumentException.class, () -> ValidProps.getSysObjectID("1.3.x"));
        // A 100 maximum packet size is refused.
        assertThrows(IllegalArgumentException.class, () -> ValidProps.getMaxPacketSize("100"));
    }
}
