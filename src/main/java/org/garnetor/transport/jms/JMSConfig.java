/*
 * Defines the JMS transport configuration, which extends the base transport config. It covers
 * destination and factory names, naming base context, type, durable ID, server ID, message
 * expiration and priority, client timeout, credentials and delivery mode. It also holds nested
 * reduction entries (a class name plus key/value properties) and destination entries, each made by
 * a new* factory method.
 */
package org.garnetor.transport.jms;

import org.garnetor.transport.config.TransportConfig;

public interface JMSConfig extends TransportConfig {
    void setJMSDestName(String name);
    String getJMSDestName();
    void setJMSDestFactoryName(String name);
    String getJMSDestFactoryName();
    void setBaseContext(String baseContext);
    String getBaseContext();
    String getType();
    void setType(String type);
    String getDurableId();
    void setDurableId(String durableId);
    /**
     * The server connection uses this as the server selector. It is copied into replies as svrSel.
     */
    String getServerID();
    void setServerID(String serverId);
    /**
     * The server connection uses this value as the reply's time-to-live, with 5000 if the getter
     * throws.
     */
    void setMessageExpiration(int exp);
    int getMessageExpiration();
    int getMessagePriority();
    void setMessagePriority(int p);
    void setClientTimeout(long l);
    long getClientTimeout();
    ReductionConfig[] getReductions();
    void setReductions (ReductionConfig[] red);
    ReductionConfig newReduction();
    DestConfig[] getDestinations();
    void setDestinations (DestConfig[] red);
    DestConfig newDestination();
    String getUsername();
    void setUsername(String u);
    String getPassword();
    void setPassword(String p);
    /**
     * The server connection compares this value to "non-persistent". Any other non-null value
     * means persistent delivery.
     */
    String getDeliveryMode();
    void setDeliveryMode(String deliveryMode);  
    interface ReductionConfig {
        String getClassName();
        void setClassName(String s);
        PropertyConfig[] getProperties();
        void setProperties(PropertyConfig[] u);
        PropertyConfig newProperty();
        interface PropertyConfig {
            String getKey();
            void setKey(String key);
            String getValue();
            void setValue(String value);
        }
    }
    
    /**
     * Holds a per-destination subset of the top-level fields, with its own name, factory,
     * credentials, type and durable ID.
     */
    interface DestConfig {
        void setJMSDestName(String name);
        String getJMSDestName();
        void setJMSDestFactoryName(String name);
        String getJMSDestFactoryName();
        String getUsername();
        void setUsername(String u);
        String getPassword();
        void setPassword(String p);
        String getType();
        void setType(String type);
        String getDurableId();
        void setDurableId(String durableId);
    }
}
