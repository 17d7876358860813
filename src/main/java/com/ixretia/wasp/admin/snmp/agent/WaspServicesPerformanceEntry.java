/*
 * Represents one row of the service-performance SNMP table, holding per-service counters and
 * timings. The row has no index column of its own. It borrows the suffix of the services-table row
 * at the same position, looked up through AgentMib.getWaspServicesTable(), and registers itself as
 * a dependent row of that entry. Columns are filled through the constructor or column by column
 * through set.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpCounter32;
import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpGauge32;
import com.ireasoning.protocol.snmp.SnmpInt;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTimeTicks;

public class WaspServicesPerformanceEntry extends SnmpTableEntry
{

   protected int _waspServicePerfState = 0;

   protected int _waspServicePerfControl = 0;

   protected int _waspServicePerfHits = 0;

   /**
    * Counter, time-ticks and gauge columns start as freshly constructed library objects rather
    * than null, so a blank row still holds a value of the right type in every column.
    */
   protected SnmpCounter32 _waspServicePerfTotal = new SnmpCounter32();

   protected SnmpTimeTicks _waspServicePerfTimestamp = new SnmpTimeTicks();

   protected SnmpGauge32 _waspServicePerfLast = new SnmpGauge32();

   protected SnmpGauge32 _waspServicePerfSlowest = new SnmpGauge32();

   protected SnmpGauge32 _waspServicePerfAverage = new SnmpGauge32();

   protected SnmpGauge32 _waspServicePerfFastest = new SnmpGauge32();

   public WaspServicesPerformanceEntry(final SnmpTable table)
   {
      super(table);
   }

   public WaspServicesPerformanceEntry(final SnmpTable table, final int waspServicePerfState, final int waspServicePerfControl, final int waspServicePerfHits, final SnmpCounter32 waspServicePerfTotal, final SnmpTimeTicks waspServicePerfTimestamp, final SnmpGauge32 waspServicePerfLast, final SnmpGauge32 waspServicePerfSlowest, final SnmpGauge32 waspServicePerfAverage, final SnmpGauge32 waspServicePerfFastest)
   {
      super(table);

      _waspServicePerfState = waspServicePerfState;
      _waspServicePerfControl = waspServicePerfControl;
      _waspServicePerfHits = waspServicePerfHits;
      _waspServicePerfTotal = waspServicePerfTotal;
      _waspServicePerfTimestamp = waspServicePerfTimestamp;
      _waspServicePerfLast = waspServicePerfLast;
      _waspServicePerfSlowest = waspServicePerfSlowest;
      _waspServicePerfAverage = waspServicePerfAverage;
      _waspServicePerfFastest = waspServicePerfFastest;
   }

   private SnmpTable getBaseTable() {
      WaspServicesTable table = AgentMib.getWaspServicesTable();
      return table;
   }

   private SnmpTableEntry getBaseTableEntry(int index) {
      SnmpTable table = getBaseTable();
      return table.getRow(index);
   }

   /**
    * When no suffix is cached, this method pairs the row with the services row at the position
    * given by this table's current row count. For example, with 3 services rows and 1 existing
    * performance row, it uses services row position 1 and copies that row's suffix. If this table
    * already has 3 or more rows, there is no services row left to pair with, so it returns null
    * and caches nothing. In that case a later call tries the pairing again.
    */
   public String getIndexSuffix()
   {
      if (_suffix.length() == 0)
      {
         SnmpTable baseTable = getBaseTable();
         int count = baseTable.getRowCount();

         int currentNumOfRows = _table.getRowCount();
         if (currentNumOfRows > (count - 1)) {
            return null;
         }
         SnmpTableEntry baseEntry = getBaseTableEntry(currentNumOfRows);
         // Links this row to its services row through the library's dependent-row mechanism before
         // taking that row's suffix.
         baseEntry.addDependentRow(_table, this);

         _suffix = baseEntry.getIndexSuffix();
      }
      return _suffix;
   }

   /**
    * Positions 0 to 2 unwrap an SnmpInt into an int. Position 3 expects an SnmpCounter32, position
    * 4 an SnmpTimeTicks and positions 5 to 8 an SnmpGauge32. Other positions are ignored, and a
    * value of the wrong type throws ClassCastException.
    */
   public void set(final int index, final SnmpDataType value)
   {
      switch (index)
      {
         case 0:
            _waspServicePerfState = ((SnmpInt)value).getValue();
            break;
         case 1:
            _waspServicePerfControl = ((SnmpInt)value).getValue();
            break;
         case 2:
            _waspServicePerfHits = ((SnmpInt)value).getValue();
            break;
         case 3:
            _waspServicePerfTotal = (SnmpCounter32)value;
            break;
         case 4:
            _waspServicePerfTimestamp = (SnmpTimeTicks)value;
            break;
         case 5:
            _waspServicePerfLast = (SnmpGauge32)value;
            break;
         case 6:
            _waspServicePerfSlowest = (SnmpGauge32)value;
            break;
         case 7:
            _waspServicePerfAverage = (SnmpGauge32)value;
            break;
         case 8:
            _waspServicePerfFastest = (SnmpGauge32)value;
            break;
      }
   }

};
