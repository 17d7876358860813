/*
 * Declares the JMS server transport settings as getter/setter pairs; WASP40JMSServerTransport
 * loads this interface by name as its metadata view.
 */
package com.ixretia.wasp.admin.bc.preference;

public interface WASP40JMSServer_Iface extends WASP40Transport_Iface {


	/**
	 * Destination name in the JMS server.
	 */
	String getJMSDestName();
	void setJMSDestName(String name);

	/**
	 * Destination factory name in the JMS server.
	 */
	String getJMSDestFactoryName();
	void setJMSDestFactoryName(String name);

	/**
	 * Base context.
	 */
	String getBaseContext();
	void setBaseContext(String ctx);

	/**
	 * These buffer, packet, expiration, priority and timeout accessors match those of the client
	 * interface.
	 */
	long getBufferLimit();
	void setBufferLimit(long limit);

	int getPacketSize();
	void setPacketSize(int size);

	String getCommunicationType();
	void setCommunicationType(String type);

	String getServerID();
	void setServerID(String id);

	int getMessageExpiration(); 
	void setMessageExpiration(int expiration);

	int	getMessagePriority(); 
	void setMessagePriority(int priority);

	long getClientTimeout();
	void setClientTimeout(long timeout);

}
