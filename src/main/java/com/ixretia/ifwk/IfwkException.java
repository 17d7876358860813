package com.ixretia.ifwk;

/**
 * Thrown by the installer framework when an installer setting cannot be read or written.
 */
public class IfwkException extends Exception {
}
