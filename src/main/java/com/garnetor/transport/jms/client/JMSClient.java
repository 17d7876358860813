package com.garnetor.transport.jms.client;

import com.garnetor.debug.Category;
import com.garnetor.transport.jms.JmsTransport;

/**
 * JMSClient class implements the client side of the JMS transport. It extends
 * JmsTransport, marks the transport type as client and shares its logging
 * category with JmsTransport.
 */

public class JMSClient extends JmsTransport {

    private static Category log = Category.getCategory("com.garnetor.transport.jms.client.JMSClient");
    
    // transport type 2 marks the client side of the transport
    {
        TRANSPORT_TYPE = 2;
    }    
    
    /**
     * Constructor
     */
    public JMSClient() {
        // Every constructor call overwrites the static logger shared by JmsTransport, so once a
        // client exists JmsTransport logs under this client's category.
        JmsTransport.log = this.log;
    }	
}
