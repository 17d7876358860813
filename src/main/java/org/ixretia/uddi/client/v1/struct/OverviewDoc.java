/*
 * Holds an overview document as descriptions plus an overview URL. InstanceDetails carries it
 * through setOverviewDoc.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * An overview document: descriptions and URL.
 */
public class OverviewDoc extends V1Struct {

    /**
     * "description*" fills descriptionArrayList and "overviewURL" maps to the string field.
     */
    private static final String[] XML = {"description*", "overviewURL"};

    protected UDDIList descriptionArrayList;
    protected String overviewURL;

    public OverviewDoc() {
    }

    /**
     * The list is created on the first add and stays null for a document without descriptions.
     */
    public void addDescription(Description description) {
        if (descriptionArrayList == null) descriptionArrayList = new UDDIList();
        descriptionArrayList.add(description);
    }

    public String getOverviewURL() {
        return overviewURL;
    }

    /**
     * The URL is stored as given, with no format check.
     */
    public void setOverviewURL(String overviewURL) {
        this.overviewURL = overviewURL;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static OverviewDoc fromXML(Element element) {
        return (OverviewDoc) fromXML(element, OverviewDoc.class);
    }
}
