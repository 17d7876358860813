/*
 * Models a business for UDDI version 2, adding the operator, authorized name, discovery URLs,
 * services and a category bag to what DescribedBusinessNames holds, including the nameArrayList
 * used by addName. Each part has a getter and a setter. Conversion to and from the businessEntity
 * element goes through Helper with BusinessEntitySerializer's shared instance, and addName appends
 * names one at a time.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.BusinessEntitySerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A business (UDDI version 2).
 */
public class BusinessEntity extends DescribedBusinessNames {

    protected String operator;
    protected String authorizedName;
    protected DiscoveryURLArrayList discoveryURLArrayList;
    /**
     * The setters keep the caller's list objects rather than copies, so changes the caller makes
     * afterwards show up in this entity and in its next toXML.
     */
    protected BusinessServiceArrayList businessServiceArrayList;
    protected CategoryBag categoryBag;

    public BusinessEntity() {
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getAuthorizedName() {
        return authorizedName;
    }

    public void setAuthorizedName(String authorizedName) {
        this.authorizedName = authorizedName;
    }

    public DiscoveryURLArrayList getDiscoveryURLArrayList() {
        return discoveryURLArrayList;
    }

    public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList) {
        this.discoveryURLArrayList = discoveryURLArrayList;
    }

    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) {
        this.businessServiceArrayList = businessServiceArrayList;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntity", BusinessEntitySerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntity", BusinessEntitySerializer.getInstance(), document);
    }

    public static BusinessEntity fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api_v2", "businessEntity", BusinessEntitySerializer.getInstance(), xml);
    }

    public static BusinessEntity fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api_v2", "businessEntity", BusinessEntitySerializer.getInstance(), element);
    }

    /**
     * Makes the inherited name list on the first call, so a fresh entity given two names holds a
     * two-item list. A list that is already present is added to rather than replaced.
     */
    public void addName(Name item) {
        if (nameArrayList == null) nameArrayList = new NameArrayList();
        nameArrayList.add(item);
    }
}
