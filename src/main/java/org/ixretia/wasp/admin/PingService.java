package org.ixretia.wasp.admin;

/**
 * Tells whether the server answers, and its version.
 */
public interface PingService {

    public boolean isAlive();

    public String getVersion();
}
