package org.garnetor.wasp;

import java.util.Iterator;

/**
 * An array of one or more dimensions that holds items at some positions only.
 */
public interface SparseArray {

    /**
     * The size of each dimension.
     */
    public int[] getDimensions();

    /**
     * The positions that hold items (int[] each).
     */
    public Iterator getPositions();

    /**
     * The item at the position, or null.
     */
    public Object getItem(int[] position);

    public void setItem(int[] position, Object item);
}
