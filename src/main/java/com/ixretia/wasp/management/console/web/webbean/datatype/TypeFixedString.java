package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.TypeString;

/**
 * Shows the same text for every value that is set, nothing for none.
 */
public class TypeFixedString extends TypeString {

    private String text;

    public TypeFixedString(String text) {
        this.text = text;
    }

    public String objectToWeb(Object o) {
        return o == null || "".equals(o) ? getNullWebValue() : text;
    }
}
