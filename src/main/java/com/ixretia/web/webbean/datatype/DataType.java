package com.ixretia.web.webbean.datatype;

import java.io.Serializable;

/**
 * Converts a bound value to the text of the page and back.
 */
public interface DataType extends Serializable {

    public String objectToWeb(Object o);

    public Object webToObject(String s);

    /**
     * The longest text an input of this type takes; 0 is no limit.
     */
    public int getMaxLength();
}
