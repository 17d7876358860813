/*
 * Declares the JMS client transport settings as getter/setter pairs; WASP40JMSClientTransport
 * loads this interface by name as its metadata view.
 */
package com.ixretia.wasp.admin.bc.preference;

public interface WASP40JMSClient_Iface extends WASP40Transport_Iface {


	long getBufferLimit();
	void setBufferLimit(long limit);

	int getPacketSize();
	void setPacketSize(int size);

	int getMessageExpiration(); 
	void setMessageExpiration(int expiration);

	int	getMessagePriority(); 
	void setMessagePriority(int priority);

	long getClientTimeout();
	void setClientTimeout(long timeout);

}
