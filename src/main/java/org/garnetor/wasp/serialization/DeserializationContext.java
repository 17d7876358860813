package org.garnetor.wasp.serialization;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;

/**
 * The state of one deserialization of a message.
 */
public interface DeserializationContext extends SchemaContext {

    /**
     * Returns the type of the name, or null when the schema has none.
     */
    public Type getSchemaType(QName name);

    public QName getCurrentConstructName();

    /**
     * Moves to the member of the content walked that the element of the name is (the current
     * one again when it repeats) and returns it, or null when there is none.
     */
    public Member nextSchemaConstruct(String namespace, String localName);

    /**
     * True when the current construct may occur more than once.
     */
    public boolean isCurrentConstructArray();

    /**
     * Returns the deserializers of the current construct for a value of the class.
     */
    public DeserializationChain getDeserializationChain(Class type);

    public void releaseDeserializationChain(DeserializationChain chain);

    /**
     * Returns the name of the Java class a value of the schema type is read as.
     */
    public String getType(Type type) throws SchemaException;
}
