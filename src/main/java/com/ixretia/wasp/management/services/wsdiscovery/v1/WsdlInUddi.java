package com.ixretia.wasp.management.services.wsdiscovery.v1;

import com.ixretia.wasp.management.services.wsdiscovery.XmlHelper;

import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.TModel;

/**
 * Version 1
 * Transfer object that represent all UDDI named objects relevant for one WSDL pubished
 * in the UDDI. That is (max) one business entity, one or more tModels.
 */
public class WsdlInUddi {

    /** Detection method. */
    public int method = 0;

    /** Published business entity in uddi of wsdl */
    public BusinessEntity businessEntity = null;
    
    /** All tModels published in uddi for this wsdl */
    public TModel[] tModels = null;


    /** Convenience constructor.
     */
    public WsdlInUddi() {
    }

    /** Convenience constructor.
     *
     * @param businessEntity
     * @param tModels
     */
    public WsdlInUddi(BusinessEntity businessEntity, TModel[] tModels) {
        // The entity and array are stored as given, so later changes the caller makes to the array
        // show up in this object.
        this.businessEntity = businessEntity;
        this.tModels = tModels;
    }

    /**
     * Returns businessEntity of wsdl.
     *
     * @return businessEntity
     */
    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    /**
     * Sets businessEntity of wsdl.
     *
     * @param businessEntity
     */
    public void setBusinessEntity(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }

    /**
     * Returns tModels.
     *
     * @return tModels all tModels of particular wsdl
     */
    public TModel[] getTModels() {
        return tModels;
    }

    /**
     * Sets tModels.
     *
     * @param tModels all tModels of particular wsdl
     */
    public void setTModels(TModel[] tModels) {
        this.tModels = tModels;
    }

    /**
     * Formatted XML of all tModels followed by the business entity.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        // A null tModels array is skipped, but a null element inside it throws
        // NullPointerException. Each tModel is followed by a newline, and the business entity
        // comes last without one.
        if(tModels!=null) for(int i=0; i<tModels.length; i++) {
            buff.append(XmlHelper.formatXML(tModels[i].toXML())+"\n");
        }            
        if(businessEntity!=null) buff.append(XmlHelper.formatXML(businessEntity.toXML()));
        return buff.toString();
    }
}
