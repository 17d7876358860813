package org.garnetor.wasp.serialization;

/**
 * The state of one serialization of a message.
 */
public interface SerializationContext extends SchemaContext {
}
