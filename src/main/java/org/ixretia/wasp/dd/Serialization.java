package org.ixretia.wasp.dd;

import javax.xml.namespace.QName;

/**
 * A serializer and deserializer of a Java class and schema type.
 */
public interface Serialization {

    public QName getName();

    public Documentation getDocumentation();

    public QName getSerializedType();

    public String getSerializedClass();

    public String getSerializerClass();

    public String getDeserializerClass();

    public Configuration getConfiguration();
}
