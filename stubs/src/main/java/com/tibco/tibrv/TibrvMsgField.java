package com.tibco.tibrv;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): one named field of a message.
 */
public class TibrvMsgField {

    public String name;

    public Object data;

    public short type;

    public TibrvMsgField(String name, Object data, short type) {
        this.name = name;
        this.data = data;
        this.type = type;
    }
}
