/*
 * Stand-in for the iReasoning AgentX class com.ireasoning.protocol.snmp.SubAgentSession (not
 * served; AgentX has no served implementation): a plain stand-in. The session is a TCP
 * connection to a master agent of this stand-in (SnmpAgentX.startMasterAgent); registrations are
 * kept in the session, and traps sent to master agents travel over it as serialized objects.
 * No MIB data is served through it.
 */
package com.ireasoning.protocol.snmp;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SubAgentSession {

    private final Socket _socket;
    private final ObjectOutputStream _out;
    private final List _registrations = new ArrayList();

    SubAgentSession(String host, int port) throws IOException {
        _socket = new Socket(host, port);
        _out = new ObjectOutputStream(_socket.getOutputStream());
        _out.flush();
    }

    /** Registers a subtree; returns its registration index, or -1 when the session is closed. */
    public synchronized int register(String subtree) {
        if (_socket.isClosed()) {
            return -1;
        }
        _registrations.add(subtree);
        return _registrations.size() - 1;
    }

    public synchronized void unregister(int index) throws IOException {
        if (_socket.isClosed() || index < 0 || index >= _registrations.size() || _registrations.get(index) == null) {
            throw new IOException("no registration " + index + " in this AgentX session");
        }
        _registrations.set(index, null);
    }

    public synchronized void close() {
        try {
            _socket.close();
        } catch (IOException e) {
            // closed anyway
        }
    }

    synchronized boolean send(SnmpTrap trap) {
        if (_socket.isClosed()) {
            return false;
        }
        try {
            _out.writeObject(trap);
            _out.flush();
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }
}
