package com.ixretia.wasp.soap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.ixretia.wasp.soap.WaspSOAPMessage;

/**
 * The runtime's SAAJ message factory (META-INF/services/javax.xml.soap.MessageFactory): its
 * messages are WaspSOAPMessages over the SOAP 1.1 messages of the SAAJ implementation.
 */
public class MessageFactoryImpl extends MessageFactory {

    private MessageFactory saaj;

    private synchronized MessageFactory saaj() throws SOAPException {
        if (saaj == null) {
            saaj = MessageFactory.newInstance(SOAPConstants.SOAP_1_1_PROTOCOL);
        }
        return saaj;
    }

    public SOAPMessage createMessage() throws SOAPException {
        return new Message(saaj().createMessage());
    }

    public SOAPMessage createMessage(MimeHeaders headers, InputStream in) throws IOException, SOAPException {
        return new Message(saaj().createMessage(headers, in));
    }

    /**
     * Hands every call on to the SAAJ message; the SOAPAction is its MIME header.
     */
    static class Message extends WaspSOAPMessage {

        private SOAPMessage message;

        Message(SOAPMessage message) {
            this.message = message;
        }

        public String getSOAPAction() {
            String[] action = message.getMimeHeaders().getHeader("SOAPAction");
            return action == null ? null : action[0].replaceAll("^\"|\"$", "");
        }

        public void setSOAPAction(String action) {
            message.getMimeHeaders().setHeader("SOAPAction", "\"" + (action == null ? "" : action) + "\"");
        }

        public String getContentDescription() {
            return message.getContentDescription();
        }

        public void setContentDescription(String description) {
            message.setContentDescription(description);
        }

        public SOAPPart getSOAPPart() {
            return message.getSOAPPart();
        }

        public SOAPBody getSOAPBody() throws SOAPException {
            return message.getSOAPBody();
        }

        public SOAPHeader getSOAPHeader() throws SOAPException {
            return message.getSOAPHeader();
        }

        public void removeAllAttachments() {
            message.removeAllAttachments();
        }

        public int countAttachments() {
            return message.countAttachments();
        }

        public Iterator getAttachments() {
            return message.getAttachments();
        }

        public Iterator getAttachments(MimeHeaders headers) {
            return message.getAttachments(headers);
        }

        public void removeAttachments(MimeHeaders headers) {
            message.removeAttachments(headers);
        }

        public AttachmentPart getAttachment(SOAPElement element) throws SOAPException {
            return message.getAttachment(element);
        }

        public void addAttachmentPart(AttachmentPart part) {
            message.addAttachmentPart(part);
        }

        public AttachmentPart createAttachmentPart() {
            return message.createAttachmentPart();
        }

        public MimeHeaders getMimeHeaders() {
            return message.getMimeHeaders();
        }

        public void saveChanges() throws SOAPException {
            message.saveChanges();
        }

        public boolean saveRequired() {
            return message.saveRequired();
        }

        public void writeTo(OutputStream out) throws SOAPException, IOException {
            message.writeTo(out);
        }

        public void setProperty(String property, Object value) throws SOAPException {
            message.setProperty(property, value);
        }

        public Object getProperty(String property) throws SOAPException {
            return message.getProperty(property);
        }
    }
}
