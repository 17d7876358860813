package org.garnetor.wasp.serialization;

/**
 * A value not read yet; it is set when it is, and hands it on to the next reference.
 */
public interface Reference {

    public void setNextReference(Reference next);

    public void setObjectValue(Object value);

    public Object getObjectValue();

    public Class getValueClass();
}
