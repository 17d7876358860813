/*
 * Single-column table of role names, stored as plain Strings and each drawn with a role icon. The
 * model returns each item itself as the cell value, so a null item reaches the renderer, which
 * shows it as "<global>".
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.tools.common.ui.JObjectTable;
import com.garnetor.wasp.tools.common.ui.ObjectTableModel;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class JRoleTable extends JObjectTable
{
  protected TableModel createDefaultDataModel()
  {
    return new ObjectTableModel() {
        private String[] names = new String[] {
          "Role"
        };

        private final int[] ORDER_BY_USER = new int[] {0};

        public String getColumnName(int column) {
          return names[column];
        }

        // getOrderOf returns {0} for any column index, since the table has only one column.
        public int[] getOrderOf(int col) {
          return ORDER_BY_USER;
        }

        public Object getValueOf(Object object, int col) {
          return object;
        }

        public Object getValueAt(int row, int col) {
          return getValueOf(JRoleTable.super.getRenderItems()[row], col);
        }

        public int getColumnCount() {
          return names.length;
        }

        public int getRowCount() {
          return JRoleTable.super.getRenderItems().length;
        }
    };
  }

  protected Object[] createObjectArray(int length)
  {
    return new String[length];
  }

  public JRoleTable() {
    getColumnModel().getColumn(0).setCellRenderer(new IconCellRenderer(this));
    // The role column gets a preferred width of 150 pixels.
    getColumnModel().getColumn(0).setPreferredWidth(150);
    // Only one role can be selected at a time, unlike the multi-select property tables.
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setRowSelectionAllowed(true);
    setShowHorizontalLines(true);
    setShowVerticalLines(false);
  }

  private static final class IconCellRenderer extends NoFocusCellRenderer
  {
    private final JRoleTable table;
    Icon principalIcon = null;

    private IconCellRenderer(JRoleTable table)
    {
      super(table);
      this.table = table;
    }

    /**
     * The role icon is loaded on the first render and cached in the field for later cells.
     */
    private void installIcons()
    {
      if (principalIcon == null) {
        principalIcon = new ImageIcon(this.getClass().getResource(
          "/com/garnetor/wasp/tools/security/resource/role.gif"));
      }
    }

    /**
     * The icon is set on every cell before the text, so it shows even for null values.
     */
    public void setValue(Object value)
    {
      installIcons();
      if (principalIcon != null) setIcon(principalIcon);
      if (value == null) setText("<global>");
      else setText(value.toString());
    }
  }
}
