/*
 * Local names of WS-ReliableMessaging schema elements and the SOAP action used for sequence
 * acknowledgements; headers such as AckRequestedHeader combine them with a namespace to build
 * qualified names.
 */
package com.ixretia.wasp.wsrm.provider;

/**
 * Defines constants used in WS-ReliableMessaging schema.
 */
public class Constants {
    public final static String LN_SEQUENCE = "Sequence";
    public final static String LN_IDENTIFIER = "Identifier";
    public final static String LN_MESSAGE_NUMBER = "MessageNumber";
    public final static String LN_LAST_MESSAGE = "LastMessage";
    public final static String LN_EXPIRES = "Expires";
    public final static String LN_SEQUENCE_ACK = "SequenceAcknowledgement";
    public final static String LN_ACK_RANGE = "AcknowledgementRange";
    /**
     * Upper and Lower name the bounds inside an acknowledgement range element.
     */
    public final static String LN_ACK_RANGE_UPPER = "Upper";
    public final static String LN_ACK_RANGE_LOWER = "Lower";
    public final static String LN_ACK_REQUESTED = "AckRequested";
    public final static String LN_SEQUENCE_FAULT = "SequenceFault";
    public final static String LN_FAULT_CODE = "FaultCode";
    /**
     * Client and Server match the SOAP 1.1 fault code names, and Sender and Receiver match the
     * SOAP 1.2 ones.
     */
    public final static String LN_CLIENT = "Client";
    public final static String LN_SERVER = "Server";
    public final static String LN_SENDER = "Sender";
    public final static String LN_RECEIVER = "Receiver";
    public final static String ACK_SOAP_ACTION = "http://schemas.xmlsoap.org/ws/2003/03/rm#SequenceAcknowledgement";

}
