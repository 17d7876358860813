package com.garnetor.config.xml;

import java.beans.PropertyChangeListener;
import java.lang.reflect.Proxy;

import org.garnetor.config.Configurable;
import org.w3c.dom.Element;

/**
 * A section of the XML configuration held as a DOM element. Its typed views are proxies made by
 * narrow(), which read and write the element's attributes and sub-elements by name.
 */
public class XMLConfigurable implements Configurable {

    private Element element;
    private String key;
    private XMLConfigurator configurator;
    private boolean readOnly;
    private Configurable parent;

    /**
     * @param element the section's element
     * @param key the section's key, <code>type:name</code>
     * @param configurator the configurator told of changes, and whose mappings name the elements
     * @param readOnly true if the views must refuse changes
     * @param parent the section this one stands in, null for a top section
     */
    public XMLConfigurable(Element element, String key, XMLConfigurator configurator, boolean readOnly, Configurable parent) {
        this.element = element;
        this.key = key;
        this.configurator = configurator;
        this.readOnly = readOnly;
        this.parent = parent;
    }

    public Element getConfigElement() {
        return element;
    }

    public XMLConfigurator getConfigurator() {
        return configurator;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public Object narrow(Class iface) {
        if (iface.isInstance(this)) {
            return this;
        }
        if (configurator != null) {
            configurator.addMapping(XMLConfigurator.getMappingResource(iface), iface.getClassLoader());
        }
        ConfigProxy handler = new ConfigProxy(this, iface);
        if (!Configurable.class.isAssignableFrom(iface)) {
            try {
                return Proxy.newProxyInstance(iface.getClassLoader(), new Class[] {iface, Configurable.class}, handler);
            } catch (IllegalArgumentException e) {
                // the interface clashes with Configurable or cannot see it: a view of iface alone
            }
        }
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[] {iface}, handler);
    }

    /**
     * Returns the <code>name</code> attribute, else the name part of the key.
     */
    public String getName() {
        if (element.hasAttribute("name")) {
            return element.getAttribute("name");
        }
        int i = key == null ? -1 : key.indexOf(':');
        return i < 0 || i == key.length() - 1 ? null : key.substring(i + 1);
    }

    /**
     * Returns the type part of the key, else the element name.
     */
    public String getType() {
        int i = key == null ? -1 : key.indexOf(':');
        return i < 0 ? element.getTagName() : key.substring(0, i);
    }

    public Configurable getParent() {
        return parent;
    }

    public String getReferenceLocation() {
        return configurator == null ? null : configurator.getLocation(element.getOwnerDocument());
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (configurator != null) {
            configurator.addListener(element, listener);
        }
    }

    public boolean equals(Object o) {
        return o instanceof XMLConfigurable && ((XMLConfigurable) o).element == element;
    }

    public int hashCode() {
        return System.identityHashCode(element);
    }

    public String toString() {
        return "XMLConfigurable[" + getType() + ":" + getName() + "]";
    }
}
