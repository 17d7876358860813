/*
 * Request object for resetting access statistics, holding an authentication token and a filter
 * string, both null by default and set freely through setters. Its toXML overloads all hand the
 * object to Helper.serialize with the reset_accessStatistics element name, the statistics
 * namespace and the shared serializer singleton; they differ only in the output target. The static
 * fromXML overloads mirror that with the deserializer singleton and a cast of the result.
 * normalize, equals and hashCode all look at exactly these two fields, so two requests with the
 * same token and filter compare equal.
 */
package org.ixretia.uddi.statistics.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.statistics.serialization.Reset_accessStatisticsDeserializer;
import org.ixretia.uddi.statistics.serialization.Reset_accessStatisticsSerializer;
import org.ixretia.uddi.statistics.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The "reset_accessStatistics" message is the request structure
 * used to trigger a reset of statistics.
 */
public class Reset_accessStatistics extends UDDIObject implements Cloneable, Serializable {

    //=========================================== Properties

    /**
     * Authentication token.
     */
    protected String authInfo;

    /**
     * Filter selecting which statistics records are reset.
     */
    protected String filter;

    /**
     * Default Constructor
     */
    public Reset_accessStatistics() {
    }

    /**
     * Multiparam Constructor
     *
     * @throws InvalidParameterException if a setter rejects its input
     */
    public Reset_accessStatistics(java.lang.String authInfo, java.lang.String filter) throws InvalidParameterException {
        // Both fields go through their setters, and neither setter validates, so null values are
        // stored as given.
        setAuthInfo(authInfo);
        setFilter(filter);
    }




    //------------------------------------------- authInfo
    public java.lang.String getAuthInfo() {
        return this.authInfo;
    }

    /**
     * Any value, null included, is stored as is.
     */
    public void setAuthInfo(java.lang.String authInfo) {
        this.authInfo = authInfo;
    }

    //------------------------------------------- filter
    public java.lang.String getFilter() {
        return this.filter;
    }

    public void setFilter(java.lang.String filter) {
        this.filter = filter;
    }



    //=========================================== Serialization

    /**
     * Serialization
     */
    public String toXML() {
        // Returns the XML as a String; the other overloads write into a caller-supplied buffer,
        // DOM document, Writer or TokenWriter with the same element name and serializer.
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/statistics/5.0",
                                "reset_accessStatistics",
                                Reset_accessStatisticsSerializer.getInstance());
    }
    
    public void toXML(StringBuffer string) {
    	// Appends to the given buffer rather than returning a new string.
    	Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "reset_accessStatistics", Reset_accessStatisticsSerializer.getInstance(),string);
    }

    public Element toXML(Document d) {
        // Returns the Element that Helper builds for the given Document.
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/statistics/5.0",
                                "reset_accessStatistics",
                                Reset_accessStatisticsSerializer.getInstance(),
                                d);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/statistics/5.0",
                         "reset_accessStatistics",
                         Reset_accessStatisticsSerializer.getInstance(),
                         writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/statistics/5.0",
                         "reset_accessStatistics",
                         Reset_accessStatisticsSerializer.getInstance(),
                         writer);
    }

    public void toXML(TokenWriter writer, Map allowedPrefixes) {
        // The allowedPrefixes map is passed to Helper unchanged along with the writer.
        Helper.serialize(this,
                         "http://ixretia.com/uddi/statistics/5.0",
                         "reset_accessStatistics",
                         Reset_accessStatisticsSerializer.getInstance(),
                         writer,
                         allowedPrefixes);
    }



    //=========================================== Deserialization

    /**
     * Deserialization
     */
    public static Reset_accessStatistics fromXML(String string)
            throws InvalidParameterException, WrappedException {
        // Helper parses the input against the same element name and namespace used when writing;
        // the cast assumes the deserializer returns a Reset_accessStatistics.
        return (Reset_accessStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "reset_accessStatistics",
                                      Reset_accessStatisticsDeserializer.getInstance(),
                                      string);
    }

    public static Reset_accessStatistics fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (Reset_accessStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "reset_accessStatistics",
                                      Reset_accessStatisticsDeserializer.getInstance(),
                                      element);
    }

    public static Reset_accessStatistics fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (Reset_accessStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "reset_accessStatistics",
                                      Reset_accessStatisticsDeserializer.getInstance(),
                                      reader);
    }

    public static Reset_accessStatistics fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (Reset_accessStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "reset_accessStatistics",
                                      Reset_accessStatisticsDeserializer.getInstance(),
                                      tokenizer);
    }

    public static Reset_accessStatistics fromXML(Tokenizer tokenizer, Map allowedPrefixes)
            throws InvalidParameterException, WrappedException {
        // Same as the tokenizer overload, with the prefix map passed through to Helper.
        return (Reset_accessStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "reset_accessStatistics",
                                      Reset_accessStatisticsDeserializer.getInstance(),
                                      tokenizer,
                                      allowedPrefixes);
    }


    //=========================================== Validation

    /**
     * Calls super.check().
     *
     * Validates object.
     * Validating means to check if on the object's mandatory fields has a value set.
     */
    public void check() throws InvalidParameterException {
        // Neither field is mandatory, so validation is whatever UDDIObject.check does.
        super.check();
    }

    //=========================================== Normalization

    /**
     * Returns true when no field is set, meaning the object
     * is interpreted as if it does not exist.
     */
    public boolean normalize() {
        // Starts true and flips to false as soon as either field is non-null; for example a
        // request with only a filter set returns false, while a fresh default instance returns
        // true.
        boolean normalized = true;

        if (authInfo != null) {
            normalized = false;
        }
        if (filter != null) {
            normalized = false;
        }
        return normalized;
    }

    //=========================================== Clonning

    /**
     * Shallow clone.
     */
    public Object clone() throws CloneNotSupportedException {
        // The superclass clone copies both String references; Strings are immutable, so a later
        // setter call on either copy leaves the other unchanged.
        Reset_accessStatistics clonned = (Reset_accessStatistics) super.clone();


        return clonned;
    }


    //=========================================== Comparing
    public boolean equals(Object other) {
        if ( this == other ) return true;
        if ( ! ( other instanceof Reset_accessStatistics ) ) return false;

        final Reset_accessStatistics reset_accessStatistics = (Reset_accessStatistics) other;



        // Each ternary treats two nulls as equal and null against non-null as unequal, and
        // otherwise uses String.equals; the leading and trailing true only anchor the chain of
        // conditions.
        return true
         && ! ( authInfo != null ? ! authInfo.equals( reset_accessStatistics.authInfo ) : reset_accessStatistics.authInfo != null )
         && ! ( filter != null ? ! filter.equals( reset_accessStatistics.filter ) : reset_accessStatistics.filter != null )
         && true;
    }

    public int hashCode() {
        int result = super.hashCode();


        // Folds each field into the superclass hash with multiplier 29, using 0 for null; with
        // both fields null the result is 29 * 29 * super.hashCode(), that is 841 times it.
        result = 29 * result + ( authInfo != null ? authInfo.hashCode() : 0 );
        result = 29 * result + ( filter != null ? filter.hashCode() : 0 );
        return result;
    }
}
