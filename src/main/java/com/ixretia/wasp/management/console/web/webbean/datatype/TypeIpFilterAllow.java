/*
 * Shows a boolean rule flag as allow or deny, and reads it back.
 */
package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.TypeString;

/**
 * An IP filter rule's allow flag: "allow" or "deny".
 */
public class TypeIpFilterAllow extends TypeString {

    public String objectToWeb(Object o) {
        return o instanceof Boolean ? (((Boolean) o).booleanValue() ? "allow" : "deny") : super.objectToWeb(o);
    }

    public Object webToObject(String s) {
        // Any text but "allow" or "true", null included, reads as false.
        return Boolean.valueOf("allow".equals(s) || "true".equals(s));
    }
}
