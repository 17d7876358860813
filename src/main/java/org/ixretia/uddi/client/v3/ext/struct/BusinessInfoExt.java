/*
 * Extends the version 3 businessInfo structure with a list of contacts, and reads and writes it as
 * the businessInfoExt element of the ext namespace. The four XML methods pass the same namespace
 * and element name to Helper, together with the BusinessInfoExt serializer or deserializer
 * singleton. Helper here is the ext subclass, which declares no methods of its own, so these calls
 * reach the inherited static methods of org.ixretia.uddi.client.util.Helper.
 */
package org.ixretia.uddi.client.v3.ext.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.ext.serialization.BusinessInfoExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.BusinessInfoExtSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A businessInfo with the contacts of the business.
 */
public class BusinessInfoExt extends BusinessInfo {

    /**
     * Null until set. The getter hands out this same object, so changes made through it change
     * this structure.
     */
    protected ContactInfoArrayList contactInfoArrayList;

    public BusinessInfoExt() {
    }

    public ContactInfoArrayList getContactInfoArrayList() {
        return contactInfoArrayList;
    }

    public void setContactInfoArrayList(ContactInfoArrayList contactInfoArrayList) {
        this.contactInfoArrayList = contactInfoArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtSerializer.getInstance(), document);
    }

    /**
     * The cast fails with ClassCastException if the deserializer returns any other type.
     */
    public static BusinessInfoExt fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BusinessInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtDeserializer.getInstance(), xml);
    }

    public static BusinessInfoExt fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtDeserializer.getInstance(), element);
    }
}
