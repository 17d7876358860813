package com.ixretia.wasp.wsrm.provider;

import com.ixretia.wasp.wsrm.provider.soapmessage.SoapMessageSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.soap.WaspInternalSOAPMessage;
import org.ixretia.wasp.soap.WaspSOAPMessage;

/**
 * WasP ws-reliability implementation - internal message representation object.
 */
public abstract class WSRMMessage implements Message {

  /**
   * Kept fixed so that messages serialized earlier still match this class when they are read back.
   * Changing it makes stored messages unreadable.
   */
  static final long serialVersionUID = 8017627363612533565L;

  /**
   * Number of the message.
   */
  protected long messageNumber;

  /**
   * Message policy.
   */
  protected Policy policy;

  /**
   * SOAP message.
   */
  protected SOAPMessage soapMessage;

  /**
   * Flag that tells if this message is the last one.
   */
  private boolean last;

  /**
   * Flag if the message content is fault.
   */
  private boolean fault;

  /**
   * Invocation of the call.
   */
  private Invocation invocation;

  /**
   * ContextHolder of the call.
   */
  private ContextHolder contextHolder;

  /**
   * Sequence whose part this message is.
   */
  protected ISequence sequence;

  /**
   * Sequence identifier which this message belongs to.
   */
  protected String sequenceId;

  /**
   * Headers of this message.
   */
  protected HashMap headers = new HashMap();

  /**
   * Flag that tells if this message is not wsrm message.
   */
  public boolean isNotWsrmMessage;

  /**
   * Message serializer. (Transient, thread-safe).
   */
  transient static private final SoapMessageSerializer messageSerializer = new SoapMessageSerializer();

  /**
   * Default constructor, present because of Externalizable inheritance. Should
   * not be called from the application too.
   * 
   * 
   * @see Externalizable
   */
  protected WSRMMessage() {
  }

  /**
   * Constructor.
   * 
   * @param message Unprocessed incoming message.
   * @param contextHolder Context holder of the call.
   * @param policy Message policy.
   * @param inv Invocation object.
   * 
   * @throws SOAPException If the fault content of the message cannot be determined
   */
  protected WSRMMessage(SOAPMessage message, ContextHolder contextHolder, Policy policy, Invocation inv) throws SOAPException {
    // Init structures
    this.policy = policy;

   this.invocation = inv;

   this.contextHolder = contextHolder;

    // The fault flag is read while holding the incoming message's monitor, in the same block that
    // takes the reference.
    synchronized (message) {
      this.soapMessage = message;

      fault = ((WaspInternalSOAPMessage) message).hasFault(null);
    }

  }

  /**
   * Message number.
   * 
   * @return Message identification number.
   */
  public long getMessageNumber() {
    return messageNumber;
  }

  public String getSequenceId() {
    return sequenceId;
  }

  /**
   * Get message policy.
   * 
   * @return Message policy.
   */
  public Policy getPolicy() {
    return policy;
  }

  /**
   * Get context holder associated with this message.
   * 
   * @return Context holder.
   */
  public ContextHolder getContextHolder() {
    return contextHolder;
  }

  /**
   * Creates outcomming SOAP message from this WSRMMessage.
   * 
   * @return SOAP message.
   * @throws SOAPException Exception caused by one of syndicate() methods
   */
  public abstract SOAPMessage syndicate() throws SOAPException;

  /**
   * Handle the message (i.e. invoke RM logic).
   * 
   * @throws Exception the exception that can be thrown.
   */
  public abstract void handle() throws Exception;

  /**
   * Get metadata of this message.
   * 
   * @return Metadata.
   */
  public abstract Externalizable getMetadata();

  /**
   * Get invocation attached to this message.
   * 
   * @return Invocation.
   */
  public Invocation getInvocation() {
    return invocation;
  }

  /**
   * Add header to this message.
   * 
   * @param header Header.
   */
  public void addHeader(Header header) {
    QName name = header.getName();

    // HashMap is not synchronized. addHeader, getHeader and getHeaders all lock the map itself, so
    // a name's set is created and filled as one step.
    synchronized (headers) {
      // Each header name maps to a set of Header objects, so a header equal to one already present
      // is stored only once.
      Set set = (Set) headers.get(name);

      if (set == null) {
        set = new HashSet();

        headers.put(name, set);
      }

      set.add(header);
    }
  }

  /**
   * Get header of given name. If there are several such header, return one of
   * them (no guarantee which one).
   * 
   * @param name Name of the header.
   * 
   * @return Header.
   */
  public Header getHeader(QName name) {
    synchronized (headers) {
      // A set exists only once a header has been added under that name. Any other name yields null
      // here.
      Set set = (Set) headers.get(name);

      if (set != null) {
        Iterator i = set.iterator();

        if (i.hasNext()) {
          return (Header) i.next();
        }
      }

      return null;
    }
  }

  /**
   * Get all headers with given name.
   * 
   * @param name Name of the header.
   * 
   * @return All headers with given name.
   */
  public Header[] getHeaders(QName name) {
    synchronized (headers) {
      Set set = (Set) headers.get(name);

      if (set != null) {
        // The array is a copy, so the caller can iterate over it after the lock is released.
        return (Header[]) set.toArray(new Header[set.size()]);
      }

      // An unknown name gives null, not an empty array.
      return null;
    }
  }

  /**
   * Get sequence whose part this message belong to.
   * 
   * @return Sequence.
   */
  public abstract ISequence getSequence();

  /**
   * Is this the last message from sender?
   * 
   * @return <code>true</code> if this is last message from sender.
   */
  public boolean isLast() {
    return last;
  }

  /**
   * Set flag that tells if this is the last message from sender.
   * 
   * @param last Flag that tells if this is last message.
   */
  public void setLast(boolean last) {
    this.last = last;
  }

  /**
   * Is the message fault content.
   * 
   * @return <code>true</code> if message content is fault.
   */
  public boolean isFault() {
    return fault;
  }

  /**
   * Get message factory of the invocation attached to this message.
   * 
   * @return Message factory.
   */
  public javax.xml.soap.MessageFactory getMessageFactory() {
    return invocation.messageFactory;
  }

  /**
   * Tells if this message is ws-reliable message.
   * 
   * @return <code>true</code> if this is ws-reliabale message.
   */
  public boolean isWsrm() {
    // Having any header at all, of any name, makes the message count as WS-RM.
    return headers.size() != 0;
  }

  /**
   * Tells if the message is only containing sequence acknowledgement.
   * 
   * @return <code>true</code> if the message is only containing sequence
   *         acknowledgement.
   */
  public boolean isOnlyAck() {
    String action = ((WaspSOAPMessage) soapMessage).getSOAPAction();

    // check if the message contains only acknowledgement header and action is
    // SequenceAcknowledgement
    if (headers.size() == 1
      && (headers.get(SequenceAcknowledgementHeader.NAME) != null)
      && action != null
      && action.equals("http://schemas.xmlsoap.org/ws/2003/03/rm#SequenceAcknowledgement")) {

      return true;
    } else {
      return false;
    }
  }

  public String toString() {
    return new StringBuffer(32).append("WSRMMessage[").append(sequenceId).append(" - ").append(messageNumber).append(']').toString();
  }

  /**
   * Custom deserialization.
   * 
   * @param in Input.
   * 
   * @exception IOException If de-serialization cannot be performed.
   * @exception ClassNotFoundException If de-serialization cannot be performed.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // Fields must be read in exactly the order writeExternal writes them. The sequence and
    // isNotWsrmMessage are not stored, so they stay at their defaults.
    messageNumber = in.readLong();
    policy = (Policy) in.readObject();
    last = in.readBoolean();
    fault = in.readBoolean();
    // The deserialized object is not kept itself. What its getInvocation returns is kept instead.
    invocation = ((Invocation) in.readObject()).getInvocation();
    contextHolder = (ContextHolder)in.readObject();
    headers = (HashMap) in.readObject();
    sequenceId = (String) in.readObject();
    soapMessage = byteArray2SOAPMessage((byte[]) in.readObject());

    // The invocation's factory is set from the restored message, so getMessageFactory matches that
    // message's protocol.
    javax.xml.soap.MessageFactory messageFactory = ((WaspSOAPMessage) soapMessage).getMessageFactory();
    invocation.setMessageFactory(messageFactory);
  }

  /**
   * Custom serialization.
   * 
   * @param out Output.
   * 
   * @exception IOException If serialization cannot be performed.
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    // Any change to this order or these types must be made in readExternal too.
    out.writeLong(messageNumber);
    out.writeObject(policy);
    out.writeBoolean(last);
    out.writeBoolean(fault);
    out.writeObject(invocation);
    out.writeObject(contextHolder);
    out.writeObject(headers);
    out.writeObject(sequenceId);
    // The SOAP message is stored as the bytes produced by SoapMessageSerializer.store.
    out.writeObject(soapMessage2ByteArray(soapMessage));
  }

  /**
   * Synchronized helper method for soap message serialization.
   * 
   * @param msg Object which convert to byte array.
   * @return Serialized object.
   * @exception IOException If serialization cannot be performed.
   */
  private final byte[] soapMessage2ByteArray(SOAPMessage msg) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    WaspSOAPMessage clone;

    // Only the cloning happens under this object's lock. store then works on the clone, and may
    // change its attachment type, without touching the live message.
    synchronized (this) {
      clone = (WaspSOAPMessage) ((WaspSOAPMessage) msg).clone();
    }

    messageSerializer.store(clone, baos);
    baos.close();
    return baos.toByteArray();
  }

  /**
   * Helper method for soap message de-serialization.
   * 
   * @param data Array of data to deserialize.
   * @return Deserialized SOAP message.
   * @exception IOException If de-serialization cannot be performed.
   */
  private final SOAPMessage byteArray2SOAPMessage(byte[] data) throws IOException {
    // The data must have the layout written by soapMessage2ByteArray.
    return messageSerializer.load(new ByteArrayInputStream(data));
  }

}
