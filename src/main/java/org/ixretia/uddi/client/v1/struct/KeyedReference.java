/*
 * Holds a keyed reference of tModelKey, keyName and keyValue, all mapped as attributes.
 * CategoryBag collects these for Find_tModel.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.w3c.dom.Element;

/**
 * A keyed reference: tModel key, key name and key value.
 */
public class KeyedReference extends V1Struct {

    private static final String[] XML = {"@tModelKey", "@keyName", "@keyValue"};

    protected String tModelKey;
    protected String keyName;
    protected String keyValue;

    /**
     * This constructor skips the keyValue check, so instances from it or from fromXML may lack
     * keyValue.
     */
    public KeyedReference() {
    }

    /**
     * Only keyValue passes through required. tModelKey and keyName may be null.
     */
    public KeyedReference(String tModelKey, String keyName, String keyValue) throws InvalidParameterException {
        // The check runs before any field is set, so a rejected keyValue leaves the new object
        // unbuilt.
        required(keyValue, "KeyedReference.keyValue");
        this.tModelKey = tModelKey;
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static KeyedReference fromXML(Element element) {
        return (KeyedReference) fromXML(element, KeyedReference.class);
    }
}
