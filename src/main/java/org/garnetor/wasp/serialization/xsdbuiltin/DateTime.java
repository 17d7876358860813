/*
 * Holds one instant as a Date, either parsed from ISO offset date-time text or wrapped as given;
 * toString formats it at offset UTC, so text at +02:00 comes back as the same instant ending in Z.
 */
package org.garnetor.wasp.serialization.xsdbuiltin;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * An xsd:dateTime value: read from its text (a time without zone is taken as UTC) and written in
 * UTC.
 */
public class DateTime {

    private final Date date;

    public DateTime(Date date) {
        this.date = date;
    }

    public DateTime(String text) throws DateTimeException {
        String value = text.trim();
        try {
            // An offset is recognised only as a final Z or as a + or - at index 10 or later, which
            // is past the hyphens of the date part.
            if (!value.endsWith("Z") && value.lastIndexOf('+') < 10 && value.lastIndexOf('-') < 10) {
                value = value + "Z";
            }
            date = Date.from(OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant());
        } catch (DateTimeParseException e) {
            throw new DateTimeException("Not an xsd:dateTime: " + text);
        }
    }

    public Date toJavaUtilDate() {
        return date;
    }

    public String toString() {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(date.toInstant().atOffset(ZoneOffset.UTC));
    }
}
