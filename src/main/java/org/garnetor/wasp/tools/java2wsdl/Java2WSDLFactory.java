package org.garnetor.wasp.tools.java2wsdl;

/**
 * Makes the generators of WSDL from Java interfaces; the server keeps one in its context.
 */
public class Java2WSDLFactory {

    public Java2WSDL newJava2WSDL() {
        return new Java2WSDL();
    }
}
