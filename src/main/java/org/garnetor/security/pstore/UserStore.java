package org.garnetor.security.pstore;

import java.util.Map;

/**
 * The users of the protected store with their properties (such as
 * "X509Certificate" and "X509CertificateChain").
 */
public interface UserStore {

    /**
     * @param properties properties the user must have, or null.
     * @return true if the user exists and has those property values.
     */
    public boolean hasUser(String userId, Map properties);

    /**
     * @return a copy of the user's properties, or null if there is no such user.
     */
    public Map getUserProperties(String userId);

    public Object getUserProperty(String userId, String name) throws UserStoreException;

    /**
     * Sets a property of the user, adding the user if it is not there.
     */
    public void setUserProperty(String userId, String name, Object value) throws UserStoreException;

    public void deleteUser(String userId) throws UserStoreException;

    /**
     * Removes a property of the user; nothing happens if the user or the property is not there.
     */
    public void removeUserProperty(String userId, String name);

    public UserIterator getUsers();

    /**
     * @param properties properties the users must have (as in hasUser), or null for all users.
     */
    public UserIterator getUsers(Map properties);
}
