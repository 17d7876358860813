/*
 * Edits a list of name/value Property entries in a two-column table, where only the value column
 * is editable and each edit is written straight back through a SecurityModuleHelper. setHelper
 * must be called first to pick the helper and one of four property groups: system, PStore, access
 * controller or updateable policy. The mode then routes loadItems, saveItems and cell edits to the
 * matching helper getter or setter. Until setHelper runs, mode is 0, which matches none of the
 * four groups, so those paths throw a RuntimeException.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.config.Property;
import com.garnetor.wasp.tools.common.ui.JObjectTable;
import com.garnetor.wasp.tools.common.ui.ObjectTableModel;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class JPropertyTable extends JObjectTable
{
  //Mode
  public static int SYSTEM = 1;
  public static int PSTORE = 2;
  public static int ACCESS = 3;
  public static int POLICY = 4;
  SecurityModuleHelper helper;
  int mode;

  protected TableModel createDefaultDataModel()
  {
    return new ObjectTableModel() {
        private final String[] names = new String[] {
          "Name",
          "Value"
        };

        private final int[] ORDER_BY_NAME = new int[] {0};
        private final int[] ORDER_BY_VALUE = new int[] {1};

        public String getColumnName(int column) {
          return names[column];
        }

        public int[] getOrderOf(int col) {
          switch (col) {
          case 0 : return ORDER_BY_NAME;
          case 1 : return ORDER_BY_VALUE;
          default: return ORDER_BY_NONE;
          }
        }

        public Object getValueOf(Object object, int col) {
          Property ps =
            (Property)object;
          switch (col) {
          case 0 : return ps.getName();
          case 1 : return ps.getValue();
          default: return "";
          }
        }

        public Object getValueAt(int row, int col) {
          return getValueOf((Property)JPropertyTable.super.getRenderItems()[row], col);
        }

        // An edit to the value column changes the Property in place. It then hands the whole item
        // list to the helper setter for the current mode, flushes the helper, and reloads the
        // table from the matching getter, so the rows show what the helper holds after the flush.
        // Edits to other columns are ignored.
        public void setValueAt(Object value, int row, int col) {
          Property ps = (Property)JPropertyTable.super.getRenderItems()[row];
          if (col == 1) {
            ps.setValue(value.toString());
            if (mode == SYSTEM) {
              helper.setSystemProperties(
                (Property[])getItems());
	      helper.flush();
              setItems(helper.getSystemProperties());
           }
           else
             if (mode == PSTORE) {
               helper.setPStoreProperties(
                 (Property[])getItems());
	       helper.flush();
               setItems(helper.getPStoreProperties());
             }
             else
               if (mode == ACCESS) {
                 helper.setAccessControllerProperties(
                   (Property[])getItems());
	         helper.flush();
                 setItems(helper.getAccessControllerProperties());
               }
               else
                 if (mode == POLICY) {
                   helper.setUpdateablePolicyProperties(
                     (Property[])getItems());
	           helper.flush();
                   setItems(helper.getUpdateablePolicyProperties());
                 }
                 else
                   throw new RuntimeException ("Helper not set");
          }
        }

        // Names stay fixed; only the value column accepts edits, which is the only column
        // setValueAt acts on.
        public boolean isCellEditable(int row, int column)
        {
          if (column == 1) return true;
          else return false;
        }

        public int getColumnCount() {
          return names.length;
        }

        public int getRowCount() {
          return JPropertyTable.super.getRenderItems().length;
        }
    };
  }

  protected Object[] createObjectArray(int length)
  {
    return new Property[length];
  }

  public JPropertyTable() {
    // A plain renderer is set for every Object column first, and then column 0 is overridden with
    // the icon renderer below.
    setDefaultRenderer(Object.class, new DefaultTableCellRenderer());
    getColumnModel().getColumn(0).setCellRenderer(new IconCellRenderer(this));
    setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    setRowSelectionAllowed(true);
    setShowHorizontalLines(true);
    setShowVerticalLines(false);
  }

  /**
   * Must run before loadItems, saveItems, updateItems or any cell edit. mode should be SYSTEM,
   * PSTORE, ACCESS or POLICY.
   */
  public void setHelper(SecurityModuleHelper helper, int mode) {
    this.helper = helper;
    this.mode = mode;
  }

  public Property[] loadItems() {
    if (mode == SYSTEM) return helper.getSystemProperties();
    else if (mode == PSTORE) return helper.getPStoreProperties();
    else if (mode == ACCESS) return helper.getAccessControllerProperties();
    else if (mode == POLICY) return helper.getUpdateablePolicyProperties();
    else throw new RuntimeException ("Helper not set");
  }

  /**
   * Passes the array to the helper setter for the mode. Unlike a cell edit, it neither flushes the
   * helper nor reloads the table.
   */
  public void saveItems(Property[] properties) {
    if (mode == SYSTEM) helper.setSystemProperties(properties);
    else if (mode == PSTORE) helper.setPStoreProperties(properties);
    else if (mode == ACCESS) helper.setAccessControllerProperties(properties);
    else if (mode == POLICY) helper.setUpdateablePolicyProperties(properties);
    else throw new RuntimeException ("Helper not set");
  }

  /**
   * Replaces the table's items with the helper's current property group for the mode.
   */
  public void updateItems() {
    setItems(loadItems());
  }

  private static final class IconCellRenderer extends DefaultTableCellRenderer
  {
    private final JPropertyTable table;
    Icon propertyIcon = null;

    private IconCellRenderer(JPropertyTable table)
    {
      this.table = table;
    }

    /**
     * The property icon is loaded on the first render and cached in the field for later cells.
     */
    private void installIcons()
    {
      if (propertyIcon == null) {
        propertyIcon = new ImageIcon(this.getClass().getResource(
          "/com/garnetor/wasp/tools/security/resource/property.gif"));
      }
    }

    public void setValue(Object value)
    {
      installIcons();
      if (propertyIcon != null) setIcon(propertyIcon);
      if (value != null) setText(value.toString());
    }
  }

}
