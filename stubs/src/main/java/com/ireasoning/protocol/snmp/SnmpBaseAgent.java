/*
 * Stand-in for the iReasoning SNMP agent class com.ireasoning.protocol.snmp.SnmpBaseAgent (not
 * served). The SNMP protocol work is handed to SNMP4J-Agent: the agent listens on the configured
 * address and port (UDP), answers GET/GETNEXT/GETBULK/SET from its MIB tree (setOIDTree) and the
 * MBeans registered in its MBean server (registerMBeans), checks read/write communities, SNMPv3
 * users, groups and views and the allowed manager addresses, forwards the subtrees of its proxy
 * entries, sends traps and informs to its trap sinks (v1, v2c, v3) and forwards traps received on
 * the trap forwarder port. The agent started last is the one the static trap methods use.
 */
package com.ireasoning.protocol.snmp;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.UserTarget;
import org.snmp4j.agent.BaseAgent;
import org.snmp4j.agent.CommandProcessor;
import org.snmp4j.agent.mo.snmp.SnmpCommunityMIB;
import org.snmp4j.agent.mo.snmp.SnmpNotificationMIB;
import org.snmp4j.agent.mo.snmp.SnmpTargetMIB;
import org.snmp4j.agent.mo.snmp.StorageType;
import org.snmp4j.agent.mo.snmp.VacmMIB;
import org.snmp4j.agent.security.MutableVACM;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.ThreadPool;

import com.ireasoning.util.Logger;

public class SnmpBaseAgent {

    private static final OID SNMP_TRAPS = new OID("1.3.6.1.6.3.1.1.5");
    private static volatile SnmpBaseAgent _current;
    private static long _startTime = System.currentTimeMillis();

    protected OIDTreeNode _root;
    protected MBeanServer _mbeanServer;

    protected DefaultAgentConfig _config;
    private Engine _engine;
    private Snmp _forwarder;
    private Snmp _proxySession;
    private String _applied;

    public SnmpBaseAgent(DefaultAgentConfig config) throws Exception {
        this(config, true);
    }

    /** Reads the configuration from the given file (see DefaultAgentConfig). */
    public SnmpBaseAgent(String configFileName) throws Exception {
        this(new DefaultAgentConfig(configFileName), true);
    }

    SnmpBaseAgent(DefaultAgentConfig config, boolean listen) throws Exception {
        _config = config;
        _mbeanServer = MBeanServerFactory.newMBeanServer();
        setOIDTree();
        registerMBeans();
        if (listen) {
            startAgent();
        }
        config._agent = this;
    }

    /** Sets _root, the MIB tree the agent answers from. */
    protected void setOIDTree() {
        _root = new OIDTreeNode("");
    }

    /** Registers the MBeans of the tree's groups and tables in _mbeanServer. */
    protected void registerMBeans() throws SnmpException {
    }

    protected void unregisterMBeans() {
    }

    public DefaultAgentConfig getConfig() {
        return _config;
    }

    /** Moves the agent to another port. */
    public synchronized void setPort(int port) {
        _config.setPort(port);
        if (_engine != null) {
            restart();
        }
    }

    public synchronized void stop() {
        stopAgent();
        try {
            unregisterMBeans();
        } catch (RuntimeException e) {
            Logger.error(e);
        }
        if (_current == this) {
            _current = null;
        }
    }

    /** Hundredths of a second since the agent started. */
    public static long getSysUpTime() {
        return (System.currentTimeMillis() - _startTime) / 10;
    }

    public static void sendV2ColdStartTrap() {
        SnmpBaseAgent agent = _current;
        if (agent != null) {
            agent.sendNotification(new OID(SNMP_TRAPS).append(1), getSysUpTime(), new VariableBinding[0]);
        }
    }

    public static void sendV2Trap(SnmpTrap trap) {
        SnmpBaseAgent agent = _current;
        if (agent == null) {
            Logger.warn("no SNMP agent running, trap " + trap.getTrapOid() + " not sent");
            return;
        }
        agent.sendTrap(trap);
    }

    void sendTrap(SnmpTrap trap) {
        SnmpVarBind[] binds = trap.getVarBinds();
        VariableBinding[] vbs = new VariableBinding[binds.length];
        for (int i = 0; i < binds.length; i++) {
            vbs[i] = binds[i].toVariableBinding();
        }
        sendNotification(trap.getTrapOid().toOID(), trap.getSysUpTime(), vbs);
    }

    // the SNMP4J agent

    synchronized void startAgent() throws IOException {
        SecurityProtocols.getInstance().addDefaultProtocols();
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthMD5());
        SecurityProtocols.getInstance().addPrivacyProtocol(new PrivDES());
        byte[] engineID = _config.getEngineID();
        if (engineID == null || engineID.length == 0) {
            engineID = MPv3.createLocalEngineID();
            _config.setEngineID(engineID);
        }
        _applied = _config.toProperties().toString();
        _engine = new Engine(new Processor(new OctetString(engineID)));
        String sysOID = _config.getSysObjectID();
        if (sysOID != null && sysOID.trim().length() > 0) {
            _engine.setSysOID(new SnmpOID(sysOID.trim()).toOID());
        }
        _engine.init();
        _engine.finishInit();
        _engine.run();
        _proxySession = new Snmp(new DefaultUdpTransportMapping());
        _proxySession.listen();
        int forwarderPort = _config.getTrapForwarderPort();
        if (forwarderPort > 0) {
            _forwarder = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(listenAddress() + "/" + forwarderPort)));
            _forwarder.addCommandResponder(new TrapForwarder());
            _forwarder.listen();
        }
        _startTime = System.currentTimeMillis();
        _current = this;
    }

    synchronized void stopAgent() {
        if (_engine != null) {
            _engine.stop();
            _engine = null;
        }
        close(_forwarder);
        _forwarder = null;
        close(_proxySession);
        _proxySession = null;
    }

    private static void close(Snmp snmp) {
        if (snmp != null) {
            try {
                snmp.close();
            } catch (IOException e) {
                Logger.error(e);
            }
        }
    }

    private synchronized void restart() {
        stopAgent();
        try {
            startAgent();
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    /** Called by the configuration after a reload: a changed configuration is applied. */
    synchronized void configReloaded() {
        if (_engine != null && !_config.toProperties().toString().equals(_applied)) {
            restart();
        }
    }

    private String listenAddress() {
        String ip = _config.getIpAddress();
        return ip == null || ip.trim().length() == 0 ? "127.0.0.1" : ip.trim();
    }

    Snmp getProxySession() {
        return _proxySession;
    }

    /** Sends the notification to every trap sink of the configuration. */
    void sendNotification(OID trapOid, long upTime, VariableBinding[] vbs) {
        Engine engine = _engine;
        if (engine == null) {
            Logger.warn("SNMP agent not listening, trap " + trapOid + " not sent");
            return;
        }
        TrapSink[] sinks = _config.getTrapSinks();
        for (int i = 0; i < sinks.length; i++) {
            try {
                engine.send(sinks[i], trapOid, upTime, vbs);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private class Engine extends BaseAgent {

        Engine(CommandProcessor processor) {
            super(null, null, processor);
        }

        protected void initTransportMappings() throws IOException {
            DefaultUdpTransportMapping udp = new DefaultUdpTransportMapping(
                new UdpAddress(listenAddress() + "/" + _config.getPort()));
            udp.setMaxInboundMessageSize(_config.getMaxPacketSize());
            transportMappings = new TransportMapping[] {udp};
        }

        protected int updateEngineBoots() {
            return _config.nextEngineBoots();
        }

        protected int getEngineBoots() {
            return _config.getEngineBoots();
        }

        protected void registerManagedObjects() {
            try {
                server.register(new MibTreeObject(SnmpBaseAgent.this, _root), null);
                List proxies = _config.getProxies();
                for (int i = 0; i < proxies.size(); i++) {
                    server.register(new ProxyObject(SnmpBaseAgent.this, (ProxyEntry) proxies.get(i)), null);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            if (_config.isUseThreadPool()) {
                agent.setWorkerPool(ThreadPool.create("SnmpAgent", 4));
            }
        }

        protected void unregisterManagedObjects() {
        }

        /** Made reachable from the outer class: adds the command processor to the dispatcher. */
        protected void finishInit() {
            super.finishInit();
        }

        protected void addUsmUser(USM usm) {
            Map[] users = _config.getUsers();
            for (int i = 0; i < users.length; i++) {
                usm.addUser(user(get(users[i], "name"), get(users[i], "auth"), get(users[i], "authPassword"),
                    get(users[i], "priv"), get(users[i], "privPassword")));
            }
        }

        protected void addNotificationTargets(SnmpTargetMIB targetMIB, SnmpNotificationMIB notificationMIB) {
        }

        protected void addViews(VacmMIB vacm) {
            OctetString full = new OctetString("~communityView");
            vacm.addViewTreeFamily(full, new OID("1"), new OctetString(), VacmMIB.vacmViewIncluded, StorageType.volatile_);
            String[] names = {"~read", "~write"};
            for (int i = 0; i < names.length; i++) {
                OctetString name = new OctetString(names[i]);
                vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv1, name, name, StorageType.volatile_);
                vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv2c, name, name, StorageType.volatile_);
                vacm.addAccess(name, new OctetString(), SecurityModel.SECURITY_MODEL_ANY, SecurityLevel.NOAUTH_NOPRIV,
                    MutableVACM.VACM_MATCH_EXACT, full, i == 1 ? full : new OctetString(), full, StorageType.volatile_);
            }
            Map[] views = _config.getViews();
            for (int i = 0; i < views.length; i++) {
                vacm.addViewTreeFamily(new OctetString(get(views[i], "name")), new SnmpOID(get(views[i], "subTree")).toOID(),
                    OctetString.fromHexString(get(views[i], "mask").replaceAll("[^0-9a-fA-F]", "")),
                    "excluded".equals(get(views[i], "type")) ? VacmMIB.vacmViewExcluded : VacmMIB.vacmViewIncluded,
                    StorageType.volatile_);
            }
            Map[] groups = _config.getGroups();
            for (int i = 0; i < groups.length; i++) {
                String level = get(groups[i], "securityLevel");
                vacm.addAccess(new OctetString(get(groups[i], "name")), new OctetString(get(groups[i], "contextPrefix")),
                    SecurityModel.SECURITY_MODEL_USM,
                    "authPriv".equals(level) ? SecurityLevel.AUTH_PRIV
                        : "authNoPriv".equals(level) ? SecurityLevel.AUTH_NOPRIV : SecurityLevel.NOAUTH_NOPRIV,
                    "prefix".equals(get(groups[i], "match")) ? MutableVACM.VACM_MATCH_PREFIX : MutableVACM.VACM_MATCH_EXACT,
                    new OctetString(get(groups[i], "readView")), new OctetString(get(groups[i], "writeView")),
                    new OctetString(get(groups[i], "notifyView")), StorageType.volatile_);
            }
            Map[] users = _config.getUsers();
            for (int i = 0; i < users.length; i++) {
                vacm.addGroup(SecurityModel.SECURITY_MODEL_USM, new OctetString(get(users[i], "name")),
                    new OctetString(get(users[i], "group")), StorageType.volatile_);
            }
        }

        protected void addCommunities(SnmpCommunityMIB communityMIB) {
            String[][] communities = {_config.getReadCommunities(), _config.getWriteCommunities()};
            for (int k = 0; k < communities.length; k++) {
                for (int i = 0; i < communities[k].length; i++) {
                    communityMIB.addSnmpCommunityEntry(new OctetString((k == 0 ? "r" : "w") + i),
                        new OctetString(communities[k][i]), new OctetString(k == 0 ? "~read" : "~write"),
                        agent.getContextEngineID(), new OctetString(), new OctetString(), StorageType.volatile_);
                }
            }
        }

        void send(TrapSink sink, OID trapOid, long upTime, VariableBinding[] vbs) throws IOException {
            Address address = GenericAddress.parse("udp:" + sink.getHostName() + "/" + sink.getPort());
            PDU pdu;
            Target target;
            if (sink.getVersion() == 1) {
                PDUv1 v1 = new PDUv1();
                v1.setType(PDU.V1TRAP);
                OID enterprise = new OID(trapOid);
                if (trapOid.startsWith(SNMP_TRAPS) && trapOid.size() == SNMP_TRAPS.size() + 1) {
                    v1.setGenericTrap(trapOid.last() - 1);
                    enterprise = getSysOID();
                } else {
                    v1.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
                    v1.setSpecificTrap(trapOid.last());
                    enterprise.trim(trapOid.size() > 1 && trapOid.get(trapOid.size() - 2) == 0 ? 2 : 1);
                }
                v1.setEnterprise(enterprise);
                v1.setTimestamp(upTime);
                v1.setAgentAddress(new IpAddress(listenAddress()));
                v1.addAll(vbs);
                pdu = v1;
                target = new CommunityTarget(address, new OctetString(sink.getCommunity()));
                target.setVersion(SnmpConstants.version1);
            } else {
                pdu = sink instanceof SnmpV3TrapSink ? new ScopedPDU() : new PDU();
                pdu.setType(sink.isInform() ? PDU.INFORM : PDU.TRAP);
                pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(upTime)));
                pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, trapOid));
                pdu.addAll(vbs);
                if (sink instanceof SnmpV3TrapSink) {
                    SnmpV3TrapSink v3 = (SnmpV3TrapSink) sink;
                    boolean auth = v3.getAuth().length() > 0;
                    boolean priv = auth && v3.getPrivPassword().length() > 0;
                    usm.addUser(user(v3.getUserName(), v3.getAuth(), v3.getAuthPassword(),
                        priv ? (v3.getPriv() == SnmpV3TrapSink.AES ? "AES" : "DES") : "", v3.getPrivPassword()));
                    target = new UserTarget(address, new OctetString(v3.getUserName()), new byte[0],
                        priv ? SecurityLevel.AUTH_PRIV : auth ? SecurityLevel.AUTH_NOPRIV : SecurityLevel.NOAUTH_NOPRIV);
                    target.setVersion(SnmpConstants.version3);
                } else {
                    target = new CommunityTarget(address, new OctetString(sink.getCommunity()));
                    target.setVersion(SnmpConstants.version2c);
                }
            }
            target.setTimeout(_config.getInformTimeout());
            target.setRetries(_config.getInformRetries());
            if (pdu.getType() == PDU.INFORM) {
                session.send(pdu, target, null, new ResponseListener() {
                    public <A extends Address> void onResponse(ResponseEvent<A> event) {
                        ((Snmp) event.getSource()).cancel(event.getRequest(), this);
                    }
                });
            } else {
                session.send(pdu, target);
            }
        }
    }

    private static UsmUser user(String name, String auth, String authPassword, String priv, String privPassword) {
        OID authProtocol = "MD5".equalsIgnoreCase(auth) ? AuthMD5.ID : "SHA".equalsIgnoreCase(auth) ? AuthSHA.ID : null;
        OID privProtocol = authProtocol == null ? null
            : "AES".equalsIgnoreCase(priv) ? PrivAES128.ID : "DES".equalsIgnoreCase(priv) ? PrivDES.ID : null;
        return new UsmUser(new OctetString(name), authProtocol, authProtocol == null ? null : new OctetString(authPassword),
            privProtocol, privProtocol == null ? null : new OctetString(privPassword));
    }

    private static String get(Map m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString();
    }

    /** Lets requests in from the allowed managers and the configured SNMP versions only. */
    private class Processor extends CommandProcessor {

        Processor(OctetString engineID) {
            super(engineID);
        }

        public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
            int model = event.getMessageProcessingModel();
            int version = _config.getVersion();
            if ((version == 1 && model != 0) || (version == 2 && model > 1)) {
                return;
            }
            String[] managers = _config.getManagerIpAddresses();
            if (managers.length > 0 && event.getPeerAddress() instanceof IpAddress) {
                String peer = ((IpAddress) event.getPeerAddress()).getInetAddress().getHostAddress();
                if (!Arrays.asList(managers).contains(peer)) {
                    return;
                }
            }
            super.processPdu(event);
        }
    }

    /** Sends the traps received on the trap forwarder port on to the trap sinks. */
    private class TrapForwarder implements CommandResponder {

        public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
            PDU pdu = event.getPDU();
            if (pdu == null) {
                return;
            }
            List vbs = new java.util.ArrayList(pdu.getVariableBindings());
            if (pdu instanceof PDUv1 && pdu.getType() == PDU.V1TRAP) {
                PDUv1 v1 = (PDUv1) pdu;
                OID trapOid = v1.getGenericTrap() == PDUv1.ENTERPRISE_SPECIFIC
                    ? new OID(v1.getEnterprise()).append(0).append(v1.getSpecificTrap())
                    : new OID(SNMP_TRAPS).append(v1.getGenericTrap() + 1);
                sendNotification(trapOid, v1.getTimestamp(), (VariableBinding[]) vbs.toArray(new VariableBinding[vbs.size()]));
            } else if ((pdu.getType() == PDU.TRAP || pdu.getType() == PDU.INFORM) && vbs.size() >= 2) {
                long upTime = ((VariableBinding) vbs.get(0)).getVariable().toLong();
                OID trapOid = (OID) ((VariableBinding) vbs.get(1)).getVariable();
                List rest = vbs.subList(2, vbs.size());
                sendNotification(trapOid, upTime, (VariableBinding[]) rest.toArray(new VariableBinding[rest.size()]));
            }
            event.setProcessed(true);
        }
    }
}
