/*
 * Wraps an optional StructureArrayList as the detail of structural statistics. The list may be
 * null: addStructure creates it on first use, setStructureArrayList stores whatever reference it
 * is given, and normalize sets it back to null when the list normalizes away, so callers must
 * handle both null and non-null. check, clone, equals and hashCode each forward to the list when
 * it is present. XML conversion goes through Helper under the structureStatisticsDetail element
 * name with the shared serializer and deserializer singletons.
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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.statistics.serialization.StructureStatisticsDetailDeserializer;
import org.ixretia.uddi.statistics.serialization.StructureStatisticsDetailSerializer;
import org.ixretia.uddi.statistics.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Used as detail for structural statistics.
 */
public class StructureStatisticsDetail extends UDDIObject implements Cloneable, Serializable {

    //=========================================== Properties

    protected StructureArrayList structureArrayList;

    /**
     * Default Constructor
     */
    public StructureStatisticsDetail() {
    }

    /**
     * Multiparam Constructor
     *
     * @throws InvalidParameterException if a setter rejects its input
     */
    public StructureStatisticsDetail(StructureArrayList structureArrayList) throws InvalidParameterException {
        // Delegates to the setter; a null list is accepted and leaves the detail without a list.
        setStructureArrayList(structureArrayList);
    }


    //--------------------------------------------- StructureList
    /**
     * Adds structure entity to structureStatisticsDetail.
     * If there is no StructureArrayList in StructureStatisticsDetail
     * new StructureArrayList will be created.
     */
    public void addStructure(Structure item) {
        // Creates the list lazily, so a detail to which no structures are added keeps a null list;
        // for example two addStructure calls on a fresh object give a list of size 2.
        if ( structureArrayList == null ) {
            structureArrayList = new StructureArrayList();
        }
        structureArrayList.add(item);
    }

    public StructureArrayList getStructureArrayList() {
        // Returns the internal list itself, not a copy, or null when none has been set or added.
        return this.structureArrayList;
    }

    public void setStructureArrayList(StructureArrayList structureArrayList) throws InvalidParameterException {
        // Stores the reference as given, so the caller and this object share one list; passing
        // null clears it.
        this.structureArrayList = structureArrayList;
    }



    //=========================================== Serialization

    /**
     * Serialization
     */
    public String toXML() {
        // Returns the XML text; the other overloads write to a buffer, DOM document, Writer or
        // TokenWriter with the same element name and serializer.
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/statistics/5.0",
                                "structureStatisticsDetail",
                                StructureStatisticsDetailSerializer.getInstance());
    }
    
    public void toXML(StringBuffer string) {
    	Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "structureStatisticsDetail", StructureStatisticsDetailSerializer.getInstance(),string);
    }

    public Element toXML(Document d) {
        // Returns the Element that Helper builds for the given Document.
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/statistics/5.0",
                                "structureStatisticsDetail",
                                StructureStatisticsDetailSerializer.getInstance(),
                                d);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/statistics/5.0",
                         "structureStatisticsDetail",
                         StructureStatisticsDetailSerializer.getInstance(),
                         writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/statistics/5.0",
                         "structureStatisticsDetail",
                         StructureStatisticsDetailSerializer.getInstance(),
                         writer);
    }

    public void toXML(TokenWriter writer, Map allowedPrefixes) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/statistics/5.0",
                         "structureStatisticsDetail",
                         StructureStatisticsDetailSerializer.getInstance(),
                         writer,
                         allowedPrefixes);
    }



    //=========================================== Deserialization

    /**
     * Deserialization
     */
    public static StructureStatisticsDetail fromXML(String string)
            throws InvalidParameterException, WrappedException {
        // Helper parses against the structureStatisticsDetail element name; the cast assumes the
        // deserializer returns this type.
        return (StructureStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "structureStatisticsDetail",
                                      StructureStatisticsDetailDeserializer.getInstance(),
                                      string);
    }

    public static StructureStatisticsDetail fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (StructureStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "structureStatisticsDetail",
                                      StructureStatisticsDetailDeserializer.getInstance(),
                                      element);
    }

    public static StructureStatisticsDetail fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (StructureStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "structureStatisticsDetail",
                                      StructureStatisticsDetailDeserializer.getInstance(),
                                      reader);
    }

    public static StructureStatisticsDetail fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (StructureStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "structureStatisticsDetail",
                                      StructureStatisticsDetailDeserializer.getInstance(),
                                      tokenizer);
    }

    public static StructureStatisticsDetail fromXML(Tokenizer tokenizer, Map allowedPrefixes)
            throws InvalidParameterException, WrappedException {
        // Same as the tokenizer overload, with the prefix map handed to Helper.
        return (StructureStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "structureStatisticsDetail",
                                      StructureStatisticsDetailDeserializer.getInstance(),
                                      tokenizer,
                                      allowedPrefixes);
    }


    //=========================================== Validation

    /**
     * Calls super.check() and checks the structure list.
     *
     * Validates object.
     * Validating means to check if on the object's mandatory fields has a value set.
     */
    public void check() throws InvalidParameterException {
        super.check();
        // A null list passes validation because the list is optional; otherwise
        // StructureArrayList.check runs, which calls UDDIList.check.
        if ( structureArrayList != null ) structureArrayList.check();
    }

    //=========================================== Normalization

    /**
     * Returns true when no field is set, meaning the object
     * is interpreted as if it does not exist.
     *
     * The embedded list is also normalized and dropped when it normalizes away.
     */
    public boolean normalize() {
        boolean normalized = true;

        // The list's own normalize runs first; if it reports true the field is set to null and
        // this object may itself normalize away, otherwise the detail counts as set.
        if ( structureArrayList != null ) {
            if ( ((UDDIList)structureArrayList).normalize() ) {
                structureArrayList = null;
            } else {
                normalized = false;
            }
        }
        // True only when the list was absent or normalized away; note that this call can change
        // the object by nulling the field.
        return normalized;
    }

    //=========================================== Clonning

    /**
     * Clone that also clones the structure list.
     */
    public Object clone() throws CloneNotSupportedException {
        StructureStatisticsDetail clonned = (StructureStatisticsDetail) super.clone();

        // Without this line both detail objects would share the one list instance that super.clone
        // copied by reference, and adding a structure to one would show in the other.
        if ( structureArrayList != null ) clonned.structureArrayList = (StructureArrayList) ((UDDIList)structureArrayList).clone();

        return clonned;
    }


    //=========================================== Comparing
    public boolean equals(Object other) {
        if ( this == other ) return true;
        if ( ! ( other instanceof StructureStatisticsDetail ) ) return false;

        final StructureStatisticsDetail structureStatisticsDetail = (StructureStatisticsDetail) other;



        // Lists compare with StructureArrayList.equals, which requires the other list also to be a
        // StructureArrayList and then defers to UDDIList.equals; two null lists count as equal.
        return true
         && ! ( structureArrayList != null ? ! structureArrayList.equals( structureStatisticsDetail.structureArrayList ) : structureStatisticsDetail.structureArrayList != null )
         && true;
    }

    public int hashCode() {
        int result = super.hashCode();


        // Folds the list's hash into the superclass hash with multiplier 29, or adds 0 when the
        // list is null.
        result = 29 * result + ( structureArrayList != null ? ((UDDIList)structureArrayList).hashCode() : 0 );
        return result;
    }
}
