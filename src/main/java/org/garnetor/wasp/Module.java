package org.garnetor.wasp;

import org.garnetor.config.Configurable;

/**
 * A server module named in the configuration: loaded with its section, then initialized, and
 * destroyed when the server stops.
 */
public interface Module {

    public void load(Configurable config) throws WaspInternalException;

    public void init() throws WaspInternalException;

    public void destroy();
}
