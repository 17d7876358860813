/*
 * Keeps an ordered list of MethodStatisticsDetail entries on top of UDDIList, offering typed
 * versions of the usual List operations. Most methods forward directly to the UDDIList method of
 * the same name. toArray, get, remove by index, the two iterator factories and subList instead
 * reach the inherited list field and cast or wrap what it returns. fromArray serves both the array
 * constructor and callers that want to replace the contents wholesale. Validation is left entirely
 * to UDDIList.check.
 */
package org.ixretia.uddi.statistics.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 *
 * Implements a list of methodStatisticsDetail elements
 * 
 */
public class MethodStatisticsDetailArrayList extends UDDIList
  implements Cloneable, Serializable {
  public MethodStatisticsDetailArrayList() {
    super();
  }
  
  /**
   * Fills the new list through fromArray, so a null array adds no entries.
   */
  public MethodStatisticsDetailArrayList(MethodStatisticsDetail[] methodStatisticsDetailArrayList) {
    fromArray(methodStatisticsDetailArrayList);
  }
  
  public MethodStatisticsDetailArrayList(MethodStatisticsDetail methodStatisticsDetail) {
    add(methodStatisticsDetail);
  }
  
  /**
   * Used only by subList, to wrap the List returned by List.subList in this type.
   */
  private MethodStatisticsDetailArrayList(List list) {
    super(list);
  }
  
  public void check() throws InvalidParameterException {
    super.check();
    
  }
  
  /**
   * Requires the other object to be this list type or a subclass of it, then leaves the element
   * comparison to UDDIList.equals.
   */
  public boolean equals(Object object) {
    if (this == object)
      return true;
    if (!(object instanceof MethodStatisticsDetailArrayList))
      return false;
    if (!super.equals(object))
      return false;
    return true;
  }
  
  public int size() {
    return super.size();
  }
  
  public boolean isEmpty() {
    return super.isEmpty();
  }
  
  public boolean contains(MethodStatisticsDetail methodStatisticsDetail) {
    return super.contains(methodStatisticsDetail);
  }
  
  public Iterator iterator() {
    return super.iterator();
  }
  
  /**
   * Passing a zero-length MethodStatisticsDetail array makes List.toArray allocate a typed array
   * of the right size, so the cast succeeds; an empty list yields an empty array.
   */
  public MethodStatisticsDetail[] toArray() {
    return (MethodStatisticsDetail[]) super.list.toArray(new MethodStatisticsDetail[0]);
  }
  
  /**
   * A null array returns early and keeps the current contents; any other array, even an empty one,
   * clears the list and then adds each element in order, so two elements replace three existing
   * ones.
   */
  public void fromArray(MethodStatisticsDetail[] methodStatisticsDetailArrayList) {
    if (methodStatisticsDetailArrayList == null)
      return;
    super.clear();
    for (int i = 0; i < methodStatisticsDetailArrayList.length; i++)
      add(methodStatisticsDetailArrayList[i]);
    
  }
  
  public boolean add(MethodStatisticsDetail methodStatisticsDetail) {
    return super.add(methodStatisticsDetail);
  }
  
  public boolean remove(MethodStatisticsDetail methodStatisticsDetail) {
    return super.remove(methodStatisticsDetail);
  }
  
  public boolean containsAll(MethodStatisticsDetailArrayList methodStatisticsDetailArrayList) {
    return super.containsAll(methodStatisticsDetailArrayList);
  }
  
  public boolean addAll(MethodStatisticsDetailArrayList methodStatisticsDetailArrayList) {
    return super.addAll(methodStatisticsDetailArrayList);
  }
  
  public boolean addAll(int index, MethodStatisticsDetailArrayList methodStatisticsDetailArrayList) {
    return super.addAll(index, methodStatisticsDetailArrayList);
  }
  
  public boolean removeAll(MethodStatisticsDetailArrayList methodStatisticsDetailArrayList) {
    return super.removeAll(methodStatisticsDetailArrayList);
  }
  
  public boolean retainAll(MethodStatisticsDetailArrayList methodStatisticsDetailArrayList) {
    return super.retainAll(methodStatisticsDetailArrayList);
  }
  
  public void clear() {
    super.clear();
  }
  
  /**
   * Reads the inherited list directly; an index outside 0 to size()-1 throws
   * IndexOutOfBoundsException, as it does for any List.
   */
  public MethodStatisticsDetail get(int index) {
    return (MethodStatisticsDetail) super.list.get(index);
  }
  
  public MethodStatisticsDetail set(int index, MethodStatisticsDetail methodStatisticsDetail) {
    return (MethodStatisticsDetail) super.set(index, methodStatisticsDetail);
  }
  
  public void add(int index, MethodStatisticsDetail methodStatisticsDetail) {
    super.add(index, methodStatisticsDetail);
  }
  
  /**
   * Removes by position through the list field and casts the removed element back to
   * MethodStatisticsDetail.
   */
  public MethodStatisticsDetail remove(int index) {
    return (MethodStatisticsDetail) super.list.remove(index);
  }
  
  public int indexOf(MethodStatisticsDetail methodStatisticsDetail) {
    return super.indexOf(methodStatisticsDetail);
  }
  
  public int lastIndexOf(MethodStatisticsDetail methodStatisticsDetail) {
    return super.lastIndexOf(methodStatisticsDetail);
  }
  
  /**
   * Wraps a ListIterator that starts at the head; the overload below starts at the given index.
   */
  public MethodStatisticsDetailArrayListIterator methodStatisticsDetailArrayListIterator() {
    return new MethodStatisticsDetailArrayListIterator(super.list.listIterator());
  }
  
  public MethodStatisticsDetailArrayListIterator methodStatisticsDetailArrayListIterator(int index) {
    return new MethodStatisticsDetailArrayListIterator(super.list.listIterator(index));
  }
  
  /**
   * fromIndex is inclusive and toIndex exclusive, as in List.subList.
   */
  public MethodStatisticsDetailArrayList subList(int fromIndex, int toIndex) {
    return new MethodStatisticsDetailArrayList(super.list.subList(fromIndex, toIndex));
  }
}
