package com.ixretia.wasp.admin.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

/**
 * Reads parts of a WSDL definition.
 */
public final class WsdlHelper {

    private WsdlHelper() {
    }

    /**
     * Returns the names of the operations of the port type, or of all port types when it is null;
     * an operation is named in the port type's namespace.
     */
    public static QName[] extractWsdlOperationsQNames(Definition definition, QName portTypeName) {
        List names = new ArrayList();
        Iterator portTypes = definition.getPortTypes().values().iterator();
        while (portTypes.hasNext()) {
            PortType portType = (PortType) portTypes.next();
            if (portTypeName != null && !portTypeName.equals(portType.getQName())) {
                continue;
            }
            Iterator operations = portType.getOperations().iterator();
            while (operations.hasNext()) {
                Operation operation = (Operation) operations.next();
                names.add(new QName(portType.getQName().getNamespaceURI(), operation.getName()));
            }
        }
        return (QName[]) names.toArray(new QName[names.size()]);
    }
}
