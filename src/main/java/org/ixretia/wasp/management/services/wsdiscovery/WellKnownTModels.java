package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * The int constants are indexes into uuids, so the order of both lists must stay aligned. For
 * example, UDDI_ORG_HTTP (1) selects the second key.
 */
public class WellKnownTModels
    implements Serializable
{
    ////////////////////////////////////////////////////////////////////////
    //
    // Well known UDDI TModel Ids
    //
    ////////////////////////////////////////////////////////////////////////

    /** uddi.org:ftp */
    public static final int UDDI_ORG_FTP = 0;

    /** uddi.org:http */
    public static final int UDDI_ORG_HTTP = 1;

    /** uddi.org:smtp */
    public static final int UDDI_ORG_SMTP = 2;

    /** uddi.org:types */
    public static final int UDDI_ORG_TYPES = 3;

    /** uddi.org:general_keywords */
    public static final int UDDI_ORG_GENERAL_KEYWORDS = 4;

    /** uddi.org:operator */
    public static final int UDDI_ORG_OPERATORS = 5;

    /** uddi.org:homepage */
    public static final int UDDI_ORG_HOMEPAGE = 6;

    /** UUId for SOAP */
    public static final int IXRETIA_ORG_SOAP = 7;

    /** UUId for MIME */
    public static final int IXRETIA_ORG_MIME = 8;

    /** UUId for WASP server */
    public static final int IXRETIA_COM_WASP_SERVER = 9;

    /** Well known UUId keys */
    public static final String[] uuids = {


        // UUId Keys registered for UDDI.ORG

        "uuid:5fcf5cd0-629a-4c50-8b16-f94e9cf2a674",  // uddi-org:ftp
        "uuid:68de9e80-ad09-469d-8a37-088422bfbc36",  // uddi-org:http
        "uuid:93335d49-3efb-48a0-acea-ea102b60ddc6",  // uddi-org:smtp
        "uuid:c1acf26d-9672-4404-9d70-39b756e62ab4",  // uddi-org:types
        "uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4",  // uddi-org:general_keywords
        "uuid:327a56f0-3299-4461-bc23-5cd513e95c55",  // uddi-org:operator
        "uuid:4cec1cef-1f68-4b23-8cb7-8baa763aeb89",  // uddi-org:homepage

        // Vendor UDDI Keys

        "uuid:2c001480-3820-11d6-ac34-3b793131bae4",  // soap
        "uuid:36d388b0-3820-11d6-ac34-3b793131bae4",  // mime
        "uuid:41708390-3820-11d6-ac34-3b793131bae4"   // wasp-server
    };

    /**
     * Ids 0 through 6, the uddi.org entries, index into uuids. Any id above 6 throws a
     * WsDiscoveryException with errno E_FATAL_ERROR.
     */
    public static String idToUuid(int tModelId) {
        if (tModelId <= 6) {
            return uuids[tModelId];
        }
        throw new WsDiscoveryException("Unknown tModel id.");
    }

}
