/*
 * Shows identity associations as a three-column table of provider, username and password, backed
 * by an ObjectTableModel whose rows come from getRenderItems and are cast to
 * ServiceBindingConfig.IdentityAssociation. The constructor puts an icon renderer on the provider
 * column and a JPasswordField-based renderer on the password column, so password text is painted
 * masked. Only the provider and username columns return a sort order; the password column returns
 * ORDER_BY_NONE.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.server.config.ServiceBindingConfig;
import com.garnetor.wasp.tools.common.ui.JObjectTable;
import com.garnetor.wasp.tools.common.ui.ObjectTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class JIdentityAssociationTable extends JObjectTable {

  SecurityModuleHelper helper = null;

  protected TableModel createDefaultDataModel() {
    return new ObjectTableModel() {
      private String[] names = new String[]{"Provider", "Username", "Password"};

      // Orders handed back by getOrderOf for columns 0 and 1; each holds just that column's own
      // index.
      private final int[] ORDER_BY_PROVIDER = new int[]{0};
      private final int[] ORDER_BY_USERNAME = new int[]{1};

      public String getColumnName(int column) {
        return names[column];
      }

      public int[] getOrderOf(int col) {
        switch (col) {
          case 0:
            return ORDER_BY_PROVIDER;
          case 1:
            return ORDER_BY_USERNAME;
          default:
            return ObjectTableModel.ORDER_BY_NONE;
        }
      }

      public Object getValueOf(Object object, int col) {
        // Every render item must be an IdentityAssociation; any other object makes this cast throw
        // ClassCastException.
        ServiceBindingConfig.IdentityAssociation identityAssociation = (ServiceBindingConfig.IdentityAssociation) object;
        switch (col) {
          case 0:
            return identityAssociation.getProviderName();
          case 1:
            return identityAssociation.getIdentityName();
          case 2:
            // A null password yields a fixed literal instead of null, so the password renderer
            // always receives text; a non-null password is wrapped in a new String.
            return identityAssociation.getPassword() != null ? new String(identityAssociation.getPassword()) : "1234567890";
        }
        // Column indexes outside 0 to 2 show an empty string.
        return "";
      }

      public Object getValueAt(int row, int col) {
        // The row index maps straight into the render items array, so both the values and
        // getRowCount follow getRenderItems.
        return getValueOf(getRenderItems()[row], col);
      }

      public int getColumnCount() {
        return names.length;
      }

      public int getRowCount() {
        return getRenderItems().length;
      }
    };
  }

  /**
   * Array factory typed to IdentityAssociation, matching the cast in getValueOf.
   */
  protected Object[] createObjectArray(int length) {
    return new ServiceBindingConfig.IdentityAssociation[length];
  }

  public void setHelper(SecurityModuleHelper helper) {
    this.helper = helper;
  }

  public JIdentityAssociationTable() {
    // Renderers and widths are bound by column index, so they rely on the model's column order
    // Provider, Username, Password.
    getColumnModel().getColumn(0).setCellRenderer(new IconCellRenderer());
    getColumnModel().getColumn(0).setPreferredWidth(150);
    getColumnModel().getColumn(2).setCellRenderer(new PasswordCellRenderer());


    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setRowSelectionAllowed(true);
    setShowHorizontalLines(true);
    setShowVerticalLines(false);

  }

  private final class IconCellRenderer extends NoFocusCellRenderer {
    private IconCellRenderer() {
      super();
      principalIcon = null;
    }

    Icon principalIcon;

    /**
     * The icon is loaded on the first render and kept for every later cell drawn by this renderer.
     */
    private void installIcons() {
      if (principalIcon == null) {
        principalIcon = new ImageIcon(getClass().getResource("/com/garnetor/wasp/tools/security/resource/user.gif"));
      }
    }


    public void setValue(Object value) {
      installIcons();
      if (principalIcon != null)
        setIcon(principalIcon);
      // A null provider name is shown as <global>.
      if (value == null)
        setText("<global>");
      else
        setText(value.toString());
    }
  }


  private final class PasswordCellRenderer extends JPasswordField implements TableCellRenderer {
    protected Border noFocusBorder;

    public PasswordCellRenderer() {
      // This initial text is replaced by setValue on every render.
      super("...");
      noFocusBorder = new EmptyBorder(1, 1, 1, 1);
      setBorder(null);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
      // focus is never rendered for password cells
      hasFocus = false;
      // Selected rows take the table's selection colors; other rows take the enclosing table's own
      // foreground and background.
      if (isSelected) {
        super.setForeground(table.getSelectionForeground());
        super.setBackground(table.getSelectionBackground());
      } else {
        super.setForeground(JIdentityAssociationTable.this.getForeground());
        super.setBackground(JIdentityAssociationTable.this.getBackground());
      }
      setFont(table.getFont());

      if (hasFocus) {
        setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        if (table.isCellEditable(row, column)) {
          super.setForeground(UIManager.getColor("Table.focusCellForeground"));
          super.setBackground(UIManager.getColor("Table.focusCellBackground"));
        }
      } else {
        setBorder(noFocusBorder);
      }
      setValue(value);

      Color back = getBackground();
      // Stays non-opaque when its background equals that of an opaque table, so the table's own
      // painting shows through; otherwise, as for selected rows, it paints its own background.
      boolean colorMatch = (back != null) && back.equals(table.getBackground()) && table.isOpaque();
      setOpaque(!colorMatch);
      return this;
    }

    protected void setValue(Object value) {
      // Null shows as empty; the password field masks whatever text is set.
      setText((value == null) ? "" : value.toString());
    }

  }

}
