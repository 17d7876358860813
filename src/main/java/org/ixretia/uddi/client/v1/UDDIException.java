/*
 * Turns a dispositionReport fault detail into an exception that carries the first result's errno
 * and errInfo text. The v1 and v2 stubs call throwDispositionReport from their parseFaultBody.
 */
package org.ixretia.uddi.client.v1;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFault;

import org.ixretia.uddi.client.struct.ErrorReport;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A dispositionReport of a UDDI version 1 or 2 registry.
 */
public class UDDIException extends org.ixretia.uddi.client.UDDIException {

    public UDDIException(ErrorReport errorReport, String faultCode, String faultString) {
        super(errorReport, faultCode, faultString);
    }

    /**
     * Throws the dispositionReport fault detail (result errno, errInfo text) as a UDDIException.
     */
    public static void throwDispositionReport(SOAPElement el, SOAPFault fault) throws UDDIException {
        if (!"dispositionReport".equals(el.getLocalName())) return;
        NodeList results = el.getElementsByTagNameNS("*", "result");
        if (results.getLength() == 0) return;
        Element result = (Element) results.item(0);
        NodeList infos = result.getElementsByTagNameNS("*", "errInfo");
        // With no errInfo element, the SOAP faultString stands in as the error text.
        String info = infos.getLength() > 0 ? infos.item(0).getTextContent().trim() : fault.getFaultString();
        // An errno of " 10 " trims to 10. A missing attribute reads as an empty string, which
        // parseInt rejects with a NumberFormatException.
        int errno = Integer.parseInt(result.getAttribute("errno").trim());
        throw new UDDIException(new ErrorReport(errno, info, false), fault.getFaultCode(), fault.getFaultString());
    }
}
