package org.ixretia.uddi.statistics.struct;

import java.util.HashMap;
import java.util.Map;

/**
 * Mapping for UDDI extension.
 */
public class ExtensionMapping {

    /** Namespace mapping for UDDI entities serialization.*/
    public static final Map serializationMapping = new HashMap();

    /** Namespace mapping for UDDI entities deserialization.*/
    public static final Map deserializationMapping = new HashMap();
}
