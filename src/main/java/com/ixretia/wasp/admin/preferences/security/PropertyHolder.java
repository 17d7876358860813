/*
 * Base holder of a PropertiesPrefs object, built from a Property array or a TaggedList and written
 * back to a TaggedList. The init methods replace the held object, whereas the setters pass new
 * values into the existing one. Equality and hashing depend on the held properties alone.
 */
package com.ixretia.wasp.admin.preferences.security;

import com.garnetor.wasp.config.Property;
import com.ixretia.wasp.admin.preferences.PropertiesPrefs;
import com.ixretia.wasp.admin.preferences.PropertyPrefs;

import java.io.Serializable;
import java.util.Map;

import org.ixretia.wasp.admin.preferences.TaggedList;

public class PropertyHolder implements Serializable {

    protected PropertiesPrefs properties;

    public PropertyHolder() {
        properties = new PropertiesPrefs();
    }

    public PropertyHolder(Property[] props) {
        init(props);
    }

    public PropertyHolder(TaggedList list) {
        init(list);
    }

    public void init(Property[] props) {
        properties = new PropertiesPrefs(props);
    }

    public void init(TaggedList list) {
        properties = new PropertiesPrefs(list);
    }


    protected TaggedList toTaggedList(TaggedList list) {
        return properties.toTaggedList(list);
    }

    // properties
    public Property newProperty() {
        // Factory for a blank PropertyPrefs that callers can fill and then pass to setProperties.
        return new PropertyPrefs();
    }

    public Map getPropertiesMap() {
        return properties.getPropertiesMap();
    }
    public void setPropertiesMap(Map properties) {
        this.properties.setPropertiesMap(properties);
    }

    public Property[] getProperties() {
        return properties.getProperties();
    }
    public void setProperties(Property[] properties) {
        // Delegates to the current PropertiesPrefs instead of replacing it, unlike init.
        this.properties.setProperties(properties);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (this == null) return false;
        if (!(o instanceof PropertyHolder)) return false;

        final PropertyHolder propertyHolder = (PropertyHolder) o;

        // Compares the held properties, treating two null fields as equal.
        if (properties != null ? !properties.equals(propertyHolder.properties) : propertyHolder.properties != null) return false;

        return true;
    }

    public int hashCode() {
        int result;
        result = (properties != null ? properties.hashCode() : 0);
        return result;
    }
}
