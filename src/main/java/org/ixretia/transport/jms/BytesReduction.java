package org.ixretia.transport.jms;

import com.garnetor.transport.jms.JndiReduction;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.NamingException;

/**
 * A reduction built on ReductionTemplate: names are found through JNDI, as JndiReduction finds
 * them, and the data travel in a bytes message as an int length followed by the bytes, so either
 * side may use the other reduction.
 */
public class BytesReduction extends ReductionTemplate {

    private JndiReduction names = new JndiReduction();

    public void startResolving(Map properties) throws NamingException {
        names.startResolving(properties);
    }

    public void stopResolving() throws NamingException {
        names.stopResolving();
    }

    public boolean check() {
        return true;
    }

    public Queue resolveQueue(String qName) throws NamingException {
        return names.resolveQueue(qName);
    }

    public Topic resolveTopic(String tName) throws NamingException {
        return names.resolveTopic(tName);
    }

    public QueueConnectionFactory resolveQueueConnectionFactory(String factName) throws NamingException {
        return names.resolveQueueConnectionFactory(factName);
    }

    public TopicConnectionFactory resolveTopicConnectionFactory(String factName) throws NamingException {
        return names.resolveTopicConnectionFactory(factName);
    }

    /**
     * Integers and strings become message properties of their type.
     */
    public void setProperty(Message msg, String key, Object value) throws JMSException {
        msg.setObjectProperty(key, value);
    }

    public String getStringProperty(Message msg, String key) throws JMSException {
        return msg.getStringProperty(key);
    }

    public Message createMessage(byte[] data, Session sess) throws JMSException {
        BytesMessage msg = sess.createBytesMessage();
        msg.writeInt(data.length);
        msg.writeBytes(data);
        return msg;
    }

    /**
     * Returns the data of a message that createMessage made, or null when it cannot be read.
     */
    public byte[] getMessageData(Message msg) {
        try {
            BytesMessage bytes = (BytesMessage) msg;
            int remaining = bytes.readInt();
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(0, Math.min(remaining, 8192)));
            byte[] buf = new byte[8192];
            while (remaining > 0) {
                int n = bytes.readBytes(buf, Math.min(buf.length, remaining));
                if (n <= 0) {
                    break;
                }
                out.write(buf, 0, n);
                remaining -= n;
            }
            return out.toByteArray();
        } catch (JMSException e) {
            return null;
        }
    }
}
