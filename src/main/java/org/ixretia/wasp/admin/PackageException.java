/*
 * Signals a failure reading a deployed package, with a message and optionally the underlying cause
 * wrapped inside it.
 */
package org.ixretia.wasp.admin;

import org.garnetor.util.WrappedException;

/**
 * A failure reading a deployed package.
 */
public class PackageException extends WrappedException {

    public PackageException(String message) {
        super(message);
    }

    public PackageException(String message, Throwable exception) {
        super(message, exception);
    }
}
