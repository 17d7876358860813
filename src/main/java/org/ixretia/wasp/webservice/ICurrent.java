package org.ixretia.wasp.webservice;

/**
 * The current thread's call, in Context under this interface's name.
 */
public interface ICurrent {

    public CallContext getCallContext();

    public void setCallContext(CallContext callContext);
}
