/*
 * Converts a Date to and from the default locale's date-and-time text, using a new DateFormat on
 * each call; null and blank input map to the type's null values.
 */
package com.ixretia.web.webbean.datatype;

import java.text.DateFormat;
import java.text.ParseException;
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

    public Object webToObject(String s) {
        if (s == null || s.trim().length() == 0) {
            return getNullObject();
        }
        try {
            return DateFormat.getDateTimeInstance().parse(s.trim());
        } catch (ParseException e) {
            // Text the format cannot parse becomes an IllegalArgumentException that keeps the
            // parse message.
            throw new IllegalArgumentException(e.getMessage());
        }
    }
}
