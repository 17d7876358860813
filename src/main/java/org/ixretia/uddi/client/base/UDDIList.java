/*
 * Wraps a java.util.List and passes each list operation on to it, adding validation,
 * emptiness-based normalization, equality by contents and a clone that copies the list.
 * StructSerializer treats a plain UDDIList as a list of strings and typed subclasses as lists of
 * structures, reading and writing their items through elements().
 */
package org.ixretia.uddi.client.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;

/**
 * Base of the typed lists of UDDI structures, over a java.util.List.
 */
public class UDDIList implements Cloneable, Serializable {

    /**
     * The backing list that every method below reads or changes.
     */
    protected List list;

    public UDDIList() {
        list = new ArrayList();
    }

    /**
     * Stores the given list itself, not a copy, so changes made through either reference show in
     * both.
     */
    protected UDDIList(List list) {
        this.list = list;
    }

    /**
     * Checks each element that is a UDDI structure.
     */
    public void check() throws InvalidParameterException {
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object o = it.next();
            // Items that are not UDDIObject, such as the strings of a plain UDDIList, are skipped;
            // the first failing item stops the check.
            if (o instanceof UDDIObject) ((UDDIObject) o).check();
        }
    }

    /**
     * Returns true when the list is empty (its owner then drops it).
     */
    public boolean normalize() {
        // An empty list gives true, a list with any item gives false.
        return list.isEmpty();
    }

    public int size() { return list.size(); }
    public boolean isEmpty() { return list.isEmpty(); }
    public boolean contains(Object o) { return list.contains(o); }
    public Iterator iterator() { return list.iterator(); }
    public boolean add(Object o) { return list.add(o); }
    public boolean remove(Object o) { return list.remove(o); }
    /**
     * The bulk operations work on the other wrapper's backing list, so any two UDDIList objects
     * can be combined whatever their subclasses.
     */
    public boolean containsAll(UDDIList c) { return list.containsAll(c.list); }
    public boolean addAll(UDDIList c) { return list.addAll(c.list); }
    public boolean addAll(int index, UDDIList c) { return list.addAll(index, c.list); }
    public boolean removeAll(UDDIList c) { return list.removeAll(c.list); }
    public boolean retainAll(UDDIList c) { return list.retainAll(c.list); }
    public void clear() { list.clear(); }
    public Object set(int index, Object o) { return list.set(index, o); }
    public void add(int index, Object o) { list.add(index, o); }
    public int indexOf(Object o) { return list.indexOf(o); }
    public int lastIndexOf(Object o) { return list.lastIndexOf(o); }

    /**
     * The elements, for the (de)serializers.
     */
    public Collection elements() {
        // Returns the live backing list, not a copy, so a caller that changes it changes this
        // object.
        return list;
    }

    public boolean equals(Object other) {
        // Any two UDDIList objects with equal items are equal, even when their subclasses differ.
        return other instanceof UDDIList && list.equals(((UDDIList) other).list);
    }

    public int hashCode() {
        return list.hashCode();
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone copies only the reference to the backing list, so without the next line the
        // clone and the original would share one list.
        UDDIList clonned = (UDDIList) super.clone();
        // The items themselves are shared, and the clone always gets an ArrayList whatever list
        // the original wraps.
        clonned.list = new ArrayList(list);
        return clonned;
    }
}
