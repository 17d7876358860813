/*
 * WS-RM UnknownSequence fault for a sequence id the registry does not know; Source.ack throws it
 * when a lookup returns null. createFault rebuilds it from a received envelope and detail, and
 * getFaultCode supplies the local name used in the fault code.
 */
package com.ixretia.wasp.wsrm.provider;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

public class UnknownSequenceFault extends Fault {
   public static final String LOCAL_NAME = "UnknownSequence";
   /**
    * Qualified fault name in the same WS-RM namespace that Source.send sets as the provider name.
    */
   public static final QName NAME = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
                                              LOCAL_NAME);
   
   public UnknownSequenceFault(String sequenceId,
                               boolean isOutput,
                               String message) {
      super(sequenceId, isOutput, message);
   }

   protected static UnknownSequenceFault createFault(boolean isOutput, SOAPEnvelope envelope,
                                                     SOAPElement detail, String message) throws SOAPException {
      return new UnknownSequenceFault(getSequenceId(envelope, detail), isOutput, message);
   }

   final String getFaultCode() {
      return LOCAL_NAME;
   }
}
