/*
 * Transport configuration contract for a JMS-style client. Beyond TransportConfig, it exposes
 * destination, destination factory and base context names, a type, a server id and numeric tuning
 * values. JMSClientPrefs reads buffer limit, packet size, expiration, priority and client timeout
 * from it. Buffer limit and packet size have getters only.
 */
package com.ixretia.wasp.admin.preferences.transport;

import org.garnetor.transport.config.TransportConfig;

public interface FakeJMSConfig extends TransportConfig {

  public void setJMSDestName(String jmsDestName);

  public String getJMSDestName();

  public void setJMSDestFactoryName(String jmsDestFactoryName);

  public String getJMSDestFactoryName();

  public void setBaseContext(String jmsBaseContext);

  public String getBaseContext();

  public long getBufferLimit();

  public int getPacketSize();

  public String getType();

  public void setType(String type);

  public String getServerID();

  public void setServerID(String serverID);

  public void setMessageExpiration(int messageExpiration);

  public int getMessageExpiration();

  public int getMessagePriority();

  public void setMessagePriority(int messagePriority);

  public void setClientTimeout(long tout);

  public long getClientTimeout();

}
