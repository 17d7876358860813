/*
 * Holds a tModel instance's descriptions, overview document and instance parameters. The overview
 * document is a nested OverviewDoc, while the parameters are a plain string.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * The instance details of a tModel instance.
 */
public class InstanceDetails extends V1Struct {

    /**
     * Entries map in the order description list, nested overviewDoc struct, then instanceParms
     * string.
     */
    private static final String[] XML = {"description*", "overviewDoc", "instanceParms"};

    /**
     * No add method exists here, so this list is only filled by fromXML.
     */
    protected UDDIList descriptionArrayList;
    protected OverviewDoc overviewDoc;
    protected String instanceParms;

    public InstanceDetails() {
    }

    /**
     * Both setters store their argument unchecked. Null removes the part.
     */
    public void setOverviewDoc(OverviewDoc overviewDoc) {
        this.overviewDoc = overviewDoc;
    }

    public void setInstanceParms(String instanceParms) {
        this.instanceParms = instanceParms;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static InstanceDetails fromXML(Element element) {
        return (InstanceDetails) fromXML(element, InstanceDetails.class);
    }
}
