package com.garnetor.transport.jms.client;

import com.garnetor.debug.Category;
import com.garnetor.transport.jms.JmsUri;
import com.garnetor.transport.jms.JmsUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;

import org.garnetor.transport.RawInputMessage;
import org.garnetor.transport.jms.JMSConfig;
import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.transport.jms.Reduction;

/**
 * This JMSInputMessage implements InputMessage for JMS transport
 *
 * @invariant JMSInputMessage must be instantiated with correct parameters (e.g jmsCfg not empty etc...)
 *
 *
 */

public class JMSInputMessage extends RawInputMessage implements Runnable {
    
    private static final Category log = Category.getCategory("com.garnetor.transport.jms.client.JMSInputMessage");
    private Destination dest = null;

    private HashMap headers = null;
    private Set headNames = null;

    private boolean subPub = false;

    private long timeout;

    private ConnectionFactory cFac = null;

    /**
     * Written by the receiver thread and read by waiting callers. It is volatile so the lock-free
     * check in waitUntilMsg sees the update.
     */
    private volatile boolean messageProcessed = false;

    /** Set by the receiver thread when the response could not be received. */
    private volatile IOException receiveError = null;

    /** Connection used by the receiver thread, so close can release a blocked receive. */
    private volatile QueueConnection activeConnection = null;
    
    private JMSConfig jmsCfg = null;
    private Reduction reduction = null;
    private String username = null;
    private String password = null;
    private JmsUri uri=null;

    private volatile Thread receiverThread = null;
    private volatile boolean isStarted = false;

    private String statusCode = null;

    private volatile boolean closed = false;
    private volatile boolean subPubInitialized = false;
    
    /**
     * Creates new instance of JMSInputMessage
     * @param cFac ConnectionFactory with which the InputMessage's assotiated JMS QueueConnection 
     *             will be created in some other thread
     * @param timeout Timeout of InputMessage
     * @param dest Destination on which this InputMessage listens for response data
     * @param jmsCfg JMSConfig configuration of JMS connection
     * @param reduction Reduction which will be used for receiving response data
     * @param username JMS usernam - used for creating JMS QueueConnection
     * @param password JMS password - used for creating JMS QueueConnection
     * @param uri JMS Uri - used for the server selector of the received message
     * @pre cFac param must not be null
     * @pre dest param must not be null
     * @pre reduction param must not be null
     * @pre uri param must not be null
     */
    public JMSInputMessage(final ConnectionFactory cFac, final long timeout, final Destination dest, final JMSConfig jmsCfg, final Reduction reduction, final String username, final String password, final JmsUri uri) {
        super(null);
        this.cFac = cFac;
        this.timeout = timeout;
        this.dest = dest;
        this.jmsCfg = jmsCfg;
        this.reduction = reduction;
        this.username = username;
        this.password = password;
        this.uri=uri;

    }
    
    /**
     * Creates new instance of JMSInputMessage used with JMS publish/subscribe.
     * It carries no data and waits only until subPubInit is called.
     * @post subPub is set to true
     */
    public JMSInputMessage() {
        super(null);
        subPub = true;
        subPubInitialized = false;
    }
    
    /**
     * Starts the thread which listens on the reply destination for response data
     * (called from waitUntilMsg)
     * @throws RuntimeWrappedException Exeption is thrown here if this InputMessage was instantiated with Topic type of event
     *                                 (sending/receiving synchronously not supported over JMS publish/subscribe event)
     */
    public void startListening() {
        // Topic URIs are refused before any thread starts. The check runs on every call, not only
        // the first.
        if(uri.isTopicType()) {
            throw new RuntimeWrappedException("Unable to receive synchronous response over JMS topic");
        }
        // Double-checked under the lock, so only one receiver thread is started even when several
        // readers call at once. The volatile flag keeps the first check cheap.
        if (isStarted) return;
        synchronized (this) {
            if (isStarted) return;
            receiverThread = new Thread(this);
            receiverThread.start();
            isStarted = true;
        }         
    }
    
    /**
     * Receives the response data from the JMS reply queue and stores data, headers and status code
     * @throws IOException IOException is thrown if QueueConnection cannot be creaded
     */
    private void processMessage() throws IOException {
        // test for queue type connection factory
        if(cFac instanceof QueueConnectionFactory) {
            /* connection */
            QueueConnection connection = null;
            try {
                if (username == null)
                    connection = ((QueueConnectionFactory)cFac).createQueueConnection();
                else
                    connection = ((QueueConnectionFactory)cFac).createQueueConnection(username, password);
            } catch (JMSException e) {
                throw new IOException("Cannot create JMS connection : " + e.toString());
            }
            activeConnection = connection;
            /* session */
            QueueSession session = null;
            try {
                connection.start();
            } catch (JMSException e) {
                closeConnection(connection);
                throw new IOException("Cannot start JMS connection : " + e.toString());
            }
            try {
                session = connection.createQueueSession(false,QueueSession.AUTO_ACKNOWLEDGE);
            } catch (JMSException e) {
                closeConnection(connection);
                throw new IOException("Cannot create JMS queue session : " + e.toString());
            }

            // The map works both ways: the server selector goes in, and the response's headers and
            // status code come back under msgHdr and msgSC.
            HashMap properties = new HashMap(); //will receive this map with properties...
            // setup timeout
            if (jmsCfg != null){
                timeout = jmsCfg.getClientTimeout();
            }else{
                // The timeout from the constructor is always overwritten here.
                timeout = 15000;
            }

            /* and receive... */
            byte[] dataFrame = null;        //this will receive the data
            try{
                properties.put("svrSel", uri.getServerSelector());
                dataFrame = reduction.receiveClientData(session, (Queue)dest, timeout, properties);
            } catch (JMSException e) {
                closeConnection(connection);
                throw new IOException("Exception occured when receiving data : " + e.toString());
            }

            if(dataFrame != null)
                setWrappedStream( new ByteArrayInputStream(dataFrame) );
            else
                setWrappedStream( new ByteArrayInputStream(new byte[0]) );

            //getting headers
            String strHeaders = (String)properties.get("msgHdr");
            headers = JmsUtils.createHeaders(strHeaders);
            headNames = headers.keySet();
            statusCode = (String)properties.get("msgSC");
            
            // The flag is set and waiters are woken while holding the receiverThread monitor, the
            // same lock waitUntilMsg waits on. Without the lock, a wakeup could come between a
            // waiter's check and its wait and be lost. Waiters wake before the connection is
            // stopped and closed below. Their join then waits for that cleanup.
            synchronized (receiverThread) {
                messageProcessed = true;    
                receiverThread.notifyAll();
            }
            
            try {
                connection.stop();
            } catch (JMSException e) {
                log.debug("Cannot stop connection ", e);
            }
            
            try {
                connection.close();
            } catch (JMSException e) {
                log.debug("Cannot close connection ", e);
            }
           
            // The factory is released after the single receive. isStarted keeps this method from
            // running twice for one instance.
            cFac = null;
        } else {        //throw exception
            throw new IOException("JMS transport is unable to provide synchronous messaging over JMS topics");

        }
    }
   
    private static void closeConnection(final QueueConnection connection) {
        try {
            connection.close();
        } catch (JMSException e) {
            log.debug("Cannot close connection ", e);
        }
    }

    /**
     * Calls processMessage method on which reception of data is provided while catching exceptions
     * @throws RuntimeWrappedException Exception is thrown in case when IOException is thrown by
     *                                 processMessage method
     */
    public void run() {
        try {
            processMessage();
        } catch (IOException e) {
          receiveError = e;
          synchronized (Thread.currentThread()) {
              messageProcessed = true;
              Thread.currentThread().notifyAll();
          }
          // Wakes threads waiting on this object's monitor before the receiver thread ends with
          // the wrapped exception.
          synchronized (this) {
               this.notifyAll();
            }
            throw new RuntimeWrappedException(e);
        }
    }

    /**
     * Waits until response from JMS communication comes (until messgeProcessed is set to true)
     */
    protected void waitUntilMsg(){       
        if(subPub) {
            // Polls every second until subPubInit sets the flag, so a missed notify delays a
            // waiter by at most one second. An interrupt is only logged and waiting goes on.
            while (!subPubInitialized) {
                synchronized (this) {
                    try {
                        this.wait(1000);            
                    } catch (InterruptedException e) {
                        log.error("", e);
                    }
                }
            }
            return;
        }
        
        startListening();
        if (messageProcessed) {
            if (receiveError != null) throw new RuntimeWrappedException(receiveError);
            return;
        }
        
        synchronized (receiverThread) {
            // The loop guards against spurious wakeups. An interrupt is only logged and waiting
            // continues.
            while (!messageProcessed) {
                try {
                    receiverThread.wait();
                } catch (InterruptedException e) {
                    log.error("", e);
                }
            }
        }
        try{
            // join holds the caller until the receiver has also stopped and closed its connection.
            receiverThread.join();
        } catch(InterruptedException e){
            log.error("", e);
        }
        receiverThread = null;
        if (receiveError != null) throw new RuntimeWrappedException(receiveError);
    }
    /**
     * Returns value of string header with given name
     * @param name Name of string header
     * @return Value of header with given name as string
     * @pre name param must not be null
     */
    public String getStringHeader(String name) throws IOException {
        waitUntilMsg();
        
        // Publish/subscribe carries no headers. Only content-type is answered, with a fixed XML
        // value.
        if (subPub){
            if ("content-type".equals(name)){
                return "text/xml;charset=UTF-8";
            }
            else{
                return null;    
            }
        }
        
        // Names are upper-cased before lookup, so headers must be stored under upper-case keys.
        name = name.toUpperCase();
        return (String)headers.get(name);
    }
    
    /**
     * Returns the set of presented headers names
     * @return Set of headers names
     */
    public Set getHeaderNames() throws IOException {
        waitUntilMsg();
        return headNames;
    }
    
    /**
     * Returns status code of response data
     * @return Status code of response data
     */
    public int getStatusCode() throws IOException{
        waitUntilMsg();
        // Without msgSC the status is 200. A non-numeric value makes parseInt throw
        // NumberFormatException.
        if (statusCode != null){
            return Integer.parseInt(statusCode);
        }
        return 200;
    }


    //input stream methods...
    public int read() throws IOException {
        // Every stream call blocks until the response arrives, or for publish/subscribe until the
        // status is set. Publish/subscribe then behaves as an empty stream.
        waitUntilMsg();
        if (subPub) 
            return -1;
        else
            return getWrappedStream().read();
    }

    public int read(final byte[] b) throws IOException {
        waitUntilMsg();
        if (subPub) 
            return -1;
        else
            return getWrappedStream().read(b);
    }

    public int read(final byte[] b, final int off, final int len) throws IOException {
        waitUntilMsg();
        if (subPub) 
            return -1;
        else
            return getWrappedStream().read(b, off, len);
    }

    public long skip(final long n) throws IOException {
        waitUntilMsg();
        if (subPub) 
            return 0;
        else
            return getWrappedStream().skip(n);
    }

    public int available() throws IOException {
        waitUntilMsg();
        if (subPub) return 0;
        else
            return getWrappedStream().available();
    }

    public void close() throws IOException {
        // Double-checked under the lock, so only the first caller closes and later calls return at
        // once.
        if (closed) return;
        
        if (!closed) {
            synchronized (this) {
                if (closed) return;
                closed = true;
            }
        }
        
        // Publish/subscribe has no stream or receiver thread to release.
        if (subPub) return;
        
        if (getWrappedStream() != null) {
            getWrappedStream().close();
        }
        final Thread receiver = receiverThread;
        if (receiver != null && receiver.isAlive()){
            // A receiver still blocked in the JMS receive is released by closing its connection.
            final QueueConnection c = activeConnection;
            if (c != null) {
                closeConnection(c);
            }
            try {
                receiver.join();
            } catch (InterruptedException e) {
                log.error("", e);
            }
        }
        receiverThread = null;
    }

    public void mark(final int  readlimit) {
        waitUntilMsg();
        if (subPub) return;
        else
            getWrappedStream().mark(readlimit);
    }

    public void reset() throws IOException {
        waitUntilMsg();
        if (subPub) return;
        else
            getWrappedStream().reset();
    }

    public boolean markSupported() {
        waitUntilMsg();
        if (subPub) return false;
        else
            return getWrappedStream().markSupported();
    }

    /**
     * Sets the status code of a publish/subscribe message and wakes up the threads waiting for it
     * @param statusCode Status code to be reported by this InputMessage
     */
    public void subPubInit(int statusCode){
        // statusCode is written before the volatile flag, so a waiter that sees subPubInitialized
        // also sees the code. notify wakes only one waiter; any others notice the flag within
        // their one-second poll.
        this.statusCode = Integer.toString(statusCode);
        subPubInitialized = true;
        synchronized(this){
            this.notify();
        }
    }
}
