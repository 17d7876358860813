package com.garnetor.wasp.serialization;

import org.garnetor.xml.schema.Type;

import com.garnetor.xml.schema.util.XMLSchemaUtil;

/**
 * The Java classes the built-in simple types of XML Schema are read as.
 */
public final class PrimitiveTypeAccessor {

    private static final Object[][] CLASSES = {
        {"string", String.class}, {"normalizedString", String.class}, {"token", String.class},
        {"anyURI", String.class}, {"int", int.class}, {"long", long.class}, {"short", short.class},
        {"byte", byte.class}, {"double", double.class}, {"float", float.class}, {"boolean", boolean.class}};

    private PrimitiveTypeAccessor() {
    }

    /**
     * Returns the class of the built-in type of the name, or null.
     */
    public static Class getPrimitiveClass(String namespace, String localName) {
        if (!XMLSchemaUtil.XSD.equals(namespace)) {
            return null;
        }
        for (int i = 0; i < CLASSES.length; i++) {
            if (CLASSES[i][0].equals(localName)) {
                return (Class) CLASSES[i][1];
            }
        }
        return null;
    }

    /**
     * Returns the class of the first named type up the type's base types that has one, or null.
     */
    static Class getPrimitiveClass(Type type) {
        for (Type t = type; t != null; t = t.getBaseType()) {
            if (t.getName() != null) {
                Class found = getPrimitiveClass(t.getName().getNamespaceURI(), t.getName().getLocalPart());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
