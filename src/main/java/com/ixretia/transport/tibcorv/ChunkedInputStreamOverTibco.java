/*
 * Reassembles a message that arrives as numbered TIBCO RV chunks into a byte InputStream. The
 * constructor stores the first message and blocks until chunk 1 can be loaded. addChunk stores
 * each later message by its "chunk-number". getNextChunk waits on this object's monitor, for up to
 * replyTimeout seconds, for the next number in sequence and loads its "body" for read. destroy
 * removes the message id from the shared messagesInProgress map and, unless close ran first,
 * records a failure time in errorMessages.
 */
package com.ixretia.transport.tibcorv;

import com.garnetor.debug.Category;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvMsg;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ChunkedInputStreamOverTibco extends InputStream {

    private final static Category log = 
        Category.getCategory(ChunkedInputStreamOverTibco.class.getName());
	    
    byte[] buffer;
    int bufferPos = 0;
    boolean lastChunk = false;
    long currentChunkLength = 0;
    int replyTimeout;
    private Map messagesInProgress;
    private Map errorMessages;
    private boolean closed = false;
    /**
     * Maps Integer chunk numbers to pending messages; set to null by destroy, which getNextChunk
     * treats as a closed stream.
     */
    Map chunkOrderMap = new HashMap();    
    /**
     * Chunk numbering starts at 1 and advances once per chunk taken from chunkOrderMap.
     */
    int nextChunkToGet = 1;    
    private String messageID;                
    
    /**
     * Close stream and remove current Message
     * from map of messages in progress 
     */
    public synchronized void close() throws IOException {
        if ( !this.closed ) {
            // closed is set before destroy so a normal close is not recorded in errorMessages.
            this.closed = true;
            destroy();
            super.close();
        }
    }
    
    private void destroy() {
        // messagesInProgress is nulled at the end of destroy, so repeated calls from close and the
        // error paths do nothing.
        if ( messagesInProgress == null ) {
            // already destroyed
            return;
        }
        synchronized( messagesInProgress ) {
            messagesInProgress.remove( messageID );
            if ( !this.closed ) {
                errorMessages.put( messageID, new Long( System.currentTimeMillis() ) );
            }
            if ( this.chunkOrderMap != null ) {
                //cleanup
                this.chunkOrderMap.clear();
                this.chunkOrderMap = null;
            }                
            this.messagesInProgress = null;
            this.errorMessages = null;
        }        
    }
    
    ChunkedInputStreamOverTibco( TibrvMsg msg, 
                                 int replyTimeout, 
                                 Map messagesInProgress,  
                                 Map errorMessages ) throws IOException {                               
        this.replyTimeout = replyTimeout;
        this.messagesInProgress = messagesInProgress;
        this.errorMessages = errorMessages;
        try {
            // The id must be known before initStream, because every later destroy uses it as the
            // key in the shared maps.
            messageID = (String) msg.get( "message-id" );                
        }
        catch( TibrvException te ) {
            log.error( "Exception caught during processing incomming message: " + te.getMessage() );
            destroy();                
            throw new RuntimeException( "Exception caught during processing incomming message: " 
                            + te.getMessage() );
        }                                    
        initStream( msg );            
    }        
    
    public int read() throws IOException {
        if ( bufferPos < currentChunkLength ) {
            // Masking returns 0 to 255, so a byte 0xFF reads as 255 rather than -1, which would
            // mean end of stream.
            return buffer[bufferPos++] & 0xff;            
        }
        else if ( ! lastChunk ) {
            getNextChunk();
            return buffer[bufferPos++] & 0xff;
        }
        else {
            return -1;
        }
    }
    
    private void initStream( TibrvMsg msg ) throws IOException {
        addChunk( msg );
        getNextChunk();
    }              
    
    private void getNextChunk() throws IOException {
        boolean error = true;
        String errorMessage = "Timeout expired for incomming message!";
        TibrvMsg msg = null;
        synchronized( this ) {
            long entryTime = System.currentTimeMillis();
            // replyTimeout is in seconds and the deadline is fixed at entry. Example: replyTimeout
            // 5 allows 5000 ms in total across all waits.
            while( System.currentTimeMillis() < entryTime + replyTimeout*1000 ) {
                if ( chunkOrderMap == null ) {
                    errorMessage = "read() called after stream was closed!";
                    break;
                }
                if ( chunkOrderMap.containsKey( new Integer (nextChunkToGet) ) ) {
                    // The post-increment takes chunk n and moves on to n+1 in one step.
                    msg = (TibrvMsg) chunkOrderMap.remove( new Integer( nextChunkToGet++) );
                    error = false;
                    break;
                }
                try {
                    long waitTime = replyTimeout*1000 - ( System.currentTimeMillis() - entryTime);
                    // A remaining time under 1 ms ends with a timeout instead of calling wait(0),
                    // which would wait with no limit.
                    if ( waitTime >= 1 ) {
                        log.debug( "No next chunk, waiting for: " + waitTime);
                        this.wait( waitTime );
                        continue;
                    }
                    errorMessage = "Timeout expired for incomming message!";
                }
                catch( InterruptedException e ) {
                    errorMessage = "Interrupted while waiting for next chunk of a message: "
                                 + e.getMessage();
                    // An interrupt does not end the wait early; the loop continues until the chunk
                    // arrives or the deadline passes.
                    continue;
                }
                break;
            }
        }
        if ( error ) {
            log.error( errorMessage );
            destroy();
            throw new IOException(errorMessage);
        }
        else {
            try {
                // After a chunk with chunk-last true, or an unchunked message, is drained, read
                // returns -1.
                lastChunk  = ! Boolean.FALSE.equals( msg.get( "chunk-last" ) ); 
                byte[] data = (byte[]) msg.get( "body" );
                // read compares bufferPos against this length to know when to fetch the next
                // chunk.
                currentChunkLength = data.length;
                buffer = data;
                bufferPos = 0;
            }
            catch( TibrvException te ) {
                log.error( "Exception caught during processing incomming message: " + te.getMessage() );
                destroy();                
                throw new IOException( "Exception caught during processing incomming message: " 
                                + te.getMessage() );
            }                       
        }
    }
    
    public void addChunk( TibrvMsg msg ) throws IOException {
        try {
            // An unchunked message is chunk 1.
            long chunkNumber = msg.get( "chunk-number" ) == null ? 1 : msg.getAsInt( "chunk-number", 0 );
            // A repeated chunk number replaces the message stored earlier under that number.
            chunkOrderMap.put(new Integer( (int) chunkNumber), msg);
        }
        catch( TibrvException e ) {
            log.error("Error while getting chunk number!");
            destroy();            
            throw new IOException("Error while getting chunk number: " + e.getMessage() ); 
        }        
    }    
}
