/*
 * Shows ServiceEndpoint objects in a single-selection table with two columns: the service instance
 * name and the endpoint path. The model built in createDefaultDataModel reads its rows from the
 * base table's getRenderItems and gives each column a column-order array through getOrderOf.
 * Column 0 is drawn by a renderer that adds a user icon and shows a null value as "<global>".
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.tools.common.ui.JObjectTable;
import com.garnetor.wasp.tools.common.ui.ObjectTableModel;

import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableModel;

import org.ixretia.wasp.admin.ServiceEndpoint;

public class JServiceEndpointTable extends JObjectTable {

	protected TableModel createDefaultDataModel() {
		return new ObjectTableModel() {
			private String[] names = new String[] {"Instance", "Endpoint"};

			// getOrderOf returns these arrays: column 0 gives {0, 1} and column 1 gives {1, 0}.
			// Any other index gets ObjectTableModel.ORDER_BY_NONE.
			private final int[] ORDER_BY_INSTANCE = new int[] { 0, 1 };
			private final int[] ORDER_BY_ENDPOINT = new int[] { 1, 0 };

			public String getColumnName(int column) {
				return names[column];
			}

			public int[] getOrderOf(int col) {
				switch (col) {
					case 0 :
						return ORDER_BY_INSTANCE;
					case 1 :
						return ORDER_BY_ENDPOINT;
					default :
						return ObjectTableModel.ORDER_BY_NONE;
				}
			}

			public Object getValueOf(Object object, int col) {
				ServiceEndpoint endpoint = (ServiceEndpoint) object;
				switch (col) {
					case 0 :
						// The instance name can be null; the renderer on this column then shows
						// "<global>".
						return endpoint.serviceInstance.name;
					case 1 :
						return endpoint.path;
					default :
						return "";
				}
			}

			public Object getValueAt(int row, int col) {
				// The row count and each cell lookup index into the same render item array, so row
				// r is element r of that array.
				return getValueOf(JServiceEndpointTable.super.getRenderItems()[row], col);
			}
			public int getColumnCount() {
				return names.length;
			}
			public int getRowCount() {
				return JServiceEndpointTable.super.getRenderItems().length;
			}
		};
	}

	protected Object[] createObjectArray(int length) {
		// The array is typed as ServiceEndpoint, so it can hold only endpoints, which matches the
		// cast in getValueOf.
		return new ServiceEndpoint[length];
	}

	public JServiceEndpointTable() {
		// Only column 0 gets the icon renderer; the endpoint column keeps the table's default
		// renderer.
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

			private final JServiceEndpointTable table;

			private IconCellRenderer(JServiceEndpointTable table) {
				super(table);
				this.table = table;

				principalIcon = null;
			}

			/**
			 * The icon is loaded on the first render and then reused by every later cell.
			 */
			private void installIcons() {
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

				// For example, an endpoint whose instance name is null shows "<global>" next to
				// the icon.
				if (value == null)
                    setText("<global>");
				else
					setText(value.toString());
			}

		}
}
