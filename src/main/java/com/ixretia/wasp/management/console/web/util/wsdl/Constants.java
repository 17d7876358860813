package com.ixretia.wasp.management.console.web.util.wsdl;

/**
 * Constants define in this class comprises the set of possible navigation
 * parameters used in the Invocation console panels. Each navigation parameter
 * prefix consists of a <b>prefix character</b> followed by
 * <b>PARAM_DELIMITER</b>, eg: <br>
 * <code>RADIO_PREF = "h."</code>
 */

public interface Constants {

    /** Service path */
    public final static String SERVICE_PATH = "/invocationConsole";

    /** Prefix character for radio controls */
    public final static char RADIO_PREF_C = 'h';

    /** Prefix character for parameters */
    public final static char PARAM_PREF_C = 'p';
    
    /** Prefix character for XML parameters */
    public final static char XML_PREF_C = 'x';
    
    /** Prefix character for elements */
    public final static char ELEM_PREF_C = 'e';

    /** Prefix character for attributes */
    public final static char ATTR_PREF_C = 'a';    
    
    /** Prefix character for original XML parameters */
    public final static char ORIG_PREF_C = 'o';    
    
    /** Prefix character for choice controls */
    public final static char CHOICE_PREF_C = 'c';

    /** Prefix character for XML any */
    public final static char ANY_PREF_C = 'n';

    /** Delimiter for prefixes and suffixes */
    public final static String PARAM_DELIMITER = ".";

    /** Prefix for radio controls */
    public final static String RADIO_PREF = RADIO_PREF_C + PARAM_DELIMITER;
    
    /** Prefix for Parameters */
    public final static String PARAM_PREF = PARAM_PREF_C + PARAM_DELIMITER;

    /** Prefix for XML parameters*/
    public final static String XML_PREF = XML_PREF_C + PARAM_DELIMITER;

    /** Prefix for elements */
    public final static String ELEM_PREF = ELEM_PREF_C + PARAM_DELIMITER;
    
    /** Prefix for attributes */
    public final static String ATTR_PREF = ATTR_PREF_C + PARAM_DELIMITER;

    /** Prefix for original parameters */
    public final static String ORIG_PREF = ORIG_PREF_C + PARAM_DELIMITER;
    
    /** Prefix for choice controls */
    public final static String CHOICE_PREF = CHOICE_PREF_C + PARAM_DELIMITER;

    /** Prefix for XML any */
    public final static String ANY_PREF = ANY_PREF_C + PARAM_DELIMITER;

    /** Length of every prefix */
    public final static int PREF_LENGTH = CHOICE_PREF.length();

    /** Parameter request parameter for serviceURL */
    public final static String PARAM_SERVICE_URL = PARAM_PREF + "serviceUrl";

    /** Parameter request parameter for serviceName */
    public final static String PARAM_SERVICE_NAME = PARAM_PREF + "serviceName";

    /** Parameter request parameter for portName */
    public final static String PARAM_PORT_NAME = PARAM_PREF + "portName";

    /** Parameter request parameter for operationName */
    public final static String PARAM_OPERATION_NAME = PARAM_PREF + "operationName";
}
