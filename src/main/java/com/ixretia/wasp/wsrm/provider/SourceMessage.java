/*
 * Outgoing WS-RM message kept in the source store so it can be resent. syndicate builds the copy
 * actually sent: the wrapped SOAP message plus every header added through addHeader. Metadata with
 * the correlation id and one-way flag is serialized after the superclass state and is returned by
 * the store's delete iterators. handle is the resend step: it sends through the invocation and
 * then reschedules the message in the store.
 */
package com.ixretia.wasp.wsrm.provider;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.ixretia.logging.Category;
import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.soap.WaspInternalSOAPMessage;

/**
 * Class representing wsrm message sent from source endpoint. In case of failure,
 * message can be retried.
 */
public class SourceMessage extends WSRMMessage {
   static final long serialVersionUID = -7535159505306575942L;
   /**
    * A copy that syndicate returns as a clone when it is set. addHeader clears it, so it cannot
    * lack a header added later.
    */
   private SOAPMessage          cachedMessage;
   private SourceMessageMetadata metadata;

   private static final Category log = Category.getCategory(SourceMessage.class.getName());

   public SourceMessage() {
   }

   /**
    * Creates <code>SourceMessage</code>.
    *
    * @param soapMessage the data
    * @param contextHolder <code>ContextHolder</code> - this context is reused for retry
    * @param sequence
    * @param correlationId for oneways - id of corresponding application message
    * @exception SOAPException
    */
   public SourceMessage(SOAPMessage soapMessage,
                        ContextHolder contextHolder,
                        Policy policy,
                        Invocation invocation,
                        ISequence sequence,
                        String correlationId) throws SOAPException {
      super(soapMessage, contextHolder, policy, invocation);
      this.sequence = sequence;
      // Holds the id so getSequence can look the sequence up again when the sequence object is
      // null. A message outside any sequence has neither.
      this.sequenceId = sequence == null ? null : ((Sequence) sequence).getID();
      // correlationId becomes the metadata id. The one-way flag stays false until setOneWay
      // changes it.
      this.metadata = new SourceMessageMetadata(correlationId);
   }

   public void setOneWay(boolean oneWay) {
      metadata.setOneWay(oneWay);
   }

   public void setMessageNumber(long messageNumber) {
      this.messageNumber = messageNumber;
   }

   /**
    * Returns new clone of wrapped SOAPMessage with all headers added.
    *
    * @return SOAP message ready to be sent
    */
   public SOAPMessage syndicate() throws SOAPException {
      SOAPMessage clone = null;

      synchronized (this) {
         if (cachedMessage != null) {
            clone = (SOAPMessage) ((WaspInternalSOAPMessage) cachedMessage).clone();

            return clone;
         } // fi
      }

      synchronized (soapMessage) {
         clone = (SOAPMessage) ((WaspInternalSOAPMessage) soapMessage).clone();
      }

      SOAPHeader header = clone.getSOAPPart().getEnvelope().getHeader();
      // The envelope gets a header element only when it lacks one, so the headers have a place to
      // be written.
      if (header == null) {
         header = clone.getSOAPPart().getEnvelope().addHeader();
      } // fi

      // Headers are grouped in sets, one per map entry. Every header in every set is written,
      // while the headers map is locked.
      synchronized (headers) {
         Iterator i = headers.entrySet().iterator();

         while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();

            Set hs = (Set) entry.getValue();

            Iterator j = hs.iterator();
            while (j.hasNext()) {
               Header h = (Header) j.next();
               h.serialize(header);
            }
         } // while
         return clone;
      }
   }

   /**
    * Lazy lookup (none for a message outside any sequence). On a registry error this logs and
    * returns null; the lookup is retried on the next call.
    */
   public synchronized ISequence getSequence() {
      if (sequence == null && sequenceId != null) {
         try {
            sequence = ProviderImpl.sequenceRegistry.getSequence(sequenceId, true);
         } catch (SequenceException e) {
            log.error("Exception while getting the input sequence " + sequenceId + " from the registry", e);
         } // try
      } // fi

      return sequence;
   }


   public void addHeader(Header header) {
      synchronized (this) {
         cachedMessage = null;
      }
      super.addHeader(header);
   }

   public Externalizable getMetadata() {
      return metadata;
   }

   /**
    * The metadata is written after the superclass state, and readExternal must read it in the same
    * order.
    */
   public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);
      out.writeObject(metadata);
   }

   public String toString() {
      return new StringBuffer(32).append("SourceMessage[").append(sequenceId).append(" - ").append(messageNumber).
         append(']').toString();
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);
      metadata = (SourceMessageMetadata) in.readObject();
   }

   /**
    * The stored correlation id and one-way flag. Source.ack uses them to report one-way messages,
    * and ServerInvocation.deliverFault uses them to relate faults to requests.
    */
   protected final static class SourceMessageMetadata implements Externalizable {
      static final long serialVersionUID = 2049336622155843369L;
      private String id;
      private boolean oneWay;

      public SourceMessageMetadata() {
      }

      public SourceMessageMetadata(String id) {
         this.id = id;
      }

      public SourceMessageMetadata(String id, boolean oneWay) {
         this.id = id;
         this.oneWay = oneWay;
      }

      public String getId() {
         return id;
      }

      public boolean isOneWay() {
         return oneWay;
      }

      public void setOneWay(boolean oneWay) {
         this.oneWay = oneWay;
      }

      public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
         id = (String) in.readObject();
         oneWay = in.readBoolean();
      }

      /**
       * Writes the id as an object, then the flag; readExternal reads them back in that order.
       */
      public void writeExternal(ObjectOutput out) throws IOException {
         out.writeObject(id);
         out.writeBoolean(oneWay);
      }
   }

   // Used when rescheduler is triggered
   public void handle() throws Exception {
      // send logs its errors instead of throwing them, so reschedule also runs after a failed
      // attempt.
      getInvocation().send(this);
      ProviderImpl.sourceMessageStore.reschedule(this);
   }
}
