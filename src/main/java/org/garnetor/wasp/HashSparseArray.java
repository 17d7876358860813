/*
 * Keeps the items in a map keyed by the position turned into a list of Integer, since int arrays
 * compare by identity and lists by content. setItem stores an item and widens each dimension to
 * cover its position; getItem builds the same key to look it up, and getPositions turns the keys
 * back into int arrays in the order positions were first set.
 */
package org.garnetor.wasp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A sparse array whose items are kept by position; each dimension is as large as its largest
 * position set.
 */
public class HashSparseArray implements SparseArray {

    /**
     * Sizes only grow: nothing here shrinks them, and setting null still widens them.
     */
    private int[] dimensions;

    /** List of Integer (the position) -> item, in the order the items were set */
    private Map items = new LinkedHashMap();

    public HashSparseArray(int dimensionCount) {
        dimensions = new int[dimensionCount];
    }

    public int[] getDimensions() {
        // A copy, so a caller cannot change the stored sizes.
        return (int[]) dimensions.clone();
    }

    public Iterator getPositions() {
        List positions = new ArrayList();
        for (Iterator it = items.keySet().iterator(); it.hasNext();) {
            List key = (List) it.next();
            int[] position = new int[key.size()];
            for (int i = 0; i < position.length; i++) {
                position[i] = ((Integer) key.get(i)).intValue();
            }
            positions.add(position);
        }
        return positions.iterator();
    }

    private List key(int[] position) {
        // Rejects a position whose length differs from the dimension count, or with a negative
        // index, before any lookup or store.
        if (position.length != dimensions.length) {
            throw new IllegalArgumentException("The array has " + dimensions.length + " dimensions");
        }
        List key = new ArrayList(position.length);
        for (int i = 0; i < position.length; i++) {
            if (position[i] < 0) {
                throw new ArrayIndexOutOfBoundsException(position[i]);
            }
            key.add(Integer.valueOf(position[i]));
        }
        return key;
    }

    public Object getItem(int[] position) {
        return items.get(key(position));
    }

    public void setItem(int[] position, Object item) {
        items.put(key(position), item);
        for (int i = 0; i < position.length; i++) {
            // Example: setting [2, 5] in an empty two-dimension array makes the sizes [3, 6].
            dimensions[i] = Math.max(dimensions[i], position[i] + 1);
        }
    }

}
