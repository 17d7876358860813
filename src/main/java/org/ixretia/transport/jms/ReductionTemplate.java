/*
 * Implements request/response messaging over JMS, leaving name lookup, property access, message
 * creation and payload extraction to subclasses. A client sends a message tagged type='req' with a
 * per-instance correlation ID, then waits for a type='resp' message with the same ID. The server
 * selector stored by the send is also required on the reply. A server attaches a listener that
 * accepts only type='req' messages. The listener unpacks each message into property maps and hands
 * it to the handler with this object as the reduction; the reply then goes back through sendData.
 * The fields serverSelector and callId tie a send to its receive on the same instance, and
 * startListening sets the consumer and session that stopListening closes.
 */
package org.ixretia.transport.jms;

import com.garnetor.transport.util.URLEncoder;
import com.garnetor.wasp.server.ServiceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.NamingException;

public abstract class ReductionTemplate implements Reduction {
    /**
     * Shared by all instances and only changed under the class lock in getCallID, so no two
     * instances get the same number.
     */
    static int idCounter = 0;
    /**
     * Set by sendClientData and publishClientData, and read by receiveClientData to narrow the
     * reply selector.
     */
    private String serverSelector;
    /**
     * Created lazily once. Every request and reply wait on this instance then uses the same
     * correlation ID.
     */
    private String callId;
    /**
     * Both are set by startListening and closed by stopListening.
     */
    private Session serverSession;
    private MessageConsumer mc;
    
    //initialization code
    public abstract void startResolving(Map properties) throws NamingException;
    
    //cleaning up code
    public abstract void stopResolving()  throws NamingException;
    
    public abstract boolean check();
    
    public abstract Queue resolveQueue(String qName) throws NamingException;
    public abstract Topic resolveTopic(String tName) throws NamingException;
    public abstract QueueConnectionFactory resolveQueueConnectionFactory(String factName) throws NamingException;
    public abstract TopicConnectionFactory resolveTopicConnectionFactory(String factName) throws NamingException;
    
    public abstract void setProperty(Message msg, String key, Object value) throws JMSException;
    public abstract String getStringProperty(Message msg, String key) throws JMSException;
    
    public abstract Message createMessage(byte[] data, Session sess) throws JMSException;
    public abstract byte[] getMessageData(Message msg);
    
    /**
     * The given session is always closed in the finally block, on success or failure, so the
     * caller cannot reuse it.
     */
    public void sendClientData(
        QueueSession session, 
        Queue queue, 
        Queue replyQueue, 
        byte[] data, 
        Map jmsProperties, 
        int deliveryMode,
        int priority, 
        int timeToLive)  throws JMSException {
        try {
            Message tm = createMessage(data, session);
            QueueSender sender = session.createSender(queue);
            tm.setJMSReplyTo(replyQueue);
            	    
            for (Iterator iter = jmsProperties.keySet().iterator(); iter.hasNext();) {
                String key = (String) iter.next();
                Object value = jmsProperties.get(key);
                setProperty(tm, key, value);
            }
            // Stored for the later receiveClientData call, which adds svrSel to its selector when
            // this is non-null.
            serverSelector = (String)jmsProperties.get("svrSel");    		
            if (null != serverSelector)
            	setProperty(tm, "svrSel", serverSelector);
                  
            String callId = getCallID();
            tm.setJMSCorrelationID(callId);         
            // Set after the map is copied, so this request marker is written last over any type
            // entry in the properties.
            setProperty(tm, "type", "req");
                    
            sender.send(tm, deliveryMode,priority, timeToLive);
            
            sender.close();
        } catch (JMSException e) {
            throw e;
        } finally {
            session.close();
        }
    }

    public byte[] receiveClientData(
        QueueSession session, 
        Queue queue, 
        long timeout, 
        Map properties) throws JMSException {    	 
        
        // With call ID X and server selector s1, the selector is: type='resp' AND
        // JMSCorrelationID='X' AND svrSel='s1'. Without a selector the svrSel clause is left off.
        String selector = "type='resp' AND JMSCorrelationID='" + getCallID() + "'" +
            (null == serverSelector ? "" :
            " AND svrSel='" + serverSelector + "'");
        QueueReceiver r =
            session.createReceiver(queue, selector);
        // Blocks up to timeout milliseconds. A null result means no matching reply arrived, and
        // the caller gets null.
        Message tm = r.receive(timeout);
        if (null == tm) {            
            return null;
        }
        
        r.close();
        
        String headerString =
            getStringProperty(tm, "msgHdr");
        // The msgHdr and msgSC properties are handed back to the caller.
        properties.put("msgHdr", headerString);        
        properties.put("msgSC", getStringProperty(tm, "msgSC"));

        return getMessageData(tm);
    }

    /**
     * Unlike the queue request, this sets no reply-to address and no correlation ID, so a reply
     * cannot be paired with it. The given session is closed in the finally block.
     */
    public void publishClientData(
        TopicSession session, 
        Topic topic, 
        byte[] data, 
        Map jmsProperties, 
        int deliveryMode,
        int priority,
        int timeToLive)  throws JMSException {
        
        try {
        	Message tm = createMessage(data, session);
            TopicPublisher publisher = session.createPublisher(topic);
            setJmsProperties(jmsProperties, tm);
            serverSelector = (String)jmsProperties.get("svrSel");
            setProperty(tm, "type","req");
            	    
            publisher.publish(tm, deliveryMode, priority, timeToLive);
        } catch (JMSException e) {
            throw e;
        } finally {
            session.close();
        }
    }

    /**
     * Example: with the counter at 0, the ID is "ID:0" followed by the server GUID, then
     * URL-encoded and cached. Later calls on the same instance return the cached value without
     * using the counter.
     */
    private synchronized String getCallID() {
        if (callId != null) {
            return callId;
        }
        String callID;
        synchronized (ReductionTemplate.class) {
            callID = "ID:" +
                Integer.toString(idCounter++) + ServiceManager.getServerGUID();
        }
        callID = URLEncoder.encode(callID);
        callId = callID;
        return callID;
    }
    
    private void setJmsProperties(Map jmsProperties, Message tm) throws JMSException {
   	   for (Iterator iter = jmsProperties.keySet().iterator(); iter.hasNext();) {
           String key = (String) iter.next();
           Object value = jmsProperties.get(key);
           setProperty(tm, key, value);
       }
   	}

    /**
     * Turns each incoming request into property maps and passes it to the handler. The subPub flag
     * tells topic subscriptions apart from queue receivers.
     */
    private class MsgListener implements MessageListener {
 		
 		private boolean subPub;
 		private String sSelector;
 		private JmsDataHandler h;
 		private Reduction reduction; 		
 		
		/**
		 * Any exception raised while unpacking or handling the message is caught here. The message
		 * then produces no reply and no error.
		 */
		public void onMessage(Message tm) {
			try {
				byte [] data = getMessageData(tm);
		        Map outputProperties = new HashMap();

                // Only queue requests get a reply context. The correlation ID goes in as callid,
                // which sendData later moves back into the reply's correlation ID, and the
                // selector goes in as svrSel.
                if (!subPub) {
		            String corrId = tm.getJMSCorrelationID();
		            putProperty(outputProperties, "callid", corrId);		            
		            putProperty(outputProperties, "svrSel", sSelector);		            			            
                }

		        Map properties = new HashMap();
		         
		        Integer tempInt = null;
		        // A missing or non-int callMethod leaves tempInt null, so the key is left out of
		        // the map.
		        try {
		            tempInt = new Integer(tm.getIntProperty("callMethod"));
		        } catch (Exception ex) {
		        }
		        putProperty(properties,
		                    "callMethod",
		                    tempInt);
		        
		        // Each property is copied only when non-null, so the map holds only the keys the
		        // sender set.
		        putProperty(properties, "msgHdr", getStringProperty(tm, "msgHdr"));				
				putProperty(properties, "msgCAddr", getStringProperty(tm, "msgCAddr"));
				putProperty(properties, "msgPort", getStringProperty(tm, "msgPort"));
				putProperty(properties, "msgUserinfo", getStringProperty(tm, "msgUserinfo"));
				putProperty(properties, "msgPath", getStringProperty(tm, "msgPath"));
				putProperty(properties, "msgFrg", getStringProperty(tm, "msgFrg"));
				putProperty(properties, "msgQuery", getStringProperty(tm, "msgQuery"));
				putProperty(properties, "msgReplName", getStringProperty(tm, "msgReplName"));
				putProperty(properties, "msgSC", getStringProperty(tm, "msgSC"));
				
				// The reply-to address may be null, as for topic publications. The server
				// connection then creates no reply session.
				h.processData(data, 
			              properties,
						  outputProperties,
						  reduction,
			              tm.getJMSReplyTo());						
			} catch (Exception ex) {
				//ignore
			}
		}
 		
 	    public MsgListener(boolean subPub,
				String sSelector,
				JmsDataHandler h,
				Reduction reduction){
			this.subPub = subPub;
			this.sSelector = sSelector;
		    this.h = h;
			this.reduction = reduction;
		}    		
    }

    boolean cont = true;

    public void startQueueListening(
    	JmsDataHandler handler,
    	QueueSession session,
    	Queue queue,
    	String serverSelector) throws JMSException {
        startListening(handler, session, queue, serverSelector, false, null);
    }

    /**
     * Builds the request selector. Example: server selector s1 gives type='req' AND svrSel='s1',
     * and null gives type='req'.
     */
    private void startListening(JmsDataHandler handler,
    	Session session,
        Destination dest,
        String serverSelector,
        boolean sp,
        String durableId) throws JMSException {

        String selector = "type='req" +
            	(serverSelector == null ? "'" : "' AND svrSel='" + serverSelector +
            "'");

         // For a queue, the session must be a QueueSession. For a topic, a durable ID selects a
         // durable subscriber, and local messages are accepted in both topic cases.
         if (!sp) {	 	
        		mc =
                    ((QueueSession) session).createReceiver((Queue)dest, selector);         	        	
        	}
        	else {
                if (null == durableId)
                    mc =
                        ((TopicSession) session).createSubscriber((Topic)dest, selector, false);
                else
                    mc =
                        ((TopicSession) session).createDurableSubscriber((Topic)dest, durableId,
                    		selector, false);
        	}
         
         // A second call overwrites both fields, so stopListening only closes the latest consumer
         // and session.
         serverSession = session;
         mc.setMessageListener(new MsgListener(sp, serverSelector, handler, this));
    }
    
    public void startTopicListening(	
    	JmsDataHandler handler,
    	TopicSession session,
        Topic topic,
        String serverSelector,
        String durableId) throws JMSException {
    	startListening(handler, session, topic, serverSelector, true, durableId);
    }

    /**
     * Must follow a start call, since mc is dereferenced without a null check. Errors while
     * closing are ignored.
     */
    public void stopListening() {
        cont = false;
        try {
            mc.close();
        } catch (JMSException e) {
        }
        try {
            serverSession.close();
        } catch (JMSException e) {            
        } finally {
            serverSession = null;
        }
        serverSession = null;
    }

    /**
     * Sends a server reply and always closes the given session afterwards, whether or not the send
     * succeeds.
     */
    public void sendData(QueueSession session,

                         Queue queue,

                         byte[] data,

                         Map outputProperties,
                         int deliveryMode,
                         int priority,
                         int timeToLive) throws JMSException {

        // callid is taken out of the caller's map before the remaining entries are copied as
        // message properties, so it travels only as the correlation ID.
        String callId = (String) outputProperties.get("callid");

        outputProperties.remove("callid");

        try {
            Message tm =
                createMessage(data, session);

            tm.setJMSCorrelationID(callId);

            // The map is copied after this, so a type entry in outputProperties is written after
            // the reply marker.
            setProperty(tm, "type", "resp");

            setJmsProperties(outputProperties, tm);

            QueueSender s = session.createSender(queue);

            s.send(tm, deliveryMode, priority, timeToLive);

            s.close();
        } finally {
            // Closes the session passed in, whether or not the send succeeds.
            session.close();
        }

    }

    /**
     * Skips null values, so optional message properties never appear in the maps as null entries.
     */
    private void putProperty(Map properties, Object key, Object value) {
        if (value == null)
            return;
        properties.put(key, value);
    }
}
