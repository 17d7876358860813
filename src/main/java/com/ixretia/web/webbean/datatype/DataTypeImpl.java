package com.ixretia.web.webbean.datatype;

/**
 * The base of the data types: null is written as the null web value and read as the null object.
 */
public abstract class DataTypeImpl implements DataType {

    private String nullWebValue = "";
    private Object nullObject = null;
    private int maxLength;

    protected DataTypeImpl() {
    }

    /**
     * nullWebValue is written for null; nullObject is read for it and for an empty text.
     */
    protected DataTypeImpl(String nullWebValue, Object nullObject) {
        this.nullWebValue = nullWebValue;
        this.nullObject = nullObject;
    }

    public String objectToWeb(Object o) {
        return o == null ? getNullWebValue() : o.toString();
    }

    public Object webToObject(String s) {
        return s == null || s.equals(nullWebValue) ? nullObject : s;
    }

    public String getNullWebValue() {
        return nullWebValue;
    }

    public Object getNullObject() {
        return nullObject;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
