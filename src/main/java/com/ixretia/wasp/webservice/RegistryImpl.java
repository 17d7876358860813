package com.ixretia.wasp.webservice;

/**
 * The server's registry of services; ServiceManagerImpl is the one there is (in the Context as
 * "org.ixretia.wasp.webservice.IRegistry").
 */
public abstract class RegistryImpl {
}
