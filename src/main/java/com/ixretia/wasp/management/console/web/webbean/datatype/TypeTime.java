/*
 * Shows a number of milliseconds as text, so 1500 becomes "1500 ms"; any other value goes to the
 * string type.
 */
package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.TypeString;

/**
 * A duration in milliseconds.
 */
public class TypeTime extends TypeString {

    public String format(long millis) {
        return millis + " ms";
    }

    public String objectToWeb(Object o) {
        return o instanceof Number ? format(((Number) o).longValue()) : super.objectToWeb(o);
    }
}
