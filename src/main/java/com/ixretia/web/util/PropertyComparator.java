/*
 * Orders objects by a value read through a ReflectionHelper property path, first turned into its
 * web form when a DataType is given. compare reads both values, places nulls first, then chooses a
 * string, natural or text comparison, and flips the sign for descending order. A value that cannot
 * be read counts as null, so one bad object does not abort a sort.
 */
package com.ixretia.web.util;

import com.ixretia.web.webbean.datatype.DataType;

import java.util.Comparator;

/**
 * Compares objects by the value of a property path; strings ignoring case, nulls first.
 */
public class PropertyComparator implements Comparator {

    public static final int SORT_ORDER_ASCENDING = 1;
    public static final int SORT_ORDER_DESCENDING = -1;

    /**
     * One ReflectionHelper, which has no fields of its own, serves every comparator.
     */
    private static ReflectionHelper helper = new ReflectionHelper();

    private String property;
    private int order;
    private DataType dataType;

    public PropertyComparator(String property) {
        this(property, SORT_ORDER_ASCENDING);
    }

    public PropertyComparator(String property, int order) {
        this(property, order, null);
    }

    /**
     * With a data type, the values compare as the data type writes them.
     */
    public PropertyComparator(String property, int order, DataType dataType) {
        this.property = property;
        this.order = order;
        this.dataType = dataType;
    }

    public int compare(Object a, Object b) {
        Object va = value(a);
        Object vb = value(b);
        int r;
        if (va == null || vb == null) {
            // Example: null against "x" gives -1, so nulls sort before any value ascending and
            // after all values descending; two nulls are equal.
            r = va == null ? (vb == null ? 0 : -1) : 1;
        } else if (va instanceof String && vb instanceof String) {
            r = ((String) va).compareToIgnoreCase((String) vb);
        } else if (va instanceof Comparable && va.getClass() == vb.getClass()) {
            r = ((Comparable) va).compareTo(vb);
        } else {
            // Mixed types compare as text, e.g. Integer 10 against Long 9 compares "10" with "9",
            // and 10 sorts first.
            r = va.toString().compareToIgnoreCase(vb.toString());
        }
        // Any order value other than SORT_ORDER_DESCENDING sorts ascending.
        return order == SORT_ORDER_DESCENDING ? -r : r;
    }

    private Object value(Object o) {
        try {
            Object v = helper.readPropertyObject(o, property);
            return dataType == null ? v : dataType.objectToWeb(v);
        } catch (PropertyAccessException e) {
            // A read failure becomes null, so an unreadable property sorts together with the null
            // values.
            return null;
        }
    }
}
