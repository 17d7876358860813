package com.garnetor.wsdl.factory;

/**
 * The server's WSDL factory (javax.wsdl): that of wsdl4j.
 */
public class WSDLFactoryImpl extends com.ibm.wsdl.factory.WSDLFactoryImpl {
}
