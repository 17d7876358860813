/*
 * Adapts a SAAJ message to the runtime's message type by passing every SOAP part, attachment,
 * header, property and write call to the wrapped message, while keeping its factory and an
 * attachment type beside it. The factory fixes the SOAP version that getXMLProtocol reports and is
 * reused by clone to parse a copy. The runtime hooks for auto-close, caching, tokenizing and
 * namespace writing either do nothing here or throw UnsupportedOperationException.
 */
package org.ixretia.wasp.soap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.sax.SAXSource;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.wsdl.SOAPMethodInfo;
import org.garnetor.xml.Tokenizer;
import org.ixretia.wasp.soap.util.LazyFillingTokenizer;
import org.ixretia.wasp.webservice.CallContext;

import com.garnetor.soap.EnvelopeOutCache;

/**
 * The runtime's SOAP message: a SAAJ message with the runtime's extras (its factory, SOAPAction,
 * attachment type, attributes, cloning).
 */
public class WaspSOAPMessageImpl extends WaspInternalSOAPMessage {

    /**
     * One of the two shared WaspMessageFactory instances; it decides both the reported protocol
     * and the parser that clone uses.
     */
    private final WaspMessageFactory factory;

    private SOAPMessage message;

    /**
     * Held only here, outside the SAAJ message, so clone must copy it by hand; null until
     * setAttachmentType is called.
     */
    private String attachmentType;

    WaspSOAPMessageImpl(WaspMessageFactory factory, SOAPMessage message) {
        this.factory = factory;
        this.message = message;
    }

    public MessageFactory getMessageFactory() {
        return factory;
    }

    public String getSOAPAction() {
        // Only the first SOAPAction header value counts; a missing header gives null rather than
        // an empty string.
        String[] values = message.getMimeHeaders().getHeader("SOAPAction");
        if (values == null || values.length == 0) {
            return null;
        }
        String action = values[0];
        // Strips one pair of surrounding quotes: urn:op in quotes becomes urn:op, two quotes alone
        // become an empty string, and a single quote character, being shorter than two, is
        // returned as it is.
        if (action.length() >= 2 && action.startsWith("\"") && action.endsWith("\"")) {
            action = action.substring(1, action.length() - 1);
        }
        return action;
    }

    public void setSOAPAction(String action) {
        // Replaces any earlier value with a quoted one; null is stored as two quotes, so a later
        // getSOAPAction returns an empty string, not null.
        message.getMimeHeaders().setHeader("SOAPAction", "\"" + (action == null ? "" : action) + "\"");
    }

    public String getXMLProtocol() {
        return factory.getXMLProtocol();
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String type) {
        attachmentType = type;
    }

    /**
     * Returns a copy: the message written out and read again.
     */
    public Object clone() {
        try {
            // Saving first brings the MIME headers, such as Content-Type, in line with the
            // content, so the headers copied below match the bytes written here.
            message.saveChanges();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            MimeHeaders headers = new MimeHeaders();
            // The headers go with the bytes because the factory needs the content type, and for
            // multipart content its boundary, to parse them back.
            for (Iterator i = message.getMimeHeaders().getAllHeaders(); i.hasNext();) {
                javax.xml.soap.MimeHeader header = (javax.xml.soap.MimeHeader) i.next();
                headers.addHeader(header.getName(), header.getValue());
            }
            // Parsing through the same factory gives a copy of the same SOAP version; the cast
            // holds because that factory makes only WaspSOAPMessageImpl.
            WaspSOAPMessageImpl clone = (WaspSOAPMessageImpl) factory.createMessage(headers,
                new ByteArrayInputStream(out.toByteArray()));
            clone.attachmentType = attachmentType;
            return clone;
        } catch (Exception e) {
            // Any write or parse failure becomes unchecked, since clone declares no checked
            // exceptions.
            throw new RuntimeWrappedException(e);
        }
    }

    public boolean hasFault() throws SOAPException {
        return message.getSOAPBody().hasFault();
    }

    public boolean hasFault(CallContext callContext) throws SOAPException {
        // The call context plays no part; the answer is the body's fault check alone.
        return hasFault();
    }

    public QName getFaultCode() throws IllegalStateException, SOAPException {
        // Checked first so that a message without a fault fails with IllegalStateException instead
        // of failing on a missing fault element.
        if (!hasFault()) {
            throw new IllegalStateException("The message has no fault");
        }
        return message.getSOAPBody().getFault().getFaultCodeAsQName();
    }

    /**
     * This hook and the others below with empty bodies do nothing for a plain SAAJ message.
     */
    public void setAutoClose(boolean keepOnMe, AutoCloseListener listener) {
    }

    public void cache() {
    }

    public Tokenizer getBodyTokenzier() {
        throw new UnsupportedOperationException("No tokenizer of the body");
    }

    public void startProcessing() {
    }

    public void setLazyFillingTokenizer(LazyFillingTokenizer lazyFillingTokenizer) {
    }

    public void writeNamespaces(SOAPMethodInfo mi, Set paramNamespaces, boolean pureByte) {
    }

    public void setEnvelopeOutCache(EnvelopeOutCache cache) {
    }

    public void setEnvelopePrefix(String prefix) throws SOAPException {
        message.getSOAPPart().getEnvelope().setPrefix(prefix);
    }

    public void close() {
    }

    /**
     * Each part is added to the target before all are removed here, so afterwards the parts are
     * held only by the target.
     */
    public void moveAttachments(WaspInternalSOAPMessage target) throws SOAPException {
        for (Iterator i = message.getAttachments(); i.hasNext();) {
            target.addAttachmentPart((AttachmentPart) i.next());
        }
        message.removeAllAttachments();
    }

    public SAXSource getStreamSoapPartContent() throws SOAPException {
        throw new UnsupportedOperationException("No SAX source of the SOAP part");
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
