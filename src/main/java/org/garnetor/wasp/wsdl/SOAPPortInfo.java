package org.garnetor.wasp.wsdl;

import java.util.ArrayList;
import java.util.List;

/**
 * A SOAP port of a WSDL service: its name, address and the operations of its binding.
 */
public class SOAPPortInfo {

    private String portName;

    private String address;

    private SOAPMethodInfo[] methodInfos;

    public SOAPPortInfo(String portName, String address, SOAPMethodInfo[] methodInfos) {
        this.portName = portName;
        this.address = address;
        this.methodInfos = methodInfos;
    }

    public String getPortName() {
        return portName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The operations of the name, all of them for null.
     */
    public SOAPMethodInfo[] getMethodInfos(String operationName) {
        if (operationName == null) {
            return methodInfos;
        }
        List found = new ArrayList();
        for (int i = 0; i < methodInfos.length; i++) {
            if (operationName.equals(methodInfos[i].operationName)) {
                found.add(methodInfos[i]);
            }
        }
        return (SOAPMethodInfo[]) found.toArray(new SOAPMethodInfo[found.size()]);
    }
}
