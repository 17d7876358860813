/*
 * Builds and parses the save_service request of UDDI version 2, which carries the business
 * services to store. Services can be set as a whole list, or added one at a time through
 * addBusinessService, which creates the list when none exists yet. The request converts to and
 * from XML through Helper with the urn:uddi-org:api_v2 namespace and the shared
 * Save_serviceSerializer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.Save_serviceSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The save_service message (UDDI version 2).
 */
public class Save_service extends AuthorizedRequest {

    /**
     * Null until the setter or addBusinessService is first called.
     */
    protected BusinessServiceArrayList businessServiceArrayList;

    public Save_service() {
    }

    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) {
        this.businessServiceArrayList = businessServiceArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "save_service", Save_serviceSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "save_service", Save_serviceSerializer.getInstance(), document);
    }

    public static Save_service fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Save_service) Helper.deserialize("urn:uddi-org:api_v2", "save_service", Save_serviceSerializer.getInstance(), xml);
    }

    public static Save_service fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Save_service) Helper.deserialize("urn:uddi-org:api_v2", "save_service", Save_serviceSerializer.getInstance(), element);
    }

    /**
     * Creates the list on the first call when the field is null; later calls reuse it, so two
     * calls leave one list that holds both items. If setBusinessServiceArrayList is called later,
     * it replaces that list.
     */
    public void addBusinessService(BusinessService item) {
        if (businessServiceArrayList == null) businessServiceArrayList = new BusinessServiceArrayList();
        businessServiceArrayList.add(item);
    }
}
