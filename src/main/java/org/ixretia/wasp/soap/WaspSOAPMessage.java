package org.ixretia.wasp.soap;

import javax.xml.soap.SOAPMessage;

/**
 * A SOAP message of the runtime, as the runtime's message factory makes them: it carries its
 * SOAPAction.
 */
public abstract class WaspSOAPMessage extends SOAPMessage {

    public abstract String getSOAPAction();

    public abstract void setSOAPAction(String action);
}
