package com.garnetor.wasp.tools.common.util;

/**
 * Helpers on classes.
 */
public final class ClassHelper {

    private ClassHelper() {
    }

    /**
     * Returns the package name of the class, "" for the unnamed package.
     */
    public static String getPackage(Class type) {
        String name = type.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(0, dot);
    }
}
