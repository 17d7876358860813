/*
 * Passes web text through unchanged; only null maps to the null object, so blank text stays a
 * String.
 */
package com.ixretia.web.webbean.datatype;

public class TypeString extends DataTypeImpl {

    public TypeString() {
    }

    /**
     * nullWebValue is written for null.
     */
    public TypeString(String nullWebValue) {
        // Null web text then reads as null.
        super(nullWebValue, null);
    }

    public TypeString(String nullWebValue, Object nullObject) {
        super(nullWebValue, nullObject);
    }

    public Object webToObject(String s) {
        return s == null ? getNullObject() : s;
    }
}
