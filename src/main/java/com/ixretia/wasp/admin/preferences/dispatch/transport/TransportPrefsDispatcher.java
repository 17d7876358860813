/*
 * Reads and writes transport preferences as tagged structures by handing each transport to the
 * dispatcher classes that accept it. init loads a fixed list of dispatcher classes by name and
 * keeps the ones that load. getServerPreferences walks every transport from the
 * ConfigurationHelper, creates each loaded dispatcher class anew for it, and collects one
 * tvTRANSPORT entry from each dispatcher whose handlesTransport accepts it. setServerPreferences
 * goes the other way: each entry names its transport and dispatcher class, and the matching class
 * applies it to the transport of that name. Both methods depend on the fields that init sets and
 * destroy clears.
 */
package com.ixretia.wasp.admin.preferences.dispatch.transport;

import com.garnetor.debug.Category;
import com.ixretia.wasp.admin.preferences.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.dispatch.PrefsDispatcher;
import com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.TransportSpecificPrefsDispatcher;
import com.ixretia.wasp.admin.preferences.transport.TransportPrefs;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.garnetor.webservice.server.WebServiceContext;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServerPreferences;
import org.ixretia.wasp.admin.preferences.TaggedList;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValue;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public class TransportPrefsDispatcher implements PrefsDispatcher {
    private static final Category cat =
        Category.getCategory("com.ixretia.wasp.admin.preferences.dispatch.transport.TransportPrefsDispatcher");

    /**
     * Holds Class objects rather than instances, so each use needs a fresh newInstance; set by
     * init and null after destroy.
     */
    protected Set dispatchers;
    protected ConfigurationHelper confHelper;

    /**
     * Tag for the whole list of per-transport entries; tvTRANSPORT below tags each entry in that
     * list.
     */
    public static final TaggedValueTempl tvTRANSPORTS =
        new TaggedValueTempl("transportsPrefs", 1, "Transports Preferences");
    public static final TaggedValueTempl tvTRANSPORT =
        new TaggedValueTempl("transportPrefs", 0, "Transport Preferences");

    /**
     * Return Transport Service Preferences
     * @param what helper structure
     * @return TransportPrefs
     * @throws AdminServiceException
     */
    public TaggedStructure getServerPreferences(TaggedStructure what)
        throws AdminServiceException {
        // A caller's structure is reused and returned, so its map is cleared first to drop any
        // entries it already held.
        if (what == null) {
            what = new TaggedStructure();
        } else {
            what.getMap().clear();
        }
        TaggedList transportsPrefs = new TaggedList();
        Set mds = confHelper.getTransportNames();
        // Every transport is tried against every loaded class, so one transport can yield several
        // entries; a name starting with "TransportJMS" is accepted by both the JMS client and the
        // JMS server dispatcher and so gets two.
        for (Iterator it = mds.iterator(); it.hasNext();) {
            PrefsMetadata md = (PrefsMetadata) it.next();
            // a fresh dispatcher instance is created for every transport
            for (Iterator id = dispatchers.iterator(); id.hasNext();) {
                // An exception from creating the dispatcher or from its get drops only that class
                // for this transport; the loop goes on with the next class.
                try {
                    TransportSpecificPrefsDispatcher disp =
                        (TransportSpecificPrefsDispatcher)
                        ((Class) id.next()).newInstance();
                    if (disp.handlesTransport(md)) {
                        transportsPrefs.add(tvTRANSPORT,
                                            disp.get(new TaggedStructure(), md));
                    }
                } catch (Exception e) {
                }
            }
        }
        // The list is written even when it is empty, for example when no transport matched.
        what.writeValue(tvTRANSPORTS, transportsPrefs);
        return what;
    }


    /**
     * Set Transport Service Preferences
     * @param prefs TransportPrefs
     * @return TaggedStructure
     * @throws AdminServiceException
     */
    public TaggedStructure setServerPreferences(TaggedStructure prefs)
        throws AdminServiceException {

        // The input must carry a list under tvTRANSPORTS, and each item must hold a structure
        // under tvTRANSPORT.
        TaggedList transportsPrefs = (TaggedList) prefs.readValue(tvTRANSPORTS);
        // The label lets the inner metadata loop move on to the next entry once a transport has
        // been updated.
        nextTransport:
            for (Iterator it = transportsPrefs.getList().iterator(); it.hasNext(); ) {
                TaggedValue item = (TaggedValue) it.next();
                TaggedStructure transportPrefs =
                    (TaggedStructure) item.getValue(tvTRANSPORT);
                String transportName =
                    (String) transportPrefs.readValue(TransportPrefs.tvNAME);
                String dispatcherClass =
                    (String) transportPrefs.
                    readValue(TransportPrefs.tvDISPATCHER_CLASS);
                try {
                    // An entry whose class name is null or matches no loaded class is skipped
                    // without changing anything.
                    Class clazz = findDispatcherClass(dispatcherClass);
                    if (clazz == null) {
                        continue nextTransport;
                    }
                    TransportSpecificPrefsDispatcher disp =
                        (TransportSpecificPrefsDispatcher)
                        clazz.newInstance();
                    // The entry is applied only to the first transport whose name equals it
                    // exactly; with no match nothing is applied.
                    Set mds = confHelper.getTransportNames();
                    for (Iterator itmd = mds.iterator(); itmd.hasNext(); ) {
                        PrefsMetadata md = (PrefsMetadata) itmd.next();
                        if (md.name.equals(transportName)) {
                            disp.set(transportPrefs, md);
                            continue nextTransport;
                        }
                    }
                } catch (AdminServiceException e) {
                    throw e;
                } catch (Exception e) {
                }
            }
        // The reply is a new structure that holds only the success message, not the submitted
        // preferences.
        prefs = new TaggedStructure();
        prefs.writeValue(ServerPreferences.tvRESULT_OK,
                         "Transport Preferences was applied.");
        return prefs;
    }

    /**
     * Linear search comparing each loaded class's fully qualified name; returns null when the name
     * or the set is null.
     */
    private Class findDispatcherClass(String className) {
        if (className == null || dispatchers == null) {
            return null;
        }
        for (Iterator it = dispatchers.iterator(); it.hasNext();) {
            Class clazz = (Class) it.next();
            if (clazz.getName().equals(className)) {
                return clazz;
            }
        }
        return null;
    }

    /**
     * Initialize Transport Preferences Dispatcher
     *
     * @param serviceContext WebServiceContext
     */
    public void init(WebServiceContext serviceContext) {
        // Each call replaces the helper and rebuilds the class set from scratch.
        confHelper = new ConfigurationHelper();
        dispatchers = new HashSet();
        String[] dispClasses = new String[] {"com.ixretia.wasp."+
                "admin.preferences.dispatch.transport.dispatch."+
                "HttpPrefsDispatcher",
                "com.ixretia.wasp."+
                "admin.preferences.dispatch.transport.dispatch."+
                "HttpsPrefsDispatcher",
                "com.ixretia.wasp."+
                "admin.preferences.dispatch.transport.dispatch."+
                "JMSClientPrefsDispatcher",
                "com.ixretia.wasp."+
                "admin.preferences.dispatch.transport.dispatch."+
                "JMSServerPrefsDispatcher",
                "com.ixretia.wasp."+
                "admin.preferences.dispatch.transport.dispatch."+
                "JettyPrefsDispatcher",
                "com.ixretia.wasp."+
                "admin.preferences.dispatch.transport.dispatch."+
                "JettysPrefsDispatcher"};
        for (int i = 0; i < dispClasses.length; i++) {
            try {
                // A class that fails to load is left out, so findDispatcherClass later returns
                // null for its name.
                Class clazz = Class.forName(dispClasses[i]);
                dispatchers.add(clazz);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Destroy Transport Preferences Dispatcher
     */
    public void destroy() {
        confHelper = null;
        dispatchers = null;
    }
}
