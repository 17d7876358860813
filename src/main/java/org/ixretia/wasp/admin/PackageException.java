package org.ixretia.wasp.admin;

/**
 * A failure reading a deployed package.
 */
public class PackageException extends Exception {

    public PackageException(String message) {
        super(message);
    }
}
