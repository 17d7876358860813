package org.ixretia.logging;

/**
 * The logging category under its other name; hands on to com.garnetor.debug.Category.
 */
public class Category extends com.garnetor.debug.Category {

    protected Category(String name) {
        super(name);
    }

    public static Category getCategory(String name) {
        return new Category(name);
    }
}
