/*
 * Holds one name-value pair of a categorization, together with the key of the tModel it refers to.
 * CategoryBag collects these in its keyed reference list. Helper reads and writes a single pair
 * with the version 2 namespace, the element name keyedReference and the shared
 * KeyedReferenceSerializer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.KeyedReferenceSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A name-value pair of a categorization (UDDI version 2).
 */
public class KeyedReference extends UDDIStructure {

    protected String tModelKey;
    protected String keyName;
    protected String keyValue;

    public KeyedReference() {
    }

    /**
     * Stores the three strings as given, with no null or empty checks. The argument order is
     * tModel key, key name, then key value, so swapped arguments are stored just as they come.
     */
    public KeyedReference(String tModelKey, String keyName, String keyValue) {
        this.tModelKey = tModelKey;
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    /**
     * Each call reads the field values as they are at that moment, so setters called afterwards do
     * not change a string already returned.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "keyedReference", KeyedReferenceSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "keyedReference", KeyedReferenceSerializer.getInstance(), document);
    }

    public static KeyedReference fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (KeyedReference) Helper.deserialize("urn:uddi-org:api_v2", "keyedReference", KeyedReferenceSerializer.getInstance(), xml);
    }

    public static KeyedReference fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (KeyedReference) Helper.deserialize("urn:uddi-org:api_v2", "keyedReference", KeyedReferenceSerializer.getInstance(), element);
    }
}
