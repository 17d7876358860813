package com.ixretia.wasp.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.old.ServiceInfo;
import org.ixretia.wasp.admin.preferences.TaggedList;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Data classes through SoapCodec: public fields, get/set properties, nesting, arrays, null, maps
 * and lists of values of the allowed classes, DOM elements.
 */
public class SoapCodecTest {

    static Object roundTrip(Object value, Class type) throws Exception {
        SOAPMessage message = MessageFactory.newInstance().createMessage();
        SOAPElement body = message.getSOAPBody().addBodyElement(
            message.getSOAPPart().getEnvelope().createName("op", "ns", SoapCodec.NAMESPACE));
        SoapCodec.write(body, "arg0", value, type);
        return SoapCodec.read((Element) SoapCodec.childElements(body).get(0), type);
    }

    @Test
    public void mapsFieldsNestingArraysAndNull() throws Exception {
        ServiceEndpoint endpoint = new ServiceEndpoint("/PingService", new ServiceInstance("", "urn:x", "Ping"));
        endpoint.transportMethod = 2;
        ServiceEndpoint copy = (ServiceEndpoint) roundTrip(endpoint, ServiceEndpoint.class);
        assertEquals("/PingService", copy.path);
        assertEquals("", copy.serviceInstance.context);
        assertEquals("Ping", copy.serviceInstance.name);
        assertEquals(2, copy.transportMethod);
        assertNull(((ServiceEndpoint) roundTrip(new ServiceEndpoint(), ServiceEndpoint.class)).serviceInstance);

        ServiceInfo info = new ServiceInfo();
        info.bindings = new ServiceInfo.ServiceBinding[] {new ServiceInfo.ServiceBinding()};
        info.bindings[0].endpoint = "/a";
        info.bindings[0].debug = true;
        ServiceInfo[] infos = (ServiceInfo[]) roundTrip(new ServiceInfo[] {info, null}, ServiceInfo[].class);
        assertEquals("/a", infos[0].bindings[0].endpoint);
        assertEquals(true, infos[0].bindings[0].debug);
        assertNull(infos[1]);
    }

    @Test
    public void mapsPropertiesAndValuesOfAnyClass() throws Exception {
        TaggedValueTempl ttl = new TaggedValueTempl("ttl", 4, "TTL");
        TaggedValueTempl list = new TaggedValueTempl("list", 1, "List");
        TaggedValueTempl item = new TaggedValueTempl("item", 6, "Item", true);
        TaggedStructure structure = new TaggedStructure();
        structure.writeValue(ttl, Long.valueOf(5));
        TaggedList items = new TaggedList();
        items.add(item, "a");
        items.add(item, null);
        structure.writeValue(list, items);

        TaggedStructure copy = (TaggedStructure) roundTrip(structure, TaggedStructure.class);
        assertEquals(structure, copy);
        assertEquals(Long.valueOf(5), copy.readValue(ttl));

        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element element = document.createElement("httpClient");
        element.setAttribute("defaultTimeout", "10");
        element.appendChild(document.createElement("child"));
        Element read = (Element) roundTrip(element, Element.class);
        assertEquals("httpClient", read.getTagName());
        assertEquals("10", read.getAttribute("defaultTimeout"));
        assertEquals("child", ((Element) read.getFirstChild()).getTagName());
    }

    public static class NamedEndpoint extends ServiceEndpoint {
        public String name = "named";
    }

    /**
     * Not polymorphic: a value of a subclass of the declared class is written as that class; a
     * value declared as Object (a list item) or as an interface keeps its own type.
     */
    @Test
    public void subclassValueWithoutPolymorphismIsWrittenAsTheDeclaredClass() throws Exception {
        SOAPMessage message = MessageFactory.newInstance().createMessage();
        SOAPElement body = message.getSOAPBody().addBodyElement(
            message.getSOAPPart().getEnvelope().createName("op", "ns", SoapCodec.NAMESPACE));
        SoapCodec.write(body, "arg0", new NamedEndpoint(), ServiceEndpoint.class, false);
        SoapCodec.write(body, "arg1", new ArrayList(Arrays.asList(new Object[] {Long.valueOf(5)})), List.class, false);
        SoapCodec.write(body, "arg2", new NamedEndpoint(), ServiceEndpoint.class, true);
        List args = SoapCodec.childElements(body);
        assertEquals(ServiceEndpoint.class, SoapCodec.read((Element) args.get(0), ServiceEndpoint.class).getClass());
        assertEquals(Arrays.asList(new Object[] {Long.valueOf(5)}), SoapCodec.read((Element) args.get(1), List.class));
        assertEquals(NamedEndpoint.class, SoapCodec.read((Element) args.get(2), ServiceEndpoint.class).getClass());
    }

    /**
     * Where an Object is declared (an argument, a list item), a type attribute naming a class that
     * is neither a value the codec reads itself nor a data class of the server is refused.
     */
    @Test
    public void typeOfAnotherClassIsRefusedWhereAnObjectIsDeclared() throws Exception {
        SOAPMessage message = MessageFactory.newInstance().createMessage();
        SOAPElement body = message.getSOAPBody().addBodyElement(
            message.getSOAPPart().getEnvelope().createName("op", "ns", SoapCodec.NAMESPACE));
        SoapCodec.write(body, "arg0", new Date(0), Object.class);
        SoapCodec.write(body, "arg1", new ArrayList(Arrays.asList(new Object[] {Long.valueOf(5), new Date(0)})), List.class);
        List args = SoapCodec.childElements(body);
        assertThrows(IllegalArgumentException.class, () -> SoapCodec.read((Element) args.get(0), Object.class));
        assertThrows(IllegalArgumentException.class, () -> SoapCodec.read((Element) args.get(1), List.class));
    }
}
