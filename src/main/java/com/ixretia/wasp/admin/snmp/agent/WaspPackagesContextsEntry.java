/*
 * Holds one row of the packages-contexts table: a numeric index and a context string.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

public class WaspPackagesContextsEntry extends SnmpTableEntry {
  protected SnmpUInt _waspPackagesContextsIndex;
  protected String _waspPackagesContext;

  /**
   * Starts with an empty index and an empty string. This is the form that newEntryInstance in the
   * table creates.
   */
  public WaspPackagesContextsEntry(SnmpTable parent) {
    super(parent);
    _waspPackagesContextsIndex = new SnmpUInt();
    _waspPackagesContext = "";
  }

  public WaspPackagesContextsEntry(SnmpTable parent, SnmpUInt waspPackagesContextsIndex, String waspPackagesContext) {
    super(parent);
    _waspPackagesContextsIndex = waspPackagesContextsIndex;
    _waspPackagesContext = waspPackagesContext;
  }

  /**
   * The suffix is built from the index only while _suffix is empty, and is then cached. A later
   * index change through set does not alter it.
   */
  public String getIndexSuffix() {
    if (_suffix.length() == 0) {
      _suffix = "." + SnmpTableEntry.getIndexString(_waspPackagesContextsIndex+"",false);
    }
    return _suffix;
  }

  /**
   * Column 0 must be given an SnmpUInt, or the cast fails. Column 1 takes the value's string form,
   * and other column numbers are ignored.
   */
  public void set(int i, SnmpDataType oSnmpDataType) {
    switch (i) {
      case 0:
        _waspPackagesContextsIndex = (SnmpUInt)oSnmpDataType;
        break;
      case 1:
        _waspPackagesContext = oSnmpDataType.toString();
        break;

      default:
        break;
    }
  }
}
