package org.garnetor.wasp.tools.wsdlc;

/**
 * A compiler of WSDL definitions into Java.
 */
public interface WSDLCompiler {
}
