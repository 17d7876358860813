/*
 * Represents the reliable-messaging SequenceTerminated fault, holding the affected sequence
 * identifier, an isCorruted flag and a description. createFault builds one from a received fault,
 * taking the identifier from the envelope and detail element through Fault.getSequenceId.
 */
package com.ixretia.wasp.wsrm.provider;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

public class SequenceTerminatedFault extends Fault {

  public final static String LOCAL_NAME = "SequenceTerminated";
  public final static QName NAME = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
                                              LOCAL_NAME);

  public SequenceTerminatedFault(String sequenceIdentifier, boolean isCorruted, String description) {
    super(sequenceIdentifier, isCorruted, description);
  }

  protected static SequenceTerminatedFault createFault(boolean isCorruted, SOAPEnvelope env, SOAPElement detail, String description) throws SOAPException {
    return new SequenceTerminatedFault(Fault.getSequenceId(env, detail), isCorruted, description);
  }

  /**
   * Returns the unqualified local name as the fault code.
   */
  final String getFaultCode() {
    return LOCAL_NAME;
  }
}
