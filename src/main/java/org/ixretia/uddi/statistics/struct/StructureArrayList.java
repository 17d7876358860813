package org.ixretia.uddi.statistics.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of Structure elements, backed by the parent's list.
 */
public class StructureArrayList extends UDDIList implements Cloneable, Serializable {
	
	public StructureArrayList() {
		super();
	}
	
	public StructureArrayList(Structure[] list) {
		super();
		fromArray(list);
	}
	
	public StructureArrayList(Structure aValue) {
		super();
		add(aValue);
	}

	// Wraps an existing list, used by subList
	private StructureArrayList(List list) {
		super(list);
	}

	//=========================================== Validation

	/**
	 * Calls super.check().
	 *
	 * Validates object.
	 * Validating means to check if on the object's mandatory fields has a value set.
	 */
	public void check() throws InvalidParameterException {
		super.check();
	}

	//=========================================== Comparing

	/**
	 * Compares 2 lists.
	 */
	public boolean equals(Object other) {
		if ( this == other ) return true;
		// Only another StructureArrayList can be equal. Element comparison is left to the parent.
		if ( ! ( other instanceof StructureArrayList) ) return false;
		if ( !super.equals(other)) return false;

		return true;
	}

	/**
	 * Number of elements in a list. Common method from java.util.List
	 */
	public int size() {
		return super.size();
	}

	/**
	 * Returns true if list is empty. Common method from java.util.List
	 */
	public boolean isEmpty() {
		return super.isEmpty();
	}
	/**
	 * Returns true if list contains the element.
	 * Common method from java.util.List
	 */
	public boolean contains(Structure aValue) {
		return super.contains(aValue);
	}

	/**
	 * Returns an iterator over the elements.
	 */
	public Iterator iterator() {
		return super.iterator();
	}

	/**
	 * Strongly typed toArray.
	 */
	public Structure[] toArray() {
		// Passing a Structure[0] gives the returned array the runtime type Structure[], which the
		// cast requires. The untyped toArray would give Object[].
		return (Structure[]) super.list.toArray(new Structure[0]);
	}

	/**
	 * Strongly typed fromArray.
	 */
	public void fromArray(Structure[] list) {
		// A null array leaves the list unchanged. Any other array, even an empty one, replaces all
		// contents.
		if (list == null) return;
		super.clear();
		for(int i = 0; i < list.length; i++) {
			add(list[i]);
		}
	}

	//=========================================== Util methods
	/**
	 * Common method from java.util.List
	 */
	public boolean add(Structure aValue) {
		return super.add(aValue);
	}

	/**
	 * Common method from java.util.List
	 */
	public boolean remove(Structure aValue) {
		return super.remove(aValue);
	}

	/**
	 * Common method from java.util.List
	 */
	public boolean containsAll(StructureArrayList c) {
		return super.containsAll(c);
	}

	/**
	 * Common method from java.util.List
	 */
	public boolean addAll(StructureArrayList c) {
		return super.addAll(c);
	}

	/**
	 * Common method from java.util.List
	 */
	public boolean addAll(int index, StructureArrayList c) {
		return super.addAll(index, c);
	}

	/**
	 * Common method from java.util.List
	 */
	public boolean removeAll(StructureArrayList c) {
		return super.removeAll(c);
	}

	/**
	 * Common method from java.util.List
	 */
	public boolean retainAll(StructureArrayList c) {
		return super.retainAll(c);
	}

	public void clear() {
		super.clear();
	}

	/**
	 * Common method from java.util.List
	 */
	public Structure get(int index) {
		return (Structure) super.list.get(index);
	}

	/**
	 * Common method from java.util.List
	 */
	public Structure set(int index, Structure element) {
		return (Structure) super.set(index, element);
	}

	/**
	 * Common method from java.util.List
	 */
	public void add(int index, Structure element) {
		super.add(index, element);
	}
	/**
	 * Common method from java.util.List
	 */
	public Structure remove(int index) {
		return (Structure)super.list.remove(index);
	}
	/**
	 * Common method from java.util.List
	 */
	public int indexOf(Structure o) {
		return super.indexOf(o);
	}

	/**
	 * Common method from java.util.List
	 */
	public int lastIndexOf(Structure aValue) {
		return super. lastIndexOf(aValue);
	}
	/**
	 * Strongly typed iterator.
	 */
	public StructureArrayListIterator structureArrayListIterator() {
		// Changes made through the returned iterator write through to this list.
		return new StructureArrayListIterator(super.list.listIterator());
	}

	/**
	 * Strongly typed iterator.
	 */
	public StructureArrayListIterator structureArrayListIterator(int index) {
		// index must lie between 0 and size(), as for java.util.List.listIterator.
		return new StructureArrayListIterator(super.list.listIterator(index));
	}

	/**
	 * Common method from java.util.List
	 */
	public StructureArrayList subList(int fromIndex, int toIndex) {
		// Changes through the sublist affect this list. As with java.util.List.subList, structural
		// changes made to this list directly invalidate the sublist.
		return new StructureArrayList(super.list.subList(fromIndex, toIndex));
	}
}
