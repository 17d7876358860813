/*
 * A Swing table of security providers with four columns: an initiating flag, an accepting flag,
 * the provider name and the provider class. When items are set, the table asks a
 * SecurityModuleHelper for a parallel array of flag records. Each checkbox edit writes that array
 * back through the helper, flushes it and reads it again, so the table shows what was stored.
 * setHelper must first give a mode equal to SECURITY or ENDPOINT, which picks the global or
 * per-endpoint helper methods; any other mode throws when items are set or flags are edited.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.config.SecurityModuleConfig;
import com.garnetor.wasp.tools.common.ui.JNotifyPane;
import com.garnetor.wasp.tools.common.ui.JObjectTable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import org.ixretia.wasp.admin.AdminServiceException;

public class JSecurityProviderTable extends JObjectTable {

  /* Mode of accepted security providers tagging */

  public static int SECURITY = JSecuritySettingsPanel.SECURITY;
  public static int ENDPOINT = JSecuritySettingsPanel.ENDPOINT;


  /**
   * Dialog mode. Possible values are {@link #SECURITY} or {@link #ENDPOINT}
   */
  int mode;

  /**
   * Security Module Helper that is required
   */
  SecurityModuleHelper helper;

  /**
   * Table data
   */
  SecurityProviderData[] datas = new SecurityProviderData[0];

  /**
   * Draws the name column with a class icon to the left of the text.
   */
  private static final class IconCellRenderer
    extends JObjectTable.NoFocusCellRenderer {

    Icon classIcon;
    private final JSecurityProviderTable table;

    private IconCellRenderer(JSecurityProviderTable table) {
      super(table);
      this.table = table;
      classIcon = null;
    }

    /**
     * Loads the icon once, on first paint, and every later cell reuses it.
     */
    private void installIcons() {
      if (classIcon == null)
        classIcon = new ImageIcon(this.getClass().
          getResource("/com/garnetor/wasp/tools/security/resource/class.gif"));
    }

    public void setValue(Object value) {
      installIcons();
      Icon icon = classIcon;
      if (icon != null) setIcon(icon);
      // A null value clears the text from the cell this renderer last drew.
      setText((value != null) ? value.toString() : "");
    }
  }


  protected TableModel createDefaultDataModel() {
    return new com.garnetor.wasp.tools.common.ui.ObjectTableModel() {
      private final String[] names = {
        "I",
        "A",
        "Name",
        "Class"
      };
      // Sort keys for getOrderOf: a click on the name or class header sorts by that column alone,
      // and the flag columns are not sortable.
      private final int[] ORDER_BY_NAME = {2};
      private final int[] ORDER_BY_CLASS = {3};

      public String getColumnName(int column) {
        return names[column];
      }

      public int[] getOrderOf(int col) {
        int[] result;
        switch (col) {
          case 2:
            result = this.ORDER_BY_NAME;
            break;
          case 3:
            result = this.ORDER_BY_CLASS;
            break;
          default:
            result = com.garnetor.wasp.tools.common.ui.ObjectTableModel.ORDER_BY_NONE;
        }
        return result;
      }

      // Gives the value used for ordering, taken from the provider object; the flags live only in
      // datas, so columns 0 and 1 yield an empty string.
      public Object getValueOf(Object object, int col) {
        SecurityModuleConfig.SecurityProvider sp =
          (SecurityModuleConfig.SecurityProvider) object;
        switch (col) {
          case 2:
            return sp.getProviderName();
          case 3:
            return sp.getProviderClass();
          default:
            return "";
        }
      }

      // Rows come from the current render items, while the flags come from datas at the same row
      // index, so both arrays must stay the same length and order.
      public Object getValueAt(int row, int col) {
        SecurityModuleConfig.SecurityProvider sp =
          (SecurityModuleConfig.SecurityProvider) getRenderItems()[row];
        switch (col) {
          case 0:
            return (datas[row].initiating) ? (Boolean.TRUE) : (Boolean.FALSE);
          case 1:
            return (datas[row].accepting) ? (Boolean.TRUE) : (Boolean.FALSE);
          case 2:
            return sp.getProviderName();
          case 3:
            return sp.getProviderClass();
          default:
            return "";
        }
      }

      public void setValueAt(Object value, int row, int col) {

        switch (col) {

          // Setting TRUE first clears the flag on every row, so at most one row stays initiating
          // afterwards; setting FALSE clears only this row.
          case 0: {
            // only one provider may be initiating
            if (value.equals(Boolean.TRUE)) {
              for (int i = 0; i < datas.length; i++) {
                if (datas[i].initiating)
                  datas[i].initiating = false;
              }
            }
            datas[row].initiating = value.equals(Boolean.TRUE);
            // The flags are written and flushed, then datas is rebuilt from the helper, so any
            // change the helper makes shows up on redraw.
            if (mode == SECURITY) {
              helper.setInitiatingSecurityProvider(datas);
              helper.flush();
              datas = helper.getSecurityProviderDatas((SecurityModuleConfig.
                      SecurityProvider[]) getRenderItems());
            } else if (mode == ENDPOINT) {
              helper.setInitiatingSecurityProviderPerEnd(datas);
              helper.flush();
              datas = helper.getSecurityProviderDatasPerEnd((SecurityModuleConfig.
                SecurityProvider[]) getRenderItems());
            } else
              throw new RuntimeException("SecurityModuleHelper must be set.");
            }
            fireTableDataChanged();

            break;

          case 1: {
            datas[row].accepting = value.equals(Boolean.TRUE);

            // rows of the same provider share the accepting flag
            for (int i = 0; i < datas.length; i++) {
              // Rows are matched by provider name: if rows 0 and 2 are both named "X", ticking row
              // 0 also ticks row 2.
              if (i != row && datas[row].name.equals(datas[i].name)) {
                datas[i].accepting = datas[row].accepting;
              }
            }

            if (mode == SECURITY) {
              helper.setAcceptingSecurityProviders(datas);
              datas = helper.getSecurityProviderDatas((SecurityModuleConfig.
                SecurityProvider[]) getRenderItems());
            } else if (mode == ENDPOINT) {
              try {
                helper.setAcceptingSecurityProvidersPerEnd(datas);
              } catch (AdminServiceException e) {
                e.printStackTrace();
                String message = e.getMessage();
                if (message != null) {
                  int newLineIndex = message.indexOf('\n');
                  // Only the first line of the message goes into the dialog, so "Denied\nat ..."
                  // shows as "Denied". A message that starts with a newline has index 0 and is
                  // shown whole.
                  if (newLineIndex > 0) message = message.substring(0, newLineIndex);
                } else message = "";
                JNotifyPane.showMessageDialog(JSecurityProviderTable.this,
                        "Cannot set accepting providers.\n" + message,
                        "Admin Service - Error", 5);
              }

              // Reread even after a failure, so the checkboxes go back to the stored state rather
              // than the rejected edit.
              datas = helper.getSecurityProviderDatasPerEnd((SecurityModuleConfig.
                      SecurityProvider[]) getRenderItems());
            } else
              throw new RuntimeException("SecurityModuleHelper must be set.");
          }
          helper.flush();
          fireTableDataChanged();
          break;
        // Only columns 0 and 1 are editable (see isCellEditable), so other columns never reach
        // this point through normal editing.
        default:
          throw new RuntimeException("Helper not set");
        }

      }

      public boolean isCellEditable(int row, int column) {
        return (column < 2);
      }

      // Takes the class from row 0, so columns 0 and 1 report Boolean and get the table's checkbox
      // renderer and editor.
      public Class getColumnClass(int c) {
        return getValueAt(0, c).getClass();
      }

      public int getColumnCount() {
        return names.length;
      }

      public int getRowCount() {
        return getRenderItems().length;
      }
    };
  }

  public Object[] createObjectArray(int length) {
    return new SecurityModuleConfig.SecurityProvider[length];
  }

  /**
   * Narrows the two checkbox columns to 25 pixels and puts the icon renderer on the name column.
   */
  public JSecurityProviderTable() {
    super();
    getColumnModel().getColumn(0).setMaxWidth(25);
    getColumnModel().getColumn(1).setMaxWidth(25);
    getColumnModel().getColumn(2).setCellRenderer(new IconCellRenderer(this));
    setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    setRowSelectionAllowed(true);
    setShowHorizontalLines(true);
    setShowVerticalLines(false);
  }

  public void setHelper(SecurityModuleHelper helper, int mode) {
    this.helper = helper;
    this.mode = mode;
  }

  /**
   * datas is rebuilt before the base class receives the items, so it already matches the new rows
   * when they are drawn.
   */
  protected void setRenderItems(Object[] items) {
    if (mode == SECURITY) {
      datas = helper.getSecurityProviderDatas((SecurityModuleConfig.
        SecurityProvider[]) items);
    } else if (mode == ENDPOINT) {
      datas = helper.getSecurityProviderDatasPerEnd((SecurityModuleConfig.
        SecurityProvider[]) items);
    } else
      throw new RuntimeException("SecurityModuleHelper must be set.");
    super.setRenderItems(items);
  }

}
