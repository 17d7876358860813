package org.ixretia.wasp.sequence;

import org.ixretia.wasp.transaction.ResourceOperationException;

/**
 * A persistent store could not read or write its data.
 */
public class PersistentStoreException extends ResourceOperationException {

    public PersistentStoreException(String message) {
        super(message);
    }

    public PersistentStoreException(Throwable cause) {
        super(cause);
    }

    public PersistentStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
