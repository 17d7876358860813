/*
 * Typed wrapper over UDDIList holding GroupInfo items: each method narrows its parameter or result
 * to GroupInfo and forwards to the base class or directly to its backing list field. toArray,
 * fromArray, indexed get and remove, the typed iterators and subList all operate on that one
 * backing list. subList wraps a sublist in a new instance through the private List constructor.
 */
package org.ixretia.uddi.group.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * List of group infos.
 */
public class GroupInfoArrayList extends UDDIList implements Cloneable, Serializable {

  public GroupInfoArrayList() {
    super();
  }

  public GroupInfoArrayList(final GroupInfo[] groupInfoArrayList) {
    super();
    fromArray(groupInfoArrayList);
  }

  public GroupInfoArrayList(final GroupInfo groupInfo) {
    super();
    add(groupInfo);
  }

  /**
   * Reachable only from subList, which hands it a sublist of this instance's backing list.
   */
  private GroupInfoArrayList(final List list) {
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    // Equality needs the same concrete wrapper type; element comparison is delegated to
    // UDDIList.equals.
    if (!(o instanceof GroupInfoArrayList)) return false;
    if (!super.equals(o)) return false;

    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(final GroupInfo groupInfo) {
    return super.contains(groupInfo);
  }

  public Iterator iterator() { return super.iterator(); }

  public GroupInfo[] toArray() {
    // The zero-length GroupInfo array lets toArray allocate a correctly typed array of the list's
    // size, so the cast succeeds.
    return (GroupInfo[])super.list.toArray(new GroupInfo [0]);
  }

  public void fromArray(final GroupInfo[] groupInfoArrayList) {
    // Null input is ignored without clearing. Any other array replaces the contents, with its
    // entries added in index order.
    if (groupInfoArrayList == null)
      return;

    super.clear();
    for(int i = 0; i < groupInfoArrayList.length; i++)
      add(groupInfoArrayList[i]);
  }

  public boolean add(final GroupInfo groupInfo) {
    return super.add(groupInfo);
  }

  public boolean remove(final GroupInfo groupInfo) {
    return super.remove(groupInfo);
  }

  public boolean containsAll(final GroupInfoArrayList c) {
    return super.containsAll(c);
  }

  public boolean addAll(final GroupInfoArrayList c) {
    return super.addAll(c);
  }

  public boolean addAll(final int index, final GroupInfoArrayList c) {
    return super.addAll(index, c);
  }

  public boolean removeAll(final GroupInfoArrayList c) {
    return super.removeAll(c);
  }

  public boolean retainAll(final GroupInfoArrayList c) {
    return super.retainAll(c);
  }

  public void clear() {
    super.clear();
  }

  public GroupInfo get(final int index) {
    // Bypasses the base wrappers and indexes the backing list, throwing IndexOutOfBoundsException
    // outside 0 to size-1.
    return (GroupInfo)super.list.get(index);
  }

  public GroupInfo set(final int index, final GroupInfo groupInfo) {
    return (GroupInfo)super.set(index, groupInfo);
  }

  public void add(final int index, final GroupInfo groupInfo) {
    super.add(index, groupInfo);
  }

  public GroupInfo remove(final int index) {
    // Returns the removed element and shifts later ones down by one, as List.remove(int) does.
    return (GroupInfo)super.list.remove(index);
  }

  public int indexOf(final GroupInfo groupInfo) {
    return super.indexOf(groupInfo);
  }

  public int lastIndexOf(final GroupInfo groupInfo) {
    return super.lastIndexOf(groupInfo);
  }

  public GroupInfoArrayListIterator groupInfoArrayListIterator() {
    return new GroupInfoArrayListIterator(super.list.listIterator());
  }

  public GroupInfoArrayListIterator groupInfoArrayListIterator(final int index) {
    // The start index may be anywhere from 0 to size inclusive; a value outside that range throws
    // IndexOutOfBoundsException.
    return new GroupInfoArrayListIterator(super.list.listIterator(index));
  }

  public GroupInfoArrayList subList(final int fromIndex, final int toIndex) {
    // Indices follow List.subList, requiring 0 <= fromIndex <= toIndex <= size; otherwise it
    // throws IndexOutOfBoundsException.
    return new GroupInfoArrayList(super.list.subList(fromIndex, toIndex));
  }

}
