/*
 * Part of the stand-in for the iReasoning SNMP agent API (not served): the subtree of a
 * ProxyEntry as one SNMP4J managed object, whose requests are sent on to the proxied agent
 * (SNMPv2c, read or write community). Only an included subtree takes part in GETNEXT walks.
 */
package com.ireasoning.protocol.snmp;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.agent.DefaultMOScope;
import org.snmp4j.agent.MOScope;
import org.snmp4j.agent.mo.GenericManagedObject;
import org.snmp4j.agent.request.SubRequest;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

class ProxyObject implements GenericManagedObject {

    private final SnmpBaseAgent _agent;
    private final ProxyEntry _entry;
    private final OID _subtree;
    private final MOScope _scope;

    ProxyObject(SnmpBaseAgent agent, ProxyEntry entry) {
        _agent = agent;
        _entry = entry;
        _subtree = new SnmpOID(entry.getSubtree()).toOID();
        _scope = new DefaultMOScope(_subtree, true, _subtree.nextPeer(), false);
    }

    public MOScope getScope() {
        return _scope;
    }

    public OID find(MOScope range) {
        VariableBinding vb = nextOf(range);
        return vb == null ? null : vb.getOid();
    }

    public void get(SubRequest<?> sr) {
        VariableBinding vb = send(PDU.GET, sr.getVariableBinding(), "readCommunity");
        if (vb == null) {
            sr.setErrorStatus(PDU.genErr);
        } else {
            sr.getVariableBinding().setVariable(vb.getVariable());
        }
        sr.completed();
    }

    public boolean next(SubRequest<?> sr) {
        VariableBinding vb = nextOf(sr.getScope());
        if (vb == null) {
            return false;
        }
        sr.getVariableBinding().setOid(vb.getOid());
        sr.getVariableBinding().setVariable(vb.getVariable());
        sr.completed();
        return true;
    }

    public void prepare(SubRequest<?> sr) {
        sr.getStatus().setPhaseComplete(true);
    }

    public void commit(SubRequest<?> sr) {
        if (send(PDU.SET, sr.getVariableBinding(), "writeCommunity") == null) {
            sr.setErrorStatus(PDU.commitFailed);
        }
        sr.getStatus().setPhaseComplete(true);
    }

    public void undo(SubRequest<?> sr) {
        sr.getStatus().setPhaseComplete(true);
    }

    public void cleanup(SubRequest<?> sr) {
        sr.getStatus().setPhaseComplete(true);
    }

    /** The first remote instance inside range and the subtree. */
    private VariableBinding nextOf(MOScope range) {
        if (!_entry.isIncluded()) {
            return null;
        }
        OID from = range.getLowerBound() == null || range.getLowerBound().compareTo(_subtree) < 0
            ? _subtree : range.getLowerBound();
        if (range.isLowerIncluded() && !from.equals(_subtree)) {
            VariableBinding vb = send(PDU.GET, new VariableBinding(from), "readCommunity");
            if (vb != null && !vb.isException()) {
                return vb;
            }
        }
        VariableBinding vb = send(PDU.GETNEXT, new VariableBinding(from), "readCommunity");
        if (vb == null || vb.isException() || !vb.getOid().startsWith(_subtree)
            || (range.getUpperBound() != null && vb.getOid().compareTo(range.getUpperBound()) >= 0)) {
            return null;
        }
        return vb;
    }

    private VariableBinding send(int type, VariableBinding vb, String community) {
        Snmp snmp = _agent.getProxySession();
        if (snmp == null) {
            return null;
        }
        CommunityTarget target = new CommunityTarget(
            GenericAddress.parse("udp:" + _entry.getIpAddress() + "/" + _entry.getPort()),
            new OctetString((String) _entry.getAttributes().get(community)));
        target.setVersion(SnmpConstants.version2c);
        target.setTimeout(_entry.getTimeout());
        PDU pdu = new PDU();
        pdu.setType(type);
        pdu.add(new VariableBinding(vb.getOid(), vb.getVariable()));
        try {
            ResponseEvent event = snmp.send(pdu, target);
            PDU response = event == null ? null : event.getResponse();
            if (response == null || response.getErrorStatus() != PDU.noError || response.size() == 0) {
                return null;
            }
            return response.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
