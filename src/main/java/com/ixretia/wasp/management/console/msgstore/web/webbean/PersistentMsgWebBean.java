/*
 * Shows one stored message from the persistent message store as a captioned group of name and
 * value rows. The message data is held from construction and read only in initializeBean. That
 * method adds rows for the number, blocked and active flags, then rows that depend on whether the
 * data is source or destination kind. It then adds a SOAP message view when the payload can
 * produce one, and finally hands over to the superclass.
 */
package com.ixretia.wasp.management.console.msgstore.web.webbean;

import com.garnetor.debug.Category;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.sequence.messagestore.management.PersistentMessageStoreManagement;

public class PersistentMsgWebBean extends Group {

    /**
     * Used only at debug level, to record the reflection failures that stop the SOAP view from
     * being shown.
     */
    private static Category log = Category.getCategory("com.ixretia.wasp.management.console.msgstore.web.webbean.PersistentMsgWebBean");

    /**
     * Not checked for null, so a null message fails with a NullPointerException at the first call
     * in initializeBean.
     */
    private PersistentMessageStoreManagement.PersistentMessageData msg;

    public PersistentMsgWebBean(Context context, PersistentMessageStoreManagement.PersistentMessageData msg) {
        super(context);
        this.msg = msg;
    }

    protected void initializeBean(Context context, Object source) throws InitializationException {
        setCaption("Message " + msg.getMessageNumber());

        WebBeanValue number = new WebBeanValue(context);
        number.setCaption("Number");
        number.setValue(String.valueOf(msg.getMessageNumber()));
        addWebBean(number);

        WebBeanValue blocked = new WebBeanValue(context);
        blocked.setCaption("Blocked");
        blocked.setValue(String.valueOf(msg.isBlocked()));
        addWebBean(blocked);

        WebBeanValue active = new WebBeanValue(context);
        active.setCaption("Active");
        active.setValue(String.valueOf(msg.isActive()));
        addWebBean(active);

        // The two instanceof checks are independent, so data that is of both kinds gets both sets
        // of extra rows.
        if (msg instanceof PersistentMessageStoreManagement.PersistentSourceMessageData) {
            PersistentMessageStoreManagement.PersistentSourceMessageData smsg =
                    (PersistentMessageStoreManagement.PersistentSourceMessageData) msg;
            WebBeanValue timeToResch = new WebBeanValue(context);
            timeToResch.setCaption("Time to reschedule");
            // The long is read as milliseconds since the epoch and printed with Date.toString in
            // the default time zone.
            timeToResch.setValue(new Date(smsg.getTimeToReschedule()).toString());
            addWebBean(timeToResch);
        }

        if (msg instanceof PersistentMessageStoreManagement.PersistentDestinationMessageData) {
            PersistentMessageStoreManagement.PersistentDestinationMessageData dmsg =
                    (PersistentMessageStoreManagement.PersistentDestinationMessageData) msg;

            WebBeanValue marked = new WebBeanValue(context);
            marked.setCaption("Marked");
            marked.setValue(String.valueOf(dmsg.isMarked()));
            addWebBean(marked);

            // The variable name is reused from the source branch, but this row shows the receive
            // time, not a reschedule time.
            WebBeanValue timeToResch = new WebBeanValue(context);
            timeToResch.setCaption("Time when received");
            timeToResch.setValue(new Date(dmsg.getTimeWhenReceived()).toString());
            addWebBean(timeToResch);
        }

        Object msgData = msg.getMessage();

        if (msgData != null) {
            // the stored payload is turned into a SOAP message through its syndicate() method, if it has one
            try {
                // A null parameter-type array asks for a public method named syndicate that takes
                // no arguments.
                Method mtd = msgData.getClass().getMethod("syndicate", null);
                // A return value that is not a SOAPMessage raises ClassCastException, and an
                // exception thrown by syndicate arrives wrapped in InvocationTargetException.
                SOAPMessage soapMsg = (SOAPMessage) mtd.invoke(msgData, null);
                SoapMessageWebBean message = new SoapMessageWebBean(context, soapMsg);
                addWebBean(message);
            } catch (ClassCastException ignore) {
                log.debug(ignore);
            } catch (NoSuchMethodException ignore) {
                log.debug(ignore);
            } catch (SecurityException ignore) {
                log.debug(ignore);
            } catch (IllegalAccessException ignore) {
                log.debug(ignore);
            } catch (InvocationTargetException ignore) {
                log.debug(ignore);
            }
        }

        // Runs after all child beans have been added, and passes the original source through
        // unchanged.
        super.initializeBean(context, source);
    }
}
