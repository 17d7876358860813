/*
 * Read-only contact details of whoever made a deployed package.
 */
package org.ixretia.wasp.dd;

import java.net.URL;

/**
 * Who made the package.
 */
public interface Packager {

    public String getName();

    public String getCompany();

    public String getEmail();

    public URL getUrl();
}
