package com.ixretia.web.webbean.datatype;

import java.io.Serializable;

/**
 * Converts a bound value to the text of the page and back.
 */
public abstract class DataType implements Serializable {

    private String nullWebValue = "";
    private Object nullObject = null;
    private int maxLength;

    protected DataType() {
    }

    /**
     * nullWebValue is written for null; nullObject is read for it and for an empty text.
     */
    protected DataType(String nullWebValue, Object nullObject) {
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
