/*
 * Represents the reliable-messaging SequenceRefused fault, naming the refused sequence and whether
 * it is marked isCorruted. createFault builds one from a received fault, taking the identifier
 * from the envelope and detail through Fault.getSequenceId.
 */
package com.ixretia.wasp.wsrm.provider;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

public class SequenceRefusedFault extends Fault {

  public final static String LOCAL_NAME = "SequenceRefused";
  public final static QName NAME = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
                                              LOCAL_NAME);

  public SequenceRefusedFault(String sequenceIdentifier, boolean isCorruted, String description) {
    super(sequenceIdentifier, isCorruted, description);
  }

  protected static SequenceRefusedFault createFault(boolean isCorruted, SOAPEnvelope env, SOAPElement detail, String description) throws SOAPException {
    return new SequenceRefusedFault(Fault.getSequenceId(env, detail), isCorruted, description);
  }

  /**
   * The local name doubles as the fault code.
   */
  final String getFaultCode() {
    return LOCAL_NAME;
  }
}
