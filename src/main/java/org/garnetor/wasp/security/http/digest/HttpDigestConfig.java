package org.garnetor.wasp.security.http.digest;

/**
 * The preferences of the HTTP digest security provider.
 */
public interface HttpDigestConfig {

    public String getAlgorithm();

    public String getQop();

    public long getContextTTL();

    public long getSweepInterval();
}
