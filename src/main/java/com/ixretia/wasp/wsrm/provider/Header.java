package com.ixretia.wasp.wsrm.provider;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;

/**
 * Base of the parsed WS-RM header blocks. They are Externalizable so they can be written out
 * together with the message.
 */
public abstract class Header implements Externalizable {
    static final long serialVersionUID = -2076462404014607390L;

    /**
     * Gets name of the element.
     */
    abstract QName getName();

    /**
     * Returns the first child element with the given name, or null if there is none.
     */
    SOAPElement getFirstChildElement(SOAPElement element, Name name) {
        // Only the first match is returned; any further elements with the same name are ignored.
        Iterator i = element.getChildElements(name);
        if (i.hasNext()) {
            return (SOAPElement) i.next();
        }
        return null;
    }

    /**
     * Serializes this header element into the given SOAP header.
     */
    public abstract void serialize(SOAPHeader header) throws SOAPException;

    public abstract void readExternal(ObjectInput in) throws IOException, ClassNotFoundException;

    public abstract void writeExternal(ObjectOutput out) throws IOException;
}
