/*
 * Carries the reliable-messaging Sequence header of one message: sequence identifier, message
 * number, a last-message flag and an optional expiry time. The envelope constructor parses and
 * validates an incoming header element and then detaches it, while serialize writes the same
 * fields back under a SOAP header. The message number is checked as a long, and the expiry is
 * converted from its XML Schema dateTime text to a java.util.Date. The last-message flag is the
 * only field that can be changed after construction. The externalization methods write and read
 * the four fields in a fixed order that must stay in step.
 */
package com.ixretia.wasp.wsrm.provider;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;

import org.garnetor.wasp.serialization.xsdbuiltin.DateTime;
import org.garnetor.wasp.serialization.xsdbuiltin.DateTimeException;

public class SequenceHeader extends Header {

  static final long serialVersionUID = -3619797480538575977L;

  public final static QName NAME = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm", "Sequence");
  private String identifier;
  /**
   * Position of this message within its sequence, parsed from decimal text.
   */
  private long messageNumber;
  /**
   * True when a LastMessage element is present; its content is never examined.
   */
  private boolean lastMessage;
  /**
   * Null when no Expires element was given, in which case serialize writes none.
   */
  private Date expires;

	
  public SequenceHeader() {
  }

  /**
   * Validates in a fixed order: Identifier, then MessageNumber, then LastMessage, then Expires.
   * Each error message after the first includes the identifier value found.
   */
  public SequenceHeader(SOAPEnvelope env, SOAPElement header) throws WSRMSerializationException, SOAPException {

    SOAPElement id = getFirstChildElement(header, env.createName("Identifier",
                                                                 null,
                                                                 "http://schemas.xmlsoap.org/ws/2002/07/utility"));
    if (id == null || id.getValue() == null) {
      throw new WSRMSerializationException("Sequence does not contain Identifier or it has no value", null);
    }

    SOAPElement msgNum = getFirstChildElement(header,
                                              env.createName("MessageNumber",
                                                             null,
                                                             "http://schemas.xmlsoap.org/ws/2003/03/rm"));
    if (msgNum == null || msgNum.getValue() == null) {
      throw new WSRMSerializationException("Sequence " + id.getValue() + " does not contain MessageNumber or it has no value", id.getValue());
    } else {
      try {
        // A non-numeric or out-of-range value, for example "12a" or one longer than nineteen
        // digits, raises NumberFormatException, which is rethrown as WSRMSerializationException
        // with the identifier attached.
        this.messageNumber = Long.parseLong(msgNum.getValue());
      } catch (NumberFormatException e) {
        throw new WSRMSerializationException("Sequence " + id.getValue() + " has not correct format of" +
                                             " MessageNumber element value: " + msgNum.getValue(), e, id.getValue());
      }
    }

    SOAPElement last = getFirstChildElement(header,
                                            env.createName("LastMessage",
                                                           null,
                                                           "http://schemas.xmlsoap.org/ws/2003/03/rm"));
    // Only the presence of the element matters; an empty LastMessage element sets the flag to
    // true.
    if (last != null) {
      this.lastMessage = true;
    } else {
      this.lastMessage = false;
    }

    SOAPElement expires = getFirstChildElement(header,
                                               env.createName("Expires",
                                                              null,
                                                              "http://schemas.xmlsoap.org/ws/2002/07/utility"));
    // Expires is optional, and a missing element or one with no value leaves expires null rather
    // than failing.
    if (expires == null || expires.getValue() == null) {
      this.expires = null;
    } else {
      try {
        // The text goes through the XML Schema dateTime parser before conversion to a Date;
        // malformed text raises DateTimeException, which is rethrown with the identifier attached.
        this.expires = (new DateTime(expires.getValue())).toJavaUtilDate();
      } catch (DateTimeException e) {
        throw new WSRMSerializationException("Sequence " + id.getValue() + " has not correct format of" +
                                             " Expires element value: " + expires.getValue(), e, id.getValue());
      }
    }

    this.identifier = id.getValue();
    // The identifier is stored and the element detached only after every check passes, so a
    // rejected header stays in the envelope.
    header.detachNode();
  }


  /**
   * Builds an outgoing header; expire may be null to leave out the Expires element.
   */
  public SequenceHeader(String id, long msgNumber, boolean lastMsg, Date expire) {
    this.identifier = id;
    this.messageNumber = msgNumber;
    this.lastMessage = lastMsg;
    this.expires = expire;
  }

  public QName getName() {
    return NAME;
  }

  public void serialize(SOAPHeader header) throws SOAPException {

    SOAPEnvelope env = (SOAPEnvelope)header.getParentElement();
    env.addNamespaceDeclaration("wsrm", "http://schemas.xmlsoap.org/ws/2003/03/rm");
    env.addNamespaceDeclaration("wsu", "http://schemas.xmlsoap.org/ws/2002/07/utility");

    SOAPHeaderElement sequenceHeader = (SOAPHeaderElement)header.addChildElement("Sequence", null, "http://schemas.xmlsoap.org/ws/2003/03/rm");
    // mustUnderstand makes a receiver that cannot process Sequence fault instead of ignoring it.
    sequenceHeader.setMustUnderstand(true);

    SOAPElement id = sequenceHeader.addChildElement("Identifier", null, "http://schemas.xmlsoap.org/ws/2002/07/utility");
    id.addTextNode(this.identifier);
    SOAPElement msgNumber = sequenceHeader.addChildElement("MessageNumber", null, "http://schemas.xmlsoap.org/ws/2003/03/rm");
    // The message number is written as plain decimal text, the form Long.parseLong accepts when it
    // is read back.
    msgNumber.addTextNode(new Long(this.messageNumber).toString());
    if (this.lastMessage) {
      // LastMessage is written as an empty element only when the flag is true, matching the
      // parser, which treats presence as true.
      sequenceHeader.addChildElement("LastMessage", null, "http://schemas.xmlsoap.org/ws/2003/03/rm");
    }
    if (this.expires != null) {
      SOAPElement expires = sequenceHeader.addChildElement("Expires", null, "http://schemas.xmlsoap.org/ws/2002/07/utility");
      // The Date is converted back to dateTime text in the utility namespace, the same place the
      // parser reads it from.
      expires.addTextNode((new DateTime(this.expires)).toString());
    }
  }

  public final String getIdentifier() {
    return this.identifier;
  }

  public final long getMessageNumber() {
    return this.messageNumber;
  }

  public final boolean isLastMessage() {
    return this.lastMessage;
  }

  public void setLastMessage(boolean last) {
    this.lastMessage = last;
  }


  public final Date getExpires() {
    return this.expires;
  }

  public final String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("Sequence [identifier: ")
      .append(this.identifier)
      .append(", ")
      .append("msgNumber: ")
      .append(this.messageNumber)
      .append(", ")
      .append("lastMessage: ")
      .append(this.lastMessage)
      .append(", ")
      .append("expires: ")
      .append(this.expires)
      .append("]");
    return sb.toString();
  }
  
  /**
   * Reads the fields in exactly the order writeExternal writes them: identifier, number, flag,
   * expiry.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    this.identifier = (String) in.readObject();
    this.messageNumber = in.readLong();
    this.lastMessage = in.readBoolean();
    this.expires = (Date) in.readObject();
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeObject(this.identifier);
    out.writeLong(this.messageNumber);
    out.writeBoolean(this.lastMessage);
    out.writeObject(this.expires);
  }
}
