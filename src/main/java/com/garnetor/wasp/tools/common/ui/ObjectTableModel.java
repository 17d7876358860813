package com.garnetor.wasp.tools.common.ui;

import javax.swing.table.AbstractTableModel;

/**
 * The model of a JObjectTable: each row is one object of the table's items. getValueOf gives the
 * value of an object in a column, getOrderOf the columns a click on the column's header sorts by.
 */
public abstract class ObjectTableModel extends AbstractTableModel {

    /** The column does not sort. */
    public static final int[] ORDER_BY_NONE = new int[0];

    public abstract int[] getOrderOf(int col);

    public abstract Object getValueOf(Object object, int col);
}
