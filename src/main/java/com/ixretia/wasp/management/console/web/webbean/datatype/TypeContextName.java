package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.TypeString;

/**
 * A deployment context's name; the empty name is the default context.
 */
public class TypeContextName extends TypeString {

    public static final String DEFAULT = "(default)";

    public String objectToWeb(Object o) {
        return o == null || "".equals(o) ? DEFAULT : o.toString();
    }

    public Object webToObject(String s) {
        return DEFAULT.equals(s) ? "" : super.webToObject(s);
    }
}
