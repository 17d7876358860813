/*
 * Maps preference area keys to dispatcher instances. Initialization fills a map with built-in
 * key-to-class-name entries and lets the configurable hook add or change entries. It then replaces
 * each class name with a reflectively created, initialized dispatcher; classes that fail are
 * logged and dropped. getDispatcher returns null for unknown or dropped keys.
 */
package com.ixretia.wasp.admin.preferences.dispatch;

import com.garnetor.debug.Category;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.webservice.server.Initializable;
import org.garnetor.webservice.server.WebServiceContext;

public class PrefsDispatcherRepository implements Initializable {

    private static final Category cat = Category.getCategory("com.ixretia.wasp.admin.preferences.dispatch.PrefsDispatcherRepository");

    protected Map mapping;

    /**
     * Values are class names at this stage; init(WebServiceContext) later turns each one into an
     * instance.
     */
    protected void init(Map mapping) {
        mapping.put("ixretia.general", "com.ixretia.wasp.admin.preferences.dispatch.general.GeneralPrefsDispatcher");
        mapping.put("ixretia.security", "com.ixretia.wasp.admin.preferences.dispatch.security.SecurityPrefsDispatcher");
        mapping.put("ixretia.transport", "com.ixretia.wasp.admin.preferences.dispatch.transport.TransportPrefsDispatcher");
    }

    /**
     * Does nothing here; an override may add or replace entries but must put class names, not
     * instances, since every value is later passed to Class.forName.
     */
    public void init(Configurable conf, Map mapping) {
    }

    public synchronized PrefsDispatcher getDispatcher(String key) {
        return (PrefsDispatcher) mapping.get(key);
    }

    public void init(WebServiceContext serviceContext) {
        this.mapping = new HashMap();
        init(mapping);

        init(serviceContext.getServiceConfigurable(), mapping);

        // replace class names by initialized dispatcher instances
        Iterator items = mapping.entrySet().iterator();
        while (items.hasNext()) {
            Map.Entry item = (Map.Entry) items.next();
            String className = (String) item.getValue();
            try {
                // The class needs a public no-argument constructor, and the instance replaces the
                // class name only after its own init succeeds.
                PrefsDispatcher tmp = (PrefsDispatcher) Class.forName(className).newInstance();
                tmp.init(serviceContext);
                item.setValue(tmp);
            }
            catch (Exception e) {
                cat.error("Unable to get dispatcher for " + className, e);
                // Removing through the iterator drops the failed entry during iteration without a
                // ConcurrentModificationException, whereas setValue above leaves the map's
                // structure unchanged.
                items.remove();
            }
        }
    }

    public void destroy() {
        Iterator items = mapping.entrySet().iterator();
        while (items.hasNext()) {
            Map.Entry item = (Map.Entry) items.next();
            PrefsDispatcher tmp = (PrefsDispatcher) item.getValue();
            tmp.destroy();
        }
        // After destroy, getDispatcher throws NullPointerException until init runs again.
        mapping = null;
    }

}
