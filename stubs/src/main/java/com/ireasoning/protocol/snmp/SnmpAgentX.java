/*
 * Stand-in for the iReasoning AgentX agent class com.ireasoning.protocol.snmp.SnmpAgentX (not
 * served; AgentX has no served implementation): a plain stand-in that lets the callers run. As a
 * master agent it serves its own tree through the standard SNMP agent and accepts subagent
 * connections on the master agent port (from the allowed subagent addresses); traps that
 * subagents send to it go on to its trap sinks. As a subagent it runs no SNMP agent of its own,
 * connects to a master (connect) and sends its traps there; its MIB is not served through the
 * master, as no AgentX protocol is spoken.
 */
package com.ireasoning.protocol.snmp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ireasoning.util.Logger;

public class SnmpAgentX extends SnmpBaseAgent {

    private static final List _sessions = new ArrayList();

    private ServerSocket _master;

    /** host and port are not used (negative port: from the configuration). */
    public SnmpAgentX(String host, int port, DefaultAgentConfig config, boolean startSnmpAgent) throws Exception {
        super(config, startSnmpAgent);
    }

    public SnmpAgentX(String configFileName, boolean noStandardSnmpAgent) throws Exception {
        super(new DefaultAgentConfig(configFileName), !noStandardSnmpAgent);
    }

    /** Starts the subagent. */
    public void start() {
    }

    /** Accepts subagent connections on the configured master agent port. */
    public synchronized void startMasterAgent() throws IOException {
        final String[] allowed = getConfig().getSubagentIpAddresses();
        _master = new ServerSocket(getConfig().getMasterAgentPort(), 50, InetAddress.getByName("127.0.0.1"));
        final ServerSocket master = _master;
        Thread t = new Thread("AgentX master") {
            public void run() {
                while (!master.isClosed()) {
                    try {
                        Socket s = master.accept();
                        if (allowed.length > 0 && !Arrays.asList(allowed).contains(s.getInetAddress().getHostAddress())) {
                            s.close();
                        } else {
                            receive(s);
                        }
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    private void receive(final Socket s) {
        Thread t = new Thread("AgentX subagent " + s.getInetAddress()) {
            public void run() {
                try {
                    ObjectInputStream in = new ObjectInputStream(s.getInputStream());
                    while (true) {
                        sendTrap((SnmpTrap) in.readObject());
                    }
                } catch (Exception e) {
                    // subagent gone
                } finally {
                    try {
                        s.close();
                    } catch (IOException e) {
                        // closed anyway
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    public synchronized void stopMasterAgent() {
        if (_master != null) {
            try {
                _master.close();
            } catch (IOException e) {
                Logger.error(e);
            }
            _master = null;
        }
    }

    public synchronized void stop() {
        super.stop();
        synchronized (_sessions) {
            for (int i = 0; i < _sessions.size(); i++) {
                ((SubAgentSession) _sessions.get(i)).close();
            }
            _sessions.clear();
        }
    }

    /** Connects this subagent to the master agent at host:port. */
    public SubAgentSession connect(String host, int port) throws IOException {
        SubAgentSession session = new SubAgentSession(host, port);
        synchronized (_sessions) {
            _sessions.add(session);
        }
        return session;
    }

    /** Sends the trap over every open session; true if a master agent took it. */
    public static boolean sendTrapToMasterAgents(SnmpTrap trap) {
        boolean sent = false;
        synchronized (_sessions) {
            for (int i = 0; i < _sessions.size(); i++) {
                sent |= ((SubAgentSession) _sessions.get(i)).send(trap);
            }
        }
        return sent;
    }
}
