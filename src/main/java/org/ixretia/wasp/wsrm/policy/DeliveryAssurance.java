package org.ixretia.wasp.wsrm.policy;

import javax.xml.namespace.QName;

/**
 * DeliveryAssurance strong typing.
 */
public class DeliveryAssurance {
    final private QName value;

    /**
     * Protected, so from this file only the four constants below exist.
     */
    protected DeliveryAssurance(QName value) {
        this.value = value;
    }

    public static final QName _AtMostOnce = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
            "AtMostOnce");

    public static final QName _AtLeastOnce = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
            "AtLeastOnce");

    public static final QName _ExactlyOnce = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
            "ExactlyOnce");

    public static final QName _InOrder = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
            "InOrder");

    /**
     * At-most-once delivery assurance.
     */
    public static final DeliveryAssurance AtMostOnce = new DeliveryAssurance(
            _AtMostOnce);

    /**
     * At-least-once delivery assurance.
     */
    public static final DeliveryAssurance AtLeastOnce = new DeliveryAssurance(
            _AtLeastOnce);

    /**
     * Exactly-once delivery assurance.
     */
    public static final DeliveryAssurance ExactlyOnce = new DeliveryAssurance(
            _ExactlyOnce);

    /**
     * In order delivery assurance.
     */
    public static final DeliveryAssurance InOrder = new DeliveryAssurance(
            _InOrder);

    /**
     * Returns QName representation of Delivery Assurance.
     */
    public QName getValue() {
        return this.value;
    }

    /**
     * Returns the delivery assurance for supplied QName value.
     * 
     * @return Delivery assurance for supplied QName value or null
     */
    public static DeliveryAssurance fromValue(QName value) {
        // Namespace and local part must both match the wsrm QNames. Any other QName, or null,
        // returns null.
        if (_AtMostOnce.equals(value)) {
            return AtMostOnce;
        } else if (_AtLeastOnce.equals(value)) {
            return AtLeastOnce;
        } else if (_ExactlyOnce.equals(value)) {
            return ExactlyOnce;
        } else if (_InOrder.equals(value)) {
            return InOrder;
        }
        return null;
    }

    /**
     * Returns if this attribute was defined as the same as the obj.
     * 
     * @param obj
     *            DeliveryAssurance attribute that should be compared
     * @return True if value of this attribute is the same as the wanted, or
     *         false otherwise
     */
    public boolean equals(Object obj) {
        return this == obj || value.equals(obj);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Constants with the same QName hash alike.
        return value.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Gives the local part only, e.g. "ExactlyOnce", without the namespace.
        return value.getLocalPart();
    }
}
