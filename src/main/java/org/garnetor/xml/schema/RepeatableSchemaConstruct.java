package org.garnetor.xml.schema;

/**
 * A construct that may occur several times; maxOccurs -1 means unbounded.
 */
public interface RepeatableSchemaConstruct extends SchemaConstruct {

    public int getMinOccurs();

    public int getMaxOccurs();
}
