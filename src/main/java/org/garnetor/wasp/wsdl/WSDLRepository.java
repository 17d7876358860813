/*
 * Reads a WSDL definition from a URL through the standard javax.wsdl reader API, with a new reader
 * made for each call.
 */
package org.garnetor.wasp.wsdl;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

/**
 * Reads WSDL definitions by their URL, with their imports.
 */
public class WSDLRepository {

    public Definition getDefinition(String url) throws WSDLException {
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        // Turns off the reader's verbose feature so reading a document prints no progress
        // messages.
        reader.setFeature("javax.wsdl.verbose", false);
        return reader.readWSDL(url);
    }
}
