package com.ixretia.wasp.admin.bc;

import com.garnetor.debug.Category;
import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.preference.WASP40HttpClientTransport;
import com.ixretia.wasp.admin.bc.preference.WASP40HttpServerTransport;
import com.ixretia.wasp.admin.bc.preference.WASP40HttpsClientTransport;
import com.ixretia.wasp.admin.bc.preference.WASP40HttpsServerTransport;
import com.ixretia.wasp.admin.bc.preference.WASP40JMSClientTransport;
import com.ixretia.wasp.admin.bc.preference.WASP40JMSServerTransport;
import com.ixretia.wasp.admin.bc.preference.WASP40TransportPreference;
import com.ixretia.wasp.admin.preferences.dispatch.general.GeneralPrefsDispatcher;
import com.ixretia.wasp.admin.preferences.dispatch.security.SecurityPrefsDispatcher;
import com.ixretia.wasp.admin.preferences.dispatch.transport.TransportPrefsDispatcher;
import com.ixretia.wasp.admin.preferences.general.GeneralPrefs;
import com.ixretia.wasp.admin.preferences.security.SecurityPrefs;
import com.ixretia.wasp.admin.preferences.transport.TransportPrefs;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServerPreferences;
import org.ixretia.wasp.admin.preferences.TaggedList;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValue;

/**
* This class is adapter between WASP Management verions 4 old API and new API of WASP Server.
* It implement old API and call new API.
*
**/
public class ConfigurationHelper {
    protected static Category cat = Category.getCategory(ConfigurationHelper.class.getName());

    /**
    * Method for setting general preferences. It build TaggedList for setServerPreferences method and
    * calls the method.
    * @param service Instance of admin service client stub
    * @param prefs GeneralPrefs object wich contains values for configuring.
    */
    public static TaggedStructure setGeneralPrefs(AdminService service, GeneralPrefs prefs) throws AdminServiceException {
        // The request names the preference group in PREFERENCES_TYPE and puts the values under
        // PREFERENCES, keyed by the dispatcher's tag. The server's reply is returned unchanged.
        TaggedStructure what = new TaggedStructure();
        what.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.general");
        TaggedStructure tmp = new TaggedStructure();
        what.writeValue(ServerPreferences.tvPREFERENCES, tmp);
        tmp.writeValue(GeneralPrefsDispatcher.tvGENERAL, prefs.toTaggedStructure(new TaggedStructure()));
	return service.setServerPreferences(what);
    }

    /**
    * Method for setting security preferences. It build TaggedList for setServerPreferences method and
    * calls the method.
    * @param service Instance of admin service client stub
    * @param prefs SecurityPrefs object wich contains values for configuring.
    */

    public static TaggedStructure setSecurityPrefs(AdminService service, SecurityPrefs prefs) throws AdminServiceException {
        TaggedStructure what = new TaggedStructure();
        what.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.security");
        TaggedStructure tmp = new TaggedStructure();
        what.writeValue(ServerPreferences.tvPREFERENCES, tmp);
        tmp.writeValue(SecurityPrefsDispatcher.tvSECURITY, prefs.toTaggedStructure(new TaggedStructure()));
        return service.setServerPreferences(what);
    }

    /**
    * Method for setting transport preferences. It build TaggedList for setServerPreferences method and
    * calls the method.
    * @param service Instance of admin service client stub
    * @param prefs Set of TransportPrefs objects which contains values for configuring.
    */
    public static TaggedStructure setTransportsPrefs(AdminService service, Set prefs) throws AdminServiceException {
	// Every element must be a TransportPrefs, or the cast below throws ClassCastException. An
	// empty set still sends the request, with an empty transports list.
	Iterator it = prefs.iterator();
	TaggedStructure what = new TaggedStructure();
        what.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.transport");
        TaggedStructure preferences = new TaggedStructure();
        what.writeValue(ServerPreferences.tvPREFERENCES, preferences);
        // All transports go into one list under tvTRANSPORTS, each entry tagged tvTRANSPORT, in
        // the set's iteration order.
        TaggedList list = new TaggedList();
        preferences.writeValue(TransportPrefsDispatcher.tvTRANSPORTS, list);
	while (it.hasNext()) {
	    TransportPrefs tp = (TransportPrefs)it.next();
	    list.add(TransportPrefsDispatcher.tvTRANSPORT, tp.toTaggedStructure(new TaggedStructure()));
	}
	return service.setServerPreferences(what);
    }


    /**
    * Method for setting transport preferences. It build TaggedList for setServerPreferences method and
    * calls the method.
    * @param service Instance of admin service client stub
    * @param prefs One TransportPrefs which contains values for configuring.
    */

    public static TaggedStructure setTransportPref(AdminService service, TransportPrefs pref) throws AdminServiceException {
        // Wraps the single preference in a one-element set, so the request carries only this one
        // transport.
        HashSet set = new HashSet();
        set.add(pref);
        return setTransportsPrefs(service, set);
    }


    /**
    * Method for getting general preferences. This method get all preferences fron server
    * and select desired preferences to returned data structure.
    * @param service Instance of admin service client stub
    * @return Value of general preferences configured on WASP Server
    */

    public static GeneralPrefs getGeneralPrefs(AdminService service) throws AdminServiceException {
        // Only the group type is sent. The reply is then unwrapped two levels: PREFERENCES first,
        // then the group tag. If the reply has any other shape, the casts throw
        // ClassCastException.
        TaggedStructure what = new TaggedStructure();
        what.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.general");
        what = service.getServerPreferences(what);
        what = (TaggedStructure)what.readValue(ServerPreferences.tvPREFERENCES);
        what = (TaggedStructure)what.readValue(GeneralPrefsDispatcher.tvGENERAL);
        return new GeneralPrefs(what);
    }

    /**
    * Method for getting security preferences. This method get all preferences fron server
    * and select desired preferences to returned data structure.
    * @param service Instance of admin service client stub
    * @return Value of security preferences configured on WASP Server
    */

    public static SecurityPrefs getSecurityPrefs(AdminService service) throws AdminServiceException {
        // Same request and unwrapping as getGeneralPrefs, but for the security group.
        TaggedStructure what = new TaggedStructure();
        what.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.security");
        what = service.getServerPreferences(what);
        what = (TaggedStructure)what.readValue(ServerPreferences.tvPREFERENCES);
        what = (TaggedStructure)what.readValue(SecurityPrefsDispatcher.tvSECURITY);
        return new SecurityPrefs(what);
    }

    /**
    * Method for getting transports preferences. This method get all preferences fron server
    * and select desired preferences to returned data structure.
    * @param service Instance of admin service client stub
    * @return Value of transports preferences configured on server
    */

    public static Set getTransportsPrefsList(AdminService service) throws AdminServiceException {
        // Builds one WASP40 wrapper per transport the server lists. The wrapper is picked by the
        // exact dispatcher class name, so names must match character for character. A transport
        // with no dispatcher class entry makes key.equals throw NullPointerException.
        TaggedStructure what = new TaggedStructure();
        what.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.transport");
        what = service.getServerPreferences(what);
        what = (TaggedStructure) what.readValue(ServerPreferences.tvPREFERENCES);
        TaggedList list = (TaggedList) what.readValue(TransportPrefsDispatcher.tvTRANSPORTS);
        Iterator it = list.getList().iterator();
        Set result = new HashSet();
        while (it.hasNext()) {
            TaggedValue value = (TaggedValue)it.next();
            what = (TaggedStructure) value.getValue(TransportPrefsDispatcher.tvTRANSPORT);
            String transportName = (String) what.readValue(TransportPrefs.tvNAME);
            String key = (String) what.readValue(TransportPrefs.tvDISPATCHER_CLASS);
            // Stays null when the dispatcher class matches none of the known ones.
            WASP40TransportPreference prefs = null;
            // new client HTTP
            if (key.equals("com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.HttpPrefsDispatcher")) {
                prefs = new WASP40HttpClientTransport(service, what);
            }
            else
            // new server HTTP
            if (key.equals("com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.JettyPrefsDispatcher")) {
                prefs = new WASP40HttpServerTransport(service, what);
            }
            else
            // new client HTTPS
            if (key.equals("com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.HttpsPrefsDispatcher")) {
                prefs = new WASP40HttpsClientTransport(service, what);
            }
            else
            // new server HTTPS
            if (key.equals("com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.JettysPrefsDispatcher")) {
                prefs = new WASP40HttpsServerTransport(service, what);
            }
            else
            // new server JMS
            if (key.equals("com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.JMSServerPrefsDispatcher")) {
                WASP40JMSServerTransport transport = new WASP40JMSServerTransport(service, what);
                prefs = transport;
            }
            else
            // new client JMS
            if (key.equals("com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.JMSClientPrefsDispatcher")) {
                prefs = new WASP40JMSClientTransport(service, what);
            }
            // Transports with unrecognised dispatchers are dropped, so the result can hold fewer
            // entries than the server lists. Because the result is a HashSet, its order is not the
            // server's order.
            if (prefs != null)
            result.add(prefs);
        }
        return result;
    }


    /**
    * Method for getting one transport preference. This method get all preferences fron server
    * and select the one known to the given preference.
    * @param service Instance of admin service client stub
    * @return Value of the transport preference configured on server
    */

    public static TaggedStructure getTransportPref(AdminService service, WASP40TransportPreference whatPref) throws AdminServiceException {
        // Fetches the full transport list on every call and returns the first entry that
        // whatPref.isKnown accepts for its name and dispatcher class. If several entries match,
        // the server's list order decides which one is returned.
        TaggedStructure what = new TaggedStructure();
        what.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.transport");
        what = service.getServerPreferences(what);
        what = (TaggedStructure) what.readValue(ServerPreferences.tvPREFERENCES);
        TaggedList list = (TaggedList) what.readValue(TransportPrefsDispatcher.tvTRANSPORTS);
        Iterator it = list.getList().iterator();
        while (it.hasNext()) {
            TaggedValue value = (TaggedValue)it.next();
            what = (TaggedStructure) value.getValue(TransportPrefsDispatcher.tvTRANSPORT);
            String transportName = (String) what.readValue(TransportPrefs.tvNAME);
            String key = (String) what.readValue(TransportPrefs.tvDISPATCHER_CLASS);
            // when is known, it's what we need
            if (whatPref.isKnown(transportName, key))
            return what;
        }
        // Reached only when no listed transport matches; the message names the wanted preference
        // by its metadata name and typeSpecific.
        throw new AdminServiceException("there is not required preference on WASP40: "+ whatPref.getWASP45PrefsMetada().name + ":" + whatPref.getWASP45PrefsMetada().typeSpecific);
    }
}
