package org.ixretia.uddi.statistics;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.struct.ErrorReport;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * Dynamic-proxy handler for StatisticsApi; calls go through UDDIClientProxy, and fault details are
 * turned into exceptions by parseFaultBody.
 */
public class StatisticsStub extends UDDIClientProxy {
    /**
     * Returns local instance of the StatisticsApi implementation.
     * com.ixretia.uddi.statistics.StatisticsApiImpl class is required on
     * classpath for using this method.
     *
     * @return local instance of the StatisticsApi object
     * @exception UDDIException
     *                thrown when the StatisticsApiImpl instance cannot be
     *                obtained
     */
    public static StatisticsApi getInstance() throws UDDIException {
        // The implementation is loaded by name through reflection and obtained from its
        // getApiInstance method, so this class compiles without it.
        return (StatisticsApi) UDDIClientProxy.getClassInstance("com.ixretia.uddi.statistics.StatisticsApiImpl",
                "getApiInstance");
    }

    /**
     * A detail element named errorReport becomes a StatisticsException carrying the parsed report,
     * fault code and fault string. Any other detail becomes a SoapFaultException with the fault
     * code turned into a qualified name.
     */
    protected void parseFaultBody(Tokenizer tok, SOAPElement el, SOAPFault fault) throws Exception {
        String detailName = el.getElementName().getLocalName();
        if (detailName.equals("errorReport"))
            throw new StatisticsException(ErrorReport.fromXML(tok), fault.getFaultCode(), fault.getFaultString());
        // standard or not-recognized fault
        SOAPElement faultCode = SAAJUtils.getFaultCodeElement(fault);
        throw new org.garnetor.wasp.SoapFaultException(
                SAAJUtils.stringToQName(faultCode, fault.getFaultCode()),
                fault.getFaultString(), fault.getFaultActor(), tok);
    }

    /**
     * Creates StatisticsApi proxy for the given service URL.
     *
     * @param serviceUrl URL of remote StatisticsApi
     *
     * @return StatisticsApi proxy
     * @exception javax.xml.soap.SOAPException thrown when a SOAP error occurs
     */
    public static StatisticsApi getInstance(String serviceUrl) throws SOAPException {
        // The interface Class is cached lazily without locking; concurrent first calls may each
        // load it, but they get the same Class object.
        Class clazz = statisticsApiClass == null ? (statisticsApiClass = classForName("org.ixretia.uddi.statistics.StatisticsApi")) : statisticsApiClass;
        Object result = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] {clazz}, new StatisticsStub(serviceUrl));
        return (StatisticsApi)result;
    }

    /**
     * Creates new StatisticsStub for using ServiceClient as transport layer.
     *
     * @param serviceClient
     *            Service Client
     *
     * @return StatisticsApi proxy
     * @throws javax.xml.soap.SOAPException
     *             thrown when a SOAP error occurs
     */
    public static StatisticsApi getInstance(ServiceClient serviceClient) throws SOAPException {
        Class clazz = statisticsApiClass == null ? (statisticsApiClass = classForName("org.ixretia.uddi.statistics.StatisticsApi")) : statisticsApiClass;
        Object result = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] {clazz}, new StatisticsStub(serviceClient));
        return (StatisticsApi)result;
    }

    private static Class statisticsApiClass;

    /**
     * Creates new StatisticsStub for using ServiceClient as transport layer.
     *
     * @param serviceClient
     *            Service Client
     *
     * @exception javax.xml.soap.SOAPException
     *                thrown when a SOAP error occurs
     */
    public StatisticsStub(ServiceClient serviceClient) throws SOAPException {
        super(serviceClient);
    }

    /**
     * Creates new StatisticsStub.
     *
     * @param serviceUrl
     *            URL of remote StatisticsApi
     *
     * @exception javax.xml.soap.SOAPException
     *                thrown when a SOAP error occurs
     */
    public StatisticsStub(String serviceUrl) throws SOAPException {
        super(serviceUrl);
    }

    /**
     * Loads the class with the given fully qualified name.
     *
     * @param signature
     *            a fully qualified name
     */
    static Class classForName(final String signature) {
        try {
            return Class.forName(signature);
        } catch (ClassNotFoundException e) {
            // A missing interface means a broken classpath, so it surfaces as an Error rather than
            // a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
