/*
 * Holds one row of the accepting security providers table: a numeric index and a provider string.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

public class WaspSecAcceptingProvidersEntry extends SnmpTableEntry {
  protected SnmpUInt _waspSecAcceptingProvidersIndex;
  protected String _waspSecAcceptingProvider;

  /**
   * Starts with an empty index and an empty provider, which is the form newEntryInstance in the
   * table creates.
   */
  public WaspSecAcceptingProvidersEntry(SnmpTable parent) {
    super(parent);
    _waspSecAcceptingProvidersIndex = new SnmpUInt();
    _waspSecAcceptingProvider = "";
  }

  public WaspSecAcceptingProvidersEntry(SnmpTable parent, SnmpUInt waspSecAcceptingProvidersIndex, String waspSecAcceptingProvider) {
    super(parent);
    _waspSecAcceptingProvidersIndex = waspSecAcceptingProvidersIndex;
    _waspSecAcceptingProvider = waspSecAcceptingProvider;
  }

  /**
   * Built from the index once, while _suffix is still empty, and then reused on every later call.
   */
  public String getIndexSuffix() {
    if (_suffix.length() == 0) {
      _suffix = "." + SnmpTableEntry.getIndexString(_waspSecAcceptingProvidersIndex+"",false);
    }
    return _suffix;
  }

  /**
   * Column 0 expects an SnmpUInt and fails on any other type. Column 1 stores the value's text,
   * and other numbers change nothing.
   */
  public void set(int i, SnmpDataType oSnmpDataType) {
    switch (i) {
      case 0:
        _waspSecAcceptingProvidersIndex = (SnmpUInt)oSnmpDataType;
        break;
      case 1:
        _waspSecAcceptingProvider = oSnmpDataType.toString();
        break;

      default:
        break;
    }
  }
}
