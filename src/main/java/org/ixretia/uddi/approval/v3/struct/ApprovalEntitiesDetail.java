/*
 * Groups the business infos, service infos and binding templates of a change, and converts them to
 * and from the approvalEntitiesDetail element of the approval namespace. The three lists line up,
 * in that order, with the three parts of ApprovalEntitiesDetailSerializer.XML. Writing goes
 * through ApprovalEntitiesDetailSerializer and reading through ApprovalEntitiesDetailDeserializer,
 * both via the approval Helper.
 */
package org.ixretia.uddi.approval.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.serialization.ApprovalEntitiesDetailDeserializer;
import org.ixretia.uddi.approval.v3.serialization.ApprovalEntitiesDetailSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The entities a change to be approved saves: businesses, services and binding templates.
 */
public class ApprovalEntitiesDetail extends UDDIStructure {

    /**
     * Null until set; the constructor creates none of the three lists.
     */
    protected BusinessInfoArrayList businessInfoArrayList;
    protected ServiceInfoArrayList serviceInfoArrayList;
    protected BindingTemplateArrayList bindingTemplateArrayList;

    public ApprovalEntitiesDetail() {
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this object.
     */
    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }

    public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) {
        this.businessInfoArrayList = businessInfoArrayList;
    }

    public ServiceInfoArrayList getServiceInfoArrayList() {
        return serviceInfoArrayList;
    }

    public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) {
        this.serviceInfoArrayList = serviceInfoArrayList;
    }

    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }

    public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList) {
        this.bindingTemplateArrayList = bindingTemplateArrayList;
    }

    /**
     * The namespace and element name must match those in fromXML for a written document to read
     * back.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailSerializer.getInstance());
    }

    /**
     * Builds the element with the caller's Document, so it can be embedded in a larger message.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailSerializer.getInstance(), document);
    }

    /**
     * The deserializer is built with ApprovalEntitiesDetail.class, and the cast relies on it
     * returning that type.
     */
    public static ApprovalEntitiesDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ApprovalEntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailDeserializer.getInstance(), xml);
    }

    public static ApprovalEntitiesDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ApprovalEntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetailDeserializer.getInstance(), element);
    }
}
