/*
 * Holds the key and name of one tModel as a find_tModel reply lists it. It has getters but no
 * setters, so only fromXML fills it.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * A tModel as find_tModel lists it.
 */
public class TModelInfo extends V1Struct {

    /**
     * Both parts are plain strings: the key comes from an attribute and the name from the child
     * element's trimmed text.
     */
    private static final String[] XML = {"@tModelKey", "name"};

    protected String tModelKey;
    protected String name;

    public TModelInfo() {
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public String getName() {
        return name;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static TModelInfo fromXML(Element element) {
        return (TModelInfo) fromXML(element, TModelInfo.class);
    }
}
