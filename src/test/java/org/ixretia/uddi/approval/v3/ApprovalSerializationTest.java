/*
 * Checks that the approval structures are written by toXML and read back by fromXML into equal
 * objects. It also checks the order of the written parts, how time and keys are parsed, and that
 * unknown elements or attributes raise WrappedException. An unknown element is accepted only once
 * an extension deserializer is put into the static ExtensionMapping table. plain removes the
 * generated namespace prefixes so that the regex checks do not depend on prefix numbering.
 */
package org.ixretia.uddi.approval.v3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import javax.xml.namespace.QName;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.approval.v3.serialization.ApprovalKeysDeserializer;
import org.ixretia.uddi.approval.v3.struct.ApprovalKeys;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.FindQualifier;
import org.ixretia.uddi.approval.v3.struct.FindQualifierArrayList;
import org.ixretia.uddi.approval.v3.struct.FindRequest;
import org.ixretia.uddi.approval.v3.struct.Reject;
import org.ixretia.uddi.approval.v3.struct.Request;
import org.ixretia.uddi.approval.v3.struct.RequestApprover;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 030.1: the approval (de)serializers write and read their XML in the UDDI client.
 */
public class ApprovalSerializationTest {

    /**
     * Default namespace of the XML written by hand, so unprefixed child elements belong to it.
     */
    static final String NS = "http://ixretia.com/uddi/approval/5.0";

    /** The XML without namespace prefixes. */
    static String plain(String xml) {
        // Removes prefixes such as ns2: directly after < or </, so "<ns2:reject" becomes
        // "<reject". Attribute names and xmlns declarations are left alone.
        return xml.replaceAll("(</?)ns\\d+:", "$1");
    }

    /**
     * Used both to build input and as the expected value, so ApprovalKeys must compare by content.
     */
    static ApprovalKeys keys(String businessKey) {
        ApprovalKeys keys = new ApprovalKeys();
        UDDIList businessKeys = new UDDIList();
        businessKeys.add(businessKey);
        keys.setBusinessKeyArrayList(businessKeys);
        return keys;
    }

    @Test
    public void requestApproverRoundTrips() throws Exception {
        RequestApprover approver = new RequestApprover();
        approver.setApprovalKeys(keys("b-1"));
        approver.setRequestorName("pub");
        approver.setMessage("please");
        approver.setAuthInfo("token");
        String xml = approver.toXML();
        // The written order must put approvalKeys before requestorName and message before
        // authInfo.
        assertTrue(xml.indexOf("approvalKeys") < xml.indexOf("requestorName") && xml.indexOf("message") < xml.indexOf("authInfo"), xml);
        assertEquals(approver, RequestApprover.fromXML(xml));
    }

    @Test
    public void requestIsReadWithItsTimeAndKeys() throws Exception {
        Request request = Request.fromXML("<request xmlns='" + NS + "'><requestId>r1</requestId>"
            + "<requestorName>pub</requestorName><time>2024-05-06T07:08:09.010Z</time>"
            + "<approvalKeys><businessKey>b-1</businessKey></approvalKeys><message>m</message></request>");
        assertEquals("r1", request.getRequestId());
        // The Z suffix makes the time UTC, and the .010 milliseconds are kept, which is why the
        // expected value ends in 010.
        assertEquals(new Date(1714979289010L), request.getTime());
        assertEquals(keys("b-1"), request.getApprovalKeys());
        assertEquals("m", request.getMessage());
    }

    /**
     * Text with a DOCTYPE is read; its external DTD and entities are not.
     */
    @Test
    public void externalDtdAndEntitiesOfTheTextAreNotRead(@TempDir Path dir) throws Exception {
        // The file exists, so the test can tell whether its content was pulled in.
        Files.write(dir.resolve("secret.txt"), "secret".getBytes("UTF-8"));
        String request = "<request xmlns='" + NS + "'><requestId>r1</requestId><requestorName>pub</requestorName>"
            + "<time>2024-05-06T07:08:09.010Z</time><approvalKeys><businessKey>b-1</businessKey></approvalKeys>";
        // The DTD file does not exist, yet parsing succeeds and the message is read.
        assertEquals("m", Request.fromXML("<!DOCTYPE request SYSTEM '" + dir.resolve("missing.dtd").toUri() + "'>"
            + request + "<message>m</message></request>").getMessage());
        // The entity points at the file, but the message reads as empty.
        assertEquals("", Request.fromXML("<!DOCTYPE request [<!ENTITY e SYSTEM '" + dir.resolve("secret.txt").toUri() + "'>]>"
            + request + "<message>&e;</message></request>").getMessage());
    }

    @Test
    public void findRequestAndRejectWriteTheirPartsInOrder() throws Exception {
        FindRequest find = new FindRequest();
        // maxRows is written as an attribute; the other parts are child elements in the order
        // requestorName, findQualifier, authInfo.
        find.setMaxRows(Integer.valueOf(5));
        find.setRequestorName("pub");
        FindQualifier qualifier = new FindQualifier();
        qualifier.setValue("sortByDateAsc");
        FindQualifierArrayList qualifiers = new FindQualifierArrayList();
        qualifiers.add(qualifier);
        find.setFindQualifierArrayList(qualifiers);
        find.setAuthInfo("token");
        String xml = plain(find.toXML());
        // [^>]* lets namespace declarations appear in the start tag around maxRows.
        assertTrue(xml.matches("<findRequest [^>]*maxRows=\"5\"[^>]*><requestorName>pub</requestorName>"
                               + "<findQualifier>sortByDateAsc</findQualifier><authInfo>token</authInfo></findRequest>"), xml);

        Reject reject = new Reject();
        reject.setRequestId("r1");
        reject.setSender("admin");
        reject.setAuthInfo("token");
        assertTrue(plain(reject.toXML()).matches("<reject [^>]*><requestId>r1</requestId><sender>admin</sender>"
                                          + "<authInfo>token</authInfo></reject>"), reject.toXML());
    }

    @Test
    public void unknownPartsAreRefusedUnlessMappedAsExtensions() throws Exception {
        // keys is in the urn:x namespace, which the approvalKeys deserializer does not know by
        // default.
        String xml = "<requestApprover xmlns='" + NS + "' xmlns:x='urn:x'><x:keys><businessKey>b-2</businessKey></x:keys>"
            + "<requestorName>pub</requestorName></requestApprover>";
        assertThrows(WrappedException.class, () -> RequestApprover.fromXML(xml));
        // An unknown attribute is refused as well.
        assertThrows(WrappedException.class, () -> RequestApprover.fromXML(
            "<requestApprover xmlns='" + NS + "' extra='1'><requestorName>pub</requestorName></requestApprover>"));
        // The key ties the approvalKeys part to the urn:x keys element, so that element is read
        // with ApprovalKeysDeserializer.
        DeserializationMappingKey key = new DeserializationMappingKey(new QName(NS, "approvalKeys"), new QName("urn:x", "keys"));
        ExtensionMapping.deserializationMapping.put(key, ApprovalKeysDeserializer.getInstance());
        // The mapping table is static, so the entry is removed in finally to keep other tests
        // seeing the refusal.
        try {
            assertEquals(keys("b-2"), RequestApprover.fromXML(xml).getApprovalKeys());
        } finally {
            ExtensionMapping.deserializationMapping.remove(key);
        }
    }
}
