/*
 * Server side of the preferences service. Each get or set request goes to a PrefsDispatcher chosen
 * by the request's type string, taken from a repository that init builds and destroy releases.
 * Requests are TaggedStructures carrying the type tag and an optional preferences sub-structure;
 * an absent or null sub-structure is replaced by an empty one before dispatch. The static instance
 * field is set by the constructor and handed out by getInstance under a lock on the class object.
 */
package com.ixretia.wasp.admin.preferences;

import com.garnetor.debug.Category;
import com.ixretia.wasp.admin.preferences.dispatch.PrefsDispatcher;
import com.ixretia.wasp.admin.preferences.dispatch.PrefsDispatcherRepository;

import org.garnetor.webservice.server.Initializable;
import org.garnetor.webservice.server.WebServiceContext;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServerPreferences;
import org.ixretia.wasp.admin.preferences.TaggedStructure;

public class ServerPreferencesImpl 
    implements ServerPreferences, Initializable {

    private static final Category cat = Category.getCategory("com.ixretia.wasp.admin.preferences.ServerPreferencesImpl");
    /**
     * Each construction overwrites this field, so it holds the most recently built object.
     */
    private static ServerPreferencesImpl instance = null;

    /**
     * This is null before init and after destroy, so get and set calls must fall between those
     * two.
     */
    protected PrefsDispatcherRepository dispatchers;

    /**
     * singleton ctor
     */
    protected ServerPreferencesImpl()
        throws AdminServiceException {
        // Registering here is what makes the object created by getInstance the cached instance for
        // later calls.
        instance = this;
    }

    /**
     * Returns the singleton instance, creating it if needed.
     */
    public static ServerPreferencesImpl getInstance() {
        // The lock is on the Class object, resolved through loadClass on first use, so concurrent
        // first calls create only one instance.
        synchronized(serverPreferencesImplClass == null ? (serverPreferencesImplClass = loadClass("com.ixretia.wasp.admin.preferences.ServerPreferencesImpl")) : serverPreferencesImplClass) {
            try {
                if (instance == null) {
                    // The new object has not had init called, so its dispatcher repository is
                    // still null.
                    return new ServerPreferencesImpl();
                }
                return instance;
            } catch (AdminServiceException e) {
                // On failure the error is logged and null is returned instead of an instance.
                cat.error("Unable to create instance of " + (serverPreferencesImplClass == null ? (serverPreferencesImplClass = loadClass("com.ixretia.wasp.admin.preferences.ServerPreferencesImpl")) : serverPreferencesImplClass).getName(), e);
                return null;
            }
        }        
    }

    /**
     * Returns {@link TaggedStructure} containing tagged value with tag
     * {@link ServerPreferences#tvPREFERENCES_TYPE} and with name = that type.
     * Other tagged values can be present in the structure depending on type.
     */
    public TaggedStructure getServerPreferences(TaggedStructure what)
        throws AdminServiceException {

        String type = (String) what.readValue(ServerPreferences.tvPREFERENCES_TYPE);

        // The dispatcher is picked by the type string, for example "ixretia.security".
        PrefsDispatcher dispatcher = dispatchers.getDispatcher(type);

        TaggedStructure prefs;
        // The contains check covers an absent tag, and the null check below covers a tag present
        // with a null value.
        if (what.contains(ServerPreferences.tvPREFERENCES))
            prefs = (TaggedStructure) what.readValue(ServerPreferences.tvPREFERENCES);
        else
            prefs = new TaggedStructure();

        if (prefs == null)
            prefs = new TaggedStructure();

        prefs = dispatcher.getServerPreferences(prefs);

        // The dispatcher's result replaces the preferences entry in the caller's request, which is
        // then returned, so what is modified in place.
        what.writeValue(ServerPreferences.tvPREFERENCES, prefs);

        return what;
    }

    /**
     * Passes the preferences to the dispatcher registered for their type.
     */
    public TaggedStructure setServerPreferences(TaggedStructure prefs)
        throws AdminServiceException {

        // Get prefs type.
        String type = (String) prefs.readValue(ServerPreferences.tvPREFERENCES_TYPE);

        // Get dispatcher.
        PrefsDispatcher dispatcher = dispatchers.getDispatcher(type);

        // Get tagged struct with "pure" prefs.
        TaggedStructure tmp;
        // This normalizes the sub-structure the same way the get path does.
        if (prefs.contains(ServerPreferences.tvPREFERENCES)) {
            tmp = (TaggedStructure) prefs.readValue(ServerPreferences.tvPREFERENCES);
        } else {
            tmp = new TaggedStructure();
        }
        if (tmp == null) {
            tmp = new TaggedStructure();
        }

        // Set prefs by dispatcher.
        TaggedStructure result = dispatcher.setServerPreferences(tmp);
        // Unlike the get path, this returns the dispatcher's result directly, not the request
        // wrapper.
        return result;
    }


    public void init(WebServiceContext serviceContext) {
        // A fresh repository is built on each init and configured with the service context.
        dispatchers = new PrefsDispatcherRepository();

        dispatchers.init(serviceContext);
    }

    public void destroy() {
        dispatchers.destroy();
        // After this, a second destroy without an init in between throws NullPointerException.
        dispatchers = null;
    }

    /* cached class reference, resolved by name on first use */
    static Class serverPreferencesImplClass;

    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError.
     */
    static Class loadClass(String className){
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
