/*
 * Builds and parses the save_business request of UDDI version 2, which carries the business
 * entities to store. Entities can be given as a whole list through the setter, or one at a time
 * through addBusinessEntity, which creates the list when none exists yet. The request converts to
 * and from XML through Helper with the urn:uddi-org:api_v2 namespace and the shared
 * Save_businessSerializer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.Save_businessSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The save_business message (UDDI version 2).
 */
public class Save_business extends AuthorizedRequest {

    /**
     * Null until the setter or addBusinessEntity is first called.
     */
    protected BusinessEntityArrayList businessEntityArrayList;

    public Save_business() {
    }

    public BusinessEntityArrayList getBusinessEntityArrayList() {
        return businessEntityArrayList;
    }

    public void setBusinessEntityArrayList(BusinessEntityArrayList businessEntityArrayList) {
        this.businessEntityArrayList = businessEntityArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "save_business", Save_businessSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "save_business", Save_businessSerializer.getInstance(), document);
    }

    public static Save_business fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Save_business) Helper.deserialize("urn:uddi-org:api_v2", "save_business", Save_businessSerializer.getInstance(), xml);
    }

    public static Save_business fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Save_business) Helper.deserialize("urn:uddi-org:api_v2", "save_business", Save_businessSerializer.getInstance(), element);
    }

    /**
     * Creates the list on the first call when the field is null; later calls reuse it, so two
     * calls leave one list that holds both items. If setBusinessEntityArrayList is called later,
     * it replaces that list.
     */
    public void addBusinessEntity(BusinessEntity item) {
        if (businessEntityArrayList == null) businessEntityArrayList = new BusinessEntityArrayList();
        businessEntityArrayList.add(item);
    }
}
