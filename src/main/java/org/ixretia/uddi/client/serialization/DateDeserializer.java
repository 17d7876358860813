/*
 * Parses xsd:dateTime text into a java.util.Date through javax.xml.datatype, with the text coming
 * either directly or from the element the tokenizer stands on.
 */
package org.ixretia.uddi.client.serialization;

import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Reads an xsd:dateTime, from an attribute's value or an element's text.
 */
public class DateDeserializer {

    public static Date deserialize(String value) throws MessageProcessingException {
        try {
            // A text without a timezone is read in the default timezone by toGregorianCalendar;
            // malformed text raises IllegalArgumentException, reported below with the offending
            // value.
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(value.trim()).toGregorianCalendar().getTime();
        } catch (IllegalArgumentException e) {
            throw new MessageProcessingException("Not a dateTime: " + value);
        } catch (DatatypeConfigurationException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Reads the element's text up to its end tag and then parses it as above.
     */
    public static Date deserialize(Tokenizer dataTokenizer, Token token) throws MessageProcessingException {
        return deserialize(StringDeserializer.deserialize(dataTokenizer, token));
    }
}
