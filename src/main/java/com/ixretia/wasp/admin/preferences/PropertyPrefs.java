/*
 * Holds one preference property as a mutable name/value pair, usable as a Property and
 * serializable through its two package-visible fields; toString renders it as name=value, printing
 * null for an unset part.
 */
package com.ixretia.wasp.admin.preferences;

import com.garnetor.wasp.config.Property;

import java.io.Serializable;

/**
 * One property of the preferences: a name and a value.
 */
public class PropertyPrefs implements Property, Serializable {

    String name;
    String value;

    public PropertyPrefs() {
    }

    public PropertyPrefs(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String toString() {
        return name + "=" + value;
    }
}
