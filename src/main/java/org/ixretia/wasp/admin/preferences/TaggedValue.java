/*
 * Holds one preferences entry: a value with its type code, description and writeable and sensitive
 * flags. It can be filled from a TaggedValueTempl, which supplies everything except the value and
 * whose name is not kept, or from explicit arguments, where omitted flags default to false.
 * getValue(templ) returns the value only when the template's type code matches, and
 * getTypeAsString turns a type code into the short label used by toString here and in
 * TaggedValueTempl.
 */
package org.ixretia.wasp.admin.preferences;

import java.util.Arrays;

/**
 * Holder of a preferences value.
 */
public class TaggedValue {

    /**
     * Type codes 0 to 7; the same int is stored in templates and values and compared directly in
     * getValue(templ).
     */
    public final static int STRUCTURE = 0;
    public final static int LIST = 1;
    public final static int BOOLEAN = 2;
    public final static int INT = 3;
    public final static int LONG = 4;
    public final static int DOUBLE = 5;
    public final static int STRING = 6;
    public final static int BYTE_ARRAY = 7;

    /** Value of this element */
    protected Object value;
    /** Description of this element */
    protected String desc;
    /**
     * Type of <code>value</code>. Constants are one of:
     * <ul>       INT, LONG, DOUBLE, BOOLEAN, STRING, LIST, STRUCTURE, BYTE_ARRAY.</ul>
     */
    protected int type;

    /**
     * Both flags are set by the constructors or setters and take part in equals but not in
     * hashCode.
     */
    protected boolean writeable;

    protected boolean sensitive;

    protected byte[] byteArray;


    public TaggedValue() {
    }

    /**
     * Copies description, type and both flags from the template; the template name is not kept, so
     * the value does not know its own tag.
     */
    public TaggedValue(TaggedValueTempl templ, Object value) {
        this.value = value;
        this.desc = templ.getDescription();
        this.type = templ.getType();
        this.writeable = templ.getWriteable();
        this.sensitive = templ.getSensitivity();
    }

    /**
     * Both shorter constructors pass false for each omitted flag.
     */
    public TaggedValue(int type, Object value, String desc) {
        this(type, value, desc, false, false);
    }

    public TaggedValue(int type, Object value, String desc, boolean writeable) {
        this(type, value, desc, writeable, false);
    }

    public TaggedValue(int type, Object value, String desc, boolean writeable, boolean sensitive) {
        this.type = type;
        this.value = value;
        this.desc = desc;
        this.writeable = writeable;
        this.sensitive = sensitive;
    }

    /** Returns value of element. */
    public Object getValue() {
        return value;
    }

    /** Returns value of element and do type checking against <code>templ</code> */
    public Object getValue(TaggedValueTempl templ) {
        // Example: a STRING template (6) read against an INT value (3) throws a RuntimeException
        // with the message "Type mismatch: found:3 required:6".
        if (templ.getType() != type) {
            throw new RuntimeException("Type mismatch: found:" + type + " required:" + templ.getType());
        }
        return value;
    }

    /** Sets value of element */
    public void setValue(Object value) {
        this.value = value;
    }

    /** Returns description of element. */
    public String getDescription() {
        return desc;
    }

    /** Sets description of element. */
    public void setDescription(String desc) {
        this.desc = desc;
    }

    /** Returns type of element. */
    public int getType() {
        return type;
    }

    /** Sets type of element. */
    public void setType(int type) {
        this.type = type;
    }


    public boolean getWriteable() {
        return writeable;
    }

    public void setWriteable(boolean writeable) {
        this.writeable = writeable;
    }

    public boolean getSensitivity() {
        return sensitive;
    }

    public void setSensitivity(boolean sensitivity) {
        this.sensitive = sensitivity;
    }


    public String toString() {
        return new StringBuffer().append("Val{ ")
                .append(TaggedValue.getTypeAsString(type)).append(", ")
                .append(value).append(", ")
                .append(desc).append(", ")
                .append(writeable).append(", ")
                .append(sensitive).append(" }").toString();
    }

    public int hashCode() {
        // Sums type, value hash and description hash; each of these is also compared in equals, so
        // equal values hash alike.
        return type + (value == null ? 0 : value.hashCode())
                + (desc == null ? 0 : desc.hashCode());
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) {
            return false;
        }
        if (!(o instanceof TaggedValue)) return false;
        final TaggedValue taggedValue = (TaggedValue) o;
        if (sensitive != taggedValue.sensitive) {
            return false;
        }
        if (type != taggedValue.type) {
            return false;
        }
        if (writeable != taggedValue.writeable) {
            return false;
        }
        // Arrays.equals treats two null arrays as equal and compares non-null ones element by
        // element.
        if (!Arrays.equals(byteArray, taggedValue.byteArray)) {
            return false;
        }
        if (!(desc == null ? taggedValue.desc == null : desc.equals(taggedValue.desc))) {
            return false;
        }
        if (!(value == null ? taggedValue.value == null : value.equals(taggedValue.value))) {
            return false;
        }
        return true;
    }

    /**
     * Any code outside 0 to 7, such as -1 or 8, falls through the switch to the "!+UNKNOWN+!"
     * label.
     */
    public static String getTypeAsString(int _type) {
        switch (_type) {
            case STRUCTURE:
                 return "STRUC";
            case LIST:
                 return "LIST";
            case BOOLEAN:
                 return "BOOL";
            case INT:
                 return "INT";
            case LONG:
                 return "LONG";
            case DOUBLE:
                 return "DOUBLE";
            case STRING:
                 return "STR";
            case BYTE_ARRAY:
                 return "BYTE_ARRAY";
        }
        return "!+UNKNOWN+!";
    }
}
