package com.garnetor.wasp.config;

/**
 * A name and value property of a configuration section.
 */
public interface Property {

    public String getName();

    public void setName(String name);

    public String getValue();

    public void setValue(String value);
}
