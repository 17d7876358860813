/*
 * Builds the v3 extension structures around standard v3 names, services and binding templates,
 * writes them with toXML and reads them back with fromXML, expecting an equal object. The helpers
 * make new lists and objects on each call, so a structure can use them in several places. It also
 * checks the order of lists in RegisteredInfoExt, and that a contactInfo without a personName is
 * refused with WrappedException.
 */
package org.ixretia.uddi.client.v3.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.client.v3.ext.struct.BusinessInfoExt;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfo;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfoArrayList;
import org.ixretia.uddi.client.v3.ext.struct.RegisteredInfoExt;
import org.ixretia.uddi.client.v3.ext.struct.ServiceInfoExt;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.PersonName;
import org.ixretia.uddi.client.v3.struct.PersonNameArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.junit.jupiter.api.Test;

/**
 * 031.1: the v3-extension (de)serializers write and read their XML, the UDDI v3 parts they extend
 * included.
 */
public class ExtSerializationTest {

    /**
     * One name with language en, so the lang attribute is part of the round trip.
     */
    static NameArrayList names(String name) {
        Name n = new Name();
        n.setValue(name);
        n.setLang("en");
        NameArrayList names = new NameArrayList();
        names.add(n);
        return names;
    }

    /**
     * A binding tied to service s-1 with an endPoint access point.
     */
    static BindingTemplateArrayList bindings() {
        BindingTemplate binding = new BindingTemplate();
        binding.setBindingKey("t-1");
        binding.setServiceKey("s-1");
        AccessPoint accessPoint = new AccessPoint();
        accessPoint.setUseType("endPoint");
        accessPoint.setValue("http://localhost/Ping");
        binding.setAccessPoint(accessPoint);
        BindingTemplateArrayList bindings = new BindingTemplateArrayList();
        bindings.add(binding);
        return bindings;
    }

    /**
     * Each call makes new objects, so the business's own service list and the info's top-level
     * list are separate instances.
     */
    static ServiceInfoArrayList services() {
        ServiceInfo service = new ServiceInfo();
        service.setServiceKey("s-1");
        service.setBusinessKey("b-1");
        service.setNameArrayList(names("Ping"));
        ServiceInfoArrayList services = new ServiceInfoArrayList();
        services.add(service);
        return services;
    }

    @Test
    public void registeredInfoExtRoundTrips() throws Exception {
        BusinessInfo business = new BusinessInfo();
        business.setBusinessKey("b-1");
        business.setNameArrayList(names("Acme"));
        business.setServiceInfoArrayList(services());
        BusinessInfoArrayList businesses = new BusinessInfoArrayList();
        businesses.add(business);
        RegisteredInfoExt info = new RegisteredInfoExt();
        // truncated is set to FALSE rather than left null, so it is written and compared.
        info.setTruncated(Boolean.FALSE);
        info.setBusinessInfoArrayList(businesses);
        info.setServiceInfoArrayList(services());
        info.setBindingTemplateArrayList(bindings());
        String xml = info.toXML();
        // With prefixes removed, businessInfos must close right where serviceInfos opens, with
        // nothing written between them.
        assertTrue(xml.replaceAll("(</?)ns\\d+:", "$1").indexOf("</businessInfos><serviceInfos") > 0, xml);
        assertEquals(info, RegisteredInfoExt.fromXML(xml));
    }

    @Test
    public void businessAndServiceExtensionsRoundTrip() throws Exception {
        PersonName person = new PersonName();
        person.setValue("Ann");
        PersonNameArrayList persons = new PersonNameArrayList();
        persons.add(person);
        ContactInfo contact = new ContactInfo();
        contact.setUseType("technical");
        contact.setPersonNameArrayList(persons);
        ContactInfoArrayList contacts = new ContactInfoArrayList();
        contacts.add(contact);
        BusinessInfoExt business = new BusinessInfoExt();
        business.setBusinessKey("b-1");
        business.setNameArrayList(names("Acme"));
        business.setContactInfoArrayList(contacts);
        // Covers a contact with a useType and one person name.
        assertEquals(business, BusinessInfoExt.fromXML(business.toXML()));

        Description description = new Description();
        description.setValue("pings");
        DescriptionArrayList descriptions = new DescriptionArrayList();
        descriptions.add(description);
        ServiceInfoExt service = new ServiceInfoExt();
        service.setServiceKey("s-1");
        service.setDescriptionArrayList(descriptions);
        service.setBindingTemplateArrayList(bindings());
        // Covers a service extension with a description and bindings.
        assertEquals(service, ServiceInfoExt.fromXML(service.toXML()));
    }

    @Test
    public void aContactWithoutPersonIsRefused() {
        // The contactInfo has a useType but no personName, so reading fails.
        assertThrows(WrappedException.class, () -> BusinessInfoExt.fromXML(
            "<businessInfoExt xmlns='http://ixretia.com/uddi/api/v3/ext/5.0' businessKey='b-1'>"
            + "<contactInfos><contactInfo useType='x'/></contactInfos></businessInfoExt>"));
    }
}
