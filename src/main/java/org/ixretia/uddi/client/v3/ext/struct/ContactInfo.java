/*
 * Holds one contact of a business, a use type and a list of person names, and reads and writes it
 * as the contactInfo element of the ext namespace. Each XML method hands the namespace, the
 * element name and the ContactInfo serializer or deserializer singleton to the ext Helper, whose
 * static methods are inherited from org.ixretia.uddi.client.util.Helper.
 */
package org.ixretia.uddi.client.v3.ext.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.v3.ext.serialization.ContactInfoDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.ContactInfoSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.struct.PersonNameArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A contact of a business: its use and the names of the persons.
 */
public class ContactInfo extends UDDIStructure {

    protected String useType;
    /**
     * Both fields start null, and the setters store whatever they are given, null included,
     * without copying.
     */
    protected PersonNameArrayList personNameArrayList;

    public ContactInfo() {
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public PersonNameArrayList getPersonNameArrayList() {
        return personNameArrayList;
    }

    public void setPersonNameArrayList(PersonNameArrayList personNameArrayList) {
        this.personNameArrayList = personNameArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoSerializer.getInstance(), document);
    }

    public static ContactInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ContactInfo) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoDeserializer.getInstance(), xml);
    }

    /**
     * Reads from an already parsed element instead of a string. The result is cast to ContactInfo,
     * which throws ClassCastException if the deserializer returns another type.
     */
    public static ContactInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ContactInfo) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoDeserializer.getInstance(), element);
    }
}
