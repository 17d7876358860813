/*
 * Gives typed access to a list of ApiStatisticsDetail objects by delegating each call to a raw
 * ListIterator from the backing list of ApiStatisticsDetailArrayList, so remove, set and add
 * change that list directly.
 */
package org.ixretia.uddi.statistics.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class ApiStatisticsDetailArrayListIterator implements Serializable {

    /**
     * The wrapped list iterator of the underlying List.
     */
    private ListIterator listIterator;

    protected ApiStatisticsDetailArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public ApiStatisticsDetail next() {
        // The cast throws ClassCastException if the list holds another type; a null element comes
        // back as null.
        return (ApiStatisticsDetail)listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public ApiStatisticsDetail previous() {
        return (ApiStatisticsDetail)listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    public void remove() {
        // As with any ListIterator, this requires a preceding next or previous call.
        listIterator.remove();
    }

    public void set(ApiStatisticsDetail apiStatisticsDetail) {
        listIterator.set(apiStatisticsDetail);
    }

    public void add(ApiStatisticsDetail apiStatisticsDetail) {
        listIterator.add(apiStatisticsDetail);
    }
}
