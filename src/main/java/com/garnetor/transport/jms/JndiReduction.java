/*
 * Carries byte payloads over JMS queues and topics whose destinations and connection factories are
 * looked up through a JNDI InitialContext, which startResolving opens and stopResolving closes. On
 * the client side, a request is written as a BytesMessage framed as an int length followed by the
 * bytes, and tagged type 'req' with this instance's call ID as correlation ID; receiveClientData
 * then selects the 'resp' message carrying that same ID and, if set, the same svrSel. On the
 * server side, startListening attaches a MsgListener that unframes each request, copies the known
 * header properties into maps and hands them to a JmsDataHandler, whose reply goes back through
 * sendData. The serverSelector field links a send to its later receive, so sendClientData must run
 * before receiveClientData on the same instance.
 */
package com.garnetor.transport.jms;

import com.garnetor.debug.Category;
import com.garnetor.transport.util.URLEncoder;
import com.garnetor.wasp.server.ServiceManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.jms.BytesMessage;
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
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.ixretia.transport.jms.JmsDataHandler;
import org.ixretia.transport.jms.Reduction;

public class JndiReduction implements Reduction {
  private InitialContext context;
  /**
   * Shared by every instance and incremented only under the class lock in getCallID, so each
   * instance draws a distinct number.
   */
  static int idCounter = 0;
  /**
   * Set from the "svrSel" property by sendClientData and publishClientData, then read by
   * receiveClientData to narrow its selector; a send without svrSel resets it to null.
   */
  private String serverSelector;
  /**
   * Cached by getCallID, so all requests from one instance share a single correlation ID.
   */
  private String callId;
  /**
   * Remembered by startListening so that stopListening can close the same session and consumer.
   */
  private Session serverSession;
  private Category log = Category.getCategory(JndiReduction.class.getName());
  private MessageConsumer mc;
  /**
   * Cleared by stopListening so that exceptions a listener hits during shutdown are not logged as
   * errors.
   */
  boolean cont = true;

  /**
   * Computed once per instance: if the counter holds 0, the ID is "ID:0" plus the server GUID,
   * URL-encoded, and the counter becomes 1; every later call returns that cached string.
   */
  public synchronized String getCallID() {
    if (callId != null)
      return callId;
    int id;
    synchronized (JndiReduction.class) {
      id = idCounter++;
    }
    String callID =
      "ID:" + Integer.toString(id) + ServiceManager.getServerGUID();
    callID = URLEncoder.encode(callID);
    callId = callID;
    return callID;
  }

  /**
   * The map is copied into a Hashtable as the JNDI environment; with null, the default environment
   * is used. This must run before any resolve method, since they all look up through the context.
   */
  public void startResolving(Map properties) throws NamingException {
		if (properties != null)
			context = new InitialContext(new Hashtable(properties));
		else
			context = new InitialContext();

  }

  /**
   * After this call, the resolve methods cannot be used until startResolving runs again.
   */
  public void stopResolving() throws NamingException {
    context.close();
    context = null;
  }

	public boolean check() {
		return true;
	}

  public Queue resolveQueue(String name) throws NamingException {
		Object obj = context.lookup (name);
		// narrow turns a possibly RMI-IIOP stub into the JMS type; the Class object is loaded once
		// and cached in a static field.
		return (Queue) PortableRemoteObject.narrow(obj, (queueClass==null) ? queueClass = loadClass("javax.jms.Queue") : queueClass);
  }

  public Topic resolveTopic(String name) throws NamingException {
		Object obj = context.lookup (name);
		return (Topic) PortableRemoteObject.narrow(obj, (topicClass==null) ? topicClass = loadClass("javax.jms.Topic") : topicClass);
  }

  public QueueConnectionFactory resolveQueueConnectionFactory(String name) throws NamingException {
		Object obj = context.lookup (name);
		return (QueueConnectionFactory) PortableRemoteObject.narrow(obj, (queueConnectionFactoryClass == null) ? queueConnectionFactoryClass = loadClass("javax.jms.QueueConnectionFactory") : queueConnectionFactoryClass);
  }

  public TopicConnectionFactory resolveTopicConnectionFactory(String name) throws NamingException {
		Object obj = context.lookup (name);
		return (TopicConnectionFactory) PortableRemoteObject.narrow(obj, (topicConnectionFactoryClass == null) ? topicConnectionFactoryClass = loadClass("javax.jms.TopicConnectionFactory") : topicConnectionFactoryClass);
  }

  /**
   * The session is closed in the finally block whether or not the send succeeds, so callers must
   * not reuse it; a JMSException is passed on unchanged.
   */
  public void sendClientData(
    QueueSession session,
    Queue queue,
    Queue replyQueue,
    byte[] data,
    Map jmsProperties,
    int deliveryMode,
    int priority,
    int timeToLive)
    throws JMSException {
    try {
      BytesMessage tm = session.createBytesMessage();
      QueueSender sender = session.createSender(queue);
      tm.setJMSReplyTo(replyQueue);
      // The length prefix lets readData know exactly how many body bytes belong to the payload.
      tm.writeInt(data.length);
      tm.writeBytes(data);

      Iterator iter = jmsProperties.keySet().iterator();

      while (iter.hasNext()) {
        String key = (String) iter.next();
        Object value = jmsProperties.get(key);
        // Only Integer and String values become message properties; values of any other type are
        // skipped without an error.
        if (value instanceof Integer)
          tm.setIntProperty(key, ((Integer) value).intValue());
        if (value instanceof String)
          tm.setStringProperty(key, (String) value);
      }

      // Remembered so that receiveClientData can require the same svrSel on the response.
      serverSelector = (String) jmsProperties.get("svrSel");
      if (serverSelector != null)
        tm.setStringProperty("svrSel", serverSelector);
      String callId = getCallID();
      // The correlation ID is what the receive selector matches, tying the response to this
      // request.
      tm.setJMSCorrelationID(callId);
      tm.setStringProperty("type", "req");
      sender.send(tm, deliveryMode, priority, timeToLive);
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
    Map properties)
    throws JMSException {
    // With call ID "X" and serverSelector "a", the selector becomes "type='resp' AND
    // JMSCorrelationID='X' AND svrSel='a'"; with no selector, the svrSel clause is left out.
    String selector =
      "type='resp' AND JMSCorrelationID='"
        + getCallID()
        + "'"
        + (
          (serverSelector == null)
            ? ""
            : " AND svrSel='" + serverSelector + "'");
    QueueReceiver r = session.createReceiver(queue, selector);
    // Returns null once the timeout passes without a match, and that case is reported as an
    // expired transport.
    BytesMessage tm = (BytesMessage) r.receive(timeout);
    if (tm == null) {
      log.error("JMS client transport expired");
      return null;
    } else {
      String headerString = tm.getStringProperty("msgHdr");
      if (headerString != null)
        properties.put("msgHdr", headerString);

      String statusCode = null;
      try {
        // A failure while reading the status is treated as if the property were absent.
        statusCode = tm.getStringProperty("msgSC");
      } catch (JMSException e) {
        statusCode = null;
      }
      if (statusCode != null)
        properties.put("msgSC", statusCode);

      return readData(tm);
    }
  }

  /**
   * Unlike the queue send, this sets no reply-to and no correlation ID, so no response can be
   * matched to it; the session is closed in finally.
   */
  public void publishClientData(
    TopicSession session,
    Topic topic,
    byte[] data,
    Map jmsProperties,
    int deliveryMode,
    int priority,
    int timeToLive)
    throws JMSException {
    try {
      BytesMessage tm = session.createBytesMessage();
      TopicPublisher publisher = session.createPublisher(topic);
      tm.writeInt(data.length);
      tm.writeBytes(data);
      setJmsProperties(jmsProperties, tm);

      serverSelector = (String) jmsProperties.get("svrSel");
      tm.setStringProperty("type", "req");
      publisher.publish(tm, deliveryMode, priority, timeToLive);
    } catch (JMSException e) {
      throw e;
    } finally {
      session.close();
    }
  }

  /**
   * Keys must be Strings, or the cast fails; values other than Integer or String are ignored.
   */
  private void setJmsProperties(Map jmsProperties, Message tm)
    throws JMSException {
    Iterator iter = jmsProperties.keySet().iterator();

    while (iter.hasNext()) {
      String key = (String) iter.next();
      Object value = jmsProperties.get(key);
      if (value instanceof Integer)
        tm.setIntProperty(key, ((Integer) value).intValue());
      if (value instanceof String)
        tm.setStringProperty(key, (String) value);
    }
  }

  /**
   * Queue requests are delivered to a non-durable receiver filtered by type and optional svrSel.
   */
  public void startQueueListening(
    final JmsDataHandler handler,
    QueueSession session,
    Queue queue,
    final String serverSelector)
    throws JMSException {
    startListening(handler, session, queue, serverSelector, false, null);
  }

  private void startListening(
    final JmsDataHandler handler,
    Session session,
    Destination dest,
    final String serverSelector,
    final boolean subPub,
    String durableId)
    throws JMSException {
    // With a null selector the filter is "type='req'"; with "s1" it becomes "type='req' AND
    // svrSel='s1'".
    String selector =
      "type='req" + ((serverSelector == null) ? "'" : "' AND svrSel='" + serverSelector + "'");
    if (!subPub)
      mc = ((QueueSession) session).createReceiver((Queue) dest, selector);
    else {
      // A null durableId gives a plain subscriber; otherwise a durable subscription under that
      // name. In both cases noLocal is false.
      if (durableId == null)
        mc = ((TopicSession) session).createSubscriber((Topic) dest, selector, false);
      else
        mc = ((TopicSession) session).createDurableSubscriber((Topic) dest, durableId, selector, false);
    }
    serverSession = session;
    mc.setMessageListener(
      new MsgListener(subPub, serverSelector, handler, this));
  }

  public void startTopicListening(
    JmsDataHandler handler,
    TopicSession session,
    Topic topic,
    String serverSelector,
		String durableId)
    throws JMSException {
    startListening(handler, session, topic, serverSelector, true, durableId);
  }

  /**
   * Must follow startListening, since it closes the consumer and session stored there; close
   * errors are ignored so that the session is still released.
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

  public void sendData(
    QueueSession session,
    Queue queue,
    byte[] data,
    Map outputProperties,
    int deliveryMode,
    int priority,
    int timeToLive)
    throws JMSException {
    // The call ID is taken out of the map before setJmsProperties runs, so it travels only as the
    // correlation ID the client selects on.
    String callId = (String) outputProperties.get("callid");
    outputProperties.remove("callid");
    try {
      BytesMessage tm = session.createBytesMessage();
      tm.setJMSCorrelationID(callId);
      tm.setStringProperty("type", "resp");
      setJmsProperties(outputProperties, tm);
      tm.writeInt(data.length);
      log.debug("data length : " + data.length);
      tm.writeBytes(data);
      QueueSender s = session.createSender(queue);
      s.send(tm, deliveryMode, priority, timeToLive);
    } finally {
      session.close();
    }
  }

  private String getStringProperty(Message tm, String key) {
    String value = null;
    try {
      value = tm.getStringProperty(key);
    } catch (JMSException e) {
      value = null;
    }
    return value;
  }

  private void putProperty(Map properties, Object key, Object value) {
    if (value != null)
      properties.put(key, value);
  }

  /**
   * A body length of 20000 is read in chunks of 8192, 8192 and 3616; if readBytes returns zero or
   * less first, the bytes gathered so far are returned, and a negative length is rejected.
   */
  private static byte[] readData(BytesMessage tm) throws JMSException {
    int dataLen = tm.readInt();
    if (dataLen < 0)
      throw new JMSException("Invalid data length: " + dataLen);
    // The initial buffer capacity is capped so that a large declared length does not allocate
    // everything up front.
    ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(dataLen, 8192));
    byte[] buf = new byte[8192];
    int remaining = dataLen;
    while (remaining > 0) {
      int n = tm.readBytes(buf, Math.min(buf.length, remaining));
      if (n <= 0)
        break;
      out.write(buf, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }

  public class MsgListener implements MessageListener {
    private boolean subPub;
    private String sSelector;
    private JmsDataHandler handler;
    private Reduction reduction;

    public void onMessage(Message message) {
      try {
        BytesMessage tm = (BytesMessage) message;
        byte[] data = readData(tm);

        Map outputProperties = new HashMap();
        // Only queue requests get the callid and svrSel that sendData needs for a reply; topic
        // requests carry no reply path.
        if (!subPub) {
          String corrId = tm.getJMSCorrelationID();

          putProperty(outputProperties, "callid", corrId);
          putProperty(outputProperties, "svrSel", sSelector);
        }

        Map properties = new HashMap();
        Integer tempInt = null;
        try {
          // If callMethod is absent or not an int, the exception is swallowed and the key is left
          // out of the map.
          tempInt = new Integer(tm.getIntProperty("callMethod"));
        } catch(Exception e) {
        }
        putProperty(properties, "callMethod", tempInt);
        putProperty(properties, "msgHdr", getStringProperty(tm, "msgHdr"));
        putProperty(properties, "msgCAddr", getStringProperty(tm, "msgCAddr"));

        putProperty(properties, "msgPort", getStringProperty(tm, "msgPort"));
        putProperty(properties, "msgUserinfo", getStringProperty(tm, "msgUserinfo"));
        putProperty(properties, "msgPath", getStringProperty(tm, "msgPath"));
        putProperty(properties, "msgFrg", getStringProperty(tm, "msgFrg"));
        putProperty(properties, "msgQuery", getStringProperty(tm, "msgQuery"));
        putProperty(properties, "msgReplName", getStringProperty(tm, "msgReplName"));

        putProperty(properties, "msgSC", getStringProperty(tm, "msgSC"));

        // The reply-to queue set by sendClientData is passed along so the handler knows where to
        // answer.
        handler.processData(
          data,
          properties,
          outputProperties,
          reduction,
          tm.getJMSReplyTo());
      } catch (Exception e) {
        // Exceptions are logged only while listening is still active.
        if (cont)
          log.error("", e);
      }
    }

    public MsgListener(boolean subPub,String sSelector, JmsDataHandler handler, Reduction reduction) {
      this.subPub = subPub;
      this.sSelector = sSelector;
      this.handler = handler;
      this.reduction = reduction;
    }
  }

  // Loads a class by name; a missing class is reported as NoClassDefFoundError.
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Lazily filled caches shared by all instances and used by the resolve methods.
   */
  static private Class queueClass;
  static private Class topicClass;
  static private Class queueConnectionFactoryClass;
  static private Class topicConnectionFactoryClass;
}
