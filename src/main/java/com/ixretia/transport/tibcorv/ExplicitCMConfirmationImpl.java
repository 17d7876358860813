/*
 * Collects the certified messages that make up one logical message and confirms them on the
 * listener once the message is marked complete. confirm returns false until setMessageComplete has
 * been called, or while the listener event is invalid. After success it clears the flag but keeps
 * the collected chunks.
 */
package com.ixretia.transport.tibcorv;

import com.tibco.tibrv.TibrvCmListener;
import com.tibco.tibrv.TibrvEvent;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvMsg;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.ixretia.transport.tibcorv.ExplicitCMConfirmation;

public class ExplicitCMConfirmationImpl implements ExplicitCMConfirmation {

    private TibrvCmListener tibrvCmListener;
    /**
     * A HashSet, so chunks are confirmed in no particular order, and adding the same message twice
     * keeps one entry.
     */
    private Set messageChunks = new HashSet();
    private boolean messageComplete = false;

    public ExplicitCMConfirmationImpl(TibrvCmListener tibrvCmListener)
    {
        this.tibrvCmListener = tibrvCmListener;
    }

    public synchronized void addMessageChunk(TibrvMsg tibrvMsg)
    {
        messageChunks.add(tibrvMsg);
    }

    public synchronized void setMessageComplete()
    {
        messageComplete = true;
    }

    public synchronized boolean confirm()
        throws TibrvException
    {
        if(messageComplete)
        {
            if(((TibrvEvent)tibrvCmListener).isValid())
            {
                for(Iterator i = messageChunks.iterator(); i.hasNext();)
                {
                    TibrvMsg tibrvMsg = (TibrvMsg)i.next();
                    tibrvCmListener.confirmMsg(tibrvMsg);
                }
                // The chunk set is not cleared, so marking complete again and confirming would
                // confirm the same chunks again.
                messageComplete = false;
                return true;
            }
            else return false;
        }
        else return false;
    }

}
