/*
 * Models the overviewDoc element of UDDI version 2, which holds descriptions and an overview URL.
 * Fields are filled through setters or by fromXML. toXML and fromXML pass the urn:uddi-org:api_v2
 * namespace, the element name and the shared OverviewDocSerializer to Helper, so both directions
 * use one mapping.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.OverviewDocSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Where a tModel is described (UDDI version 2).
 */
public class OverviewDoc extends UDDIStructure {

    /**
     * Stays null until set or filled from XML; a caller that reads it must check for null first.
     */
    protected DescriptionArrayList descriptionArrayList;
    /**
     * Kept as a plain string; nothing here checks that it is a well-formed URL.
     */
    protected String overviewURL;

    public OverviewDoc() {
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public String getOverviewURL() {
        return overviewURL;
    }

    public void setOverviewURL(String overviewURL) {
        this.overviewURL = overviewURL;
    }

    /**
     * Returns the XML text of the whole element, built from the current field values.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "overviewDoc", OverviewDocSerializer.getInstance());
    }

    /**
     * Builds the element with the given DOM document, so it can be placed into that document's
     * tree.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "overviewDoc", OverviewDocSerializer.getInstance(), document);
    }

    /**
     * The cast is needed because Helper.deserialize returns a general type; the overload below
     * does the same for an already parsed element.
     */
    public static OverviewDoc fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (OverviewDoc) Helper.deserialize("urn:uddi-org:api_v2", "overviewDoc", OverviewDocSerializer.getInstance(), xml);
    }

    public static OverviewDoc fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (OverviewDoc) Helper.deserialize("urn:uddi-org:api_v2", "overviewDoc", OverviewDocSerializer.getInstance(), element);
    }
}
