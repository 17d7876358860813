package com.ixretia.wasp.wsrm.provider;

import org.garnetor.util.WrappedException;

/**
 * Exception reporting a failure of message serialization. It keeps the
 * identifier of the sequence the failure relates to.
 */
public class WSRMSerializationException extends WrappedException {
  /** Sequence identifier. May be <code>null</code>. */
  private String seqID;

  /**
   * Creates the exception with a message and a sequence identifier.
   *
   * @param message new additional message or <code>null</code>.
   * @param seqID string sequence ID.
   */
  public WSRMSerializationException(String message, String seqID) {
    // The sequence identifier is not part of the message text. Callers read it with getIdentifier.
    super(message);
    this.seqID = seqID;
  }
  
  /**
   * Creates the exception with a message, the underlying exception and a
   * sequence identifier.
   *
   * @param  message additional message.
   * @param  reason  underlying exception.
   * @param  seqID string sequence ID.
   */
  public WSRMSerializationException(String message, Throwable reason, String seqID) {
    super(message, reason);
    this.seqID = seqID;
  }

  /**
   * Gets the sequence identifier.
   * 
   * @return the exception's sequence identifier
   */
  public String getIdentifier() {
    // This may be null. It is exactly the value given to the constructor.
    return seqID;
  }
}
