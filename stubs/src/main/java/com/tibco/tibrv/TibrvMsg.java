package com.tibco.tibrv;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): a message of named fields with its
 * send and reply subjects. A message sent over a certified transport also carries its sequence
 * number and sender.
 */
public class TibrvMsg {

    private List fields = new ArrayList();

    private String sendSubject;

    private String replySubject;

    long sequence;

    double timeLimit;

    TibrvCmTransport cmSender;

    public TibrvMsg() {
    }

    /**
     * A copy, as a listener receives it: the fields are shared values in a list of its own.
     */
    TibrvMsg(TibrvMsg msg) {
        for (int i = 0; i < msg.fields.size(); i++) {
            TibrvMsgField field = (TibrvMsgField) msg.fields.get(i);
            fields.add(new TibrvMsgField(field.name, field.data, field.type));
        }
        sendSubject = msg.sendSubject;
        replySubject = msg.replySubject;
        sequence = msg.sequence;
        timeLimit = msg.timeLimit;
        cmSender = msg.cmSender;
    }

    public void setSendSubject(String subject) throws TibrvException {
        if (subject == null || subject.length() == 0) {
            throw new TibrvException("Invalid send subject");
        }
        sendSubject = subject;
    }

    public String getSendSubject() {
        return sendSubject;
    }

    public void setReplySubject(String subject) {
        replySubject = subject;
    }

    public String getReplySubject() {
        return replySubject;
    }

    public void update(String name, Object data) throws TibrvException {
        update(name, data, (short) 0);
    }

    /**
     * Sets the field of the name, adding it when the message has none. The message keeps a copy
     * of a byte array.
     */
    public void update(String name, Object data, short type) throws TibrvException {
        if (name == null || data == null) {
            throw new TibrvException("Invalid field " + name);
        }
        if (data instanceof byte[]) {
            data = ((byte[]) data).clone();
        }
        for (int i = 0; i < fields.size(); i++) {
            TibrvMsgField field = (TibrvMsgField) fields.get(i);
            if (field.name.equals(name)) {
                field.data = data;
                field.type = type;
                return;
            }
        }
        fields.add(new TibrvMsgField(name, data, type));
    }

    /**
     * Returns the value of the field, or null when the message has none.
     */
    public Object get(String name) throws TibrvException {
        for (int i = 0; i < fields.size(); i++) {
            TibrvMsgField field = (TibrvMsgField) fields.get(i);
            if (field.name.equals(name)) {
                return field.data;
            }
        }
        return null;
    }

    /**
     * Returns the field as a number; fails when it is absent or no number.
     */
    public int getAsInt(String name, int fieldId) throws TibrvException {
        Object data = get(name);
        if (data instanceof Number) {
            return ((Number) data).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(data).trim());
        } catch (NumberFormatException e) {
            throw new TibrvException("Field " + name + " is no number: " + data);
        }
    }

    public int getNumFields() {
        return fields.size();
    }

    public TibrvMsgField getFieldByIndex(int index) throws TibrvException {
        if (index < 0 || index >= fields.size()) {
            throw new TibrvException("No field at " + index);
        }
        return (TibrvMsgField) fields.get(index);
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("{");
        for (int i = 0; i < fields.size(); i++) {
            TibrvMsgField field = (TibrvMsgField) fields.get(i);
            buffer.append(i == 0 ? "" : ", ").append(field.name).append('=');
            buffer.append(field.data instanceof byte[] ? ((byte[]) field.data).length + " bytes" : field.data);
        }
        return buffer.append('}').toString();
    }
}
