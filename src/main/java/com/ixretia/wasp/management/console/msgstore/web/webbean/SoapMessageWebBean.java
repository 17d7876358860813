/*
 * Builds a named, captioned web-bean value whose text is a SOAP message's part serialized as XML.
 */
package com.ixretia.wasp.management.console.msgstore.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.WebBeanValue;

import java.io.StringWriter;

import javax.xml.soap.SOAPMessage;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

/**
 * Shows the SOAP envelope of a stored message as its XML text.
 */
public class SoapMessageWebBean extends WebBeanValue {

    public SoapMessageWebBean(Context context, SOAPMessage message) {
        super(context);
        setName("soapMessage");
        setCaption("SOAP message");
        try {
            StringWriter text = new StringWriter();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            // The identity transformer copies the part's content source into the writer, leaving
            // out the XML declaration as set above.
            transformer.transform(message.getSOAPPart().getContent(), new StreamResult(text));
            setValue(text.toString());
        } catch (Exception e) {
            // Any failure, including a transformer configuration error, is shown as the
            // exception's text in place of the XML, so the bean is still built.
            setValue(e.toString());
        }
    }
}
