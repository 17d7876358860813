/*
 * Turns a WSDL definition into a string through the javax.wsdl writer of the factory class named
 * here, which extends the wsdl4j factory.
 */
package com.garnetor.wsdl.util;

import java.io.StringWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;

/**
 * WSDL helpers.
 */
public class WSDLUtil {

    /**
     * Writes the definition as a WSDL document.
     */
    public static String writeWSDL(Definition definition) throws WSDLException {
        StringWriter writer = new StringWriter();
        // Naming the class makes newInstance use it rather than the default factory lookup.
        WSDLFactory.newInstance("com.garnetor.wsdl.factory.WSDLFactoryImpl").newWSDLWriter().writeWSDL(definition, writer);
        return writer.toString();
    }
}
