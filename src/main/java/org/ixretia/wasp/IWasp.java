package org.ixretia.wasp;

/**
 * The running server, as <code>Context.getInstance("org.ixretia.wasp.Wasp")</code> gives it.
 */
public interface IWasp {

    /**
     * Returns the binding style of the services the server publishes: "rpc" or "document".
     */
    public String getDefaultBindingStyle();

    /**
     * Returns the encoding style of the services' messages: the SOAP encoding namespace, or
     * "literal".
     */
    public String getDefaultEncodingStyle();
}
