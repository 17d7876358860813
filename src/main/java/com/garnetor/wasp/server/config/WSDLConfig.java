package com.garnetor.wasp.server.config;

import javax.xml.namespace.QName;

/**
 * The WSDL settings of a service: the name of its WSDL service.
 */
public interface WSDLConfig {

    public QName getService();

    public void setService(QName service);
}
