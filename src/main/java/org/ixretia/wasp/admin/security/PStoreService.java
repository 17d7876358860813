package org.ixretia.wasp.admin.security;

/**
 * The server's store of users as a service.
 */
public interface PStoreService {

    /**
     * Returns the ids of the server's users.
     */
    public String[] getUserIds();
}
