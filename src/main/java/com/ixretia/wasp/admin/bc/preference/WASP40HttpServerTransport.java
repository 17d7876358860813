/*
 * Maps one HTTP server transport entry, held on the server as JettyPrefs, to and from an XML
 * element typed by WASP40HttpServer_Iface. Reads and writes both re-fetch the entry with
 * ConfigurationHelper.getTransportPref, which picks the first transport this object reports as
 * known. That call raises AdminServiceException if the list has no such entry, and the exception
 * reaches the caller.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.garnetor.config.xml.XMLConfigurable;
import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.transport.JettyPrefs;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.w3c.dom.Element;

public class WASP40HttpServerTransport extends WASP40TransportPreference {

    /**
     * Built by ConfigurationHelper.getTransportsPrefsList for entries whose dispatcher class is
     * JettyPrefsDispatcher.
     */
    public WASP40HttpServerTransport(AdminService refWASP40, TaggedStructure pref) {
           super(refWASP40, pref, "Server", WASP40HttpServer_Iface.class);
    }

    public Element getWASP45() throws AdminServiceException {
        JettyPrefs prefs = new JettyPrefs(ConfigurationHelper.getTransportPref(refWASP40, this));

	XMLConfigurable xcable = WASP40ServerPreference.createXMLConfigurable(pmd);
	Object smc = xcable.narrow(metadataiface);
	WASP40ServerPreference.copyBeans(prefs, smc);
	return xcable.getConfigElement();
    }

    public String[] setWASP45(Element prefsNode) throws AdminServiceException {
	Object conf = WASP40ServerPreference.narrowElement(prefsNode, metadataiface);
	JettyPrefs prefs = new JettyPrefs(ConfigurationHelper.getTransportPref(refWASP40, this));

	String[] warn = WASP40ServerPreference.copyBeans(conf, prefs);
	// Only this one transport goes back, as the single member of the set that setTransportPref
	// builds.
	ConfigurationHelper.setTransportPref(refWASP40, prefs);
        return warn;
    }
}
