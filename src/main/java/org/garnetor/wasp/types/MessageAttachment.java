package org.garnetor.wasp.types;

/**
 * An attachment of a SOAP message.
 */
public class MessageAttachment {
}
