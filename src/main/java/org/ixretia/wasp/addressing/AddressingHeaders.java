package org.ixretia.wasp.addressing;

import java.io.Serializable;

/**
 * The WS-Addressing headers of a message: MessageID, RelatesTo, To, Action, From, ReplyTo,
 * FaultTo. The call context holds those of the message received under "addressing.input" and
 * those to send under "addressing.output".
 */
public class AddressingHeaders implements Serializable {

    static final long serialVersionUID = 1L;

    public String messageID;

    public String relatesTo;

    public Relationship relationship;

    public String to;

    public String action;

    public EndpointReference from;

    public EndpointReference replyTo;

    public EndpointReference faultTo;

    /**
     * The kind of relation to an earlier message.
     */
    public static final class Relationship implements Serializable {

        static final long serialVersionUID = 1L;

        public static final Relationship RESPONSE = new Relationship("wsa:Response");

        public final String name;

        private Relationship(String name) {
            this.name = name;
        }

        public boolean equals(Object other) {
            return other instanceof Relationship && ((Relationship) other).name.equals(name);
        }

        public int hashCode() {
            return name.hashCode();
        }
    }

    public void setRelatedMessageID(String id, Relationship relationship) {
        this.relatesTo = id;
        this.relationship = relationship;
    }
}
