package com.ixretia.wasp.validator.serialization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.ixretia.wasp.webservice.Registry;
import org.ixretia.xml.schema.validation.ValidationException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.example.TypesService;
import com.ixretia.wasp.test.WebAppServer;

/**
 * 012.1: with the validating (de)serializers registered for the schema of /TypesService, a valid
 * order passes; an invalid value is refused on the server's input and on the client's output.
 */
public class ValidatingSerializerTest {

    private static String order(String zip, String quantity, String color, String code) {
        return WebAppServer.soapCall("order", "<arg0>" + zip + "</arg0><arg1>" + quantity + "</arg1><arg2>"
                                     + color + "</arg2><arg3>" + code + "</arg3>");
    }

    @Test
    public void validValuesPassInvalidOnesAreRefused(@TempDir Path dir) throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            TypesService client = (TypesService) Registry.lookup(server.url("/TypesService"), TypesService.class);
            assertEquals("3 red AB1 to 12345", client.order("12345", 3, "red", "AB1"));

            String[][] invalid = {
                {"1234x", "3", "red", "AB1"},   // pattern
                {"12345", "3", "pink", "AB1"},  // enumeration
                {"12345", "3", "red", "AB12"},  // length
                {"12345", "11", "red", "AB1"},  // range of the type
                {"12345", "0", "red", "AB1"}};  // range of its base type
            for (int i = 0; i < invalid.length; i++) {
                WebAppServer.Answer answer = server.request("POST", "/TypesService", "text/xml",
                    order(invalid[i][0], invalid[i][1], invalid[i][2], invalid[i][3]));
                assertEquals(500, answer.status, answer.body);
                assertTrue(answer.body.contains("Validation problem while deserializing"), answer.body);
            }
            assertEquals(200, server.request("POST", "/TypesService", "text/xml",
                                             order("54321", "10", "blue", "xyz")).status);
            // an order in no namespace or in another one is no operation of the service
            String bad = order("12345", "500", "pink", "AB1");
            String[] foreign = {bad.replace(" xmlns:ns=\"urn:ixretia-wasp-service\"", "").replace("ns:order", "order"),
                                bad.replace("urn:ixretia-wasp-service", "urn:other")};
            for (int i = 0; i < foreign.length; i++) {
                WebAppServer.Answer answer = server.request("POST", "/TypesService", "text/xml", foreign[i]);
                assertEquals(500, answer.status, answer.body);
                assertTrue(answer.body.contains("No operation order"), answer.body);
            }

            ValidationException refused = assertThrows(ValidationException.class,
                () -> client.order("12345", 0, "red", "AB1"));
            assertTrue(refused.getMessage().contains("SmallQuantity") || refused.getMessage().contains("Quantity"),
                       refused.getMessage());
            assertThrows(ValidationException.class, () -> client.order("12345", 3, "pink", "AB1"));
        }
    }
}
