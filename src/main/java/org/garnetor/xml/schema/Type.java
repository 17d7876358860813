package org.garnetor.xml.schema;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * A schema type. Its kind tells what it is: the bit 0x10 marks a simple type, 0x20 a complex one.
 * Simple types carry their facets and list item type as extensions.
 */
public class Type implements SchemaConstruct {

    /** A built-in simple type of XML Schema. */
    public static final int SIMPLE_BUILTIN = 16;

    public static final int SIMPLE_LIST = 17;

    /** Its member types are its subconstructs. */
    public static final int SIMPLE_UNION = 18;

    public static final int SIMPLE_RESTRICTION = 19;

    /** A restriction by enumeration. */
    public static final int SIMPLE_ENUMERATION = 20;

    public static final int COMPLEX_SEQUENCE = 35;

    public static final int COMPLEX_ALL = 37;

    public static final int COMPLEX_CHOICE = 38;

    public static final int ANY = 39;

    private QName name;

    private int kind;

    private Type baseType;

    private SchemaConstruct[] subconstructs = new SchemaConstruct[0];

    private Attribute[] attributes = new Attribute[0];

    private Map extensions = new HashMap();

    public Type(QName name, int kind, Type baseType) {
        this.name = name;
        this.kind = kind;
        this.baseType = baseType;
    }

    /**
     * Null for an anonymous type.
     */
    public QName getName() {
        return name;
    }

    public ConstructType getConstructType() {
        return ConstructType.TYPE;
    }

    public int getKind() {
        return kind;
    }

    public Type getBaseType() {
        return baseType;
    }

    public SchemaConstruct[] getSubconstructs() {
        return subconstructs;
    }

    public void setSubconstructs(SchemaConstruct[] subconstructs) {
        this.subconstructs = subconstructs;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }

    /**
     * Returns the extension of the name ("SimpleTypeFacetsExtension", "SimpleTypeListExtension"),
     * or null.
     */
    public Object getExtension(String name) {
        return extensions.get(name);
    }

    public void putExtension(String name, Object extension) {
        extensions.put(name, extension);
    }

    public String toString() {
        return "type " + (name == null ? "(anonymous, base " + baseType + ")" : name.toString());
    }
}
