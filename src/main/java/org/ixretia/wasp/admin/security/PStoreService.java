package org.ixretia.wasp.admin.security;

import java.util.Map;

import org.garnetor.security.pstore.KeyStore;
import org.garnetor.security.pstore.UserStoreException;

/**
 * The protected store of the server as a service ("PStore"): its keys and certificates, and its
 * users with their properties. Every operation needs the caller to hold AllPermission.
 */
public interface PStoreService extends KeyStore {

    public boolean hasUser(String userId, Map properties);

    public Map getUserProperties(String userId);

    public Object getUserProperty(String userId, String name) throws UserStoreException;

    public void setUserProperty(String userId, String name, Object value) throws UserStoreException;

    public void removeUserProperty(String userId, String name);

    public void deleteUser(String userId) throws UserStoreException;

    /**
     * Returns the ids of the users that have the properties (all users for null).
     */
    public String[] getUserIds(Map properties);
}
