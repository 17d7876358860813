package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;

/**
 * Holds the root node reference and a set of SNMP object identifier constants
 * under the WASP enterprise subtree.
 */
public class OIDTree {

    /**
     * Starts as null, so any reader of the root has to cope with no tree being present yet.
     */
    private static OIDTreeNode _root = null;

    /**
     * Every OID here is written with a leading dot. A value without it, or with a different number
     * of arcs, is a different string and will not equal these constants.
     */
    public static final String ISO = ".1";

    public static final String ORG = ".1.3";

    public static final String DOD = ".1.3.6";

    /**
     * PRIVATE adds two arcs to DOD, and ENTERPRISES adds one more to PRIVATE. All vendor constants
     * below extend SYSTINETROOT.
     */
    public static final String PRIVATE = ".1.3.6.1.4";

    public static final String ENTERPRISES = ".1.3.6.1.4.1";

    public static final String SYSTINETROOT = ".1.3.6.1.4.1.19449";

    public static final String SYSTINETEXPR = ".1.3.6.1.4.1.19449.6";

    public static final String SYSTINETGLOBALREGMODULE = ".1.3.6.1.4.1.19449.1.1.1";

    public static final String SYSTINETWASPCAPMODULE = ".1.3.6.1.4.1.19449.1.1.3";

    public static final String SYSTINETWASPMIB = ".1.3.6.1.4.1.19449.3.1";

    /**
     * The "...GROUP" constants share the prefix ".3.1.1.1" and differ only in the last arc. They
     * are not object instances, so they carry no ".0".
     */
    public static final String EVENTVARIABLESGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.30";

    public static final String SERVICESPERFGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.28";

    public static final String PACKAGESGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.26";

    public static final String TRANSJARCLIENTGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.20";

    public static final String TRANSHTTPCLIENTGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.16";

    public static final String TRANSHTTPSSERVERGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.19";

    public static final String DEFAULTPROTOCOLGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.5";

    public static final String RUNTIMEGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.3";

    /**
     * The "...OBJS" constants are subtree prefixes under SYSTINETWASPOBJS (".3.1.2"). Scalars and
     * tables for each area extend them, e.g. runtime values sit under ".3.1.2.3".
     */
    public static final String SYSTINETWASPSNMPOBJS = ".1.3.6.1.4.1.19449.3.1.2.1";

    /**
     * Prefix for the security properties table. WASPSECPROPERTYNAME extends it as ".2.1.2",
     * meaning table 2, entry 1, column 2.
     */
    public static final String SYSTINETWASPSECPROPERTIESOBJS = ".1.3.6.1.4.1.19449.3.1.2.5.3.2";

    public static final String SYSTINETWASPRUNTIMEOBJS = ".1.3.6.1.4.1.19449.3.1.2.3";

    public static final String SYSTINETWASPSERVICESOBJS = ".1.3.6.1.4.1.19449.3.1.2.7";

    public static final String SYSTINETWASPPREFSOBJS = ".1.3.6.1.4.1.19449.3.1.2.5";

    public static final String SYSTINETWASPOBJS = ".1.3.6.1.4.1.19449.3.1.2";

    /**
     * A trailing ".0" marks the single instance of a scalar object, following the SNMP convention.
     * This is the OID to get or set directly. Dropping the ".0" names the object type, not a
     * value.
     */
    public static final String WASPDEFAULTLOCALE = ".1.3.6.1.4.1.19449.3.1.2.4.2.0";

    public static final String WASPCODENAME = ".1.3.6.1.4.1.19449.3.1.2.2.2.0";

    public static final String WASPDEFAULTFILEENCODING = ".1.3.6.1.4.1.19449.3.1.2.4.3.0";

    public static final String WASPJAVAVERSION = ".1.3.6.1.4.1.19449.3.1.2.2.5.0";

    public static final String WASPCURRENTSERVERTIME = ".1.3.6.1.4.1.19449.3.1.2.4.1.0";

    public static final String WASPDEFAULTBINDINGSTYLE = ".1.3.6.1.4.1.19449.3.1.2.5.1.2.0";

    public static final String WASPDEFAULTATTACHMENTTYPE = ".1.3.6.1.4.1.19449.3.1.2.5.1.1.0";

    public static final String WASPJMSCLASS = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.2.0";

    public static final String WASPJMSISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.5.0";

    public static final String WASPJMSISDEFAULTSERVER = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.6.0";

    public static final String WASPJMSUSER = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.17.0";

    public static final String WASPJMSSCHEMA = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.4.0";

    public static final String SYSTINETWASPJDKCLIENTOBJS = ".1.3.6.1.4.1.19449.3.1.2.5.4.7";

    public static final String WASPJDKCLIENTCLASS = ".1.3.6.1.4.1.19449.3.1.2.5.4.7.2.0";

    public static final String WASPJDKCLIENTCLASSSPACE = ".1.3.6.1.4.1.19449.3.1.2.5.4.7.3.0";

    public static final String WASPSYSTEMPROPERTIESNUMBER = ".1.3.6.1.4.1.19449.3.1.2.4.4.0";

    /**
     * Table entry OID. Its columns are this value plus one arc, e.g. WASPUPDPOLICYPROPERTYNAME is
     * this entry followed by ".2".
     */
    public static final String WASPUPDPOLICYPROPERTIESENTRY = ".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1";

    public static final String WASPDEFAULTENCODINGSTYLE = ".1.3.6.1.4.1.19449.3.1.2.5.1.3.0";

    public static final String WASPPACKAGESNUMBER = ".1.3.6.1.4.1.19449.3.1.2.6.4.0";

    public static final String WASPMAXMEMORY = ".1.3.6.1.4.1.19449.3.1.2.3.4.0";

    public static final String WASPTHREADSALIVENUMBER = ".1.3.6.1.4.1.19449.3.1.2.3.6.0";

    public static final String WASPKEYSTORESERIALIZERSENTRY = ".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1";

    public static final String WASPWSSECDSNAMESPACE = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.9.0";

    public static final String WASPTHREADSNUMBER = ".1.3.6.1.4.1.19449.3.1.2.3.5.0";

    /**
     * Table column OIDs end without ".0". A row's value is addressed by appending the row index.
     * For example, thread index 5 gives ".1.3.6.1.4.1.19449.3.1.2.3.9.1.1.5".
     */
    public static final String WASPTHREADSINDEX = ".1.3.6.1.4.1.19449.3.1.2.3.9.1.1";

    /**
     * Notification OIDs sit under the ".3.1.3.0" arc and carry no instance suffix. They identify
     * the event type sent, not a readable value.
     */
    public static final String WASPEVENTAUTHSUCCESS = ".1.3.6.1.4.1.19449.3.1.3.0.9";

    public static final String WASPWSSECDSPREFIX = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.8.0";

    /**
     * Same table entry as WASPTHREADSINDEX (".3.9.1"), column 3. Columns of one row share the
     * index suffix.
     */
    public static final String WASPTHREADHASHCODE = ".1.3.6.1.4.1.19449.3.1.2.3.9.1.3";

    /**
     * Table OID. Its entry is this value plus ".1", and its columns add one more arc, e.g.
     * WASPSECACCEPTINGPROVIDERSINDEX ends ".5.1.1".
     */
    public static final String WASPSECACCEPTINGPROVIDERSTABLE = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.5";

    public static final String WASPWSSECTOKENHANDLER = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15.1.2";

    public static final String WASPPOPCLIENTISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.10.5.0";

    public static final String WASPHTTPCLIENTISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.5.0";

    public static final String WASPSECPROVIDERSNUMBER = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.1.0";

    public static final String WASPMAILINPSLEEPINTERVAL = ".1.3.6.1.4.1.19449.3.1.2.5.4.9.8.0";

    public static final String WASPKERBEROSIDENTITIESTABLE = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4";

    public static final String WASPPACKAGEDESCRIPTION = ".1.3.6.1.4.1.19449.3.1.2.6.5.1.9";

    public static final String WASPPACKAGENAME = ".1.3.6.1.4.1.19449.3.1.2.6.5.1.2";

    public static final String WASPJMSMSGPRIORITY = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.14.0";

    /**
     * Event variable scalars sit under ".3.1.3.1" with the ".0" instance suffix. These are
     * separate from the notification arc ".3.1.3.0" used by WASPEVENTAUTHSUCCESS and
     * WASPEVENTAZFAILED.
     */
    public static final String WASPEVENTTYPE = ".1.3.6.1.4.1.19449.3.1.3.1.6.0";

    public static final String WASPHTTPSERVERHOSTNAME = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.8.0";

    public static final String WASPHTTPCLIENTTIMEOUT = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.7.0";

    public static final String WASPUPDPOLICYPROPERTYNAME = ".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1.2";

    public static final String WASPEVENTMESSAGETEXT = ".1.3.6.1.4.1.19449.3.1.3.1.2.0";

    public static final String WASPTOTALMEMORY = ".1.3.6.1.4.1.19449.3.1.2.3.2.0";

    public static final String WASPEVENTAZFAILED = ".1.3.6.1.4.1.19449.3.1.3.0.10";

    public static final String WASPJMSMSGEXPIRATION = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.13.0";

    public static final String WASPKERBEROSIDENTITY = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1.3";

    public static final String WASPAVAILABLEPROCESSORS = ".1.3.6.1.4.1.19449.3.1.2.3.1.0";

    public static final String WASPPACKAGESCONTEXTSNUMBER = ".1.3.6.1.4.1.19449.3.1.2.6.2.0";

    public static final String WASPEVENTCATEGORYNAME = ".1.3.6.1.4.1.19449.3.1.3.1.1.0";

    public static final String WASPSMTPCLIENTISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.11.5.0";

    public static final String WASPWSSECTOKENHANDLERSTABLE = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15";

    public static final String WASPKERBEROSIDENTITIESINDEX = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1.1";

    public static final String WASPSERVICESNUMBER = ".1.3.6.1.4.1.19449.3.1.2.7.1.0";

    public static final String WASPPOPCLIENTDEFAULTTIMEOUT = ".1.3.6.1.4.1.19449.3.1.2.5.4.10.7.0";

    public static final String WASPHTTPCLIENTSCHEMA = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.4.0";

    public static final String WASPKEYSTORESERIALIZERNAME = ".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1.2";

    public static final String WASPEVENTSERVER = ".1.3.6.1.4.1.19449.3.1.3.1.7.0";

    public static final String WASPACCESSCTRLPROPERTIESINDEX = ".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1.1";

    public static final String WASPSYSTEMPROPERTIESENTRY = ".1.3.6.1.4.1.19449.3.1.2.4.5.1";

    public static final String WASPWSSECNOUSERTOKENVALIDATION = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.7.0";

    public static final String WASPEVENTSEVERITYNAME = ".1.3.6.1.4.1.19449.3.1.3.1.4.0";

    public static final String WASPSECACCEPTINGPROVIDERSINDEX = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.5.1.1";

    public static final String WASPSECPROPERTYNAME = ".1.3.6.1.4.1.19449.3.1.2.5.3.2.2.1.2";

    public static final String WASPPOPCLIENTCLASSSPACE = ".1.3.6.1.4.1.19449.3.1.2.5.4.10.3.0";

    public static final String WASPHTTPSSERVERMAXTHREADS = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.13.0";

    public static final String WASPSMTPCLIENTISDEFAULTSERVER = ".1.3.6.1.4.1.19449.3.1.2.5.4.11.6.0";

    public static final String WASPEVENTSERVICE = ".1.3.6.1.4.1.19449.3.1.3.1.8.0";

    public static final String WASPJARCLIENTNAME = ".1.3.6.1.4.1.19449.3.1.2.5.4.6.1.0";

    public static final String WASPJDKCLIENTISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.7.5.0";

    public static final String WASPHTTPSSERVERISDEFAULTSERVER = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.6.0";

    public static final String SYSTINETWASPSECPSTOREOBJS = ".1.3.6.1.4.1.19449.3.1.2.5.3.4";

    public static final String WASPHTTPDIGESTQOP = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.2.0";

    public static final String WASPHTTPSERVERMAXREADTIME = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.10.0";

    public static final String WASPHTTPSSERVERMAXIDLETIME = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.11.0";

    public static final String WASPKERBEROSIDENTITIESENTRY = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1";

    public static final String WASPSERVICETHROUGHTOTALIN = ".1.3.6.1.4.1.19449.3.1.2.7.4.1.4";

    public static final String WASPSERVICETHROUGHLASTIN = ".1.3.6.1.4.1.19449.3.1.2.7.4.1.7";

    public static final String WASPSERVICEACCEPTINGPROVIDERS = ".1.3.6.1.4.1.19449.3.1.2.7.2.1.7";

    public static final String WASPHTTPSCLIENTCLASSSPACE = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.3.0";

    public static final String WASPSERVICEPATH = ".1.3.6.1.4.1.19449.3.1.2.7.2.1.2";

    public static final String WASPHTTPCLIENTPROXYPORT = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.9.0";

    public static final String WASPJARCLIENTSCHEMA = ".1.3.6.1.4.1.19449.3.1.2.5.4.6.4.0";

    public static final String WASPFILECLIENTCLASSSPACE = ".1.3.6.1.4.1.19449.3.1.2.5.4.1.3.0";

    public static final String WASPJMSDESTINATIONTYPE = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.4";

    public static final String WASPHTTPSCLIENTCLASS = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.2.0";

    public static final String WASPPACKAGEDOCURL = ".1.3.6.1.4.1.19449.3.1.2.6.5.1.7";

    public static final String WASPHTTPSERVERCONTEXTPATH = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.9.0";

    public static final String WASPSERVICETHROUGHSHORTESTIN = ".1.3.6.1.4.1.19449.3.1.2.7.4.1.9";

    public static final String WASPJMSDESTINATIONNAME = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.2";

    public static final String WASPHTTPSCLIENTSCHEMA = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.4.0";

    public static final String WASPSERVICEPERFCONTROL = ".1.3.6.1.4.1.19449.3.1.2.7.3.1.2";

    public static final String WASPHTTPSCLIENTNONPROXYHOSTS = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.10.0";

    public static final String WASPJMSDESTINATIONDURABLEID = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.6";

    public static final String WASPSERVICETHROUGHCONTROL = ".1.3.6.1.4.1.19449.3.1.2.7.4.1.2";

    public static final String WASPJARCLIENTCLASSSPACE = ".1.3.6.1.4.1.19449.3.1.2.5.4.6.3.0";

    public static final String WASPUSERSTOREPROPERTIESNUMBER = ".1.3.6.1.4.1.19449.3.1.2.5.3.4.1.0";

    /**
     * Throughput table. Its columns (control ".2", totals ".4", last ".7", shortest ".9", longest
     * ".11") sit under entry ".7.4.1".
     */
    public static final String WASPSERVICESTHROUGHPUTTABLE = ".1.3.6.1.4.1.19449.3.1.2.7.4";

    public static final String WASPACCESSCTRLPROPERTYVALUE = ".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1.3";

    public static final String WASPSERVICEPERFTOTAL = ".1.3.6.1.4.1.19449.3.1.2.7.3.1.4";

    /**
     * Services table. Its columns sit under entry ".7.2.1", e.g. the path at ".2" and the state at
     * ".5".
     */
    public static final String WASPSERVICESTABLE = ".1.3.6.1.4.1.19449.3.1.2.7.2";

    public static final String WASPSERVICEPERFLAST = ".1.3.6.1.4.1.19449.3.1.2.7.3.1.6";

    public static final String WASPJARCLIENTISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.6.5.0";

    public static final String WASPSERVICEPERFAVERAGE = ".1.3.6.1.4.1.19449.3.1.2.7.3.1.8";

    /**
     * Performance entry. Its columns ".2", ".4", ".6" and ".8" appear below as WASPSERVICEPERF*.
     */
    public static final String WASPSERVICESPERFORMANCEENTRY = ".1.3.6.1.4.1.19449.3.1.2.7.3.1";

    public static final String WASPHTTPSERVERMAXIDLETIME = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.11.0";

    public static final String WASPSERVICESTATE = ".1.3.6.1.4.1.19449.3.1.2.7.2.1.5";

    public static final String WASPSERVICETHROUGHLONGESTIN = ".1.3.6.1.4.1.19449.3.1.2.7.4.1.11";

    public static final String WASPSERVICEINITIATINGPROVIDER = ".1.3.6.1.4.1.19449.3.1.2.7.2.1.8";

    public static final String WASPSERVICESTATESTRING = ".1.3.6.1.4.1.19449.3.1.2.7.2.1.6";

    public static final String WASPWSSECCERTCHECK = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.3.0";

    public static final String WASPACCESSCTRLPROPERTIESENTRY = ".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1";

    public static final String WASPUSERSTOREPROPERTIESTABLE = ".1.3.6.1.4.1.19449.3.1.2.5.3.4.2";

    public static final String WASPHTTPSCLIENTCHUNKSIZE = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.12.0";

}
