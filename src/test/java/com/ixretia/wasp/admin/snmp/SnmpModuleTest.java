/*
 * Starts one server for the whole class from a copy of the shipped server.xml whose SNMP ports are
 * moved to free ports, then checks its agent over SNMP v2c from a manager session on the loopback
 * address. A second SNMP session listens on the trap port written into that configuration and
 * queues every PDU it receives into traps, which serverEventsBecomeTraps drains. The helpers build
 * on each other: request sends one PDU, get and next wrap it for the read community, and
 * serviceRow walks a table column with next until a path matches. All tests share agentPort and
 * servicesAtStart, so a test that moves the agent must put agentPort back before it ends.
 */
package com.ixretia.wasp.admin.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.garnetor.config.Configurator;
import org.ixretia.wasp.webservice.Registry;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import com.ixretia.wasp.admin.snmp.config.agent.Configuration;
import com.ixretia.wasp.test.WebAppServer;

/**
 * The SNMP agent of the started server, asked by an SNMP manager on this machine; the trap sink
 * of the configuration is a receiver of the test.
 */
public class SnmpModuleTest {

    /**
     * The prefix ends with a dot so each test can append a suffix such as "2.2.0" directly.
     */
    static final String MIB = "1.3.6.1.4.1.19449.3.1.2.";

    @TempDir
    static Path dir;

    static WebAppServer server;
    static Snmp manager;
    static int agentPort;
    static int masterPort;
    /**
     * Filled by the receiver's responder thread and read by the test thread; the blocking queue
     * lets the trap test wait with a timeout.
     */
    static BlockingQueue<PDU> traps = new LinkedBlockingQueue<>();
    /** waspServicesNumber read first after the start, before the services table. */
    static int servicesAtStart;

    /**
     * Binds an ephemeral UDP port, reads its number and closes the socket so the number can be
     * handed to another socket or to the agent's configuration.
     */
    static int freeUdpPort() throws Exception {
        try (DatagramSocket socket = new DatagramSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @BeforeAll
    static void start() throws Exception {
        // Port 0 gives the manager an ephemeral local port, since it only sends requests and reads
        // the answers.
        manager = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0")));
        int trapPort = freeUdpPort();
        Snmp receiver = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + trapPort)));
        // Every PDU arriving at the trap port is queued whatever its type or version, so v1 and v2
        // traps both end up in traps.
        receiver.addCommandResponder(new org.snmp4j.CommandResponder() {
            public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event) {
                traps.add(event.getPDU());
            }
        });
        // Both sessions listen before the server is built, so traps sent while the server starts
        // are already queued.
        receiver.listen();
        manager.listen();
        agentPort = freeUdpPort();
        // The master port is taken from a TCP server socket because
        // configurationChangesRestartTheAgent later opens a TCP connection to it.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            masterPort = socket.getLocalPort();
        }
        // The path is relative, so the tests must run with the project root as working directory.
        String xml = new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/conf/server.xml")), StandardCharsets.UTF_8);
        // Plain string replacements: if the shipped file stops containing these exact literals,
        // that replacement does nothing and the agent or trap sink keeps the file's own port.
        xml = xml.replace("<port>1161</port>", "<port>" + agentPort + "</port>")
                 .replace("<port>1162</port>", "<port>" + trapPort + "</port>")
                 .replace("<masterAgentPort>1705<", "<masterAgentPort>" + masterPort + "<")
                 .replace("<managerTrapListenPort>1162<", "<managerTrapListenPort>" + trapPort + "<");
        Path config = dir.resolve("server.xml");
        Files.write(config, xml.getBytes(StandardCharsets.UTF_8));
        // The rewritten file is passed along with the property name wasp.config.location.
        server = new WebAppServer(dir, "wasp.config.location", config.toString());
        // Read once, before any test walks the services table; getAndGetNextAnswerLiveValues
        // compares it with the registry's endpoint count.
        servicesAtStart = get(MIB + "7.1.0").toInt();
    }

    @AfterAll
    static void stop() throws Exception {
        // server stays null when start failed before the server was built.
        if (server != null) {
            server.close();
        }
        manager.close();
    }

    /**
     * Sends one v2c request and returns the response PDU, or null when nothing comes back: a 1500
     * ms timeout with one retry means two sends and about three seconds before null. Tests use
     * that null to detect a wrong community, a moved agent or a disabled one.
     */
    static PDU request(int type, String community, int port, VariableBinding... vbs) throws Exception {
        CommunityTarget<UdpAddress> target = new CommunityTarget<>(new UdpAddress("127.0.0.1/" + port), new OctetString(community));
        target.setVersion(SnmpConstants.version2c);
        target.setTimeout(1500);
        target.setRetries(1);
        PDU pdu = new PDU();
        pdu.setType(type);
        for (VariableBinding vb : vbs) {
            pdu.add(vb);
        }
        // The send is synchronous and blocks until an answer or the final timeout.
        ResponseEvent<UdpAddress> event = manager.send(pdu, target);
        return event.getResponse();
    }

    /**
     * Uses the read community "public" and fails the test on no answer; the returned variable can
     * also be an SNMP exception value rather than data.
     */
    static Variable get(String oid) throws Exception {
        PDU response = request(PDU.GET, "public", agentPort, new VariableBinding(new OID(oid)));
        assertNotNull(response, "no answer to GET " + oid);
        return response.get(0).getVariable();
    }

    /**
     * Returns the whole binding because the caller needs the OID the walk moved to, not only its
     * value.
     */
    static VariableBinding next(String oid) throws Exception {
        PDU response = request(PDU.GETNEXT, "public", agentPort, new VariableBinding(new OID(oid)));
        assertNotNull(response, "no answer to GETNEXT " + oid);
        return response.get(0);
    }

    /** The row of the service in the services table (column 2 is the path). */
    static int serviceRow(String path) throws Exception {
        // The column OID has no row index, so GETNEXT on it returns the cell of the first row.
        String column = MIB + "7.2.1.2";
        VariableBinding vb = next(column);
        // Each step asks for the successor of the current cell; the walk ends when it leaves the
        // column. Example: cells ...7.2.1.2.1 = "/A" and ...7.2.1.2.2 = "/PingService" make
        // serviceRow("/PingService") return 2.
        while (vb.getOid().startsWith(new OID(column))) {
            if (path.equals(vb.getVariable().toString())) {
                // The last sub-identifier is the row index, used to address other columns of the
                // same row.
                return vb.getOid().last();
            }
            vb = next(vb.getOid().toString());
        }
        throw new AssertionError("no row for " + path);
    }

    @Test
    void getAndGetNextAnswerLiveValues() throws Exception {
        // The agent runs in the test's own JVM, so the Java version and processor count it reports
        // must equal the values read here.
        assertEquals("Ixretia Server for Java", get(MIB + "2.2.0").toString());
        assertEquals(System.getProperty("java.version"), get(MIB + "2.5.0").toString());
        assertEquals(Runtime.getRuntime().availableProcessors(), get(MIB + "3.1.0").toInt());
        // GETNEXT on the subtree OID itself lands on its first leaf.
        VariableBinding first = next(MIB + "2");
        assertEquals(new OID(MIB + "2.1.0"), first.getOid());
        int row = serviceRow("/PingService");
        assertEquals("com.ixretia.wasp.admin.PingServiceImpl", get(MIB + "7.2.1.4." + row).toString());
        assertEquals(Registry.getServiceEndpoints().length, servicesAtStart);
    }

    @Test
    void wrongCommunityIsNotAnswered() throws Exception {
        // A wrong community gets no response at all, so request times out after its retry and
        // returns null.
        assertNull(request(PDU.GET, "wrong", agentPort, new VariableBinding(new OID(MIB + "2.2.0"))));
    }

    @Test
    void setOnPerformanceControlEnablesMonitoring() throws Exception {
        // The columns of the 7.3 table are addressed with the row index found in the services
        // table.
        int row = serviceRow("/PingService");
        String state = MIB + "7.3.1.1." + row;
        // Trace of the expected values: state 2 at first, SET of 1 on the control column makes it
        // 1, one real call raises the counter above 0, SET of 3 brings the state back to 2 and the
        // counter to 0.
        assertEquals(2, get(state).toInt());
        // SET uses the write community "private"; error status 0 is noError.
        PDU response = request(PDU.SET, "private", agentPort,
            new VariableBinding(new OID(MIB + "7.3.1.2." + row), new Integer32(1)));
        assertNotNull(response);
        assertEquals(0, response.getErrorStatus());
        assertEquals(1, get(state).toInt());
        // A real SOAP call over HTTP gives the counter something to count.
        server.request("POST", "/PingService", "text/xml", WebAppServer.soapCall("isAlive", ""), "SOAPAction", "\"\"");
        assertTrue(get(MIB + "7.3.1.3." + row).toInt() > 0);
        response = request(PDU.SET, "private", agentPort,
            new VariableBinding(new OID(MIB + "7.3.1.2." + row), new Integer32(3)));
        assertEquals(0, response.getErrorStatus());
        assertEquals(2, get(state).toInt());
        assertEquals(0, get(MIB + "7.3.1.3." + row).toInt());
    }

    @Test
    void serverEventsBecomeTraps() throws Exception {
        boolean v2 = false;
        boolean v1 = false;
        // Stops once both kinds were seen or a 10-second poll comes back empty; traps matching
        // neither test are consumed and ignored. The v1 trap is matched by enterprise OID and
        // specific trap 2, the v2 trap by its snmpTrapOID, which is that enterprise OID followed
        // by 0 and the specific number.
        for (PDU pdu; (!v1 || !v2) && (pdu = traps.poll(10, TimeUnit.SECONDS)) != null;) {
            if (pdu instanceof PDUv1) {
                PDUv1 trap = (PDUv1) pdu;
                v1 |= trap.getEnterprise().equals(new OID("1.3.6.1.4.1.19449.3.1.3")) && trap.getSpecificTrap() == 2;
            } else {
                Variable trapOid = pdu.getVariable(SnmpConstants.snmpTrapOID);
                v2 |= new OID("1.3.6.1.4.1.19449.3.1.3.0.2").equals(trapOid);
            }
        }
        assertTrue(v2, "no v2 trap of the server start");
        assertTrue(v1, "no v1 trap of the server start");
    }

    @Test
    void portChangeMovesTheAgent() throws Exception {
        int oldPort = agentPort;
        int newPort = freeUdpPort();
        // Changes the live configuration of the snmp module, and the agent follows the new port
        // while the server runs.
        Configuration cfg = (Configuration) Configurator.getConfigurable("module", "snmp").narrow(Configuration.class);
        cfg.getSnmpAgent().getProperties().setPort(String.valueOf(newPort));
        try {
            // The helpers read agentPort, so get now targets the new port.
            agentPort = newPort;
            assertEquals("Ixretia Server for Java", get(MIB + "2.2.0").toString());
            assertNull(request(PDU.GET, "public", oldPort, new VariableBinding(new OID(MIB + "2.2.0"))));
        } finally {
            // Configuration and field are both restored even when an assertion fails, or later
            // tests would ask a port the agent no longer uses.
            cfg.getSnmpAgent().getProperties().setPort(String.valueOf(oldPort));
            agentPort = oldPort;
        }
    }

    @Test
    void configurationChangesRestartTheAgent() throws Exception {
        Configuration cfg = (Configuration) Configurator.getConfigurable("module", "snmp").narrow(Configuration.class);
        // Disabling the module stops the agent, so the GET inside gets no answer.
        cfg.setEnabled(false);
        try {
            assertNull(request(PDU.GET, "public", agentPort, new VariableBinding(new OID(MIB + "2.2.0"))));
        } finally {
            // Re-enabled in finally so the agent comes back even if the assertion failed.
            cfg.setEnabled(true);
        }
        assertEquals("Ixretia Server for Java", get(MIB + "2.2.0").toString());
        // With AgentX set to "master" the v2c agent keeps answering and the TCP master port is
        // opened; the Socket constructor throws if nothing listens there.
        cfg.setAgentX("master");
        try {
            assertEquals("Ixretia Server for Java", get(MIB + "2.2.0").toString());
            new java.net.Socket("127.0.0.1", masterPort).close();
        } finally {
            // The last GET checks that the agent survives the switch back as well.
            cfg.setAgentX("no");
        }
        assertEquals("Ixretia Server for Java", get(MIB + "2.2.0").toString());
    }
}
