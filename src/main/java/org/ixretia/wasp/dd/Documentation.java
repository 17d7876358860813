package org.ixretia.wasp.dd;

import java.net.URL;

/**
 * The documentation of a part: its display name, description, link and icons.
 */
public interface Documentation {

    public String getDisplayName();

    public String getDescription();

    public URL getURL();

    public String getLargeIcon();

    public String getSmallIcon();
}
