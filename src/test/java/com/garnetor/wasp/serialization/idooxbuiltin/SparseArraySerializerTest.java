/*
 * Sends sparse arrays to TypesService.echoSparse on a started server, once through a typed proxy
 * and once as hand-written SOAP-encoded XML. Each check reads the echo to confirm positions,
 * dimensions, nested arrays, gaps and item types.
 */
package com.garnetor.wasp.serialization.idooxbuiltin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.garnetor.wasp.HashSparseArray;
import org.garnetor.wasp.SparseArray;
import org.ixretia.wasp.webservice.Registry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.example.TypesService;
import com.ixretia.wasp.test.WebAppServer;

/**
 * 009.1: a sparse array round-trips through SOAP encoding to a service of the started server.
 */
public class SparseArraySerializerTest {

    /**
     * Opening tag of the argument: a SOAP-encoded anyType array declared as [2,2]. The items and
     * the closing tag are appended in the test.
     */
    private static final String ARRAY = "<arg0 xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\""
        + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
        + " xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"xsd:anyType[2,2]\">";

    @Test
    public void roundTripKeepsGapsPositionsAndTypes(@TempDir Path dir) throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            TypesService client = (TypesService) Registry.lookup(server.url("/TypesService"), TypesService.class);
            // The constructor argument matches the index length used with it: 2 here, 1 for inner.
            HashSparseArray array = new HashSparseArray(2);
            array.setItem(new int[] {0, 3}, "x");
            array.setItem(new int[] {4, 1}, Integer.valueOf(7));
            HashSparseArray inner = new HashSparseArray(1);
            inner.setItem(new int[] {2}, Boolean.TRUE);
            array.setItem(new int[] {2, 0}, inner);

            SparseArray back = client.echoSparse(array);

            // Dimensions come from the largest indices set: rows 0, 4 and 2 give 4+1=5, columns 3,
            // 1 and 0 give 3+1=4.
            assertArrayEquals(new int[] {5, 4}, back.getDimensions());
            assertEquals("x", back.getItem(new int[] {0, 3}));
            assertEquals(Integer.valueOf(7), back.getItem(new int[] {4, 1}));
            // Unset positions come back null, including inside the nested array.
            assertNull(back.getItem(new int[] {0, 0}));
            SparseArray innerBack = (SparseArray) back.getItem(new int[] {2, 0});
            assertEquals(Boolean.TRUE, innerBack.getItem(new int[] {2}));
            assertNull(innerBack.getItem(new int[] {0}));
        }
    }

    /**
     * Items without positions follow each other row by row; an explicit position moves the count;
     * an href takes the value of the element with its id.
     */
    @Test
    public void implicitPositionsAndReferences(@TempDir Path dir) throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            // Items 1 and 2 fill [0,0] and [0,1] and the href puts "three" at [1,0]. The explicit
            // [0,0] then overwrites with 4, and 5 follows at [0,1], replacing 2.
            String request = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<SOAP-ENV:Body><ns:echoSparse xmlns:ns=\"urn:ixretia-wasp-service\">" + ARRAY
                + "<i xsi:type=\"xsd:int\">1</i><i xsi:type=\"xsd:int\">2</i>"
                + "<i href=\"#r\"/><i SOAP-ENC:position=\"[0,0]\">4</i><i xsi:type=\"xsd:int\">5</i></arg0>"
                + "</ns:echoSparse><v id=\"r\">three</v></SOAP-ENV:Body></SOAP-ENV:Envelope>";
            WebAppServer.Answer answer = server.request("POST", "/TypesService", "text/xml", request);
            assertEquals(200, answer.status, answer.body);
            // Strips numbered and standard prefixes so the checks do not depend on the prefixes
            // the reply chooses.
            String body = answer.body.replaceAll("ns\\d+:|SOAP-ENC:|xsd:|xsi:", "");
            // 4 carries no xsi:type and comes back typed as string.
            assertTrue(body.contains("<item position=\"[0,0]\" type=\"string\">4</item>"), body);
            assertTrue(body.contains("<item position=\"[0,1]\" type=\"int\">5</item>"), body);
            assertTrue(body.contains("<item position=\"[1,0]\" type=\"string\">three</item>"), body);
        }
    }
}
