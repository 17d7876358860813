package org.ixretia.wasp.soap;

import com.garnetor.soap.EnvelopeOutCache;
import com.garnetor.wsdl.util.XmlUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;
import javax.xml.transform.sax.SAXSource;

import org.garnetor.wasp.wsdl.SOAPMethodInfo;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.ixretia.wasp.soap.util.LazyFillingTokenizer;
import org.ixretia.wasp.webservice.CallContext;

/**
 * Adds internal hooks to WaspSOAPMessage, plus a per-message attribute map that release() empties.
 */
abstract public class WaspInternalSOAPMessage extends WaspSOAPMessage {

    abstract public void setAutoClose(final boolean keepOnMe, final AutoCloseListener listener);

    /**
     * remove clones for datahandlers to free stream as soon as possible.
     */
    abstract public void cache();

    // Internal usage only

    /**
     * Returns SOAP body tokenizer to parse SOAP message without parsing attachments
     * It is internal use only. Access from soap cache manager only
     * @return SOAP body tokenizer
     */
    abstract public Tokenizer getBodyTokenzier() 
        throws TokenizerException, IOException, SOAPException;

    /**
     * initialize original stream source for request or response and process it.
     * For response it starts tokenizer and for request it depend on stream charset. 
     */
    abstract public void startProcessing() throws javax.xml.soap.SOAPException;

    /**
     * sets requestStreamTokenizer to lazy filling one
     * it will pick unknown attachments separately but if there is a <soap:Body> or similar
     * somewhere during the picking, it will stop and let the message continue lazy way
     */
    abstract public void setLazyFillingTokenizer(LazyFillingTokenizer lazyFillingTokenizer);

    /**
     * Write the suitable namespaces from the methodInfo file to 
     * the requested stream
     */
    abstract public void writeNamespaces(SOAPMethodInfo mi, Set paramNamespaces,
                                         boolean pureByte) throws SOAPException;
    /**
     * Set the cache for output
     */
    abstract public void setEnvelopeOutCache(EnvelopeOutCache cache);

    /**
     * The no-argument form takes no CallContext, so it cannot compare fault names against dispatch
     * information.
     */
    abstract public boolean hasFault() throws SOAPException;

    /**
     * Return true if the message has fault and the names of fault elements does not
     * match fault qnames from context dispatch information.
     */
    abstract public boolean hasFault(CallContext callContext) throws SOAPException;
    
    abstract public void setEnvelopePrefix(String prefix) throws SOAPException;

    abstract public void close() throws SOAPException;

    // attribute table of this message, cleared by release()
    private final Map attributes = new HashMap();

    /**
     * Places to message context
     */
    public static final String GET_OPERATION_LOCATION = "get.operationLocation";
    /**
     * Both constants are key names only; the values stored under them are set and read by other
     * classes.
     */
    public static final String GET_OPERATION_ENCODING = "get.operationEncoding";

    /**
     * Expose the attributes map
     */
    public Map getAttributes() {
        // Returns the live map, not a copy, so callers' changes land directly in this message. The
        // HashMap is not synchronized.
        return attributes;
    }

    /**
     * Only the attributes are cleared; the map instance is kept, so references from
     * getAttributes() see it empty.
     */
    public void release() {
        attributes.clear();
    }
    
    abstract public QName getFaultCode() throws IllegalStateException, SOAPException;

    /**
     * This method does something like extracting attachments from the source (bean) SOAP Message and setting them into
     * target (wasp) SOAP Message.
     *
     */
    abstract public void moveAttachments(WaspInternalSOAPMessage target) throws SOAPException;
    
    /**
     * Returns the content of the SOAP part as a SAX source
     */
    abstract public SAXSource getStreamSoapPartContent() throws SOAPException;

    /**
     * Aliases of the XmlUtil QNames, so they compare equal to QNames built from XmlUtil.
     */
    public static final QName URL_ENCODED = XmlUtil.HTTPURLENCODED_QNAME;
    public static final QName URL_REPLACEMENT = XmlUtil.HTTPURLREPLACEMENT_QNAME;

    /**
     * Key string only; nothing in this class reads or writes it.
     */
    public static final String SOAP_MCONTEXT_FAULT_NOT_PRESENT = "MessageSourceImpl.faultNotPresent";
}
