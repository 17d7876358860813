/*
 * Shows java.security.Principal objects in a single-column, single-selection table of user names.
 * It uses the same JObjectTable pattern as the endpoint table: the model reads its rows from
 * getRenderItems, and the column is drawn with a user icon. A null principal is shown as
 * "<global>".
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.tools.common.ui.JObjectTable;
import com.garnetor.wasp.tools.common.ui.ObjectTableModel;

import java.security.Principal;

import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableModel;

/**
 * Table listing user names with an icon.
 */
public class JUserTable extends JObjectTable {
	protected TableModel createDefaultDataModel() {
		return new ObjectTableModel() {
			private String[] names = new String[] {"User"};

			private final int[] ORDER_BY_USER = new int[] { 0 };

			public String getColumnName(int column) {
				return names[column];
			}

			public int[] getOrderOf(int col) {
				// There is only one column, so every index gets the same order {0}.
				return ORDER_BY_USER;
			}

			public Object getValueOf(Object object, int col) {
				Principal principal = (Principal) object;
				switch(col) {
					// A null principal is returned as null rather than dereferenced, and the
					// renderer then shows "<global>".
					case 0 : return (principal == null ? 
								principal :
								principal.getName());
					default : return "";
				}
			}

			public Object getValueAt(int row, int col) {
				return getValueOf(JUserTable.super.getRenderItems()[row], col);
			}
			public int getColumnCount() {
				return names.length;
			}
			public int getRowCount() {
				return JUserTable.super.getRenderItems().length;
			}
		};
	}

	protected Object[] createObjectArray(int length) {
		// The array is typed as Principal, so it matches the cast in getValueOf.
		return new Principal[length];
	}

	public JUserTable() {
		getColumnModel().getColumn(0).setCellRenderer(
			new IconCellRenderer(this));
		getColumnModel().getColumn(0).setPreferredWidth(150);

		setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		setRowSelectionAllowed(true);

		setShowHorizontalLines(true);
		setShowVerticalLines(false);
	}

	private final static class IconCellRenderer
		extends JObjectTable.NoFocusCellRenderer {
			
		Icon principalIcon;
		
		private final JUserTable table;
        
		private IconCellRenderer(JUserTable table) {
			super(table);
			this.table = table;

			principalIcon = null;
		}

		private void installIcons() {
			// The icon is loaded on the first render and then reused by every later cell.
			if (principalIcon == null)
				principalIcon =
					new ImageIcon(
						getClass().getResource(
                                "/com/garnetor/wasp/tools/security/resource/user.gif"));

		}

		public void setValue(Object value) {
			installIcons();

			Icon icon = principalIcon;
			if (icon != null)
				setIcon(icon);

			// Covers both a null principal and a principal whose getName() returned null.
			if (value == null)
                setText("<global>");
			else
				setText(value.toString());
		}
    }
}
