/*
 * Builds lookup tables that map transports to dispatcher objects for the same six dispatcher
 * classes. init(WebServiceContext) must run first: it creates the tables and then fills them
 * through the other init methods. The fill step creates one instance per class, checks it against
 * every transport the ConfigurationHelper reports, and records it under the transport name and
 * under its class name. getDispatcher and getUniqueDispatcher only read the tables built there.
 */
package com.ixretia.wasp.admin.preferences.dispatch.transport;

import com.garnetor.debug.Category;
import com.ixretia.wasp.admin.preferences.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.TransportSpecificPrefsDispatcher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.webservice.server.Initializable;
import org.garnetor.webservice.server.WebServiceContext;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public class TransportPrefsDispatcherRepository implements Initializable {
  private static final Category cat =
     Category.getCategory("com.ixretia.wasp.admin.preferences.dispatch.transport.TransportPrefsDispatcherRepository");  
  
  /**
   * Transport name to the set of dispatcher instances that accept it.
   */
  private HashMap mapping;
  /**
   * Class name to the dispatcher instance currently in use for that class.
   */
  private HashMap classMap;
  /**
   * Receives four fixed transport names during init.
   */
  private HashSet cfgLessTs;
  /**
   * Class name to a map from transport name to the dispatcher recorded for that pair.
   */
  private HashMap uniqueMap;

  
  private ConfigurationHelper confHelper = new ConfigurationHelper();


  /**
   * Returns a new set on each call, which is needed because createClassMapping removes names from
   * it.
   */
  protected Set getWellKnonwDispatcherClassNames() {
     Set result = new HashSet();
     result.add("com.ixretia.wasp."+
                  "admin.preferences.dispatch.transport.dispatch."+
                  "HttpPrefsDispatcher");
     result.add("com.ixretia.wasp."+
                  "admin.preferences.dispatch.transport.dispatch."+
                  "JettyPrefsDispatcher");
     result.add("com.ixretia.wasp."+
                  "admin.preferences.dispatch.transport.dispatch."+
                  "HttpsPrefsDispatcher");
     result.add("com.ixretia.wasp."+
                  "admin.preferences.dispatch.transport.dispatch."+
                  "JettysPrefsDispatcher");
     result.add("com.ixretia.wasp."+
                  "admin.preferences.dispatch.transport.dispatch."+
                  "JMSClientPrefsDispatcher");
     result.add("com.ixretia.wasp."+
                  "admin.preferences.dispatch.transport.dispatch."+
                  "JMSServerPrefsDispatcher");
     return result;
  }                 
  
  /**
   * Expects classMap to exist already, as init(WebServiceContext) arranges.
   */
  public void init(Map mapping, Set cfgLessTs, Map uniqueMap) {
     cfgLessTs.add("default");
     cfgLessTs.add("file");
     cfgLessTs.add("jar");
     cfgLessTs.add("pop");

     Set dispatchers = getWellKnonwDispatcherClassNames();
     Set transportNamesSet = confHelper.getTransportNames();
     Iterator itTConfs = transportNamesSet.iterator();
     
     // Runs before the loop so every name left in the set has an instance in classMap; names that
     // fail to load are removed here.
     createClassMapping(dispatchers);
     Iterator itDisps = dispatchers.iterator();
     while (itDisps.hasNext()) {
        String name = (String)itDisps.next();
        TransportSpecificPrefsDispatcher dispatcher =
          this.getDispatcherForClassName(name);
        itTConfs = transportNamesSet.iterator();
        while (itTConfs.hasNext()) {
           PrefsMetadata md = (PrefsMetadata)itTConfs.next();
           boolean handles = dispatcher.handlesTransport(md);
           if (handles) {
              // The clone is taken before recording, the current instance is recorded, and the
              // clone becomes current; with two transports accepted by one class, the first is
              // recorded with instance A, the second with A's clone B, and B's clone stays in
              // classMap.
              TransportSpecificPrefsDispatcher newDispatcher = (TransportSpecificPrefsDispatcher)dispatcher.clone();
              // An existing set is extended rather than replaced, so a transport accepted by two
              // classes keeps both dispatchers.
              Set tmpSet = (Set)mapping.get(md.name);
              if (tmpSet == null) {
                tmpSet = new HashSet();
              }
              tmpSet.add(dispatcher);
              mapping.put(md.name, tmpSet );
              Map tra2disp = (Map)uniqueMap.get(name);
              if (tra2disp == null) {
                 tra2disp = new HashMap();
                 uniqueMap.put(name, tra2disp);
              }
              tra2disp.put(md.name, dispatcher);
              dispatcher = newDispatcher;
              classMap.put(name, dispatcher);
           }
        }
     }
  }
  public void init(Configurable conf, Map mapping, Set cfgLessTs) {
     // TODO: implement custom transports mapping        
  }

  /**
   * Returns the stored set itself, or null for an unmapped transport name.
   */
  public Set getDispatcher(String key)   throws AdminServiceException {
      Set set = (Set)this.mapping.get(key);
      if (set != null) {
        return set;
      }
      return null;
  }

  private TransportSpecificPrefsDispatcher getDispatcherForClassName(String className) {
     return (TransportSpecificPrefsDispatcher)this.classMap.get(className);
  }
  
  /**
   * Null when the class name is unknown or that class accepted no transport of this name.
   */
  public TransportSpecificPrefsDispatcher getUniqueDispatcher(String className, String transportName) {
     Map transp2disp = (Map)this.uniqueMap.get(className);
     if (transp2disp == null) {
        return null;
     }
     return (TransportSpecificPrefsDispatcher)transp2disp.get(transportName);
  }

  /**
   * Removes names from the given set as it goes; a class that cannot be created or cast is logged
   * and dropped.
   */
  protected void createClassMapping(Set names) {
     Iterator it = names.iterator();
     while (it.hasNext()) {
        String className = (String)it.next();
        try {
           TransportSpecificPrefsDispatcher tmp = (TransportSpecificPrefsDispatcher)Class.forName(className).newInstance();
           this.classMap.put(className, tmp);
        } 
        catch (Exception e) {
           cat.error("Unable to get dispatcher for "+className, e);  
           it.remove();
        }
     }
  }
  
  public TransportPrefsDispatcherRepository() {
  }

  /**
   * The tables are created before the fill calls, which write into them.
   */
  public void init(WebServiceContext serviceContext) {
     this.mapping = new HashMap();
     this.cfgLessTs = new HashSet();
     this.classMap = new HashMap();
     this.uniqueMap = new HashMap();
     
     this.init(this.mapping, this.cfgLessTs, this.uniqueMap);
     this.init(serviceContext.getServiceConfigurable(), this.mapping, this.cfgLessTs);
  
  }
  
  public void destroy() {
     
  }

}
