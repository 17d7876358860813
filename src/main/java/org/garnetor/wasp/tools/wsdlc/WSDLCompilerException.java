package org.garnetor.wasp.tools.wsdlc;

/**
 * A WSDL could not be read or compiled.
 */
public class WSDLCompilerException extends Exception {

    public WSDLCompilerException(String message) {
        super(message);
    }

    public WSDLCompilerException(String message, Throwable cause) {
        super(message, cause);
    }
}
