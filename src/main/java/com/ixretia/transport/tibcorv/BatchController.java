/*
 * Throttles message sends in batches and adapts the pause between batches. After batchSize sends,
 * messageSent clears sendPossible and schedules a timer task that, pauseMs later, resets the
 * counter and wakes threads waiting on this object's monitor. onMsg lengthens the pause when a
 * reported "waiting" count rises. messageSent shortens it again by one ms per send, down to the
 * starting value.
 */
package com.ixretia.transport.tibcorv;

import com.garnetor.debug.Category;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvMsgCallback;

import java.util.Timer;
import java.util.TimerTask;

class BatchController implements TibrvMsgCallback {
    
    private final static Category log = 
        Category.getCategory(BatchController.class.getName());                  
    private Timer timer;
    private int batchSize;
    private int pauseMs;
    private int pauseMsStart;
    int counter = 0;    
    boolean sendPossible = true;
    
    private int lastFastproducerCount = 0;
    private long timeOfLastFastproducer;
    
    public BatchController( int batchSize, int pauseMs ) {
        // A daemon timer thread, so pending pause tasks do not keep the JVM running.
        this.timer = new Timer(true);
        this.batchSize = batchSize;
        this.pauseMs = pauseMs;
        pauseMsStart = pauseMs;
    }
    
    public boolean sendPossible() {
        return sendPossible;
    }
    
    
    public void messageSent() {
        counter++;
        // Example: with batchSize 10 and pauseMs 50, the tenth send sets counter to 10 and blocks
        // sending for 50 ms until the task resets it.
        if ( counter >= batchSize ) {
            sendPossible = false;  
            timer.schedule(new TimerTask() {
                public void run() {
                    sendPossible = true;  
                    counter = 0;
                    synchronized( BatchController.this  ) { 
                        BatchController.this.notifyAll();
                    }
                }
            }, pauseMs );                    
        }
        // timeOfLastFastproducer starts at 0, so the pause may shrink from the first send.
        // Otherwise it shrinks only when no report arrived in the last 100 ms, and never below
        // pauseMsStart.
        if ( System.currentTimeMillis() > timeOfLastFastproducer+100 ) {
            if ( pauseMs > pauseMsStart) pauseMs--;
        }
    }    

    /**
     * Gets fastproducer info.
     * @param tibrvListener listener for fastproducer
     * @param tibrvMsg message from fastproducer
     */    
    public synchronized void onMsg(TibrvListener tibrvListener, TibrvMsg tibrvMsg) {
        int currentCount = 0;
        try {
            currentCount = tibrvMsg.getAsInt( "waiting", 0 );            
            this.timeOfLastFastproducer = System.currentTimeMillis();
        } 
        catch (TibrvException e) {
            // if message does not come from fastproducer
            log.warn( tibrvMsg );
            log.warn("Cant't get number of waiting messager from fastproducer: " + e.getMessage() );
        }
        // Only a count above the highest seen so far raises the pause; a failed read leaves
        // currentCount at 0 and changes nothing.
        if ( currentCount > this.lastFastproducerCount  ) {
            // Adds 10% plus 1 ms, truncated. Example: pauseMs 20 gives 20 + 3.0 = 23.
            double additionalPause = this.pauseMs * 0.1 +1;
            this.pauseMs = (int) ( this.pauseMs + additionalPause);
            this.lastFastproducerCount = currentCount;
        }
    }
    


}
