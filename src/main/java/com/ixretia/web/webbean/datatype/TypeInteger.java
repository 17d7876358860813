package com.ixretia.web.webbean.datatype;

/**
 * An Integer; a text that is no number reads as NumberFormatException.
 */
public class TypeInteger extends DataTypeImpl {

    public Object webToObject(String s) {
        if (s == null || s.trim().length() == 0) {
            return getNullObject();
        }
        return Integer.valueOf(s.trim());
    }
}
