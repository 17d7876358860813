/*
 * An ordered, serializable list of preference values, each a TaggedValue built from a template and
 * a value; equality and hashing follow the held list.
 */
package org.ixretia.wasp.admin.preferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of preference values (TaggedValue items).
 */
public class TaggedList implements Serializable {

    protected List list = new ArrayList();

    public TaggedList() {
    }

    /**
     * Appends the value with the template's type and description.
     */
    public void add(TaggedValueTempl templ, Object value) {
        // Each call wraps the value in a new TaggedValue, so duplicates are kept in insertion
        // order.
        list.add(new TaggedValue(templ, value));
    }

    public List getList() {
        return list;
    }

    /**
     * The given list replaces the held reference, so later add calls append to that same list.
     */
    public void setList(List list) {
        this.list = list;
    }

    public String toString() {
        return "List" + list;
    }

    public int hashCode() {
        return list.hashCode();
    }

    public boolean equals(Object o) {
        return o instanceof TaggedList && list.equals(((TaggedList) o).list);
    }
}
