package org.garnetor.security.pstore;

import java.util.Iterator;
import java.util.List;

/**
 * Iterates over users of the user store.
 */
public class UserIterator {

    private Iterator entries;

    /**
     * @param entries the UserEntry objects
     */
    public UserIterator(List entries) {
        this.entries = entries.iterator();
    }

    public boolean hasNext() {
        return entries.hasNext();
    }

    public UserEntry next() {
        return (UserEntry) entries.next();
    }
}
