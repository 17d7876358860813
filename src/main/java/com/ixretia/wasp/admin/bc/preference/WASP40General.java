/*
 * Shows the server's general preferences as an XML element and applies an edited element back.
 * getWASP45 loads a GeneralPrefs through ConfigurationHelper.getGeneralPrefs and copies it into a
 * WASP40General_Iface view of a new XMLConfigurable built from the metadata, then returns that
 * view's config element. setWASP45 copies the other way and sends the result with setGeneralPrefs.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.garnetor.config.xml.XMLConfigurable;
import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.general.GeneralPrefs;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;
import org.w3c.dom.Element;

public class WASP40General extends WASP40ServerPreference {

    protected PrefsMetadata pmd;
    protected AdminService refWASP40;
    private final static Class metadataiface = WASP40General_Iface.class;

    /**
     * The metadata is filled once here. Every getWASP45 call builds its XMLConfigurable from it,
     * and getWASP45PrefsMetada returns this same object.
     */
    public WASP40General(AdminService refWASP40) {
        this.refWASP40 = refWASP40;
        pmd = new PrefsMetadata();
        pmd.name = "WASP40General";
        pmd.type = "module";
        pmd.typeSpecific = "Registry";
        pmd.configurationIface = metadataiface.getName();
    }

    public Element getWASP45() throws AdminServiceException {
        GeneralPrefs prefs = ConfigurationHelper.getGeneralPrefs(refWASP40);

	XMLConfigurable xcable = WASP40ServerPreference.createXMLConfigurable(pmd);
	Object smc = xcable.narrow(metadataiface);
	WASP40ServerPreference.copyBeans(prefs, smc);
	return xcable.getConfigElement();
    }

    public String[] setWASP45(Element prefsNode) throws AdminServiceException {
	Object smc = WASP40ServerPreference.narrowElement(prefsNode, metadataiface);
	// The prefs are loaded from the server before copyBeans, so the object sent back starts from
	// the server's current values and not from an empty GeneralPrefs.
	GeneralPrefs prefs = ConfigurationHelper.getGeneralPrefs(refWASP40);
	String[] warn = WASP40ServerPreference.copyBeans(smc, prefs);
	ConfigurationHelper.setGeneralPrefs(refWASP40, prefs);
        return warn;
    }

    public PrefsMetadata getWASP45PrefsMetada() {
        return pmd;
    }
}
