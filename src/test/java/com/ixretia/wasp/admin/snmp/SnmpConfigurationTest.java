/*
 * Builds configuration views from inline XML and checks the two readers of them. SnmpConfig turns
 * an snmpAgent section into a port, a packet size, community and manager lists, and trap sinks.
 * The events SnmpTraps maps an event type to a trap with an OID and variable bindings. Values
 * written through SnmpConfig.enc must come back in plain form once reloadConfig has read the
 * section.
 */
package com.ixretia.wasp.admin.snmp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

import com.garnetor.config.xml.XMLConfigurable;
import com.ireasoning.protocol.snmp.SnmpTrap;
import com.ireasoning.protocol.snmp.SnmpV3TrapSink;
import com.ireasoning.protocol.snmp.SnmpVarBind;
import com.ireasoning.protocol.snmp.TrapSink;
import com.ixretia.wasp.admin.snmp.config.agent.SnmpAgent;
import com.ixretia.wasp.admin.snmp.config.agent.SnmpConfig;
import com.ixretia.wasp.admin.snmp.config.events.Configuration;
import com.ixretia.wasp.admin.snmp.config.events.Factory;
import com.ixretia.wasp.monitoring.events.LogEventServerLog;

/**
 * The rules the agent and its traps rest on: the agent's configuration as the agent reads it,
 * and the events turned into trap PDUs.
 */
public class SnmpConfigurationTest {

    /**
     * Parses the XML string, takes its root element and narrows an XMLConfigurable over it to
     * iface; the prefix is the root tag name followed by :test, and no configurator is passed.
     */
    static Object view(String xml, Class<?> iface) throws Exception {
        org.w3c.dom.Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        return new XMLConfigurable(element, element.getTagName() + ":test", null, false, null).narrow(iface);
    }

    @Test
    void agentConfigurationIsReadFromTheSection() throws Exception {
        SnmpAgent agent = (SnmpAgent) view("<snmpAgent><properties><port>2161</port><readCommunity>"
            + SnmpConfig.enc("secret") + ", public</readCommunity><maxPacketSize>big</maxPacketSize>"
            + "<managerIpAddresses>127.0.0.1, 127.0.0.2 127.0.0.3</managerIpAddresses></properties>"
            + "<trapSink><hostname>127.0.0.1</hostname><version>1</version><community>" + SnmpConfig.enc("traps")
            + "</community></trapSink>"
            + "<trapSink><hostname>127.0.0.1</hostname><port>3162</port><version>2</version><isInform>yes</isInform></trapSink>"
            + "<snmpV3TrapSink><hostname>127.0.0.1</hostname><userName>u</userName><auth>SHA</auth>"
            + "<authPassword>" + SnmpConfig.enc("authpass") + "</authPassword><priv>AES</priv></snmpV3TrapSink>"
            + "</snmpAgent>", SnmpAgent.class);
        // reloadConfig is the step that reads the section; the getters below check what it
        // produced.
        SnmpConfig config = new SnmpConfig(agent);
        config.reloadConfig();
        assertEquals(2161, config.getPort());
        // maxPacketSize holds the non-number big, and 65535 is what must be read in its place.
        assertEquals(65535, config.getMaxPacketSize());
        assertArrayEquals(new String[] {"secret", "public"}, config.getReadCommunities());
        assertArrayEquals(new String[] {"127.0.0.1", "127.0.0.2", "127.0.0.3"}, config.getManagerIpAddresses());
        // The sinks follow document order, first the two trapSink entries and then the
        // snmpV3TrapSink, three in all; the first gives no port, so 162 is expected, and the
        // second's isInform yes must read as true.
        TrapSink[] sinks = config.getTrapSinks();
        assertEquals(3, sinks.length);
        assertEquals(1, sinks[0].getVersion());
        assertEquals(162, sinks[0].getPort());
        assertEquals("traps", sinks[0].getCommunity());
        assertEquals(2, sinks[1].getVersion());
        assertTrue(sinks[1].isInform());
        SnmpV3TrapSink v3 = (SnmpV3TrapSink) sinks[2];
        assertEquals(3, v3.getVersion());
        assertEquals("authpass", v3.getAuthPassword());
        assertEquals(SnmpV3TrapSink.AES, v3.getPriv());

        // read again, the sinks are not doubled
        config.reloadConfig();
        // A second reload must leave three sinks, not six, so each reload replaces the sinks
        // instead of appending to them.
        assertEquals(3, config.getTrapSinks().length);
    }

    @Test
    void eventsBecomeTrapsOfTheirType() throws Exception {
        // For the log event's type the trap gets suffix 6 on the trap OID base and two variable
        // bindings: the event parameter keyed message, and the severity name.
        Configuration cfg = (Configuration) view("<eventListener><snmpTraps><trapOidBase>.1.3.6.1.4.1.19449.3.1.3.0.</trapOidBase>"
            + "<trapVarOidBase>.1.3.6.1.4.1.19449.3.1.3.1.</trapVarOidBase>"
            + "<snmpTrap eventType=\"" + LogEventServerLog.TYPE + "\" oidSuffix=\"6\">"
            + "<varBind oidSuffix=\"2.0\" data=\"parameter\" key=\"message\"/><varBind oidSuffix=\"4.0\" data=\"severityName\"/>"
            + "</snmpTrap></snmpTraps></eventListener>", Configuration.class);
        com.ixretia.wasp.admin.snmp.events.SnmpTraps traps =
            new com.ixretia.wasp.admin.snmp.events.SnmpTraps(Factory.getSnmpTraps(cfg));
        LogEventServerLog event = new LogEventServerLog("test", 3000, "disk full", null);

        SnmpTrap trap = ((com.ixretia.wasp.admin.snmp.events.SnmpTrap) traps.getTrap(event.getType()))
            .get(".1.3.6.1.4.1.19449.3.1.3.0.", ".1.3.6.1.4.1.19449.3.1.3.1.", event);
        // One leading dot is stripped from the OID text before comparing, so the check holds
        // whether or not the trap OID is printed with one.
        assertEquals("1.3.6.1.4.1.19449.3.1.3.0.6", trap.getTrapOid().toString().replaceFirst("^\\.", ""));
        SnmpVarBind[] binds = trap.getVarBinds();
        // Bindings follow varBind order: the message text first, the severity name second.
        assertEquals(2, binds.length);
        assertEquals("disk full", binds[0].getValue().toString());
        assertEquals("WARNING", binds[1].getValue().toString());
    }
}
