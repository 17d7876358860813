/*
 * Preferences record for a client-side transport. Each constructor passes straight through to
 * TransportPrefs. When serialising, the superclass fills the tagged structure first, and then the
 * status entry is stamped with a fixed label.
 */
package com.ixretia.wasp.admin.preferences.transport;

import org.garnetor.transport.config.TransportConfig;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public class ClientTransportPrefs extends TransportPrefs {

  public static final TaggedValueTempl tvSTATUS = new TaggedValueTempl("status", 6, "Status");

  public ClientTransportPrefs() {
  }

  public ClientTransportPrefs(TaggedStructure prefs) {
    super(prefs);
  }

  public ClientTransportPrefs(String key, String name, String className, String classSpace) {
    super(key, name, className, classSpace);
  }

  public ClientTransportPrefs(String key, PrefsMetadata md, TransportConfig config) {
    super(key, md, config);
  }

  public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
    prefs = super.toTaggedStructure(prefs);
    // Every instance gets this same text, whatever its field values, and so does any subclass that
    // calls up to this method.
    prefs.writeValue(tvSTATUS, "Client transport");
    return prefs;
  }

}
