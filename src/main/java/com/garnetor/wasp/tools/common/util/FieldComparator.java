package com.garnetor.wasp.tools.common.util;

import java.util.Comparator;

/**
 * Orders the names shown in the tools: ignoring case, then by case.
 */
public class FieldComparator implements Comparator {

    public static FieldComparator newInstance() {
        return new FieldComparator();
    }

    public int compare(Object a, Object b) {
        String sa = String.valueOf(a);
        String sb = String.valueOf(b);
        int r = sa.compareToIgnoreCase(sb);
        return r != 0 ? r : sa.compareTo(sb);
    }
}
