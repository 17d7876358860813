package com.ixretia.web.webbean.datatype;

/**
 * A long property: no value reads as 0.
 */
public class TypeLongReflect extends TypeLong {

    public Object webToObject(String s) {
        Object o = super.webToObject(s);
        return o == null ? new Long(0) : o;
    }
}
