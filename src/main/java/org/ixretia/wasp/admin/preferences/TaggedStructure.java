package org.ixretia.wasp.admin.preferences;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A structure of preference values: each TaggedValue under the name of its template.
 */
public class TaggedStructure implements Serializable {

    /** Template name to TaggedValue. */
    protected Map map = new HashMap();

    public TaggedStructure() {
    }

    /**
     * Returns the value stored under the template's name, type checked against it; null when
     * there is none.
     */
    public Object readValue(TaggedValueTempl templ) {
        TaggedValue value = (TaggedValue) map.get(templ.getName());
        return value == null ? null : value.getValue(templ);
    }

    /**
     * Stores the value under the template's name, with the template's type and description.
     */
    public void writeValue(TaggedValueTempl templ, Object value) {
        map.put(templ.getName(), new TaggedValue(templ, value));
    }

    public boolean contains(TaggedValueTempl templ) {
        return map.containsKey(templ.getName());
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public String toString() {
        return "Struc" + map;
    }

    public int hashCode() {
        return map.hashCode();
    }

    public boolean equals(Object o) {
        return o instanceof TaggedStructure && map.equals(((TaggedStructure) o).map);
    }
}
