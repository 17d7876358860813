package org.garnetor.transport;

/**
 * One exchange over a transport: its address, method, and the messages in and out.
 */
public interface Connection {

    public URI getURI();

    public TransportMethod getMethod();

    public InputMessage getInputMessage();

    public void setInputMessage(InputMessage message);

    public OutputMessage getOutputMessage();

    public void setOutputMessage(OutputMessage message);
}
