package com.ixretia.wasp.management.console.msgstore.web.webbean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.sequence.messagestore.management.PersistentMessageStoreManagement;
import org.junit.jupiter.api.Test;

import com.ixretia.web.webbean.WebBeanValue;

/**
 * 022.1: the rows of a stored message on the sequence page: by the kind of the store, and the
 * SOAP message of a stored message that gives one.
 */
public class PersistentMsgWebBeanTest {

    /** A stored message that gives its SOAP message, as the WS-RM messages do. */
    public static class Stored {
        public SOAPMessage syndicate() throws Exception {
            SOAPMessage message = MessageFactory.newInstance().createMessage();
            message.getSOAPBody().addChildElement("record", "ns", "urn:test").addTextNode("hello");
            return message;
        }
    }

    static class Sent implements PersistentMessageStoreManagement.PersistentSourceMessageData {
        public long getMessageNumber() {
            return 3;
        }
        public boolean isBlocked() {
            return false;
        }
        public boolean isActive() {
            return false;
        }
        public Object getMessage() {
            return new Stored();
        }
        public long getTimeToReschedule() {
            return 2000;
        }
    }

    private static List values(PersistentMessageStoreManagement.PersistentMessageData data) throws Exception {
        PersistentMsgWebBean bean = new PersistentMsgWebBean(null, data);
        bean.initialize(null, null);
        List values = new ArrayList();
        for (int i = 0; i < bean.getChildList().size(); i++) {
            values.add(((WebBeanValue) bean.getChildList().get(i)).getValue());
        }
        return values;
    }

    @Test
    public void rowsOfTheMessage() throws Exception {
        // a source message: its reschedule time, then its SOAP message
        List values = values(new Sent());
        assertEquals(List.of("3", "false", "false", new Date(2000).toString()), values.subList(0, 4));
        assertEquals(5, values.size());
        String soap = (String) values.get(4);
        assertTrue(soap.contains("<ns:record xmlns:ns=\"urn:test\">hello</ns:record>"), soap);

        // a destination message only: no reschedule time; marked, not active
        values = values(new PersistentMessageStoreManagement.PersistentDestinationMessageData() {
            public long getMessageNumber() {
                return 4;
            }
            public boolean isBlocked() {
                return false;
            }
            public boolean isActive() {
                return false;
            }
            public Object getMessage() {
                return "no SOAP message";
            }
            public boolean isMarked() {
                return true;
            }
            public long getTimeWhenReceived() {
                return 1000;
            }
        });
        assertEquals(List.of("4", "false", "false", "true", new Date(1000).toString()), values);
    }
}
