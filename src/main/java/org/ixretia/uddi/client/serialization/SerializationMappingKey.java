package org.ixretia.uddi.client.serialization;

import javax.xml.namespace.QName;

/**
 * Key of a serialization mapping: the class of the value and the element it would be written as.
 */
public class SerializationMappingKey {

    private String className;

    private QName element;

    public SerializationMappingKey(String className, QName element) {
        this.className = className;
        this.element = element;
    }

    public boolean equals(Object other) {
        if (!(other instanceof SerializationMappingKey)) return false;
        SerializationMappingKey key = (SerializationMappingKey) other;
        return className.equals(key.className) && element.equals(key.element);
    }

    public int hashCode() {
        return 29 * className.hashCode() + element.hashCode();
    }
}
