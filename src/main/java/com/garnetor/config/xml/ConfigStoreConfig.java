package com.garnetor.config.xml;

/**
 * The preference bean of the configuration store (preference "ConfigStore").
 */
public interface ConfigStoreConfig {
}
