/*
 * Maps an interceptor direction number to its name and back.
 */
package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.TypeString;

/**
 * An interceptor's direction: 1 in, 2 out, 3 both.
 */
public class TypeInterceptorDirection extends TypeString {

    private static final String[] NAMES = {"", "in", "out", "in/out"};

    public String objectToWeb(Object o) {
        if (o instanceof Number) {
            int d = ((Number) o).intValue();
            // Slot 0 is empty; a number outside 0..3, such as 7, is shown as it is.
            return d >= 0 && d < NAMES.length ? NAMES[d] : o.toString();
        }
        return super.objectToWeb(o);
    }

    public Object webToObject(String s) {
        // The loop starts at 1, so the empty name never maps back to 0; "out" gives 2, other text
        // is parsed as a number, and empty or null gives null.
        for (int i = 1; i < NAMES.length; i++) {
            if (NAMES[i].equals(s)) {
                return new Integer(i);
            }
        }
        return s == null || s.length() == 0 ? null : Integer.valueOf(s);
    }
}
