/*
 * Holds JMS client transport tuning values on top of the client transport base: buffer limit,
 * packet size, message expiration, message priority and client timeout. As in the HTTP
 * preferences, values come from a tagged structure, a FakeJMSConfig or explicit arguments, and
 * each path ends in checkAllValues, which throws PreferencesException on a rejected value. Setters
 * run the matching single check before storing. toTaggedStructure writes the five values after the
 * superclass entries, under the same templates the reading constructor uses.
 */
package com.ixretia.wasp.admin.preferences.transport;

import com.ixretia.wasp.admin.preferences.ConfigurationHelper;

import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public class JMSClientPrefs extends ClientTransportPrefs {

  public static final TaggedValueTempl tvBUFFER_LIMIT = new TaggedValueTempl("bufferLimit", 4, "Buffer Limit", true);
  public static final TaggedValueTempl tvPACKET_SIZE = new TaggedValueTempl("packetSize", 3, "Packet Size", true);
  public static final TaggedValueTempl tvMESSAGE_EXPIRATION = new TaggedValueTempl("messageExpiration", 3, "Message Expiration", true);
  public static final TaggedValueTempl tvMESSAGE_PRIORITY = new TaggedValueTempl("messagePriority", 3, "Message Priority", true);
  public static final TaggedValueTempl tvCLIENT_TIMEOUT = new TaggedValueTempl("clientTimeout", 4, "Client Timeout", true);

  public static final String INV_VALUE_PREFIX = "JMS client transport - ";

  /**
   * The fields are boxed so that null can mean unset; buffer limit and client timeout are Long
   * because FakeJMSConfig returns long for them.
   */
  Long bufferLimit = null;
  Integer packetSize = null;
  Integer messageExpiration = null;
  Integer messagePriority = null;
  Long clientTimeout = null;

  public JMSClientPrefs() {
  }

  public JMSClientPrefs(TaggedStructure prefs) throws PreferencesException {
    super(prefs);
    // Buffer limit and client timeout must be stored as Long and the other three as Integer; a
    // stored value of any other type throws ClassCastException here.
    bufferLimit = (Long) prefs.readValue(tvBUFFER_LIMIT);
    packetSize = (Integer) prefs.readValue(tvPACKET_SIZE);
    messageExpiration = (Integer) prefs.readValue(tvMESSAGE_EXPIRATION);
    messagePriority = (Integer) prefs.readValue(tvMESSAGE_PRIORITY);
    clientTimeout = (Long) prefs.readValue(tvCLIENT_TIMEOUT);

    // Fields are assigned before validation, so a rejected value aborts construction through the
    // thrown exception.
    checkAllValues(bufferLimit, packetSize, messageExpiration, messagePriority, clientTimeout);

  }

  public JMSClientPrefs(String key, PrefsMetadata md, FakeJMSConfig config) throws PreferencesException {
    super(key, md, config);
    // Each getter sits in its own try, so one failing getter leaves only that field null while the
    // rest are still copied.
    try {
      bufferLimit = new Long(config.getBufferLimit());
    } catch (Exception e) {
    }

    try {
      packetSize = new Integer(config.getPacketSize());
    } catch (Exception e) {
    }

    try {
      messageExpiration = new Integer(config.getMessageExpiration());
    } catch (Exception e) {
    }
    try {
      messagePriority = new Integer(config.getMessagePriority());
    } catch (Exception e) {
    }
    try {
      clientTimeout = new Long(config.getClientTimeout());
    } catch (Exception e) {
    }

    // This runs after all five copies, so a null left by a failed getter meets the same checks as
    // a missing tag.
    checkAllValues(bufferLimit, packetSize, messageExpiration, messagePriority, clientTimeout);
  }

  public JMSClientPrefs(String key, String className, String classSpace, Long bufferLimit, Integer packetSize, Integer messageExpiration, Integer messagePriority, Long clientTimeout) throws PreferencesException {
    // The transport name is fixed to "jms".
    super(key, "jms", className, classSpace);
    // Validation happens before any field is assigned.
    checkAllValues(bufferLimit, packetSize, messageExpiration, messagePriority, clientTimeout);
    this.bufferLimit = bufferLimit;
    this.packetSize = packetSize;
    this.messageExpiration = messageExpiration;
    this.messagePriority = messagePriority;
    this.clientTimeout = clientTimeout;
  }


  public Long getBufferLimit() {
    return bufferLimit;
  }


  /**
   * Like every setter here, this throws before assignment when the check fails, leaving the old
   * value in place.
   */
  public void setBufferLimit(Long bufferLimit) throws PreferencesException {
    checkBufferLimit(bufferLimit);
    this.bufferLimit = bufferLimit;
  }


  public Integer getPacketSize() {
    return packetSize;
  }


  public void setPacketSize(Integer packetSize) throws PreferencesException {
    checkPacketSize(packetSize);
    this.packetSize = packetSize;
  }


  public Integer getMessageExpiration() {
    return messageExpiration;
  }


  public void setMessageExpiration(Integer messageExpiration) throws PreferencesException {
    checkMessageExpiration(messageExpiration);
    this.messageExpiration = messageExpiration;
  }


  public Integer getMessagePriority() {
    return messagePriority;
  }


  public void setMessagePriority(Integer messagePriority) throws PreferencesException {
    checkMessagePriority(messagePriority);
    this.messagePriority = messagePriority;
  }


  public Long getClientTimeout() {
    return clientTimeout;
  }


  public void setClientTimeout(Long clientTimeout) throws PreferencesException {
    checkClientTimeout(clientTimeout);
    this.clientTimeout = clientTimeout;
  }

  /**
   * The superclass entries, including the status label, go in first, then the five JMS values.
   */
  public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
    prefs = super.toTaggedStructure(prefs);
    prefs.writeValue(tvBUFFER_LIMIT, bufferLimit);
    prefs.writeValue(tvPACKET_SIZE, packetSize);
    prefs.writeValue(tvMESSAGE_EXPIRATION, messageExpiration);
    prefs.writeValue(tvMESSAGE_PRIORITY, messagePriority);
    prefs.writeValue(tvCLIENT_TIMEOUT, clientTimeout);
    return prefs;
  }

  /**
   * Null fields print as "null" because StringBuffer.append accepts null objects.
   */
  public String toString() {
    return new StringBuffer("JmsTransport[").append(super.toString())
      .append(" buffer:").append(bufferLimit)
      .append(" packet:").append(packetSize)
      .append(" exp:").append(messageExpiration)
      .append(" prior:").append(messagePriority)
      .append(" tout").append(clientTimeout)
      .append("]").toString();
  }

  /**
   * After the superclass check, all five tuning values are compared null-safely, so two instances
   * that differ only in client timeout are unequal.
   */
  public boolean equals(Object o) {
    if (this == o)
      return true;

    if (o == null)
      return false;

    if (!(o instanceof JMSClientPrefs))
      return false;

    if (!super.equals(o))
      return false;

    final JMSClientPrefs jmsClientPrefs = (JMSClientPrefs) o;

    if ((bufferLimit != null ? !bufferLimit.equals(jmsClientPrefs.bufferLimit) : jmsClientPrefs.bufferLimit != null))
      return false;

    if ((clientTimeout != null ? !clientTimeout.equals(jmsClientPrefs.clientTimeout) : jmsClientPrefs.clientTimeout != null))
      return false;

    if ((messageExpiration != null ? !messageExpiration.equals(jmsClientPrefs.messageExpiration) : jmsClientPrefs.messageExpiration != null))
      return false;

    if ((messagePriority != null ? !messagePriority.equals(jmsClientPrefs.messagePriority) : jmsClientPrefs.messagePriority != null))
      return false;

    if ((packetSize != null ? !packetSize.equals(jmsClientPrefs.packetSize) : jmsClientPrefs.packetSize != null))
      return false;

    return true;
  }

  /**
   * Only priority and packet size join the superclass hash, with null counting as 0. Example: a
   * super hash of 50, priority 4 and packet size 1024 give 1078.
   */
  public int hashCode() {
    return super.hashCode()
      + (messagePriority == null ? 0 : messagePriority.intValue())
      + (packetSize == null ? 0 : packetSize.intValue());
  }

  /**
   * The checks run in this order, so the first bad value in the sequence decides the message.
   */
  protected void checkAllValues(Long bufferLimit, Integer packetSize, Integer messageExpiration, Integer messagePriority, Long clientTimeout) throws PreferencesException {
    checkBufferLimit(bufferLimit);
    checkPacketSize(packetSize);
    checkMessageExpiration(messageExpiration);
    checkMessagePriority(messagePriority);
    checkClientTimeout(clientTimeout);
  }

  /**
   * Its message is fixed text and does not go through getInvalidValuePrefix.
   */
  protected void checkClientTimeout(Long clientTimeout) throws PreferencesException {
    if (!ConfigurationHelper.positiveOrZeroValueChecker.check(clientTimeout)) {
      throw new PreferencesException("Value of client timeout must be greater or equal to zero");
    }
  }

  protected void checkMessagePriority(Integer messagePriority) throws PreferencesException {
    // Null skips the range test, so an unset priority is accepted.
    if (messagePriority == null) return; // null is accepted

    int pri = messagePriority.intValue();
    // Both bounds are inclusive: 0 and 9 pass, while -1 or 10 throw.
    if (pri > 9 || pri < 0) {
      throw new PreferencesException(getInvalidValuePrefix() + "value of message priority must be between 0 and 9: supplied value='" + messagePriority + "'");
    }
  }

  protected void checkMessageExpiration(Integer messageExpiration) throws PreferencesException {
    if (!ConfigurationHelper.positiveOrZeroValueChecker.check(messageExpiration)) {
      // Zero is allowed here, as for the two timeouts.
      throw new PreferencesException(getInvalidValuePrefix() + "value of message expiration must be greater or equal to zero: supplied value='" + messageExpiration + "'");
    }
  }

  protected void checkPacketSize(Integer packetSize) throws PreferencesException {
    // This uses the strictly positive checker, and its message states that the packet size must
    // exceed zero.
    if (!ConfigurationHelper.positiveValueChecker.check(packetSize)) {
      throw new PreferencesException(getInvalidValuePrefix() + "value of packet size must be greater than zero: supplied value='" + packetSize + "'");
    }
  }

  /**
   * Empty, so any buffer limit, including null or a negative number, is accepted unless a subclass
   * overrides this.
   */
  protected void checkBufferLimit(Long bufferLimit) throws PreferencesException {
    // no checks
  }

  /**
   * Every prefixed message in this class goes through this method, so an override relabels all of
   * them at once.
   */
  protected String getInvalidValuePrefix() {
    return INV_VALUE_PREFIX;
  }

}
