package org.ixretia.wasp.dd;

/**
 * A deployment descriptor that can't be read, or a package that can't be deployed.
 */
public class DeploymentException extends Exception {

    public DeploymentException(String message) {
        super(message);
    }

    public DeploymentException(String message, Throwable cause) {
        super(message, cause);
    }
}
