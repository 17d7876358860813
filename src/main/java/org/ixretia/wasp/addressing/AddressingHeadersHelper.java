package org.ixretia.wasp.addressing;

import java.util.Map;

import com.garnetor.util.UUID;

/**
 * Makes the addressing headers of the messages a call sends from those it received: a response
 * goes to ReplyTo, a fault to FaultTo (else ReplyTo), a control message (an acknowledgement) to
 * From; each relates to the received MessageID and gets its own.
 */
public final class AddressingHeadersHelper {

    public static final String INPUT = "addressing.input";

    public static final String OUTPUT = "addressing.output";

    private AddressingHeadersHelper() {
    }

    /**
     * Returns the non-anonymous ReplyTo, or null.
     */
    public static EndpointReference getReplyAddress(AddressingHeaders headers) {
        return headers.replyTo == null || headers.replyTo.isAnonymous() ? null : headers.replyTo;
    }

    /**
     * Returns the non-anonymous FaultTo (else ReplyTo), or null.
     */
    public static EndpointReference getFaultAddress(AddressingHeaders headers) {
        if (headers.faultTo != null) {
            return headers.faultTo.isAnonymous() ? null : headers.faultTo;
        }
        return getReplyAddress(headers);
    }

    public static void createAndSetupResponseOMIHfromIMIH(Map callContextData) {
        setup(callContextData, 0);
    }

    public static void createAndSetupFaultOMIHfromIMIH(Map callContextData) {
        setup(callContextData, 1);
    }

    public static void createAndSetupControlOMIHfromIMIH(Map callContextData) {
        setup(callContextData, 2);
    }

    private static void setup(Map callContextData, int kind) {
        AddressingHeaders input = (AddressingHeaders) callContextData.get(INPUT);
        if (input == null) {
            return;
        }
        AddressingHeaders output = new AddressingHeaders();
        EndpointReference target = kind == 0 ? getReplyAddress(input)
            : kind == 1 ? getFaultAddress(input) : (input.from == null || input.from.isAnonymous() ? null : input.from);
        output.to = target == null ? null : target.address;
        output.messageID = "uuid:" + UUID.uuidgen();
        output.setRelatedMessageID(input.messageID, AddressingHeaders.Relationship.RESPONSE);
        callContextData.put(OUTPUT, output);
    }
}
