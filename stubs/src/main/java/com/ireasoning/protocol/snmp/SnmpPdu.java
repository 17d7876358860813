/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpPdu (not
 * served): the request a table update is made for.
 */
package com.ireasoning.protocol.snmp;

import org.snmp4j.PDU;

public class SnmpPdu {

    private PDU _pdu;

    SnmpPdu(PDU pdu) {
        _pdu = pdu;
    }

    /** The PDU type (org.snmp4j.PDU constants), or 0 when no request is known. */
    public int getType() {
        return _pdu == null ? 0 : _pdu.getType();
    }
}
