/*
 * Holds one row of the packages table: an SnmpUInt index followed by eight string columns that
 * describe a deployed package. The table builds filled rows with the full constructor, while its
 * newEntryInstance uses the empty one. The column numbers used by set follow the field order here,
 * with the index first.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

public class WaspPackagesEntry extends SnmpTableEntry {
  protected SnmpUInt _waspPackagesIndex;
  protected String _waspPackageName;
  protected String _waspPackageTargetNamespace;
  protected String _waspPackageContext;
  protected String _waspPackageVersion;
  protected String _waspPackageTimestamp;
  protected String _waspPackageDocUrl;
  protected String _waspPackageDisplayName;
  protected String _waspPackageDescription;

  /**
   * Every string column starts as an empty string rather than null.
   */
  public WaspPackagesEntry(SnmpTable parent) {
    super(parent);
    _waspPackagesIndex = new SnmpUInt();
    _waspPackageName = "";
    _waspPackageTargetNamespace = "";
    _waspPackageContext = "";
    _waspPackageVersion = "";
    _waspPackageTimestamp = "";
    _waspPackageDocUrl = "";
    _waspPackageDisplayName = "";
    _waspPackageDescription = "";
  }

  public WaspPackagesEntry(SnmpTable parent, SnmpUInt waspPackagesIndex, String waspPackageName, String waspPackageTargetNamespace, String waspPackageContext, String waspPackageVersion, String waspPackageTimestamp, String waspPackageDocUrl, String waspPackageDisplayName, String waspPackageDescription) {
    super(parent);
    _waspPackagesIndex = waspPackagesIndex;
    _waspPackageName = waspPackageName;
    _waspPackageTargetNamespace = waspPackageTargetNamespace;
    _waspPackageContext = waspPackageContext;
    _waspPackageVersion = waspPackageVersion;
    _waspPackageTimestamp = waspPackageTimestamp;
    _waspPackageDocUrl = waspPackageDocUrl;
    _waspPackageDisplayName = waspPackageDisplayName;
    _waspPackageDescription = waspPackageDescription;
  }

  /**
   * Computed from the index on the first call and cached in _suffix. After that, changing the
   * index with set leaves the suffix unchanged.
   */
  public String getIndexSuffix() {
    if (_suffix.length() == 0) {
      _suffix = "." + SnmpTableEntry.getIndexString(_waspPackagesIndex+"",false);
    }
    return _suffix;
  }

  /**
   * Column 0 takes an SnmpUInt and fails with ClassCastException for any other type. Columns 1 to
   * 8 store the value's string form in field order; for example, 5 sets the timestamp text. Any
   * other number is ignored.
   */
  public void set(int i, SnmpDataType oSnmpDataType) {
    switch (i) {
      case 0:
        _waspPackagesIndex = (SnmpUInt)oSnmpDataType;
        break;
      case 1:
        _waspPackageName = oSnmpDataType.toString();
        break;
      case 2:
        _waspPackageTargetNamespace = oSnmpDataType.toString();
        break;
      case 3:
        _waspPackageContext = oSnmpDataType.toString();
        break;
      case 4:
        _waspPackageVersion = oSnmpDataType.toString();
        break;
      case 5:
        _waspPackageTimestamp = oSnmpDataType.toString();
        break;
      case 6:
        _waspPackageDocUrl = oSnmpDataType.toString();
        break;
      case 7:
        _waspPackageDisplayName = oSnmpDataType.toString();
        break;
      case 8:
        _waspPackageDescription = oSnmpDataType.toString();
        break;

      default:
        break;
    }
  }
}
