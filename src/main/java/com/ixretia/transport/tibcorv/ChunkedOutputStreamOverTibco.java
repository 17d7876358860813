/*
 * Sends bytes written to it as one or more TIBCO RV messages on a subject. In chunked mode, write
 * fills a buffer of chunkSize bytes and each full buffer goes out as a numbered chunk; otherwise
 * bytes collect in memory and close sends them as one message. Each message carries the headers,
 * message-id, optional relates-to and reply subject. Over a certified transport, sequence numbers
 * are recorded in per-subject registries shared through bus.chunksRegistry. A static counter caps
 * live instances: the constructor waits for a slot, and destroy (run by close or any send error)
 * frees it.
 */
package com.ixretia.transport.tibcorv;

import com.garnetor.debug.Category;
import com.garnetor.util.UUID;
import com.tibco.tibrv.TibrvCmMsg;
import com.tibco.tibrv.TibrvCmTransport;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvMsg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class ChunkedOutputStreamOverTibco extends OutputStream {

    private final static Category log =
        Category.getCategory(ChunkedOutputStreamOverTibco.class.getName());

    private static final Category outgoingTrafficLog;
    static {
        final Category trafficLog =
            Category.getCategory("com.ixretia.transport.traffic.tibcorv.output");
        // Debug state is checked once at class load; if debug was off then, traffic is never
        // logged, even after the level changes.
        outgoingTrafficLog = trafficLog.isDebugEnabled() ? trafficLog : null;
    }
    
    private Map headers = new HashMap();
    
    private String messageID;
    private String relatesTo;
    private String replySubject;  
    private boolean oneWay = false;                  
    
    /**
     * Advisory input stream which is compared to finish messages
     * which was sent with this instance of output stream.
     */
    private TibcoAdvisoryInputMessage advisoryInputMessage;
    
    Tibco.Bus bus;
    private TibrvCmTransport cmTransport;
    String subject;
    int replyTimeout;
    boolean chunked;
    private byte[] buffer;
    private int bufferPos = 0;
    private ByteArrayOutputStream byteArrayOutputStream;
    boolean closed = false;
    long chunkCounter = 1;
    boolean firstChunk = true;
            
    /**
     * The limit read by changeInstances; setMaxInstances affects only later slot requests.
     */
    private static int maxInstances = 30;
    private static int currentInstancesCounter = 0;
    private static Random random = new Random();
    
    /**
     * Takes (1) a slot if one is free, or frees (-1) one; the counter is shared by all threads.
     */
    private static synchronized boolean changeInstances( int change ) {
        // Example: with max 30 and 30 slots taken, a request of 1 returns false; a release of -1
        // is always applied.
        if ( change > 0 && currentInstancesCounter >= maxInstances ) {
            return false;
        }
        currentInstancesCounter += change;
        return true;
    }

    public static void setMaxInstances( int maxInstances ) {
        ChunkedOutputStreamOverTibco.maxInstances = maxInstances;
    }
    
    private HashMap eachChunkRegistry;
    private HashMap lastChunkRegistry;

    /**
     * @return Returns the replyTimeout.
     */
    public int getReplyTimeout() {
        return replyTimeout;
    }

    /**
     * @param replyTimeout The replyTimeout to set.
     */
    public void setReplyTimeout( int replyTimeout ) {
        this.replyTimeout = replyTimeout;
    }

    public ChunkedOutputStreamOverTibco( String subject, 
                                         Tibco.Bus bus, 
                                         TibrvCmTransport cmTransport,
                                         int replyTimeout, 
                                         int chunkSize,
                                         String messageID,
                                         String relatesTo,
                                         String replySubject,
                                         TibcoAdvisoryInputMessage advisoryInputMessage,
                                         Map callContextData  ) throws IOException {
        this.messageID = messageID;
        this.relatesTo = relatesTo;
        this.replySubject = replySubject;
        this.advisoryInputMessage = advisoryInputMessage;
        // Only the presence of the key matters; its value is ignored, and a one-way message gets
        // no reply subject.
        oneWay = callContextData.containsKey("oneway.method");
        
   	    boolean free = false;
   	    long entryTime = System.currentTimeMillis();
   	    // Polls for a slot with random sleeps of 0 to 199 ms, checking the deadline after each
   	    // sleep. Example: replyTimeout 10 gives up after more than 10000 ms.
   	    while( ! free ) {
   	       if ( changeInstances( 1 ) ) {
       	        free = true;
   	       }
   	       else {
        	   try{
        	       Thread.sleep( random.nextInt( 200 ) );
                   if ( System.currentTimeMillis() > entryTime + 1000 * replyTimeout ) {
                       log.error( "Timeout expired while waiting for a free sending thread." );
                       throw new IOException( "Timeout expired while waiting for a free sending thread." );
                   }
        	   }
        	   catch( InterruptedException e ) {
        	       log.error( "Interrupted while waiting for free sender!" );
        	       throw new IOException( "Interrupted while waiting for free sender!" );
        	   }
   	       }
   	    }        
        
        this.bus = bus;
        this.cmTransport = cmTransport;
        this.subject = subject;
        this.replyTimeout = replyTimeout;
        // A chunkSize of zero or less selects unchunked mode.
        this.chunked = chunkSize > 0;
        
        Tibco.SentChunksRegistry.MapsHolder mapsHolder;
        // Creation and lookup happen under one lock, so concurrent streams on the same subject
        // always share a single MapsHolder.
        synchronized ( bus.chunksRegistry.subjectsToHolders){                    
            if ( ! bus.chunksRegistry.subjectsToHolders.containsKey(subject) ) {
                mapsHolder = bus.chunksRegistry.getNewMapsHolder();
                bus.chunksRegistry.subjectsToHolders.put(subject, mapsHolder);
            }
            else {         
                mapsHolder = (Tibco.SentChunksRegistry.MapsHolder) bus.chunksRegistry.subjectsToHolders.get( subject );
            }        
            this.eachChunkRegistry = mapsHolder.eachChunkRegistry;
            this.lastChunkRegistry = mapsHolder.lastChunksRegistry;
        }                                 
 
        if ( chunked ) {
            buffer = new byte[chunkSize];
        }
        else {
            byteArrayOutputStream = new ByteArrayOutputStream();
        }                                         
    }
    
    public void setHeadersMap(Map map)
    {
        this.headers = map;
    }
    
    /**
     * Snapshot of the headers taken at the first send and reused for later chunks. Changes to the
     * headers map after the first chunk do not reach later chunks.
     */
    Map.Entry chunkHeaders[];
    private void send( byte[] data )
        throws IOException
    {
        TibrvMsg msg = new TibrvMsg();
        try {            
            msg.setSendSubject(subject);
            TibrvCmMsg.setTimeLimit(msg, replyTimeout);
            if (firstChunk) {
                chunkHeaders =
                    new java.util.Map.Entry[headers.size()];
                int count = 0;
                for (Iterator i = headers.entrySet().iterator(); i.hasNext(); count++) {
                    chunkHeaders[count] = (java.util.Map.Entry)i.next();
                    msg.update((String)chunkHeaders[count].getKey(),
                               chunkHeaders[count].getValue());
                }
                firstChunk = false;
            } else {
                for (int i = 0; i < chunkHeaders.length; i++) {
                    msg.update((String)chunkHeaders[i].getKey(),
                               chunkHeaders[i].getValue());
                }                
            }

            if (chunked) {
                // Numbers start at 1, which is the first number the input stream waits for.
                msg.update( "chunk-number",
                            chunkCounter++, (short) 19 );
                // Only the message sent from close has closed set, so only the final chunk is
                // marked last.
                msg.update( "chunk-last", closed );
            }

            if ( messageID == null ) {
                // Generated once and kept, so every chunk of this stream carries the same
                // message-id.
                messageID = "uuid:" + UUID.uuidgen();
            }
            msg.update( "message-id", messageID );

            if (relatesTo != null) {
                msg.update( "relates-to", relatesTo );
            }                                             
            
            if ( ! oneWay ) {
                msg.setReplySubject(replySubject);
            }            
            // bufferPos counts the valid bytes: a full buffer is sent as is, and a partial one is
            // copied to an array of exactly that length.
            if ( bufferPos == data.length ) {
                msg.update( "body",
                            data, (short) 7 );
            }
            else {
                byte[] tmp = new byte[bufferPos];
                System.arraycopy(data, 0, tmp, 0, bufferPos);
                msg.update( "body",
                            tmp, (short) 7 );
            }                                     

            /* bus.batchController is null if batching of message sends is 
               turned off. */        
            if ( bus.batchController != null ) {
                // Holding the controller's monitor lets wait release it to the timer task's
                // notifyAll. Sending and counting under one lock serialize sends from all streams
                // on the bus.
                synchronized(bus.batchController) {
                    while ( ! bus.batchController.sendPossible() ) {
                        try {
                            bus.batchController.wait();
                        } 
                        catch( InterruptedException e) {
                            // Frees the instance slot before reporting the interrupt.
                            destroy();
                            throw new IOException("Interrupted while waiting for sending: " + e.getMessage());
                        }                                              
                    }
                    sendChunk(msg, data);
                    bus.batchController.messageSent();
                }
            } 
            else {
                sendChunk(msg, data);
            }
        } catch (TibrvException e) {
            log.error("Error during sending message: " + e.getMessage());
            destroy();
            throw new IOException("Error during sending message: " + e.getMessage());
        }                
    }
    
    private void sendChunk(TibrvMsg msg, byte[] data)
        throws TibrvException
    {
        if (cmTransport != null) {
            // Locking the per-subject registry keeps each send and its registry entry together
            // relative to other streams on the same subject.
            synchronized(eachChunkRegistry) {        
                if (outgoingTrafficLog != null) {
                    outgoingTrafficLog.debug(
                        "CM:" + msg + " body=[" + new String(data, 0, bufferPos) + "]");
                }
                cmTransport.send(msg);                            
                // The sequence number is read from the message after cmTransport.send.
                long lastSeqno = TibrvCmMsg.getSequence( msg );
                eachChunkRegistry.put( new Long( lastSeqno ), messageID );
                if ( closed ) {
                    // The final chunk's sequence number is linked to the advisory message this
                    // stream was given.
                    lastChunkRegistry.put( new Long( lastSeqno ), 
                                           advisoryInputMessage );                            
                }
            }
        }
        else {
            if (outgoingTrafficLog != null) {
                outgoingTrafficLog.debug(msg + " body=[" + new String(data, 0, bufferPos) + "]");
            }
            bus.rvdTransport.send(msg);        
        }
    }
    
    public void write(int b) throws IOException {  
        if ( chunked ) { 
            // The buffer is flushed only when another byte arrives. A full final buffer is
            // therefore still pending at close and goes out with chunk-last true.
            if (bufferPos >= buffer.length) {                
                flushToTibcoMessage();        
            }                
            buffer[bufferPos] = (byte ) b;                
        }
        else {
            byteArrayOutputStream.write( b );
        }
        // Counted in both modes; in unchunked mode it ends up equal to the length of the array
        // close sends.
        bufferPos++;            
        
    }
    
    private void flushToTibcoMessage() throws IOException {
        if ( bufferPos > 0 ) {                
            send(buffer);  
            bufferPos = 0;
        }
    }
    
    /**
     * Frees the instance slot once; also runs on every send error.
     */
    private void destroy() {
       // eachChunkRegistry is nulled below, so the slot is released at most once however often
       // destroy runs.
       if ( eachChunkRegistry == null ) {
           return;
       }
       changeInstances( -1 );
       lastChunkRegistry = null;
       eachChunkRegistry = null;
       headers = null;
    }
    
    public void close() throws IOException {
        if (!closed) {            
            // Set before the flush so the last message carries chunk-last true and is entered in
            // lastChunkRegistry.
            closed = true;
            if ( ! chunked ) {
                // In unchunked mode the entire content becomes the single message sent now.
                buffer = byteArrayOutputStream.toByteArray();
            }   
            flushToTibcoMessage();
            destroy();             
        }        
    }
}
