package org.ixretia.wasp.admin;

import org.garnetor.util.WrappedException;

/**
 * A failure reading, deploying or undeploying a package; it carries the failure's cause.
 */
public class PackageException extends WrappedException {

    public PackageException(String message) {
        super(message);
    }

    public PackageException(String message, Throwable cause) {
        super(message, cause);
    }
}
