package org.ixretia.wasp.wsrm;

import javax.xml.namespace.QName;

/**
 * Namespace and other constants.
 *
 */
public class WSRMConstants {

    /**
     * The WS-RM namespace under which every FaultCode QName is built.
     */
    public static final String NSURI_RM = "http://schemas.xmlsoap.org/ws/2003/03/rm";
    public static final String NSPREFIX_RM = "wsrm";

    public static final String NSURI_UTILITY = "http://schemas.xmlsoap.org/ws/2002/07/utility";
    public static final String NSPREFIX_UTILITY = "wsu";

    /* Used in the policy if none specified. */
    public final static QName DEFAULT_PROFILE_POLICY = new QName("http://ixretia.com/wasp/app/ws_rm", "DefaultProfile");
}
