package org.ixretia.transport.tibcorv;

import com.tibco.tibrv.TibrvException;

/**
 * The confirmation of a message received over certified delivery, made once it is processed.
 */
public interface ExplicitCMConfirmation {

    /**
     * Confirms the message to its sender; returns false when it is not yet complete.
     */
    public boolean confirm() throws TibrvException;
}
