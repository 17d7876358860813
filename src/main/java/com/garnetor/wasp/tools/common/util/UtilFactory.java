/*
 * Hands out a new, empty, raw-typed HashMap or HashSet on each call; the class itself cannot be
 * instantiated.
 */
package com.garnetor.wasp.tools.common.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Makes the collections the tools use.
 */
public final class UtilFactory {

    private UtilFactory() {
    }

    public static Map getMap() {
        return new HashMap();
    }

    public static Set getSet() {
        return new HashSet();
    }
}
