package com.ixretia.web.webbean.datatype;

/**
 * An int property: no value reads as 0.
 */
public class TypeIntegerReflect extends TypeInteger {

    public Object webToObject(String s) {
        Object o = super.webToObject(s);
        return o == null ? new Integer(0) : o;
    }
}
