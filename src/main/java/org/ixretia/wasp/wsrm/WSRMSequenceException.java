/*
 * Carries one WS-RM sequence fault: the sequence identifier, a fault code from the nested
 * FaultCode type, and optionally acknowledgement ranges. FaultCode maps the six RM-namespace fault
 * QNames to shared constant instances, so a code parsed with fromValue is one of those constants.
 * The message is built once, from the identifier and the code's local name.
 */
package org.ixretia.wasp.wsrm;

import javax.xml.namespace.QName;

/**
 * Represenation of single fault of WS-RM.
 *
 */
public class WSRMSequenceException extends Exception {

    private String identifier;
    private FaultCode faultCode;
    /**
     * Set only by the three-argument constructor; otherwise null.
     */
    private WSRMAcknowledgementRange[] ranges;

    /** Type-safe enum class that defines the fault codes defined by Web
      * Services ReliableMessaging specification
      */

    public static class FaultCode {

        private QName value;

        /**
         * Protected, so outside the package only subclasses can add codes, and fromValue never
         * returns those.
         */
        protected FaultCode(QName value) {
            this.value = value;
        }

        public final static QName _SequenceTerminated = new QName(WSRMConstants.NSURI_RM, "SequenceTerminated");
        public final static QName _UnknownSequence = new QName(WSRMConstants.NSURI_RM, "UnknownSequence");
        public final static QName _InvalidAcknowledgement = new QName(WSRMConstants.NSURI_RM, "InvalidAcknowledgement");
        public final static QName _MessageNumberRollover = new QName(WSRMConstants.NSURI_RM, "MessageNumberRollover");
        public final static QName _LastMessageNumberExceeded = new QName(WSRMConstants.NSURI_RM, "LastMessageNumberExceeded");
        public final static QName _SequenceRefused = new QName(WSRMConstants.NSURI_RM, "SequenceRefused");

        public final static FaultCode SequenceTerminated = new FaultCode(_SequenceTerminated);
        public final static FaultCode UnknownSequence = new FaultCode(_UnknownSequence);
        public final static FaultCode InvalidAcknowledgement = new FaultCode(_InvalidAcknowledgement);
        public final static FaultCode MessageNumberRollover = new FaultCode(_MessageNumberRollover);
        public final static FaultCode LastMessageNumberExceeded = new FaultCode(_LastMessageNumberExceeded);
        public final static FaultCode SequenceRefused = new FaultCode(_SequenceRefused);

        public QName getValue() {
            return value;
        }

        /**
         * Returns the shared constant for a known QName, or null for any other value, including
         * null.
         */
        public static FaultCode fromValue(QName value) {
            if (_UnknownSequence.equals(value)) {
                return UnknownSequence;
            }
            if (_SequenceTerminated.equals(value)) {
                return SequenceTerminated;
            }
            if (_InvalidAcknowledgement.equals(value)) {
                return InvalidAcknowledgement;
            }
            if (_MessageNumberRollover.equals(value)) {
                return MessageNumberRollover;
            }
            if (_LastMessageNumberExceeded.equals(value)) {
                return LastMessageNumberExceeded;
            }
            if (_SequenceRefused.equals(value)) {
                return SequenceRefused;
            }
            return null;
        }

        public boolean equals(Object obj) {
            // True for the same instance or for a QName equal to this code's value, which hashCode
            // matches by using the value's hash.
            return (this == obj || this.value.equals(obj));
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return this.value.getLocalPart();
        }
    }

    /** Constructor for exception with no additional information.
      */
    public WSRMSequenceException(String identifier, FaultCode faultCode) {

        //TODO: i18n
        super(new StringBuffer().append("WS-RM sequence (").append(identifier).append(')').append(" fault (").append(faultCode.getValue().getLocalPart()).append(')').toString());
        // The message reads e.g. "WS-RM sequence (abc) fault (SequenceRefused)"; faultCode must be
        // non-null because its value is read while building it.
        this.identifier = identifier;
        this.faultCode = faultCode;
    }

    /** Constructor for InvalidAcknowledgement exception with Acknowledgement ranges.
      */
    public WSRMSequenceException(String identifier, FaultCode faultCode, WSRMAcknowledgementRange[] ranges) {

        // Delegates so the message is built the same way; the ranges array is stored as given, not
        // copied.
        this(identifier, faultCode);
        this.ranges = ranges;
    }

    public String getIdentifier() {
        return identifier;
    }

    public FaultCode getFaultCode() {
        return faultCode;
    }

    /**
     * Returns the stored array itself, or null when none was given.
     */
    public WSRMAcknowledgementRange[] getAcknowledgementRanges() {
        return ranges;
    }
}
