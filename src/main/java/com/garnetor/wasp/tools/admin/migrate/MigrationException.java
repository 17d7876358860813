package com.garnetor.wasp.tools.admin.migrate;

/**
 * A failure of the migration tool: its message is shown to the user.
 */
public class MigrationException extends Exception {

    public MigrationException(String message) {
        super(message);
    }
}
