/*
 * Holds the preferences of a JMS server transport and moves them between three forms: a
 * TaggedStructure, a live config and this bean. One constructor reads the TaggedStructure and
 * toTaggedStructure writes it back with the same templates, while the other constructor reads the
 * live config. The five server values use this class's templates, while the five client values
 * reuse the JMSClientPrefs templates, so both sides store them under the same tags. Both
 * constructors and the four checked setters run checkAllValues, so an out-of-range packet size,
 * expiration, priority or timeout raises PreferencesException.
 */
package com.ixretia.wasp.admin.preferences.transport;

import com.ixretia.wasp.admin.preferences.ConfigurationHelper;

import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

/**
 * JMS server settings: the JMS client values and the destination, its factory, the base context,
 * the communication type and the server ID. Every value may be null and is validated before it is
 * stored.
 */
public class JMSServerPrefs extends ServerTransportPrefs {

    /**
     * Templates give each server value its tag and display label; readValue and writeValue key on
     * them, so renaming a tag means values already stored are no longer found under it.
     */
    public static final TaggedValueTempl tvJMS_DEST_NAME = new TaggedValueTempl("JMSDestName", 6, "Destination Name", true);
    public static final TaggedValueTempl tvJMS_DEST_FACTORY_NAME = new TaggedValueTempl("JMSDestFactoryName", 6, "Destination Factory Name", true);
    public static final TaggedValueTempl tvBASE_CONTEXT = new TaggedValueTempl("baseContext", 6, "Base Context", true);
    public static final TaggedValueTempl tvCOMMUNICATION_TYPE = new TaggedValueTempl("communicationType", 6, "Communication Type", true);
    public static final TaggedValueTempl tvSERVER_ID = new TaggedValueTempl("serverID", 6, "Server ID", true);

    /**
     * Start of every validation message, returned by getInvalidValuePrefix.
     */
    public static final String INV_VALUE_PREFIX = "JMS server transport - ";

    String jmsDestName;
    String jmsDestFactoryName;
    String baseContext;
    String communicationType;
    String serverID;
    /**
     * Boxed so that a value can be null, meaning unset, and toTaggedStructure then writes it back
     * as null.
     */
    Long bufferLimit = null;
    Integer packetSize = null;
    Integer messageExpiration = null;
    Integer messagePriority = null;
    Long clientTimeout = null;

    public JMSServerPrefs() {
    }

    /** Converts a tagged structure {@link TaggedStructure} into JMSServerPrefs. */
    public JMSServerPrefs(TaggedStructure prefs) throws PreferencesException {
        // The superclass reads its own values first, and each cast throws ClassCastException if a
        // stored value has another type; validation runs only after all ten values are read.
        super(prefs);
        jmsDestName = (String) prefs.readValue(tvJMS_DEST_NAME);
        jmsDestFactoryName = (String) prefs.readValue(tvJMS_DEST_FACTORY_NAME);
        baseContext = (String) prefs.readValue(tvBASE_CONTEXT);
        communicationType = (String) prefs.readValue(tvCOMMUNICATION_TYPE);
        serverID = (String) prefs.readValue(tvSERVER_ID);
        bufferLimit = (Long) prefs.readValue(JMSClientPrefs.tvBUFFER_LIMIT);
        packetSize = (Integer) prefs.readValue(JMSClientPrefs.tvPACKET_SIZE);
        messageExpiration = (Integer) prefs.readValue(JMSClientPrefs.tvMESSAGE_EXPIRATION);
        messagePriority = (Integer) prefs.readValue(JMSClientPrefs.tvMESSAGE_PRIORITY);
        clientTimeout = (Long) prefs.readValue(JMSClientPrefs.tvCLIENT_TIMEOUT);
        checkAllValues(packetSize, messageExpiration, messagePriority, clientTimeout);
    }

    public JMSServerPrefs(String key, PrefsMetadata md, FakeJMSConfig config, boolean isStarted) throws PreferencesException {
        // Copies the values from the live config, boxing each client value, and the same
        // validation as the other constructor then rejects a config that is out of range.
        super(key, md, config, isStarted);
        jmsDestName = config.getJMSDestName();
        jmsDestFactoryName = config.getJMSDestFactoryName();
        baseContext = config.getBaseContext();
        communicationType = config.getType();
        serverID = config.getServerID();
        bufferLimit = new Long(config.getBufferLimit());
        packetSize = new Integer(config.getPacketSize());
        messageExpiration = new Integer(config.getMessageExpiration());
        messagePriority = new Integer(config.getMessagePriority());
        clientTimeout = new Long(config.getClientTimeout());
        checkAllValues(packetSize, messageExpiration, messagePriority, clientTimeout);
    }

    public String getJMSDestName() {
        return jmsDestName;
    }

    public void setJMSDestName(String jmsDestName) {
        this.jmsDestName = jmsDestName;
    }

    public String getJMSDestFactoryName() {
        return jmsDestFactoryName;
    }

    public void setJMSDestFactoryName(String jmsDestFactoryName) {
        this.jmsDestFactoryName = jmsDestFactoryName;
    }

    public String getBaseContext() {
        return baseContext;
    }

    public void setBaseContext(String baseContext) {
        this.baseContext = baseContext;
    }

    public String getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(String communicationType) {
        this.communicationType = communicationType;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public Long getBufferLimit() {
        return bufferLimit;
    }

    /**
     * Stored unchecked, since checkAllValues takes no buffer limit.
     */
    public void setBufferLimit(Long bufferLimit) {
        this.bufferLimit = bufferLimit;
    }

    public Integer getPacketSize() {
        return packetSize;
    }

    public void setPacketSize(Integer packetSize) throws PreferencesException {
        // Passes null for the other three values so that only the packet size is checked, and the
        // field changes only after that check passes.
        checkAllValues(packetSize, null, null, null);
        this.packetSize = packetSize;
    }

    public Integer getMessageExpiration() {
        return messageExpiration;
    }

    public void setMessageExpiration(Integer messageExpiration) throws PreferencesException {
        // Same pattern: only the expiration is checked before it is stored.
        checkAllValues(null, messageExpiration, null, null);
        this.messageExpiration = messageExpiration;
    }

    public Integer getMessagePriority() {
        return messagePriority;
    }

    public void setMessagePriority(Integer messagePriority) throws PreferencesException {
        // A priority outside 0 to 9 throws and leaves the old value in place.
        checkAllValues(null, null, messagePriority, null);
        this.messagePriority = messagePriority;
    }

    public Long getClientTimeout() {
        return clientTimeout;
    }

    public void setClientTimeout(Long clientTimeout) throws PreferencesException {
        // Only the timeout is checked before it replaces the old value.
        checkAllValues(null, null, null, clientTimeout);
        this.clientTimeout = clientTimeout;
    }

    public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
        // Superclass values are written first and the structure it returns is used from then on.
        // Every field is written, nulls included, with the templates the reading constructor uses,
        // so the two forms round-trip.
        prefs = super.toTaggedStructure(prefs);
        prefs.writeValue(tvJMS_DEST_NAME, jmsDestName);
        prefs.writeValue(tvJMS_DEST_FACTORY_NAME, jmsDestFactoryName);
        prefs.writeValue(tvBASE_CONTEXT, baseContext);
        prefs.writeValue(tvCOMMUNICATION_TYPE, communicationType);
        prefs.writeValue(tvSERVER_ID, serverID);
        prefs.writeValue(JMSClientPrefs.tvBUFFER_LIMIT, bufferLimit);
        prefs.writeValue(JMSClientPrefs.tvPACKET_SIZE, packetSize);
        prefs.writeValue(JMSClientPrefs.tvMESSAGE_EXPIRATION, messageExpiration);
        prefs.writeValue(JMSClientPrefs.tvMESSAGE_PRIORITY, messagePriority);
        prefs.writeValue(JMSClientPrefs.tvCLIENT_TIMEOUT, clientTimeout);
        return prefs;
    }

    public String toString() {
        // Lists only the five server strings after the superclass text; the client values are left
        // out.
        return new StringBuffer("JmsServer[").append(super.toString())
            .append(" dest:").append(jmsDestName)
            .append(" factory:").append(jmsDestFactoryName)
            .append(" ctx:").append(baseContext)
            .append(" type:").append(communicationType)
            .append(" id:").append(serverID)
            .append("]").toString();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Both the type and the superclass fields must match before the ten fields of this class
        // are compared with the null-safe same.
        if (!(o instanceof JMSServerPrefs) || !super.equals(o)) {
            return false;
        }
        JMSServerPrefs j = (JMSServerPrefs) o;
        return same(jmsDestName, j.jmsDestName) && same(jmsDestFactoryName, j.jmsDestFactoryName)
            && same(baseContext, j.baseContext) && same(communicationType, j.communicationType)
            && same(serverID, j.serverID) && same(bufferLimit, j.bufferLimit) && same(packetSize, j.packetSize)
            && same(messageExpiration, j.messageExpiration) && same(messagePriority, j.messagePriority)
            && same(clientTimeout, j.clientTimeout);
    }

    private static boolean same(Object a, Object b) {
        // Two nulls are equal; a null and a non-null value are not.
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        // Adds only jmsDestName to the superclass hash; objects that are equal here share that
        // name, so equal objects hash alike as far as the superclass hash does.
        return super.hashCode() + (jmsDestName == null ? 0 : jmsDestName.hashCode());
    }

    /**
     * The same checks as JMSClientPrefs: packet size above zero, expiration and timeout zero or
     * more, priority 0 to 9; null passes.
     */
    protected void checkAllValues(Integer packetSize, Integer messageExpiration, Integer messagePriority, Long clientTimeout)
        throws PreferencesException {
        // Checks stop at the first failure, so a later bad value is reported only once the earlier
        // ones pass; for example, packet size 0 together with priority 12 reports only the packet
        // size.
        if (!ConfigurationHelper.positiveValueChecker.check(packetSize)) {
            throw new PreferencesException(getInvalidValuePrefix() + "value of packet size must be greater than zero: supplied value='" + packetSize + "'");
        }
        if (!ConfigurationHelper.positiveOrZeroValueChecker.check(messageExpiration)) {
            throw new PreferencesException(getInvalidValuePrefix() + "value of message expiration must be greater or equal to zero: supplied value='" + messageExpiration + "'");
        }
        // The range is inclusive: 0 and 9 pass, while 10 or -1 throw, here with a message such as
        // JMS server transport - value of message priority must be between 0 and 9: supplied
        // value='10'.
        if (messagePriority != null && (messagePriority.intValue() > 9 || messagePriority.intValue() < 0)) {
            throw new PreferencesException(getInvalidValuePrefix() + "value of message priority must be between 0 and 9: supplied value='" + messagePriority + "'");
        }
        if (!ConfigurationHelper.positiveOrZeroValueChecker.check(clientTimeout)) {
            throw new PreferencesException(getInvalidValuePrefix() + "value of client timeout must be greater or equal to zero: supplied value='" + clientTimeout + "'");
        }
    }

    /**
     * Subclasses can override this to change the start of every message thrown by checkAllValues.
     */
    protected String getInvalidValuePrefix() {
        return INV_VALUE_PREFIX;
    }
}
