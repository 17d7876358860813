/*
 * Describes a preferences entry before it has a value: tag name, type code, description and the
 * writeable and sensitive flags. TaggedValue's template constructor copies all of these except the
 * name, and getValue(templ) checks a stored value's type against the template's type code. The two
 * shorter constructors delegate to the five-argument one with false for each omitted flag.
 */
package org.ixretia.wasp.admin.preferences;

/**
 * Template of a preferences value.
 */
public class TaggedValueTempl {

    /** Name of this template element. */
    protected String name;
    /** Description of this template element. */
    protected String desc;
    /**
     * Type of this template element.
     */
    protected int type;

    /**
     * Both flags stay false unless the four- or five-argument constructor sets them.
     */
    protected boolean writeable;

    protected boolean sensitive;

    public TaggedValueTempl(String name, int type, String desc) {
        this(name, type, desc, false, false);
    }

    public TaggedValueTempl(String name, int type, String desc, boolean writeable) {
        this(name, type, desc, writeable, false);
    }

    public TaggedValueTempl(String name, int type, String desc, boolean writeable, boolean sensitive) {
        this.name = name;
        this.type = type;
        this.desc = desc;
        this.writeable = writeable;
        this.sensitive = sensitive;
    }



    /** Returns name of element. */
    public String getName() {
        return name;
    }

    /**
     * Templates are mutable; changing one held in a static field changes it for every class that
     * reads or writes with it.
     */
    public void setName(String name) {
        this.name = name;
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

    /**
     * Uses the same "Val{" prefix as TaggedValue, but lists the name where TaggedValue lists the
     * value.
     */
    public String toString() {
        return new StringBuffer().append("Val{ ")
                .append(TaggedValue.getTypeAsString(type)).append(", ")
                .append(name).append(", ")
                .append(desc).append(", ")
                .append(writeable).append(", ")
                .append(sensitive).append(" }").toString();
    }

    public int hashCode() {
        // Sums type, name hash and description hash; all three take part in equals, so equal
        // templates hash alike.
        return type + (name == null ? 0 : name.hashCode())
                + (desc == null ? 0 : desc.hashCode());
    }

    /**
     * Compares all five fields, with two null names or two null descriptions counting as equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) {
            return false;
        }
        if (!(o instanceof TaggedValueTempl)) return false;
        final TaggedValueTempl taggedValueTempl = (TaggedValueTempl) o;
        if (sensitive != taggedValueTempl.sensitive) {
            return false;
        }
        if (type != taggedValueTempl.type) {
            return false;
        }
        if (writeable != taggedValueTempl.writeable) {
            return false;
        }
        if (!(desc == null ? taggedValueTempl.desc == null : desc.equals(taggedValueTempl.desc))) {
            return false;
        }
        if (!(name == null ? taggedValueTempl.name == null : name.equals(taggedValueTempl.name))) {
            return false;
        }
        return true;
    }
}
