/*
 * Exposes the contexts reported by the DeployService as an SNMP table, one row per context. The
 * constructor fills the table once. Each update call then clears it and refills it from a fresh
 * getContexts result. The accessors return the index and context of a WaspPackagesContextsEntry
 * while synchronized on it.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

import org.ixretia.wasp.admin.DeployService;

/**
 * Lists deployment contexts from the DeployService returned by
 * IxretiaWaspPackagesObjsGroup.getInstance().
 */
public class WaspPackagesContextsTable extends SnmpTable
    implements WaspPackagesContextsTableMBean {

  public WaspPackagesContextsTable(OIDTreeNode root, String tableName,
                                   Object[] obj) {
    super(root,tableName);
    // Filling here means rows exist as soon as the table is built, before any update call.
    addRows();
    setUpdateInterval(10000);
  }

  public void update(SnmpPdu varBindEx, SnmpOID oOID) {
    super.update(varBindEx,oOID);

    // Removing all rows first keeps the table a copy of the current contexts. A null service or
    // null context array then leaves it empty.
    deleteAllRows();

    addRows();
  }

  private void addRows() {
    DeployService deployService = IxretiaWaspPackagesObjsGroup.getInstance();
    if (deployService == null) {
      return;
    }

    String[] contexts = deployService.getContexts();
    if (contexts == null) {
      return;
    }

    // The index is the position plus one, so the first context is row 1. A null context is shown
    // as an empty string.
    for (int i = 0; i < contexts.length; i++) {
      String context = contexts[i];
      if (context == null) {
        context = "";
      }
      WaspPackagesContextsEntry waspPackagesContexts = new WaspPackagesContextsEntry(this,
          new SnmpUInt(i + 1),
          context);
      waspPackagesContexts.addRow();
    }
  }

  public SnmpTableEntry newEntryInstance() {
    return new WaspPackagesContextsEntry(this);
  }

  public SnmpUInt getWaspPackagesContextsIndex(SnmpTableEntry waspPackagesContextsEntry) {
    synchronized(waspPackagesContextsEntry) {
      WaspPackagesContextsEntry waspPackagesContexts = (WaspPackagesContextsEntry)waspPackagesContextsEntry;
      return waspPackagesContexts._waspPackagesContextsIndex;
    }
  }

  public String getWaspPackagesContext(SnmpTableEntry waspPackagesContextsEntry) {
    synchronized(waspPackagesContextsEntry) {
      WaspPackagesContextsEntry waspPackagesContexts = (WaspPackagesContextsEntry)waspPackagesContextsEntry;
      return waspPackagesContexts._waspPackagesContext;
    }
  }

}
