/*
 * Shows property serializer entries from the security module config as a two-column table of
 * serializer name and provider class, with a lazily loaded icon in the name column. The model
 * built by createDefaultDataModel reads each row from the table's render items and casts each item
 * to SecurityModuleConfig.PropertySerializer. createObjectArray builds arrays of that same type.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.config.SecurityModuleConfig;
import com.garnetor.wasp.tools.common.ui.JObjectTable;
import com.garnetor.wasp.tools.common.ui.ObjectTableModel;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class JPropertySerializerTable extends JObjectTable {
    protected TableModel createDefaultDataModel() {
        return new ObjectTableModel() {
            // Column headers. Their count sets getColumnCount, so a new name here also needs a
            // matching case in getValueOf and getOrderOf.
            private final String[] names = new String[] {
                "Name",
                "Class",
            };

            private final int[] ORDER_BY_NAME = new int[] { 0 };
            private final int[] ORDER_BY_CLASS = new int[] { 1 };

            public String getColumnName(int column) {
                return names[column];
            }

            // Column 0 maps to the array {0} and column 1 to {1}; any other index gets
            // ORDER_BY_NONE.
            public int[] getOrderOf(int col) {
                switch (col) {
                    case 0 : return ORDER_BY_NAME;
                    case 1 : return ORDER_BY_CLASS;
                    default: return ORDER_BY_NONE;
                }
            }

            public Object getValueOf(Object object, int col) {
                SecurityModuleConfig.PropertySerializer ps =
                    (SecurityModuleConfig.PropertySerializer)object;
                switch (col) {
                    case 0 : return ps.getSerializerName();
                    case 1 : return ps.getProviderClass();
                    default: return "";
                }
            }

            // Row indexes address the render items array, the same array whose length getRowCount
            // reports.
            public Object getValueAt(int row, int col) {
                return getValueOf(JPropertySerializerTable.super.getRenderItems()[row], col);
            }

            public int getColumnCount() {
                return names.length;
            }

            public int getRowCount() {
                return JPropertySerializerTable.super.getRenderItems().length;
            }
        };
    }

    public Object[] createObjectArray(int length) {
        return new SecurityModuleConfig.PropertySerializer[length];
    }

    public JPropertySerializerTable() {
        // Only the name column gets the icon renderer; the class column keeps the table's default
        // renderer.
        getColumnModel().getColumn(0).setCellRenderer(new IconCellRenderer(this));
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setRowSelectionAllowed(true);
        setShowHorizontalLines(true);
        setShowVerticalLines(false);
    }

    private static final class IconCellRenderer extends NoFocusCellRenderer {
        private final JPropertySerializerTable table;
        Icon classIcon = null;

        private IconCellRenderer(JPropertySerializerTable table) {
            super(table);
            this.table = table;
        }

        /**
         * The class icon is loaded on the first render and kept in the field, so later cells reuse
         * it.
         */
        private void installIcons() {
            if (classIcon == null) {
                classIcon = new ImageIcon(this.getClass().getResource(
                    "/com/garnetor/wasp/tools/security/resource/class.gif"));
            }
        }

        public void setValue(Object value) {
            installIcons();
            if (classIcon != null) setIcon(classIcon);
            if (value != null) setText(value.toString());
        }
    }
}
