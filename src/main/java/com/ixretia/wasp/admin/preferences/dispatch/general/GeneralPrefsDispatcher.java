/*
 * Serves the general preference area, which holds only the default service TTL from the service
 * manager configuration. Reads wrap that value in a GeneralPrefs and nest it under one tag. Writes
 * read it back, copy it into the configuration and save through ConfigurationHelper. init must run
 * before either call, since it creates the helper, and destroy clears it.
 */
package com.ixretia.wasp.admin.preferences.dispatch.general;

import com.garnetor.wasp.server.config.ServiceManagerConfig;
import com.ixretia.wasp.admin.preferences.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.dispatch.PrefsDispatcher;
import com.ixretia.wasp.admin.preferences.general.GeneralPrefs;

import org.garnetor.webservice.server.WebServiceContext;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServerPreferences;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;

public class GeneralPrefsDispatcher implements PrefsDispatcher {

    protected ConfigurationHelper confHelper;
    /**
     * This is the tag under which the general values sit as a nested TaggedStructure in both
     * requests and replies.
     */
    public static final TaggedValueTempl tvGENERAL = new TaggedValueTempl("generalPrefs", 0, "General Preferences");


    /**
     * Fails when the service manager configuration is absent. Otherwise it reuses the passed
     * structure after emptying it, or makes a new one if null, so any other entries the caller put
     * in are lost.
     */
    public TaggedStructure getServerPreferences(TaggedStructure what) throws AdminServiceException {
        ServiceManagerConfig smConfig = confHelper.getServiceManagerConfig();
        if (smConfig == null) {
            throw new AdminServiceException("WASP 5.5 does not provide General preference");
        }
        GeneralPrefs result = new GeneralPrefs(smConfig.getDefaultServiceTTL());
        if (what == null) {
            what = new TaggedStructure();
        }
        else {
            what.getMap().clear();
        }
        TaggedStructure tmpPrefs = new TaggedStructure();
        tmpPrefs = result.toTaggedStructure(tmpPrefs);
        what.writeValue(tvGENERAL, tmpPrefs);
        return what;
    }

    /**
     * Reads the tvGENERAL sub-structure, copies a changed TTL into the configuration and saves it.
     * Returns a new structure with only a status message. A save failure is thrown as an
     * AdminServiceException.
     */
    public TaggedStructure setServerPreferences(TaggedStructure prefs) throws AdminServiceException {

        ServiceManagerConfig smConfig = confHelper.getServiceManagerConfig();
        if (smConfig == null) {
            throw new AdminServiceException("WASP 5.5 does not provide General preference");
        }

        TaggedStructure setTs = (TaggedStructure) prefs.readValue(tvGENERAL);

        GeneralPrefs gPrefs =  new GeneralPrefs(setTs);
        // apply changes to smConfig
        if (gPrefs.getDefaultServiceTTL() != smConfig.getDefaultServiceTTL()) {
            smConfig.setDefaultServiceTTL(gPrefs.getDefaultServiceTTL());
        }
        prefs = new TaggedStructure();
        try {
            confHelper.setPreference(smConfig);
            prefs.writeValue(ServerPreferences.tvRESULT_OK, "General TaggedStructure was applied.");
        }
        catch (AdminServiceException e) {
             throw e;
        }

        return prefs;
    }

    /**
     * The context is not used; each init replaces the helper with a fresh one.
     */
    public void init(WebServiceContext serviceContext) {
        confHelper = new ConfigurationHelper();
    }

    public void destroy() {
        confHelper = null;
    }
}
