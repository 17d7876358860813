/*
 * Hands out WSDL compilers; each call returns a new WSDL2Java instance.
 */
package org.garnetor.wasp.tools.wsdlc;

import org.garnetor.wasp.tools.wsdl2java.WSDL2Java;

/**
 * Makes WSDL compilers.
 */
public class WSDLCompilerFactory {

    public static WSDLCompiler newWSDLCompiler() {
        return new WSDL2Java();
    }
}
