package org.ixretia.wasp.dd;

/**
 * A schema a processing uses.
 */
public interface Schema {

    public String getNamespaceURI();

    public String getSchemaLocation();
}
