package com.ixretia.web.webbean.datatype;

import java.text.DateFormat;
import java.util.Date;

/**
 * A java.util.Date as the date and time of the server's locale.
 */
public class TypeJavaDate extends DataTypeImpl {

    public String objectToWeb(Object o) {
        if (o == null) {
            return getNullWebValue();
        }
        return DateFormat.getDateTimeInstance().format((Date) o);
    }
}
