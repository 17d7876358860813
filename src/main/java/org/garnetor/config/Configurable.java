package org.garnetor.config;

import java.beans.PropertyChangeListener;

/**
 * A node of the XML configuration: a section of a given type and name, with its values and
 * sub-sections.
 */
public interface Configurable {

    /**
     * Returns a typed view of this node: an implementation of <code>iface</code> whose getX/setX,
     * newX/addX/removeX methods read and change the values and sub-elements named x.
     */
    public Object narrow(Class iface);

    /**
     * Returns the name of this section (its <code>name</code> attribute).
     */
    public String getName();

    /**
     * Returns the type of this section (its element name).
     */
    public String getType();

    /**
     * Returns the section this one stands in, or null for a top section.
     */
    public Configurable getParent();

    /**
     * Returns the location (URL) of the document this section was read from, or null.
     */
    public String getReferenceLocation();

    /**
     * Registers a listener told of every change made through a view of this section or of one of
     * its sub-sections.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);
}
