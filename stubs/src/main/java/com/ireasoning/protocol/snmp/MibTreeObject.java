/*
 * Part of the stand-in for the iReasoning SNMP agent API (not served): the whole MIB tree of an
 * SnmpBaseAgent as one SNMP4J managed object. Scalars answer through get<MibNodeName>() of the
 * group MBean named by the node, columns through get<Column>(entry) / set<Column>(entry, value)
 * of the table MBean named by the table node; objects not registered in the agent's MBean server
 * are not there.
 */
package com.ireasoning.protocol.snmp;

import java.lang.reflect.Method;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.agent.DefaultMOScope;
import org.snmp4j.agent.MOScope;
import org.snmp4j.agent.mo.GenericManagedObject;
import org.snmp4j.agent.request.SubRequest;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

class MibTreeObject implements GenericManagedObject {

    private final SnmpBaseAgent _agent;
    private final OIDTreeNode _top;
    private final MOScope _scope;

    MibTreeObject(SnmpBaseAgent agent, OIDTreeNode root) {
        _agent = agent;
        // the deepest node that holds the whole tree
        OIDTreeNode top = root;
        while (top.getChildren().size() == 1 && top.getObjectName() == null) {
            top = (OIDTreeNode) top.getChildren().get(0);
        }
        _top = top;
        OID lower = oid(top);
        _scope = new DefaultMOScope(lower, true, lower.nextPeer(), false);
    }

    public MOScope getScope() {
        return _scope;
    }

    public synchronized OID find(MOScope range) {
        return next(_top, range, null);
    }

    public synchronized void get(SubRequest<?> sr) {
        VariableBinding vb = sr.getVariableBinding();
        try {
            Variable v = get(vb.getOid(), request(sr));
            vb.setVariable(v == null ? Null.noSuchInstance : v);
        } catch (Exception e) {
            sr.setErrorStatus(PDU.genErr);
        }
        sr.completed();
    }

    public synchronized boolean next(SubRequest<?> sr) {
        SnmpPdu pdu = request(sr);
        OID next = next(_top, sr.getScope(), pdu);
        if (next == null) {
            return false;
        }
        try {
            sr.getVariableBinding().setOid(next);
            sr.getVariableBinding().setVariable(get(next, pdu));
        } catch (Exception e) {
            sr.setErrorStatus(PDU.genErr);
        }
        sr.completed();
        return true;
    }

    public synchronized void prepare(SubRequest<?> sr) {
        Object[] target = writable(sr.getVariableBinding().getOid());
        if (target == null) {
            sr.setErrorStatus(PDU.notWritable);
        } else if (!(sr.getVariableBinding().getVariable() instanceof Integer32)
                   && !(sr.getVariableBinding().getVariable() instanceof OctetString)) {
            sr.setErrorStatus(PDU.wrongType);
        }
        sr.getStatus().setPhaseComplete(true);
    }

    public synchronized void commit(SubRequest<?> sr) {
        Object[] target = writable(sr.getVariableBinding().getOid());
        Variable v = sr.getVariableBinding().getVariable();
        try {
            Object value = v instanceof Integer32 ? (Object) new Integer(v.toInt()) : v.toString();
            SnmpDataType data = v instanceof Integer32 ? (SnmpDataType) new SnmpInt(v.toInt()) : new SnmpOctetString(v.toString());
            OIDTreeNode node = (OIDTreeNode) target[0];
            String name = "set" + node.getMibNodeName();
            if (target[2] == null) {
                find(target[1], name, 1).invoke(target[1], new Object[] {value});
            } else {
                find(target[1], name, 2).invoke(target[1], new Object[] {target[2], value});
                ((SnmpTableEntry) target[2]).set(arc(node) - 1, data);
            }
        } catch (Exception e) {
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

    // lookup

    private static SnmpPdu request(SubRequest<?> sr) {
        Object source = sr.getRequest() == null ? null : sr.getRequest().getSource();
        return new SnmpPdu(source instanceof org.snmp4j.CommandResponderEvent
            ? ((org.snmp4j.CommandResponderEvent) source).getPDU() : null);
    }

    private Object registered(OIDTreeNode node) {
        return SnmpBaseGroup.lookup(_agent._mbeanServer, node.getObjectName());
    }

    /** The value of one instance, or null when there is none. */
    private Variable get(OID oid, SnmpPdu pdu) throws Exception {
        OIDTreeNode node = _top;
        while (true) {
            if (node.isScalarNode()) {
                Object group = registered(node);
                if (!oid.equals(oid(node)) || group == null || node.getAccess() < 2) {
                    return null;
                }
                return toVariable(find(group, "get" + node.getMibNodeName(), 0).invoke(group, new Object[0]), node);
            }
            if (node.isTableNode()) {
                SnmpTable table = (SnmpTable) registered(node);
                OIDTreeNode column = child(child(node, oid), oid);
                if (table == null || column == null || node.getChildren().isEmpty() || column.getAccess() < 2) {
                    return null;
                }
                table.updateIfDue(pdu, new SnmpOID(oid.toDottedString()));
                SnmpTableEntry entry = table.findRow(new OID(oid.getValue(), oid(column).size(), oid.size() - oid(column).size()));
                if (entry == null || oid.size() <= oid(column).size()) {
                    return null;
                }
                Method m = find(table, "get" + column.getMibNodeName(), 1);
                return toVariable(m.invoke(table, new Object[] {entry}), column);
            }
            node = child(node, oid);
            if (node == null) {
                return null;
            }
        }
    }

    /** [node, group or table, entry or null] for a writable instance, or null. */
    private Object[] writable(OID oid) {
        OIDTreeNode node = _top;
        while (node != null && !node.isScalarNode() && !node.isTableNode()) {
            node = child(node, oid);
        }
        if (node == null) {
            return null;
        }
        Object target = registered(node);
        if (node.isTableNode()) {
            OIDTreeNode column = child(child(node, oid), oid);
            if (target == null || column == null || column.getAccess() != 3) {
                return null;
            }
            SnmpTableEntry entry = ((SnmpTable) target).findRow(
                new OID(oid.getValue(), oid(column).size(), oid.size() - oid(column).size()));
            return entry == null ? null : new Object[] {column, target, entry};
        }
        if (target == null || node.getAccess() != 3 || !oid.equals(oid(node))) {
            return null;
        }
        return new Object[] {node, target, null};
    }

    /** The first instance inside range under node, in OID order. */
    private OID next(OIDTreeNode node, MOScope range, SnmpPdu pdu) {
        OID from = range.getLowerBound();
        OID base = oid(node);
        if (from != null && base.compareTo(from) < 0 && !from.startsWith(base)) {
            return null;
        }
        if (range.getUpperBound() != null && base.compareTo(range.getUpperBound()) >= 0) {
            return null;
        }
        if (node.isScalarNode()) {
            return node.getAccess() >= 2 && registered(node) != null && inRange(base, range) ? base : null;
        }
        if (node.isTableNode()) {
            SnmpTable table = (SnmpTable) registered(node);
            if (table == null || node.getChildren().isEmpty()) {
                return null;
            }
            table.updateIfDue(pdu == null ? new SnmpPdu(null) : pdu, new SnmpOID(base.toDottedString()));
            SnmpTableEntry[] rows = table.getRows();
            List columns = ((OIDTreeNode) node.getChildren().get(0)).getChildren();
            for (int c = 0; c < columns.size(); c++) {
                OIDTreeNode column = (OIDTreeNode) columns.get(c);
                if (column.getAccess() < 2) {
                    continue;
                }
                for (int r = 0; r < rows.length; r++) {
                    OID instance = new OID(oid(column));
                    instance.append(SnmpTable.toOID(rows[r].getIndexSuffix()));
                    if (inRange(instance, range)) {
                        return instance;
                    }
                }
            }
            return null;
        }
        List children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            OID found = next((OIDTreeNode) children.get(i), range, pdu);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean inRange(OID oid, MOScope range) {
        OID lower = range.getLowerBound();
        OID upper = range.getUpperBound();
        if (lower != null) {
            int c = oid.compareTo(lower);
            if (c < 0 || (c == 0 && !range.isLowerIncluded())) {
                return false;
            }
        }
        if (upper != null) {
            int c = oid.compareTo(upper);
            if (c > 0 || (c == 0 && !range.isUpperIncluded())) {
                return false;
            }
        }
        return true;
    }

    /** The child of node whose OID oid starts with. */
    private static OIDTreeNode child(OIDTreeNode node, OID oid) {
        if (node == null) {
            return null;
        }
        List children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            OIDTreeNode child = (OIDTreeNode) children.get(i);
            if (oid.startsWith(oid(child))) {
                return child;
            }
        }
        return null;
    }

    static OID oid(OIDTreeNode node) {
        String s = node.getOid();
        return new OID(s.startsWith(".") ? s.substring(1) : s);
    }

    private static int arc(OIDTreeNode node) {
        OID oid = oid(node);
        return oid.get(oid.size() - 1);
    }

    private static Method find(Object target, String name, int params) throws NoSuchMethodException {
        Method[] methods = target.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == params) {
                return methods[i];
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }

    /** Syntax: 1 String, 2 Integer32, 3 Unsigned32, 4 Gauge32, 5 Counter32, 7 TimeTicks. */
    private static Variable toVariable(Object value, OIDTreeNode node) {
        if (value instanceof SnmpDataType) {
            return ((SnmpDataType) value).toVariable();
        }
        if (value instanceof Number) {
            long l = ((Number) value).longValue();
            switch (node.getRealSyntaxType()) {
            case 3: return new UnsignedInteger32(l);
            case 4: return new Gauge32(l);
            case 5: return new Counter32(l);
            case 7: return new TimeTicks(l);
            default: return new Integer32((int) l);
            }
        }
        if (value instanceof Boolean) {
            return new Integer32(((Boolean) value).booleanValue() ? 1 : 2);
        }
        return new OctetString(value == null ? "" : value.toString());
    }
}
