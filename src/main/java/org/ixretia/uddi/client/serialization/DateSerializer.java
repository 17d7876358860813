/*
 * Formats a Date as xsd:dateTime text in UTC with milliseconds and writes it as an element or an
 * attribute through StringSerializer; StructSerializer uses format for Date values too.
 */
package org.ixretia.uddi.client.serialization;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Writes an xsd:dateTime, in UTC with milliseconds.
 */
public class DateSerializer {

    static String format(Date value) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // the epoch, for example, gives 1970-01-01T00:00:00.000Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(value);
    }

    public static void serialize(TokenWriter dataWriter, Date value, String namespace, String localName)
        throws MessageCreatingException {
        StringSerializer.serialize(dataWriter, format(value), namespace, localName);
    }

    public static void serializeAttribute(TokenWriter dataWriter, Date value, String namespace, String localName)
        throws MessageCreatingException {
        StringSerializer.serializeAttribute(dataWriter, format(value), namespace, localName);
    }
}
