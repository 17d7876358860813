package org.ixretia.wasp.dd;

import java.io.InputStream;

/**
 * Reads deployment descriptors.
 */
public interface Builder {

    /**
     * 0: references to other packages are not resolved.
     */
    public void setResolvingMode(int mode);

    public DeploymentDescriptor read(String systemId, InputStream in) throws DeploymentException;
}
