/*
 * A boolean type with texts the caller gives; convert boxes a primitive value so it goes through
 * the same objectToWeb as a boxed one.
 */
package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.TypeBoolean;

/**
 * A boolean as one of two texts.
 */
public class TypeTrueFalse extends TypeBoolean {

    public TypeTrueFalse(String trueText, String falseText) {
        super(trueText, falseText);
    }

    public String convert(boolean value) {
        return objectToWeb(Boolean.valueOf(value));
    }
}
