/*
 * Exposes each package returned by DeployService.getAllPackages as a row of an SNMP table. The
 * table is filled at construction and rebuilt from scratch on every update call, with addRows
 * turning each PackageInfo into a nine-column WaspPackagesEntry. Strings missing from the package
 * data become empty strings, and the timestamp is turned into readable text. The per-column
 * accessors cast the given entry to WaspPackagesEntry and read its field under the entry's lock.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

import java.util.Date;

import org.ixretia.wasp.admin.DeployService;
import org.ixretia.wasp.admin.PackageInfo;

public class WaspPackagesTable extends SnmpTable
    implements WaspPackagesTableMBean {

  public WaspPackagesTable(OIDTreeNode root, String tableName,
                           Object[] obj) {
    super(root,tableName);
    // Filling before setUpdateInterval means the rows are present as soon as the table exists.
    addRows();
    setUpdateInterval(10000);
  }

  public void update(SnmpPdu varBindEx, SnmpOID oOID) {
    super.update(varBindEx,oOID);

    // Clearing first drops packages that were undeployed since the last update. If the service or
    // the package list is null, the table stays empty.
    deleteAllRows();

    addRows();
  }

  private void addRows() {
    DeployService deployService = IxretiaWaspPackagesObjsGroup.getInstance();
    if (deployService == null) {
      return;
    }

    PackageInfo[] packages = deployService.getAllPackages();
    if (packages == null) {
      return;
    }

    for (int i = 0; i < packages.length; i++) {
      // Name, target namespace and context come from the nested pckg object; the other columns
      // come from the PackageInfo itself.
      String waspPackageName = packages[i].pckg.name;
      if (waspPackageName == null) {
        waspPackageName = "";
      }
      String waspPackageTargetNamespace = packages[i].pckg.targetNamespace;
      if (waspPackageTargetNamespace == null) {
        waspPackageTargetNamespace = "";
      }
      String waspPackageContext = packages[i].pckg.context;
      if (waspPackageContext == null) {
        waspPackageContext = "";
      }
      String waspPackageVersion = packages[i].version;
      if (waspPackageVersion == null) {
        waspPackageVersion = "";
      }
      // The timestamp is a primitive long, so it needs no null check. Date.toString renders it in
      // the default time zone; for example, 0 gives the start of 1 January 1970 UTC, shown in
      // local time.
      long timestampMillis = packages[i].timestamp;
      String waspPackageTimestamp = (new Date(timestampMillis)).toString();
      String waspPackageDocUrl = packages[i].docURL;
      if (waspPackageDocUrl == null) {
        waspPackageDocUrl = "";
      }
      String waspPackageDisplayName = packages[i].displayName;
      if (waspPackageDisplayName == null) {
        waspPackageDisplayName = "";
      }
      String waspPackageDescription = packages[i].description;
      if (waspPackageDescription == null) {
        waspPackageDescription = "";
      }
      // The row index is the array position plus one, so two packages give rows 1 and 2. If the
      // list order changes, an index can point to a different package after a rebuild.
      WaspPackagesEntry waspPackages = new WaspPackagesEntry(this,
          new SnmpUInt(i + 1),
          waspPackageName,
          waspPackageTargetNamespace,
          waspPackageContext,
          waspPackageVersion,
          waspPackageTimestamp,
          waspPackageDocUrl,
          waspPackageDisplayName,
          waspPackageDescription);
      waspPackages.addRow();
    }
  }

  /**
   * Returns a row whose columns are all empty strings and whose index is a fresh SnmpUInt.
   */
  public SnmpTableEntry newEntryInstance() {
    return new WaspPackagesEntry(this);
  }

  /**
   * Each accessor casts the entry, so passing an entry of another table's type throws
   * ClassCastException. Holding the entry's lock keeps the read from interleaving with other code
   * that synchronizes on that entry.
   */
  public SnmpUInt getWaspPackagesIndex(SnmpTableEntry waspPackagesEntry) {
    synchronized(waspPackagesEntry) {
      WaspPackagesEntry waspPackages = (WaspPackagesEntry)waspPackagesEntry;
      return waspPackages._waspPackagesIndex;
    }
  }

  public String getWaspPackageName(SnmpTableEntry waspPackagesEntry) {
    synchronized(waspPackagesEntry) {
      WaspPackagesEntry waspPackages = (WaspPackagesEntry)waspPackagesEntry;
      return waspPackages._waspPackageName;
    }
  }

  public String getWaspPackageTargetNamespace(SnmpTableEntry waspPackagesEntry) {
    synchronized(waspPackagesEntry) {
      WaspPackagesEntry waspPackages = (WaspPackagesEntry)waspPackagesEntry;
      return waspPackages._waspPackageTargetNamespace;
    }
  }

  public String getWaspPackageContext(SnmpTableEntry waspPackagesEntry) {
    synchronized(waspPackagesEntry) {
      WaspPackagesEntry waspPackages = (WaspPackagesEntry)waspPackagesEntry;
      return waspPackages._waspPackageContext;
    }
  }

  public String getWaspPackageVersion(SnmpTableEntry waspPackagesEntry) {
    synchronized(waspPackagesEntry) {
      WaspPackagesEntry waspPackages = (WaspPackagesEntry)waspPackagesEntry;
      return waspPackages._waspPackageVersion;
    }
  }

  public String getWaspPackageTimestamp(SnmpTableEntry waspPackagesEntry) {
    synchronized(waspPackagesEntry) {
      WaspPackagesEntry waspPackages = (WaspPackagesEntry)waspPackagesEntry;
      return waspPackages._waspPackageTimestamp;
    }
  }

  public String getWaspPackageDocUrl(SnmpTableEntry waspPackagesEntry) {
    synchronized(waspPackagesEntry) {
      WaspPackagesEntry waspPackages = (WaspPackagesEntry)waspPackagesEntry;
      return waspPackages._waspPackageDocUrl;
    }
  }

  public String getWaspPackageDisplayName(SnmpTableEntry waspPackagesEntry) {
    synchronized(waspPackagesEntry) {
      WaspPackagesEntry waspPackages = (WaspPackagesEntry)waspPackagesEntry;
      return waspPackages._waspPackageDisplayName;
    }
  }

  public String getWaspPackageDescription(SnmpTableEntry waspPackagesEntry) {
    synchronized(waspPackagesEntry) {
      WaspPackagesEntry waspPackages = (WaspPackagesEntry)waspPackagesEntry;
      return waspPackages._waspPackageDescription;
    }
  }

}
