package org.ixretia.wasp.dd;

import java.net.URL;

import javax.xml.namespace.QName;

/**
 * A package the package depends on.
 */
public interface Dependency {

    public QName getReferredName();

    public Version getRequiredVersion();

    public URL getLocation();
}
