/*
 * Reads the SOAP header of an incoming message and copies the text of each header element whose
 * local name is _tx_id into the call context under that same key. Code later in the same call can
 * then read the transaction id. A message with no header leaves the context as it was.
 */
package com.ixretia.wasp.jta;

import java.util.List;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;

import org.garnetor.webservice.CallContext;
import org.garnetor.xmlrpc.Message;
import org.garnetor.xmlrpc.header.HeaderProcessingException;
import org.w3c.dom.Element;

import com.ixretia.wasp.webservice.SoapCodec;

/**
 * Client header processor for JTA: the transaction id header (<code>_tx_id</code>) of a message
 * goes into the call context.
 */
public class TxClientHeaderProcessor {

    /** Whether the messages are SOAP-encoded. */
    protected boolean isEncoded;

    public void processInput(Message message) throws HeaderProcessingException {
        SOAPHeader header;
        try {
            header = message.getSOAPMessage().getSOAPPart().getEnvelope().getHeader();
        } catch (SOAPException e) {
            // Only the exception's text is carried into the HeaderProcessingException; the
            // SOAPException itself is not attached as a cause.
            throw new HeaderProcessingException(e.toString());
        }
        if (header == null) {
            return;
        }
        List elements = SoapCodec.childElements(header);
        for (int i = 0; i < elements.size(); i++) {
            Element element = (Element) elements.get(i);
            if ("_tx_id".equals(element.getLocalName())) {
                // The match is on the local name only, so the element's namespace does not matter.
                // The id is trimmed, and several matches are put under one key in document order.
                CallContext.getInstance().put("_tx_id", element.getTextContent().trim());
            }
        }
    }
}
