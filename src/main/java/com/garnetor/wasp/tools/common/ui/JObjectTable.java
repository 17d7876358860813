package com.garnetor.wasp.tools.common.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table of objects. setItems gives the objects (kept in an array of the type createObjectArray
 * makes); the rows show them in the order the last clicked column header chose (the render items).
 * Subclasses give the columns by createDefaultDataModel, an ObjectTableModel.
 */
public class JObjectTable extends JTable {

    private Object[] items;

    private Object[] renderItems;

    private int[] order;

    public JObjectTable() {
        super();
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int col = columnAtPoint(e.getPoint());
                if (col >= 0) {
                    sortBy(((ObjectTableModel) getModel()).getOrderOf(convertColumnIndexToModel(col)));
                }
            }
        });
    }

    /**
     * Returns an array for the items; subclasses give it the type of their objects.
     */
    protected Object[] createObjectArray(int length) {
        return new Object[length];
    }

    public Object[] getItems() {
        if (items == null) {
            items = createObjectArray(0);
        }
        return items;
    }

    /**
     * Shows the objects; null shows none.
     */
    public void setItems(Object[] objects) {
        int length = objects == null ? 0 : objects.length;
        items = createObjectArray(length);
        if (length > 0) {
            System.arraycopy(objects, 0, items, 0, length);
        }
        setRenderItems(sorted());
    }

    public Object[] getRenderItems() {
        if (renderItems == null) {
            renderItems = createObjectArray(0);
        }
        return renderItems;
    }

    /**
     * Makes the rows show the objects in this order.
     */
    protected void setRenderItems(Object[] objects) {
        renderItems = objects;
        ((ObjectTableModel) getModel()).fireTableDataChanged();
    }

    /**
     * Returns the objects of the selected rows.
     */
    public Object[] getSelectedItems() {
        int[] rows = getSelectedRows();
        Object[] selected = createObjectArray(rows.length);
        for (int i = 0; i < rows.length; i++) {
            selected[i] = getRenderItems()[rows[i]];
        }
        return selected;
    }

    private void sortBy(int[] columns) {
        if (columns == null || columns.length == 0) {
            return;
        }
        order = columns;
        setRenderItems(sorted());
    }

    private Object[] sorted() {
        Object[] sorted = createObjectArray(getItems().length);
        System.arraycopy(items, 0, sorted, 0, items.length);
        if (order != null) {
            final ObjectTableModel model = (ObjectTableModel) getModel();
            Arrays.sort(sorted, new Comparator() {
                public int compare(Object a, Object b) {
                    for (int i = 0; i < order.length; i++) {
                        Object va = model.getValueOf(a, order[i]);
                        Object vb = model.getValueOf(b, order[i]);
                        String sa = va == null ? "" : va.toString();
                        String sb = vb == null ? "" : vb.toString();
                        int c = sa.compareToIgnoreCase(sb);
                        if (c != 0) {
                            return c;
                        }
                    }
                    return 0;
                }
            });
        }
        return sorted;
    }

    /**
     * A cell renderer that never draws the focus border.
     */
    public static class NoFocusCellRenderer extends DefaultTableCellRenderer {

        public NoFocusCellRenderer() {
            super();
        }

        public NoFocusCellRenderer(JTable table) {
            super();
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            return super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
        }
    }
}
