package org.garnetor.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A set of longs kept as sorted, disjoint, non-adjacent closed intervals ("points").
 */
public class LongSet implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * One interval [lower, upper].
     */
    public static class LongPoint implements Serializable {

        static final long serialVersionUID = 1L;

        private long lower;

        private long upper;

        public LongPoint(long lower, long upper) {
            this.lower = lower;
            this.upper = upper;
        }

        public long getLower() {
            return lower;
        }

        public long getUpper() {
            return upper;
        }

        public String toString() {
            return lower == upper ? Long.toString(lower) : lower + "-" + upper;
        }
    }

    /** LongPoint in ascending order. */
    private List points = new ArrayList();

    public LongSet() {
    }

    public LongSet(LongSet other) {
        union(other);
    }

    public void add(long value) {
        add(value, value);
    }

    /**
     * Adds all numbers from lower to upper, both included.
     */
    public void add(long lower, long upper) {
        if (lower > upper) {
            return;
        }
        List result = new ArrayList();
        int i = 0;
        while (i < points.size() && point(i).upper < lower - 1) {
            result.add(points.get(i++));
        }
        while (i < points.size() && point(i).lower <= upper + 1) {
            lower = Math.min(lower, point(i).lower);
            upper = Math.max(upper, point(i).upper);
            i++;
        }
        result.add(new LongPoint(lower, upper));
        while (i < points.size()) {
            result.add(points.get(i++));
        }
        points = result;
    }

    public void remove(long value) {
        remove(value, value);
    }

    /**
     * Removes all numbers from lower to upper, both included.
     */
    public void remove(long lower, long upper) {
        List result = new ArrayList();
        for (int i = 0; i < points.size(); i++) {
            LongPoint p = point(i);
            if (p.upper < lower || p.lower > upper) {
                result.add(p);
            } else {
                if (p.lower < lower) {
                    result.add(new LongPoint(p.lower, lower - 1));
                }
                if (p.upper > upper) {
                    result.add(new LongPoint(upper + 1, p.upper));
                }
            }
        }
        points = result;
    }

    public boolean contains(long value) {
        return contains(value, value);
    }

    /**
     * Tells whether all numbers from lower to upper are in the set.
     */
    public boolean contains(long lower, long upper) {
        for (int i = 0; i < points.size(); i++) {
            LongPoint p = point(i);
            if (p.lower <= lower && upper <= p.upper) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the numbers of the other set from this one.
     */
    public void difference(LongSet other) {
        for (int i = 0; i < other.points.size(); i++) {
            remove(other.point(i).lower, other.point(i).upper);
        }
    }

    /**
     * Adds the numbers of the other set to this one.
     */
    public void union(LongSet other) {
        for (int i = 0; i < other.points.size(); i++) {
            add(other.point(i).lower, other.point(i).upper);
        }
    }

    /**
     * Returns the numbers in both sets.
     */
    public static LongSet intersection(LongSet a, LongSet b) {
        LongSet result = new LongSet();
        for (int i = 0; i < a.points.size(); i++) {
            for (int j = 0; j < b.points.size(); j++) {
                long lower = Math.max(a.point(i).lower, b.point(j).lower);
                long upper = Math.min(a.point(i).upper, b.point(j).upper);
                if (lower <= upper) {
                    result.add(lower, upper);
                }
            }
        }
        return result;
    }

    /**
     * Returns the greatest number, or Long.MIN_VALUE when the set is empty.
     */
    public long getMax() {
        return points.isEmpty() ? Long.MIN_VALUE : point(points.size() - 1).upper;
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    /**
     * Iterates the intervals (LongPoint) in ascending order.
     */
    public Iterator getPoints() {
        return new ArrayList(points).iterator();
    }

    private LongPoint point(int i) {
        return (LongPoint) points.get(i);
    }

    public String toString() {
        return points.toString();
    }
}
