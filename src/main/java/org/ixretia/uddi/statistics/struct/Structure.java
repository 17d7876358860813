/*
 * Pairs a required structure name with a long call count, the element held in structure statistics
 * lists. The name is guarded twice: setName rejects null with a missing-required-element error,
 * and check repeats the test because the default constructor leaves name null. Serialization and
 * parsing go through Helper under the structure element name with the shared serializer and
 * deserializer singletons. equals and hashCode use both name and count, and the clone is shallow.
 */
package org.ixretia.uddi.statistics.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.statistics.serialization.StructureDeserializer;
import org.ixretia.uddi.statistics.serialization.StructureSerializer;
import org.ixretia.uddi.statistics.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A structure name with its statistics count.
 */
public class Structure extends UDDIObject implements Cloneable, Serializable {

    //=========================================== Properties

    /**
     * The name of the structure. Required.
     */
    protected java.lang.String name;

    /**
     * Number of calls on specific structure.
     */
    protected long count;
    

    /**
     * Default Constructor
     */
    public Structure() {
    }

    /**
     * Multiparam Constructor
     *
     * @throws InvalidParameterException if name is null
     */
    public Structure(java.lang.String name, long count) throws InvalidParameterException {
        // setName runs first, so a null name throws before count is assigned and no object is
        // created.
        setName(name);
        setCount(count);
    }




    //------------------------------------------- name
    public java.lang.String getName() {
        return this.name;
    }

    public void setName(java.lang.String name) throws InvalidParameterException {
        // The message comes from the resource bundle key EXC_IsNull_P1 with the field path as its
        // argument; the field keeps its old value when this throws.
        if ( name == null ) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Structure.name"));
        this.name = name;
    }

    //------------------------------------------- count
    public long getCount() {
        return this.count;
    }

    public void setCount(long count) {
        // No range check: negative or zero counts are stored as given.
        this.count = count;
    }



    //=========================================== Serialization

    /**
     * Serialization
     */
    public String toXML() {
        // Returns the XML text; the other overloads target a buffer, DOM document, Writer or
        // TokenWriter with the same element name and serializer.
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/statistics/5.0",
                                "structure",
                                StructureSerializer.getInstance());
    }
    
    public void toXML(StringBuffer string) {
    	Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "structure", StructureSerializer.getInstance(),string);
    }

    /**
     * Returns the Element that Helper builds for the given Document.
     */
    public Element toXML(Document d) {
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/statistics/5.0",
                                "structure",
                                StructureSerializer.getInstance(),
                                d);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/statistics/5.0",
                         "structure",
                         StructureSerializer.getInstance(),
                         writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/statistics/5.0",
                         "structure",
                         StructureSerializer.getInstance(),
                         writer);
    }

    public void toXML(TokenWriter writer, Map allowedPrefixes) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/statistics/5.0",
                         "structure",
                         StructureSerializer.getInstance(),
                         writer,
                         allowedPrefixes);
    }



    //=========================================== Deserialization

    /**
     * Deserialization
     */
    public static Structure fromXML(String string)
            throws InvalidParameterException, WrappedException {
        // Helper parses against the structure element name; the cast assumes the deserializer
        // yields a Structure.
        return (Structure) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "structure",
                                      StructureDeserializer.getInstance(),
                                      string);
    }

    public static Structure fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (Structure) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "structure",
                                      StructureDeserializer.getInstance(),
                                      element);
    }

    public static Structure fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (Structure) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "structure",
                                      StructureDeserializer.getInstance(),
                                      reader);
    }

    public static Structure fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (Structure) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "structure",
                                      StructureDeserializer.getInstance(),
                                      tokenizer);
    }

    public static Structure fromXML(Tokenizer tokenizer, Map allowedPrefixes)
            throws InvalidParameterException, WrappedException {
        // Same as the tokenizer overload, with the prefix map handed to Helper.
        return (Structure) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0",
                                      "structure",
                                      StructureDeserializer.getInstance(),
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
        super.check();
        // Catches a default-constructed instance whose name was never set, since setName is the
        // only other place that guards against null.
        if ( name == null ) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Structure.name"));
    }

    //=========================================== Normalization

    /**
     * Returns true when no field is set, meaning the object
     * is interpreted as if it does not exist. The count is always
     * set, so this never returns true.
     */
    public boolean normalize() {
        boolean normalized = true;


        if (name != null) {
            normalized = false;
        }
        // count is a primitive with no unset state, so the flag is forced to false even when name
        // is null.
        normalized = false;
        return normalized;
    }

    //=========================================== Clonning

    /**
     * Shallow clone.
     */
    public Object clone() throws CloneNotSupportedException {
        // name is shared between the copies, and since String is immutable a setter call on one
        // copy leaves the other unchanged; count is copied by value.
        Structure clonned = (Structure) super.clone();


        return clonned;
    }


    //=========================================== Comparing
    public boolean equals(Object other) {
        if ( this == other ) return true;
        if ( ! ( other instanceof Structure ) ) return false;

        final Structure structure = (Structure) other;



        // Names match when both are null or String.equals holds, and counts must be exactly equal,
        // so Structure("a", 3) equals another Structure("a", 3) but not Structure("a", 4).
        return true
         && ! ( name != null ? ! name.equals( structure.name ) : structure.name != null )
         && (count == structure.count)
         ;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + ( name != null ? name.hashCode() : 0 );
        // The cast keeps only the low 32 bits of count, so counts 5 and 4294967301 (2^32 + 5) add
        // the same value; equal objects still hash equally.
        result = 29 * result + (int) (count);
        return result;
    }
}
