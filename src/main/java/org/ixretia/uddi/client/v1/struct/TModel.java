/*
 * Models a tModel for the version 1 API. Setters fill it before toXML writes it, and fromXML fills
 * it from a registry reply through the XML spec. Descriptions build up in a list that is made on
 * the first addDescription. The name is the one field whose setter refuses null.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * A tModel: a technical model such as a WSDL interface or a category.
 */
public class TModel extends V1Struct {

    /**
     * Order follows the schema. description* maps to descriptionArrayList, and overviewDoc and
     * categoryBag are read as nested structures only if their field types extend V1Struct,
     * otherwise as trimmed text.
     */
    private static final String[] XML = {"@tModelKey", "@operator", "@authorizedName", "name", "description*", "overviewDoc", "categoryBag"};

    protected String tModelKey;
    protected String operator;
    protected String authorizedName;
    protected String name;
    protected UDDIList descriptionArrayList;
    protected OverviewDoc overviewDoc;
    protected CategoryBag categoryBag;

    public TModel() {
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }

    public String getName() {
        return name;
    }

    /**
     * A null name throws InvalidParameterException with E_MISSING_REQUIRED_ELEMENT before the
     * field changes, so the old name stays.
     */
    public void setName(String name) throws InvalidParameterException {
        required(name, "TModel.name");
        this.name = name;
    }

    public void addDescription(Description description) {
        // The list is made lazily, so a tModel with no descriptions keeps null and toXML writes no
        // description element.
        if (descriptionArrayList == null) descriptionArrayList = new UDDIList();
        descriptionArrayList.add(description);
    }

    public OverviewDoc getOverviewDoc() {
        return overviewDoc;
    }

    public void setOverviewDoc(OverviewDoc overviewDoc) {
        this.overviewDoc = overviewDoc;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static TModel fromXML(Element element) {
        return (TModel) fromXML(element, TModel.class);
    }
}
