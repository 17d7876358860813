/*
 * Reads web text as a Long; null or blank text gives the null object.
 */
package com.ixretia.web.webbean.datatype;

public class TypeLong extends DataTypeImpl {

    public Object webToObject(String s) {
        if (s == null || s.trim().length() == 0) {
            return getNullObject();
        }
        return Long.valueOf(s.trim());
    }
}
