package org.ixretia.uddi.client.v2.struct;

/**
 * A business or one of its services with its names and descriptions (UDDI version 2).
 */
public abstract class DescribedBusinessNames extends BusinessNames {

    protected DescriptionArrayList descriptionArrayList;

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }
}
