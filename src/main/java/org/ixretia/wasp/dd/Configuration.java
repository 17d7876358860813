package org.ixretia.wasp.dd;

import java.util.List;
import java.util.Map;

/**
 * The configuration of a part: config sections (XML elements) and parameters (name, value).
 */
public interface Configuration {

    public List getConfigs();

    public Map getParameters();

    public interface Config {

        /**
         * The DOM elements of the section.
         */
        public List getElements();

        public boolean getOverride();
    }
}
