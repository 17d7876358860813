/*
 * Checks how fault details become Java exceptions: once end to end through the admin service, and
 * once directly by passing a hand-built schema type and a parsed XML element to
 * SerializationHelper.read with an XMLExceptionDeserializer. read describes the fault as a
 * sequence of name strings followed by one int code. CodedException is the target, and its
 * constructor takes exactly those two values.
 */
package com.ixretia.wasp.rpc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.file.Path;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.garnetor.security.Credentials;
import org.garnetor.wasp.WaspSecurity;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.wasp.admin.old.ServiceAdminInterface;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import com.garnetor.wasp.admin.ServiceAdminException;
import com.garnetor.wasp.serialization.SerializationHelper;
import com.garnetor.xml.schema.util.XMLSchemaUtil;
import com.ixretia.wasp.test.WebAppServer;

/**
 * 002.5: a fault detail becomes the Java exception, through XMLExceptionDeserializer.
 */
public class XMLExceptionDeserializerTest {

    @TempDir
    Path dir;

    /**
     * The class is public and static with a public String[]-and-int constructor, matching the two
     * members of the fault type. The message is derived from both values: three names and code 7
     * give "3 names, code 7".
     */
    public static class CodedException extends Exception {

        public final String[] names;

        public final int code;

        public CodedException(String[] names, int code) {
            super(names.length + " names, code " + code);
            this.names = names;
            this.code = code;
        }
    }

    @Test
    public void faultComesBackAsTheNamedException() throws Exception {
        // Disabling an unknown service through the older admin interface makes the server fault.
        // The client rethrows that fault as ServiceAdminException carrying the server's message.
        try (WebAppServer server = new WebAppServer(dir)) {
            ServiceClient client = ServiceClient.create(server.url("/admin/ServiceAdminService"),
                                                        ServiceAdminInterface.class, null);
            WaspSecurity.setCredentials(client, new Credentials[] {new Credentials("admin", "changeit")});
            ServiceAdminInterface admin = (ServiceAdminInterface) Registry.lookup(client);
            ServiceAdminException e = assertThrows(ServiceAdminException.class,
                                                   () -> admin.disableService("NoSuchService"));
            assertEquals("Unable to manage the service.", e.getMessage());
        }
    }

    /**
     * Resolves the built-in xsd:string type by its qualified name.
     */
    private static Type string() throws Exception {
        return XMLSchemaUtil.getSchemaType(null, new QName(XMLSchemaUtil.XSD, "string"));
    }

    private static Object read(String xml, Class type) throws Exception {
        // name is given occurrence bounds 0 and -1 while code has none, and the test expects three
        // name elements to come back as one array.
        Type content = new Type(new QName("urn:t", "Coded"), Type.COMPLEX_SEQUENCE, null);
        content.setSubconstructs(new SchemaConstruct[] {
            new Member(new QName("", "name"), string(), 0, -1, false),
            new Member(new QName("", "code"), XMLSchemaUtil.getSchemaType(null, new QName(XMLSchemaUtil.XSD, "int")))});
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is turned on so element names are parsed with their namespace, to be
        // matched against the member QNames.
        factory.setNamespaceAware(true);
        Element element = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")))
            .getDocumentElement();
        // The root element is read as member fault of the Coded type into the requested class, and
        // the XMLExceptionDeserializer does the conversion.
        return SerializationHelper.read(element, new Member(new QName("", "fault"), content), type,
                                        new XMLExceptionDeserializer());
    }

    @Test
    public void childrenAreArgumentsAndRepeatedSiblingsOneArray() throws Exception {
        // The three name siblings a, b and c become the String[] argument, and code 7 becomes the
        // int argument.
        CodedException e = (CodedException) read(
            "<fault><name>a</name><name>b</name><name>c</name><code>7</code></fault>", CodedException.class);
        assertArrayEquals(new String[] {"a", "b", "c"}, e.names);
        assertEquals(7, e.code);
    }

    @Test
    public void refusesMoreValuesThanParametersAndNonExceptions() throws Exception {
        // Here the name siblings are split by code, and read must throw. Asking for String, which
        // is not an exception, must throw too.
        assertThrows(MessageProcessingException.class,
                     () -> read("<fault><name>a</name><code>7</code><name>b</name></fault>", CodedException.class));
        assertThrows(MessageProcessingException.class, () -> read("<fault><code>7</code></fault>", String.class));
    }
}
