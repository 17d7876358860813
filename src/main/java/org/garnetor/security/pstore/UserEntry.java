package org.garnetor.security.pstore;

/**
 * A user of the user store.
 */
public class UserEntry {

    private String userId;

    public UserEntry(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
