package org.garnetor.wasp.wsdl;

/**
 * What the WSDL says of a SOAP operation.
 */
public interface SOAPMethodInfo {
}
