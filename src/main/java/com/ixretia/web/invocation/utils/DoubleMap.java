package com.ixretia.web.invocation.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A map both ways between x values and y values (such as prefixes and namespaces). A direction of
 * true looks up by x, false by y.
 */
public class DoubleMap {

    private Map xy = new HashMap();

    private Map yx = new HashMap();

    public DoubleMap() {
    }

    /**
     * Takes the map's pairs: its keys as x values for the direction true, as y values for false.
     */
    public DoubleMap(Map map, boolean direction) {
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (direction) {
                put(e.getKey(), e.getValue());
            } else {
                put(e.getValue(), e.getKey());
            }
        }
    }

    public void put(Object x, Object y) {
        xy.put(x, y);
        yx.put(y, x);
    }

    public boolean containsX(Object x) {
        return xy.containsKey(x);
    }

    /**
     * The y value of an x (direction true) or the x value of a y (false).
     */
    public Object get(Object key, boolean direction) {
        return direction ? xy.get(key) : yx.get(key);
    }

    public Object getXy(Object x) {
        return xy.get(x);
    }

    /**
     * The x values (direction true) or the y values (false).
     */
    public Iterator iterator(boolean direction) {
        return (direction ? xy : yx).keySet().iterator();
    }
}
