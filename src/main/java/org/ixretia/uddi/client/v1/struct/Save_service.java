/*
 * Builds the save_service message from an authInfo string and one or more business services. The
 * reply is parsed as ServiceDetail.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.w3c.dom.Element;

/**
 * The save_service message.
 */
public class Save_service extends V1Struct {

    /**
     * "businessService*" maps one element per list entry, with no wrapping element.
     */
    private static final String[] XML = {"@generic", "authInfo", "businessService*"};

    /**
     * A new request defaults generic to "1.0".
     */
    protected String generic = "1.0";
    protected String authInfo;
    protected BusinessServiceArrayList businessServiceArrayList;

    public Save_service() {
    }

    /**
     * The required check comes first. On InvalidParameterException the earlier authInfo stays in
     * place.
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        required(authInfo, "Save_service.authInfo");
        this.authInfo = authInfo;
    }

    /**
     * The list is created on the first add. Each call appends, so adding the same service twice
     * sends it twice.
     */
    public void addBusinessService(BusinessService businessService) {
        if (businessServiceArrayList == null) businessServiceArrayList = new BusinessServiceArrayList();
        businessServiceArrayList.add(businessService);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Save_service fromXML(Element element) {
        return (Save_service) fromXML(element, Save_service.class);
    }
}
