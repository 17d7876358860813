/*
 * Shared base for the security preferences. It fixes the metadata so each one is typed
 * securityPreferences with typeSpecific main, and subclasses differ only by name and by the
 * interface class recorded.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.ixretia.wasp.admin.AdminService;

import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public abstract class WASP40SecurityPreference extends WASP40ServerPreference
{
    protected AdminService refWASP40;

    protected PrefsMetadata pmd;

    /**
     * Interface that subclasses pass to narrowElement in setWASP45; its class name also becomes
     * configurationIface.
     */
    protected Class metadataiface;

    public WASP40SecurityPreference(AdminService refWASP40, String name, Class iface) {
        this.pmd = new PrefsMetadata();
        this.pmd.name = name;
        this.pmd.type = "securityPreferences";
        this.pmd.typeSpecific = "main";
        this.refWASP40 = refWASP40;
        this.metadataiface = iface;
        this.pmd.configurationIface = metadataiface.getName();
    }

    public PrefsMetadata getWASP45PrefsMetada() {
        return this.pmd;
    }

}
