package com.garnetor.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A map of its own entries over a delegate map: a key it does not hold is looked up in the
 * delegate; what is put goes into its own entries.
 */
public class HierarchicalMap extends HashMap {

    private final Map delegateMap;

    public HierarchicalMap(Map own, Map delegateMap) {
        super(own == null ? new HashMap() : own);
        this.delegateMap = delegateMap;
    }

    public Map getDelegateMap() {
        return delegateMap;
    }

    public Object get(Object key) {
        if (super.containsKey(key) || delegateMap == null) {
            return super.get(key);
        }
        return delegateMap.get(key);
    }

    public boolean containsKey(Object key) {
        return super.containsKey(key) || (delegateMap != null && delegateMap.containsKey(key));
    }
}
