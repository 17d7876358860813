package org.ixretia.uddi.statistics.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * ApiStatisticsDetailArrayList is a container of <a href = "org.ixretia.uddi.statistics.struct.ApiStatisticsDetail.html">ApiStatisticsDetail</a>
 * objects.
 *
 * @see ApiStatisticsDetail
 */
public class ApiStatisticsDetailArrayList extends UDDIList implements Cloneable, Serializable {

    /**
     * Typed wrapper over UDDIList. The typed methods only narrow parameter and return types, and
     * element storage stays in the inherited list.
     */
    public ApiStatisticsDetailArrayList() {}

    public ApiStatisticsDetailArrayList(ApiStatisticsDetail[] apiStatisticsDetailArrayList) {
        // A null array leaves the new list empty, because fromArray returns without doing
        // anything.
        fromArray(apiStatisticsDetailArrayList);
    }

    public ApiStatisticsDetailArrayList(ApiStatisticsDetail apiStatisticsDetail) {
        add(apiStatisticsDetail);
    }

    /**
     * Private, and used only by subList to wrap the List that subList returns.
     */
    private ApiStatisticsDetailArrayList(List list) {
        super(list);
    }

    /**
     * Checks if child elements are valid.
     *
     @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
    }


    /**
     * Compares this vector to the specified object. The result is true if and
     * only if the argument is not null and is an ApiStatisticsDetailArrayList of the same type
     * with the same field values.
     *
     * @param obj The object to compare this with.
     * @return true if the objects are the same, false otherwise.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiStatisticsDetailArrayList)) {
            return false;
        }
        // Element comparison is left to UDDIList. The instanceof test above keeps other list types
        // with the same elements from comparing equal.
        if (!super.equals(obj))
            return false;
        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(ApiStatisticsDetail apiStatisticsDetail) {
        return super.contains(apiStatisticsDetail);
    }

    /** Returns an iterator over the objects inside the list. */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Returns an array containing all of the objects inside the list.
     *
     * @see #fromArray(ApiStatisticsDetail[])
     */
    public ApiStatisticsDetail[] toArray() {
        // A zero-length typed array makes toArray return an ApiStatisticsDetail[], which the cast
        // needs. An empty list gives a zero-length array.
        return (ApiStatisticsDetail[])super.list.toArray(new ApiStatisticsDetail[0]);
    }

    /**
     * Sets this list to an array content.
     *
     * @param apiStatisticsDetailArrayList Array to copy.
     * @see #toArray()
     */
    public void fromArray(ApiStatisticsDetail[] apiStatisticsDetailArrayList) {
        // Null leaves the current content unchanged. An empty array clears the list.
        if (apiStatisticsDetailArrayList == null)
            return;
        // Clears before adding, so the call replaces the content instead of appending to it.
        // Elements keep the array order.
        super.clear();
        for (int i = 0; i < apiStatisticsDetailArrayList.length; i++)
            add(apiStatisticsDetailArrayList[i]);
    }

    /**
     * Adds a object to the list.
     * @param apiStatisticsDetail ApiStatisticsDetail to add.
     * @return true if the list changed as a result of the call
     */
    public boolean add(ApiStatisticsDetail apiStatisticsDetail) {
        return super.add(apiStatisticsDetail);
    }

    /**
     * Removes the first occurrence of the specified object from the list.
     *
     * @param apiStatisticsDetail Object to remove from the list.
     * @return true if the list changed as a result of the call
     */
    public boolean remove(ApiStatisticsDetail apiStatisticsDetail) {
        return super.remove(apiStatisticsDetail);
    }

    public boolean containsAll(ApiStatisticsDetailArrayList apiStatisticsDetailArrayList) {
        return super.containsAll(apiStatisticsDetailArrayList);
    }

    public boolean addAll(ApiStatisticsDetailArrayList apiStatisticsDetailArrayList) {
        return super.addAll(apiStatisticsDetailArrayList);
    }

    public boolean addAll(int index, ApiStatisticsDetailArrayList apiStatisticsDetailArrayList) {
        return super.addAll(index, apiStatisticsDetailArrayList);
    }

    public boolean removeAll(ApiStatisticsDetailArrayList apiStatisticsDetailArrayList) {
        return super.removeAll(apiStatisticsDetailArrayList);
    }

    public boolean retainAll(ApiStatisticsDetailArrayList apiStatisticsDetailArrayList) {
        return super.retainAll(apiStatisticsDetailArrayList);
    }

    public void clear() {
        super.clear();
    }

    /**
     * Returns the object in the list at the specified position.
     * @param index Index of the object to return.
     * @return ApiStatisticsDetail
     */
    public ApiStatisticsDetail get(int index) {
        // Reads the inherited list directly. An index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return (ApiStatisticsDetail)super.list.get(index);
    }

    /**
     * Replaces the object at the specified position in the list with another object.
     * @param index Index of the object to replace.
     * @param apiStatisticsDetail New value of the specific object.
     * @return ApiStatisticsDetail The previous value of the specific object.
     */
    public ApiStatisticsDetail set(int index, ApiStatisticsDetail apiStatisticsDetail) {
        return (ApiStatisticsDetail)super.set(index, apiStatisticsDetail);
    }

    /**
     * Inserts the specified object at the specified position in the list.
     *
     * @param index Index of the object to add.
     * @param apiStatisticsDetail Object to add.
     */
    public void add(int index, ApiStatisticsDetail apiStatisticsDetail) {
        super.add(index, apiStatisticsDetail);
    }

    /**
     * Removes the object at the specified position in the list.
     *
     * @param index Index of the object to remove.
     * @return The removed object.
     */
    public ApiStatisticsDetail remove(int index) {
        // Removes by position, unlike remove(ApiStatisticsDetail), which removes the first equal
        // element.
        return (ApiStatisticsDetail)super.list.remove(index);
    }

    public int indexOf(ApiStatisticsDetail apiStatisticsDetail) {
        return super.indexOf(apiStatisticsDetail);
    }

    public int lastIndexOf(ApiStatisticsDetail apiStatisticsDetail) {
        return super.lastIndexOf(apiStatisticsDetail);
    }

    /**
     * Returns a typed list iterator with elements of the vector.
     *
     @see ApiStatisticsDetailArrayListIterator
     */
    public ApiStatisticsDetailArrayListIterator apiStatisticsDetailArrayListIterator() {
        return new ApiStatisticsDetailArrayListIterator(super.list.listIterator());
    }

    /*
     * Returns a typed list iterator the elements inside the vector, starting with specified index.
     @param index Index of the first iterated element.
     @see ApiStatisticsDetailArrayListIterator
     */
    public ApiStatisticsDetailArrayListIterator apiStatisticsDetailArrayListIterator(int index) {
        // The index may be 0 to size(). At size(), hasNext is false right away.
        return new ApiStatisticsDetailArrayListIterator(super.list.listIterator(index));
    }

    /**
     * Returns the range of elements in a vector including 'fromIndex' and
     * excluding 'toIndex'.
     *
     * @param fromIndex Starting index of the subArrayList.
     * @param toIndex   Ending index of elements to return.
     * @return Selected range of elements in a new ApiStatisticsDetailArrayList.
     */
    public ApiStatisticsDetailArrayList subList(int fromIndex, int toIndex) {
        // The range includes fromIndex and excludes toIndex. For example, subList(1, 3) on five
        // elements gives the elements at 1 and 2.
        return new ApiStatisticsDetailArrayList(super.list.subList(fromIndex, toIndex));
    }
}
