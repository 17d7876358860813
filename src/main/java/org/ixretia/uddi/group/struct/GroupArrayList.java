/*
 * Typed wrapper over UDDIList that holds Group items: each method narrows its parameter or return
 * type to Group and delegates to the base class or to its backing list field. Array conversion,
 * indexed access and the typed list iterator all work on that same backing list. subList wraps a
 * sublist of it in a new GroupArrayList through the private List constructor.
 */
package org.ixretia.uddi.group.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * List of groups.
 */
public class GroupArrayList extends UDDIList implements Cloneable, Serializable {

  public GroupArrayList() {
    super();
  }

  public GroupArrayList(final Group[] groupArrayList) {
    super();
    fromArray(groupArrayList);
  }

  public GroupArrayList(final Group group) {
    super();
    add(group);
  }

  /**
   * Private, so that only subList can build an instance around an existing List.
   */
  private GroupArrayList(final List list) {
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another GroupArrayList can be equal; element comparison is left to UDDIList.equals.
    if (!(o instanceof GroupArrayList)) return false;
    if (!super.equals(o)) return false;

    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(final Group group) {
    return super.contains(group);
  }

  public Iterator iterator() { return super.iterator(); }

  public Group[] toArray() {
    // Passing a zero-length Group array makes toArray return a Group[] sized to the list, so the
    // cast holds; an empty list yields an empty array.
    return (Group[])super.list.toArray(new Group [0]);
  }

  public void fromArray(final Group[] groupArrayList) {
    // A null array leaves the current contents untouched. A non-null array, even one of length
    // zero, clears the list first, so fromArray(new Group[0]) empties it.
    if (groupArrayList == null)
      return;

    super.clear();
    for(int i = 0; i < groupArrayList.length; i++)
      add(groupArrayList[i]);
  }

  public boolean add(final Group group) {
    return super.add(group);
  }

  public boolean remove(final Group group) {
    return super.remove(group);
  }

  public boolean containsAll(final GroupArrayList c) {
    return super.containsAll(c);
  }

  public boolean addAll(final GroupArrayList c) {
    return super.addAll(c);
  }

  public boolean addAll(final int index, final GroupArrayList c) {
    return super.addAll(index, c);
  }

  public boolean removeAll(final GroupArrayList c) {
    return super.removeAll(c);
  }

  public boolean retainAll(final GroupArrayList c) {
    return super.retainAll(c);
  }

  public void clear() {
    super.clear();
  }

  public Group get(final int index) {
    // Reads the backing list directly, so an index outside 0 to size-1 throws
    // IndexOutOfBoundsException.
    return (Group)super.list.get(index);
  }

  public Group set(final int index, final Group group) {
    return (Group)super.set(index, group);
  }

  public void add(final int index, final Group group) {
    super.add(index, group);
  }

  public Group remove(final int index) {
    return (Group)super.list.remove(index);
  }

  public int indexOf(final Group group) {
    return super.indexOf(group);
  }

  public int lastIndexOf(final Group group) {
    return super.lastIndexOf(group);
  }

  public GroupArrayListIterator groupArrayListIterator() {
    return new GroupArrayListIterator(super.list.listIterator());
  }

  public GroupArrayListIterator groupArrayListIterator(final int index) {
    // The start index may range from 0 to size inclusive, as List.listIterator requires.
    return new GroupArrayListIterator(super.list.listIterator(index));
  }

  public GroupArrayList subList(final int fromIndex, final int toIndex) {
    return new GroupArrayList(super.list.subList(fromIndex, toIndex));
  }

}
