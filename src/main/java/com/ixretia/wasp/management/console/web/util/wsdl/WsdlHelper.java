package com.ixretia.wasp.management.console.web.util.wsdl;

import com.garnetor.wasp.SOAPServiceInfoCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.garnetor.wasp.wsdl.SOAPMethodInfo;
import org.garnetor.wasp.wsdl.SOAPPortInfo;
import org.garnetor.wasp.wsdl.SOAPServiceInfo;

/**
 * WsdlHelper parses WSDL and produces InvocationConsole URLs. For
 * services and operations defined in provided WSDL files.
 * <p/>
 * WsdlHelper also provides SOAPMethodInfo object for particular operation.
 * SOAPMethodInfo is parsed by WASP and provides enough informations
 * to dynamically invoke operation.
 * <p/>
 */

public class WsdlHelper {

    /**
     * Stores serviceName on service name position
     */
    public static final int SERVICE_NAME = 0;

    /**
     * Stores portName on port name position
     */
    public static final int PORT_NAME = 1;

    /**
     * Stores methodName on operation name position
     */
    public static final int METHOD_NAME = 2;

    /**
     * Stores the console URL of the operation on this position
     */
    public static final int SERVICE_URL = 3;

    private String serviceUrl;

    private String consoleUrl;

    /**
     * WSDL definition
     */
    private Definition definition;

    /**
     * List of String[], see SERVICE_NAME,PORT_NAME,METHOD_NAME,SERVICE_URL
     */
    private List parsedInfo;

    /**
     * Map of operations "operationName+portName+serviceName"=> SOAPMethodInfo
     */
    private Map operationsMap;

    /**
     * Reads the same WSDL twice: WSDL4J builds the Definition and WASP builds the method infos.
     * Any failure in either parse aborts construction with the exception.
     */
    public WsdlHelper(String serviceUrl, String consoleUrl) throws Exception {
        super();

        this.serviceUrl = serviceUrl;
        this.consoleUrl = consoleUrl;

        parsedInfo = new ArrayList();
        operationsMap = new HashMap();

        // The WSDL is expected under the service URL with "/wsdl" appended, e.g. "/svc" becomes
        // "/svc/wsdl".
        String wsdlUrl = serviceUrl + "/wsdl";

        //Parse WSDL with WSDL4J   
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        // A read failure here throws before the WASP parse starts, so no structure is filled.
        definition = reader.readWSDL(wsdlUrl);

        //Parse WSDL with WASP
        SOAPServiceInfo[] services = SOAPServiceInfoCache.getServiceInfos(wsdlUrl);

        for (int i = 0; i < services.length; i++) {
            SOAPServiceInfo soapService = services[i];

            String serviceName = soapService.getServiceQName().getLocalPart();

            SOAPPortInfo[] ports = soapService.getPortInfos();
            for (int j = 0; j < ports.length; j++) {
                SOAPPortInfo port = ports[j];

                String portName = port.getPortName();

                SOAPMethodInfo[] methods = port.getMethodInfos(null);

                for (int k = 0; k < methods.length; k++) {
                    SOAPMethodInfo method = methods[k];

                    String operationName = method.operationName;

                    /* build URL pointing to InvocationConsole for operation
                     * consoleURL?p.serviceUrl=      +serviceUrl
                     *           &p.serviceName=     +serviceName
                     *           &p.portName=        +portName
                     *           &p.operationName=   +operationName 
                     */
                    String operationUrl = consoleUrl
                        + "?"
                        + Constants.PARAM_SERVICE_URL
                        + "="
                        + serviceUrl
                        + "&"
                        + Constants.PARAM_SERVICE_NAME
                        + "="
                        + serviceName
                        + "&"
                        + Constants.PARAM_PORT_NAME
                        + "="
                        + portName
                        + "&"
                        + Constants.PARAM_OPERATION_NAME
                        + "="
                        + operationName;

                    //fill the structures
                    parsedInfo.add(new String[] { serviceName, portName, operationName, operationUrl });

                    // The key order is operation, port, service with no separator. It must match
                    // getMethodInfo. A repeated key replaces the earlier method info.
                    operationsMap.put(operationName + portName + serviceName, method);
                }
            }
        }
    }

    /**
     * Builds and return URL for pointing to InvocationConsole operation
     * consoleURL?p.serviceUrl=      +serviceUrl
     *           &p.serviceName=     +serviceName
     *           &p.portName=        +portName
     *           &p.operationName=   +methodName
     * 
     * @param serviceName
     * @param portName
     * @param methodName
     * @return URL
     */
    public String getMethodUrl(String serviceName, String portName, String methodName) {
        // Must produce the same format as the URLs built in the constructor. Otherwise links from
        // getMethodUrls and from this method would differ for the same operation.
        String operationUrl = consoleUrl
            + "?"
            + Constants.PARAM_SERVICE_URL
            + "="
            + serviceUrl
            + "&"
            + Constants.PARAM_SERVICE_NAME
            + "="
            + serviceName
            + "&"
            + Constants.PARAM_PORT_NAME
            + "="
            + portName
            + "&"
            + Constants.PARAM_OPERATION_NAME
            + "="
            + methodName;
        return operationUrl;
    }

    /**
     * @return List of String[], see SERVICE_NAME,PORT_NAME,METHOD_NAME,SERVICE_URL
     */
    public List getMethodUrls() {
        // Returns the internal list itself, not a copy, so changes by a caller are seen by this
        // helper. Entries follow WSDL order.
        return parsedInfo;
    }

    /**
     * @param serviceName
     * @param portName
     * @param methodName
     * @return SOAPMethodInfo
     */
    public SOAPMethodInfo getMethodInfo(String serviceName, String portName, String methodName) {
        // Concatenates in the same order as the constructor. Returns null when no parsed operation
        // matches.
        return (SOAPMethodInfo) operationsMap.get(methodName + portName + serviceName);
    }

    /**
     * Getter for Definition parsed from WSDL
     *
     * @return <Definition> with WSDL
     */
    public Definition getDefinition() {
        return definition;
    }
}
