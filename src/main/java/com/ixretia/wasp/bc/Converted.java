/*
 * Declares a client made by a Convertor: it returns its convertor and underlying ServiceClient and
 * accepts credentials and the initiating security provider.
 */
package com.ixretia.wasp.bc;

import java.security.NoSuchProviderException;

import org.garnetor.security.Credentials;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * A client made by a Convertor.
 */
public interface Converted {

    public Convertor getConvertor();

    public ServiceClient getServiceClient();

    public void setCredentials(Credentials[] credentials);

    public void setInitiatingProvider(String providerName) throws NoSuchProviderException;
}
