package org.ixretia.wasp.mgmt;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;
import org.w3c.dom.Element;

/**
 * The server preferences of the management API: each preference is a section of the server
 * configuration, described by its metadata and exchanged as a DOM element.
 */
public interface ServerPreferences {

    public PrefsMetadata[] getPrefsMetadata() throws AdminServiceException;

    public Element getPreferences(PrefsMetadata prefs) throws AdminServiceException;

    /**
     * Sets the preference; returns the warnings.
     */
    public String[] setPreferences(PrefsMetadata prefs, Element elem) throws AdminServiceException;

    public PrefsMetadata[] getEndpointPrefsMetadata() throws AdminServiceException;

    public Element getEndpointPreferences(PrefsMetadata beanMetadata, org.ixretia.wasp.admin.ServiceEndpoint endpoint) throws AdminServiceException;

    public String[] setEndpointPreferences(PrefsMetadata beanMetadata, Element beanDOM, org.ixretia.wasp.admin.ServiceEndpoint endpoint) throws AdminServiceException;
}
