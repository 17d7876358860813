package org.ixretia.uddi.client.serialization;

import javax.xml.namespace.QName;

/**
 * Key of a deserialization mapping: the element the schema expects and the element that stands
 * for it in the document.
 */
public class DeserializationMappingKey {

    private QName expected;

    private QName actual;

    public DeserializationMappingKey(QName expected, QName actual) {
        this.expected = expected;
        this.actual = actual;
    }

    public boolean equals(Object other) {
        if (!(other instanceof DeserializationMappingKey)) return false;
        DeserializationMappingKey key = (DeserializationMappingKey) other;
        return expected.equals(key.expected) && actual.equals(key.actual);
    }

    public int hashCode() {
        return 29 * expected.hashCode() + actual.hashCode();
    }
}
