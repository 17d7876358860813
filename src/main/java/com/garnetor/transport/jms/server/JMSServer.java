package com.garnetor.transport.jms.server;

import com.garnetor.debug.Category;
import com.garnetor.transport.jms.JmsTransport;

/**
 * JMS server transport.
 */
public class JMSServer extends JmsTransport {
    private static final Category log =
        Category.getCategory(
            "com.garnetor.transport.jms.server.JMSServer");

    {
        // Runs for each instance, which keeps its own type.
        TRANSPORT_TYPE = 1;
    }

    public JMSServer() {
        // Routes the superclass's logging to this class's category.
        super.log = log;
    }
}
