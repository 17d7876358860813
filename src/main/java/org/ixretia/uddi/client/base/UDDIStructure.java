/*
 * Gives UDDI structures equality and hashing by their field values, found by reflection on each
 * class from the runtime class up to, but not including, UDDIStructure. The two methods visit
 * fields in the same order and skip the same static fields, so equal structures get equal hash
 * codes.
 */
package org.ixretia.uddi.client.base;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the UDDI structures whose XML form a StructSerializer gives: two are equal when they
 * are of the same class and their fields are equal.
 */
public abstract class UDDIStructure extends UDDIObject {

    public boolean equals(Object other) {
        if (this == other) return true;
        // Requiring the same runtime class makes a subclass instance unequal to a superclass
        // instance with the same field values.
        if (other == null || other.getClass() != getClass()) return false;
        for (Class c = getClass(); c != UDDIStructure.class; c = c.getSuperclass()) {
            Field[] fields = c.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (Modifier.isStatic(fields[i].getModifiers())) continue;
                // Opens protected and private fields so the reflective get below can read them.
                fields[i].setAccessible(true);
                try {
                    Object mine = fields[i].get(this);
                    Object theirs = fields[i].get(other);
                    // Two nulls count as equal; a list field is compared through UDDIList.equals.
                    if (mine == null ? theirs != null : !mine.equals(theirs)) return false;
                } catch (IllegalAccessException e) {
                    // Fields were made accessible just above, so this exception is unexpected and
                    // is rethrown unchecked.
                    throw new IllegalStateException(e.getMessage());
                }
            }
        }
        return true;
    }

    public int hashCode() {
        // Starting from the class hash makes structures of different classes with the same field
        // values usually hash differently.
        int code = getClass().hashCode();
        for (Class c = getClass(); c != UDDIStructure.class; c = c.getSuperclass()) {
            Field[] fields = c.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (Modifier.isStatic(fields[i].getModifiers())) continue;
                fields[i].setAccessible(true);
                try {
                    Object value = fields[i].get(this);
                    // For example, fields "x" and null give 29 * (29 * classHash + "x".hashCode())
                    // + 0.
                    code = 29 * code + (value == null ? 0 : value.hashCode());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
        }
        return code;
    }
}
