package org.ixretia.xml.schema.validation;

import java.util.Map;

/**
 * The state of one validation: data the validators share.
 */
public interface ValidationContext {

    public Map getContextData();

    /**
     * Forgets what an earlier validation left.
     */
    public void clear();
}
