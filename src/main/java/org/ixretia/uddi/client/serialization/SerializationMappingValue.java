package org.ixretia.uddi.client.serialization;

import javax.xml.namespace.QName;

/**
 * Value of a serialization mapping: the serializer that writes the value and its element.
 */
public class SerializationMappingValue {

    private Serializer serializer;

    private QName element;

    public SerializationMappingValue(Serializer serializer, QName element) {
        this.serializer = serializer;
        this.element = element;
    }

    public Serializer getSerializer() {
        return serializer;
    }

    public QName getElement() {
        return element;
    }
}
