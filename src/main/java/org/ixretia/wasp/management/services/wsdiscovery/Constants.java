package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 Used as parameter to methods
*/
public class Constants
    implements Serializable
{
    /////////////////////////////////////////////////////////////////////
    //
    // Types of UDDI entities
    //
    /////////////////////////////////////////////////////////////////////

    public static final int VOID_ENTITY = 0;

    /**
     * Business Entity
     */
    public static final int BUSINESS_ENTITY = 2;

    /**
     * Business Service
     */
    public static final int BUSINESS_SERVICE = 4;

    /**
     * Binding Template
     */
    public static final int BINDING_TEMPLATE = 8;

    /**
     * Service type
     */
    public static final int TMODEL = 16;

    /////////////////////////////////////////////////////////////////////
    //
    // Publishing approaches
    //
    /////////////////////////////////////////////////////////////////////

    /**
     * Unspecified approach.
     */
    public static final int UNSPECIFIED = 0;

    /**
     * UDDI.ORG best practice approach, version 1.05.
     */
    public static final int UDDI_ORG_BEST_PRACTICE_1_05 = 1;

    /**
     * Extended UDDI.ORG best practice approach, version 1.05.
     */
    public static final int UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED = 2;

    /**
     * Vendor approach, version 1.0.
     */
    public static final int IXRETIA_APPROACH_1_0 = 3;

    /**
     * Extended vendor approach, version 1.0.
     */
    public static final int IXRETIA_APPROACH_1_0_EXTENDED = 4;

    /////////////////////////////////////////////////////////////////////
    //
    // Registry checks
    //
    /////////////////////////////////////////////////////////////////////

    /**
     * Don't perform registry check.
     */
    public final static int NO_REGISTRY_CHECK = 0;

    /**
     * Perform common checks.
     */
    public final static int COMMON_REGISTRY_CHECK = 1;

    /**
     * Perform all checks.
     */
    public final static int EXTENDED_REGISTRY_CHECK = 2;

    /////////////////////////////////////////////////////////////////////
    //
    // UDDI.org version.
    //
    /////////////////////////////////////////////////////////////////////

    /** UDDI version 1. */
    public static final int VERSION_1 = 1;

    /** UDDI version 2. */
    public static final int VERSION_2 = 2;

    /** UDDI version 3. */
    public static final int VERSION_3 = 3;

    /**
     * Return readable string for given constant.
     */
    public static String getString(int constant) {
        // Values in different groups of this class overlap. For example, 1 is both
        // UDDI_ORG_BEST_PRACTICE_1_05 and VERSION_1, and 2 is also BUSINESS_ENTITY and
        // EXTENDED_REGISTRY_CHECK. The returned name is therefore always the publishing approach
        // name, whichever group the caller meant.
        switch (constant) {
            case UNSPECIFIED: {
                return "UNSPECIFIED";
            }

            case UDDI_ORG_BEST_PRACTICE_1_05: {
                return "UDDI_ORG_BEST_PRACTICE_1_05";
            }

            case UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED: {
                return "UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED";
            }

            case IXRETIA_APPROACH_1_0: {
                return "IXRETIA_APPROACH_1_0";
            }

            case IXRETIA_APPROACH_1_0_EXTENDED: {
                return "IXRETIA_APPROACH_1_0_EXTENDED";
            }

            // Only 0 to 4 have names. Every other value yields null, so callers must handle a
            // null result.
            default: {
                return null;
            }
        }
    }
}
