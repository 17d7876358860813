package org.ixretia.wasp.soap;

/**
 * Told when a message closes itself.
 */
public interface AutoCloseListener {

    public void closed(WaspInternalSOAPMessage message);
}
