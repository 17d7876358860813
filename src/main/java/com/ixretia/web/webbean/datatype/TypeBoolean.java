/*
 * Reading, null or empty text gives the null object; the true label or any case of "true" gives
 * TRUE, anything else FALSE.
 */
package com.ixretia.web.webbean.datatype;

/**
 * A Boolean as "true"/"false", or as the two labels given.
 */
public class TypeBoolean extends DataTypeImpl {

    private String trueText = "true";
    private String falseText = "false";

    public TypeBoolean() {
    }

    public TypeBoolean(String trueText, String falseText) {
        this.trueText = trueText;
        this.falseText = falseText;
    }

    public String objectToWeb(Object o) {
        if (o == null) {
            return getNullWebValue();
        }
        return Boolean.TRUE.equals(o) || "true".equals(o) ? trueText : falseText;
    }

    public Object webToObject(String s) {
        if (s == null || s.length() == 0) {
            return getNullObject();
        }
        // With labels "Yes"/"No", "yes" reads as FALSE because labels are compared exactly, while
        // "TRUE" reads as TRUE.
        return Boolean.valueOf(s.equals(trueText) || s.equalsIgnoreCase("true"));
    }
}
