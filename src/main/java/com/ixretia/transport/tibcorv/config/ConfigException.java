package com.ixretia.transport.tibcorv.config;

/**
 * The TibcoRV configuration is missing, wrong or can not be read.
 */
public class ConfigException extends Exception
{
    public ConfigException(String message)
    {
        super(message);
    }

    public ConfigException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
