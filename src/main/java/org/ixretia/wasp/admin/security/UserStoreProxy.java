/*
 * Adapts a PStoreService to the UserStore interface so that user management goes through the
 * server's PStore service. Most methods forward their arguments unchanged. User enumeration is
 * rebuilt locally by fetching the matching ids and wrapping each id in a UserEntry inside a
 * UserIterator.
 */
package org.ixretia.wasp.admin.security;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.garnetor.security.pstore.UserEntry;
import org.garnetor.security.pstore.UserIterator;
import org.garnetor.security.pstore.UserStore;
import org.garnetor.security.pstore.UserStoreException;

/**
 * The user store of a server, reached through its PStore service.
 */
public class UserStoreProxy implements UserStore {

    /**
     * Every call is delegated to this service, so the service's permission checks apply to each
     * operation.
     */
    private PStoreService service;

    public UserStoreProxy(PStoreService service) {
        this.service = service;
    }

    public boolean hasUser(String userId, Map properties) {
        return service.hasUser(userId, properties);
    }

    public Map getUserProperties(String userId) {
        return service.getUserProperties(userId);
    }

    public Object getUserProperty(String userId, String name) throws UserStoreException {
        return service.getUserProperty(userId, name);
    }

    public void setUserProperty(String userId, String name, Object value) throws UserStoreException {
        service.setUserProperty(userId, name, value);
    }

    public void removeUserProperty(String userId, String name) {
        service.removeUserProperty(userId, name);
    }

    public void deleteUser(String userId) throws UserStoreException {
        service.deleteUser(userId);
    }

    public UserIterator getUsers() {
        // Passing null asks the service for the ids of all users.
        return getUsers(null);
    }

    public UserIterator getUsers(Map properties) {
        String[] ids = service.getUserIds(properties);
        List entries = new ArrayList();
        // A null id array from the service yields an empty iterator instead of failing; ids a and
        // b give two entries, in that order.
        for (int i = 0; ids != null && i < ids.length; i++) {
            entries.add(new UserEntry(ids[i]));
        }
        return new UserIterator(entries);
    }
}
