package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.TypeString;

/**
 * A descriptor's qualified name "{namespace}local" shown as its local part.
 */
public class TypeDescriptorConvert extends TypeString {

    public String objectToWeb(Object o) {
        String s = super.objectToWeb(o);
        int close = s.startsWith("{") ? s.indexOf('}') : -1;
        return close < 0 ? s : s.substring(close + 1);
    }
}
