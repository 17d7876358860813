package org.garnetor.wasp.wsdl;

import javax.xml.namespace.QName;

/**
 * A service of a WSDL document and its SOAP ports.
 */
public class SOAPServiceInfo {

    private QName serviceQName;

    private SOAPPortInfo[] portInfos;

    public SOAPServiceInfo(QName serviceQName, SOAPPortInfo[] portInfos) {
        this.serviceQName = serviceQName;
        this.portInfos = portInfos;
    }

    public QName getServiceQName() {
        return serviceQName;
    }

    public SOAPPortInfo[] getPortInfos() {
        return portInfos;
    }
}
