/*
 * Reads and writes the SOAP header that acknowledges which message numbers of one
 * reliable-messaging sequence have arrived, holding the sequence identifier and a LongSet of
 * acknowledged ranges. The envelope constructor parses an incoming header element. It requires an
 * Identifier child and at least one AcknowledgementRange child, then detaches the element.
 * serialize builds the same structure under a SOAP header. The two static range helpers take the
 * element name as a parameter, so their error messages name whichever element is being parsed.
 * readExternal and writeExternal must keep the same field order.
 */
package com.ixretia.wasp.wsrm.provider;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;

import org.garnetor.util.LongSet;

public class SequenceAcknowledgementHeader extends Header {

  static final long serialVersionUID = -3832922763640328186L;

  public final static QName NAME =
    new QName("http://schemas.xmlsoap.org/ws/2003/03/rm", "SequenceAcknowledgement");
  
  public String identifier;
  /**
   * Acknowledged message numbers, kept as ranges; every range carries a lower and an upper bound.
   */
  public LongSet ranges;

  /**
   * Leaves identifier and ranges null; readExternal fills both.
   */
  public SequenceAcknowledgementHeader() {
  }

  public SequenceAcknowledgementHeader(SOAPEnvelope env,
                                       SOAPElement header)
    throws WSRMSerializationException, SOAPException {

    // Identifier is looked up in the utility namespace, not the RM namespace, and a missing
    // element or a null value fails before any range is read.
    SOAPElement id = getFirstChildElement(header, env.createName("Identifier",
                                                                 null,
                                                                 "http://schemas.xmlsoap.org/ws/2002/07/utility"));

    if (id == null || id.getValue() == null) {
      throw new WSRMSerializationException("SequenceAcknowledgement does not contain Identifier or it has no value", null);
    }

    // Only AcknowledgementRange children in the RM namespace are taken, and having none is an
    // error, so a header parsed here never holds an empty range set.
    Iterator rangeA = header.getChildElements(env.createName("AcknowledgementRange",
                                                             null,
                                                             "http://schemas.xmlsoap.org/ws/2003/03/rm"));
    if (!rangeA.hasNext()) {
      throw new WSRMSerializationException("SequenceAcknowledgement " + id.getValue() + " contains no AcknowledgementRange element", id.getValue());
    }

    this.ranges = deserializeSequenceAckRanges(env, rangeA, "SequenceAcknowledgement", id.getValue());
    this.identifier = id.getValue();

    // Detaching comes last, so a header that fails to parse is left in the envelope.
    header.detachNode();
  }

  /**
   * For each range element, reads the Upper attribute and then the Lower attribute, parses each as
   * a long, and adds the pair to a new set. Any missing or non-numeric attribute throws at once,
   * with elemName and id in the message. For example, Upper="5" Lower="3" leads to ranges.add(3,
   * 5).
   */
  protected final static LongSet deserializeSequenceAckRanges(SOAPEnvelope env, Iterator rangeA, String elemName, String id)
          throws SOAPException, WSRMSerializationException {

    long upperValue;
    long lowerValue;

    LongSet ranges = new LongSet();

    while (rangeA.hasNext()) {
      SOAPElement range = (SOAPElement)rangeA.next();
      // The attribute name is created with an empty namespace, so only an unqualified Upper
      // attribute matches.
      String upper = range.getAttributeValue(env.createName("Upper", null, ""));
      
      if (upper == null) {
        throw new WSRMSerializationException(elemName + " " + id + " does not contain AcknowledgementRange/Upper attribute", id);
      } else {
        try {
          upperValue = Long.parseLong(upper);
        } catch (NumberFormatException e) {
          throw new WSRMSerializationException(elemName + " " + id + " has not correct format" +
                                               " of AcknowledgementRange/Upper attribute: " + upper, e, id);
        }
      }
      String lower = range.getAttributeValue(env.createName("Lower", null, ""));
      if (lower == null) {
        throw new WSRMSerializationException(elemName + " " + id + " does not contain AcknowledgementRange/Lower attribute", id);
      } else {
        try {
          lowerValue = Long.parseLong(lower);
        } catch (NumberFormatException e) {
          throw new WSRMSerializationException(elemName + " " + id + " has not correct format" +
                                               " of AcknowledgementRange/Lower attribute: " + lower, e, id);
        }
      }

      // The bounds are passed lower first, the reverse of the order in which they were read.
      ranges.add(lowerValue, upperValue);
    }

    return ranges;
  }

  public SequenceAcknowledgementHeader(String id, LongSet ranges) {
    this.identifier = id;
    this.ranges = ranges;
  }

  public QName getName() {
    return NAME;
  }

  public void serialize(SOAPHeader header) throws SOAPException {

    // The header's parent is cast to the envelope so the wsrm and wsu prefixes are declared once
    // at envelope level.
    SOAPEnvelope env = (SOAPEnvelope)header.getParentElement();
    env.addNamespaceDeclaration("wsrm", "http://schemas.xmlsoap.org/ws/2003/03/rm");
    env.addNamespaceDeclaration("wsu", "http://schemas.xmlsoap.org/ws/2002/07/utility");

    SOAPHeaderElement sequenceAckHeader = (SOAPHeaderElement)header.addChildElement("SequenceAcknowledgement", null, "http://schemas.xmlsoap.org/ws/2003/03/rm");
    // With mustUnderstand set, a SOAP receiver that cannot process this header has to fault rather
    // than ignore it.
    sequenceAckHeader.setMustUnderstand(true);

    SOAPElement id = sequenceAckHeader.addChildElement("Identifier", null, "http://schemas.xmlsoap.org/ws/2002/07/utility");
    id.addTextNode(this.identifier);
    
    // ranges must be non-null here, because its points are iterated directly.
    serializeSequenceAckRanges(env, sequenceAckHeader, this.ranges);
  }

  /**
   * Writes one AcknowledgementRange per point the set yields, Upper before Lower. An empty set
   * writes no range element, and the envelope constructor rejects such a header when it is read
   * back.
   */
  protected final static void serializeSequenceAckRanges(SOAPEnvelope env, SOAPElement parent, LongSet ranges) throws SOAPException {
    Iterator iter = ranges.getPoints();
    LongSet.LongPoint p;
    while (iter.hasNext()) {
      p = (LongSet.LongPoint)iter.next();

      SOAPElement elem = parent.addChildElement("AcknowledgementRange", null, "http://schemas.xmlsoap.org/ws/2003/03/rm");
      // The single-argument createName gives an unqualified attribute name, matching what
      // deserializeSequenceAckRanges looks up.
      elem.addAttribute(env.createName("Upper"), (new Long(p.getUpper())).toString());
      elem.addAttribute(env.createName("Lower"), (new Long(p.getLower())).toString());
    }
  }

  public String getIdentifier() {
    return this.identifier;
  }

  public void setIdentifier(String sequenceIdentifier) {
    this.identifier = sequenceIdentifier;
  }

  public LongSet getRanges() {
    return this.ranges;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("SequenceAcknowledgement [identifier: ")
      .append(this.identifier)
      .append(", ")
      .append("ranges: ")
      .append(this.ranges)
      .append("]");
    return sb.toString();
  }

  /**
   * Reads identifier then ranges, the same order writeExternal writes them; changing one side
   * alone corrupts the stream.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    this.identifier = (String) in.readObject();
    this.ranges = (LongSet) in.readObject();
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeObject(this.identifier);
    out.writeObject(this.ranges);
  }
}
