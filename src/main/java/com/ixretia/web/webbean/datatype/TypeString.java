package com.ixretia.web.webbean.datatype;

public class TypeString extends DataType {

    public TypeString() {
    }

    public TypeString(String nullWebValue, Object nullObject) {
        super(nullWebValue, nullObject);
    }

    public Object webToObject(String s) {
        return s == null ? getNullObject() : s;
    }
}
