/*
 * Models a business entity with its keys, name, descriptions, discovery URLs and services. A
 * caller builds one with the setters and add methods and passes it to
 * Save_business.addBusinessEntity. The same class also receives entities parsed by fromXML from a
 * BusinessDetail reply.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * A business entity: a publisher with its services.
 */
public class BusinessEntity extends V1Struct {

    /**
     * "discoveryURLs/discoveryURL*" and "businessServices/businessService*" reach their lists
     * through a wrapping element. "description*" has no wrapper.
     */
    private static final String[] XML = {"@businessKey", "@operator", "@authorizedName", "discoveryURLs/discoveryURL*", "name", "description*", "businessServices/businessService*"};

    protected String businessKey;
    protected String operator;
    protected String authorizedName;
    protected DiscoveryURLArrayList discoveryURLArrayList;
    protected String name;
    protected UDDIList descriptionArrayList;
    protected BusinessServiceArrayList businessServiceArrayList;

    public BusinessEntity() {
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getName() {
        return name;
    }

    /**
     * The required check runs before the assignment. If it throws InvalidParameterException, the
     * previous name is kept.
     */
    public void setName(String name) throws InvalidParameterException {
        required(name, "BusinessEntity.name");
        this.name = name;
    }

    /**
     * The description list is created lazily on the first add. It stays null for an entity with
     * none.
     */
    public void addDescription(Description description) {
        if (descriptionArrayList == null) descriptionArrayList = new UDDIList();
        descriptionArrayList.add(description);
    }

    /**
     * Takes the whole list, usually one gathered in a DiscoveryURLs object. Passing null removes
     * all discovery URLs.
     */
    public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList) {
        this.discoveryURLArrayList = discoveryURLArrayList;
    }

    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    /**
     * The typed list is created on the first add, so getBusinessServiceArrayList returns null
     * until a service is added or parsed.
     */
    public void addBusinessService(BusinessService businessService) {
        if (businessServiceArrayList == null) businessServiceArrayList = new BusinessServiceArrayList();
        businessServiceArrayList.add(businessService);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static BusinessEntity fromXML(Element element) {
        return (BusinessEntity) fromXML(element, BusinessEntity.class);
    }
}
