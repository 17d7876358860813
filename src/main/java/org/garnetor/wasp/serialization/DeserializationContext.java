package org.garnetor.wasp.serialization;

/**
 * The state of one deserialization of a message.
 */
public interface DeserializationContext extends SchemaContext {
}
