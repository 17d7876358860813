package com.ixretia.wasp.admin.snmp.agent;

// Public string constants that hold SNMP object identifier paths for the product's management objects.
public class OIDTree {
    /**
     * This is the root of every OID here. All other constants append dot-prefixed arcs to it, so
     * each value starts with a dot and has no trailing dot.
     */
    public static final java.lang.String INTERNET = ".1.3.6.1";

    /**
     * This names SYSTINETWASPGROUPS before its declaration. That compiles and gives the full path
     * only because every operand is a compile-time constant reached through the class name. It
     * expands to .1.3.6.1.4.1.19449.3.1.1.1.18: INTERNET, then .4.1.19449.3, then .1.1, then .1,
     * then .18. If any base were computed at run time instead, fields like this would be built
     * from null and read "null.18".
     */
    public static final java.lang.String TRANSHTTPSERVERGROUP = OIDTree.SYSTINETWASPGROUPS + ".18";

    /**
     * In SNMP a trailing .0 marks the single instance of a scalar object. Values without it
     * (groups, tables, entries, columns) are prefixes that need more arcs before they address a
     * value.
     */
    public static final java.lang.String WASPHTTPSERVERPORT = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.4.7.0";

    public static final java.lang.String WASPHTTPSERVERCLASSSPACE = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.4.3.0";

    public static final java.lang.String TRANSJDKCLIENTGROUP = OIDTree.SYSTINETWASPGROUPS + ".21";

    /**
     * This is column 1 of the user store properties entry (.4.2.1). Column 1 is named INDEX here,
     * as in the other *INDEX constants.
     */
    public static final java.lang.String WASPUSERSTOREPROPERTIESINDEX = OIDTree.SYSTINETWASPSECURITYOBJS + ".4.2.1.1";

    public static final java.lang.String WASPKERBEROSIDENTITIESNUMBER = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.7.3.0";

    public static final java.lang.String WASPHTTPSERVERISDEFAULTSERVER = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.4.6.0";

    public static final java.lang.String WASPFILECLIENTCLASS = OIDTree.SYSTINETWASPFILECLIENTOBJS + ".2.0";

    public static final java.lang.String WASPWSSECTIMESTAMPHDREXP = OIDTree.SYSTINETWASPWSSECURITYOBJS + ".6.0";

    /**
     * This is a table entry. Columns such as WASPTHREADISDAEMON are this prefix plus a column
     * number, and a row is addressed by appending its index after that.
     */
    public static final java.lang.String WASPTHREADSENTRY = OIDTree.SYSTINETPRODUCTS + ".1.2.3.9.1";

    public static final java.lang.String WASPPACKAGETARGETNAMESPACE = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5.1.3";

    public static final java.lang.String SYSTINETWASPFILECLIENTOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.1";

    public static final java.lang.String WASPPACKAGETIMESTAMP = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5.1.6";

    public static final java.lang.String WASPTHREADISDAEMON = OIDTree.WASPTHREADSENTRY + ".6";

    public static final java.lang.String WASPSECPROVIDERSENTRY = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.2.1";

    public static final java.lang.String WASPPACKAGECONTEXT = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5.1.4";

    public static final java.lang.String SYSTINETWASPENVOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.4";

    public static final java.lang.String WASPHTTPSCLIENTNAME = OIDTree.SYSTINETWASPHTTPSCLIENTOBJS + ".1.0";

    public static final java.lang.String WASPJMSCLASSSPACE = OIDTree.SYSTINETWASPJMSOBJS + ".3.0";

    public static final java.lang.String WASPJMSDESTINATIONUSER = OIDTree.SYSTINETWASPJMSOBJS + ".19.1.5";

    public static final java.lang.String WASPCOPYRIGHT = OIDTree.SYSTINETPRODUCTS + ".1.2.2.9.0";

    public static final java.lang.String WASPSERVICEAUTHREQUIRED = OIDTree.SYSTINETPRODUCTS + ".1.2.7.2.1.9";

    public static final java.lang.String WASPFILECLIENTISPRELOADED = OIDTree.SYSTINETWASPFILECLIENTOBJS + ".5.0";

    public static final java.lang.String WASPVERSIONDESCRIPTION = OIDTree.SYSTINETPRODUCTS + ".1.2.2.11.0";

    public static final java.lang.String WASPMAILSCHEMA = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.9.4.0";

    public static final java.lang.String WASPMAILCLASS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.9.2.0";

    public static final java.lang.String WASPHTTPSSERVERHOSTNAME = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".8.0";

    public static final java.lang.String WASPEVENTSERVERLOG = OIDTree.SYSTINETWASPEVENTSV2 + ".6";

    /**
     * The table is at .3, its entry at .3.1 and its index column at .3.1.1. New columns must keep
     * this table, entry, column nesting.
     */
    public static final java.lang.String WASPPACKAGESCONTEXTSTABLE = OIDTree.SYSTINETWASPPACKAGESOBJS + ".3";

    /**
     * This sits under SYSTINETWASPEVENTS + ".1", not under the .0 notification arc, so it names an
     * object instance rather than a notification.
     */
    public static final java.lang.String WASPEVENTTHROWABLE = OIDTree.SYSTINETWASPEVENTS + ".1.5.0";

    public static final java.lang.String WASPJMSNAME = OIDTree.SYSTINETWASPJMSOBJS + ".1.0";

    public static final java.lang.String TRANSJMSGROUP = OIDTree.SYSTINETWASPGROUPS + ".22";

    public static final java.lang.String EVENTGROUP = OIDTree.SYSTINETWASPGROUPS + ".31";

    public static final java.lang.String WASPHTTPDIGESTCONTEXTTTL = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.6.3.0";

    public static final java.lang.String WASPSERVICESTHROUGHPUTENTRY = OIDTree.SYSTINETPRODUCTS + ".1.2.7.4.1";

    public static final java.lang.String WASPTHREADSDAEMONNUMBER = OIDTree.SYSTINETPRODUCTS + ".1.2.3.7.0";

    public static final java.lang.String WASPMAILOUTSERVER = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.9.10.0";

    public static final java.lang.String WASPHTTPSCLIENTISDEFAULTSERVER = OIDTree.SYSTINETWASPHTTPSCLIENTOBJS + ".6.0";

    public static final java.lang.String WASPSNMPMINORVERSION = OIDTree.SYSTINETPRODUCTS + ".1.2.1.2.0";

    /**
     * This is column 6 of the throughput entry. Its full prefix is
     * .1.3.6.1.4.1.19449.3.1.2.7.4.1.6, and a row index follows it.
     */
    public static final java.lang.String WASPSERVICETHROUGHTIMESTAMP = OIDTree.WASPSERVICESTHROUGHPUTENTRY + ".6";

    public static final java.lang.String WASPSYSTEMPROPERTIESTABLE = OIDTree.SYSTINETWASPENVOBJS + ".5";

    public static final java.lang.String ENVIRONMENTGROUP = OIDTree.SYSTINETWASPGROUPS + ".4";

    public static final java.lang.String WASPOSNAME = OIDTree.SYSTINETPRODUCTS + ".1.2.2.6.0";

    public static final java.lang.String WASPHTTPSCLIENTISPRELOADED = OIDTree.SYSTINETWASPHTTPSCLIENTOBJS + ".5.0";

    public static final java.lang.String SYSTINETWASPHTTPSSERVEROBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.5";

    public static final java.lang.String WASPEVENTPROVIDER = OIDTree.SYSTINETWASPEVENTS + ".1.13.0";

    public static final java.lang.String WASPHTTPSERVERMINTHREADS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.4.12.0";

    public static final java.lang.String WASPHTTPDIGESTALGORITHM = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.6.1.0";

    public static final java.lang.String WASPEVENTAUTHFAILED = OIDTree.SYSTINETWASPEVENTSV2 + ".8";

    public static final java.lang.String SYSTINETREQS = OIDTree.INTERNET + ".4.1.19449.5";

    public static final java.lang.String WASPFREEMEMORY = OIDTree.SYSTINETPRODUCTS + ".1.2.3.3.0";

    public static final java.lang.String WASPMAILOUTFROM = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.9.9.0";

    public static final java.lang.String WASPWSSECTOKENHANDLERSENTRY = OIDTree.SYSTINETWASPWSSECURITYOBJS + ".15.1";

    public static final java.lang.String VERSIONGROUP = OIDTree.SYSTINETWASPGROUPS + ".2";

    public static final java.lang.String WASPHTTPCLIENTISDEFAULTSERVER = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.2.6.0";

    public static final java.lang.String WASPJDKCLIENTSCHEMA = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.7.4.0";

    public static final java.lang.String WASPSERVICEPERFSTATE = OIDTree.SYSTINETPRODUCTS + ".1.2.7.3.1.1";

    public static final java.lang.String WASPJMSDELIVERYMODE = OIDTree.SYSTINETWASPJMSOBJS + ".9.0";

    public static final java.lang.String WASPSYSTEMPROPERTIESKEY = OIDTree.SYSTINETWASPENVOBJS + ".5.1.2";

    public static final java.lang.String WASPSNMPUPTIME = OIDTree.SYSTINETPRODUCTS + ".1.2.1.3.0";

    public static final java.lang.String SECWSSECURITYGROUP = OIDTree.SYSTINETWASPGROUPS + ".12";

    public static final java.lang.String SYSTINETREG = OIDTree.INTERNET + ".4.1.19449.1";

    public static final java.lang.String WASPHTTPSSERVERNAME = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".1.0";

    public static final java.lang.String SYSTINETWASPPACKAGESOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.6";

    public static final java.lang.String WASPSECPROVIDERNAME = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.2.1.2";

    public static final java.lang.String WASPPACKAGEDISPLAYNAME = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5.1.8";

    public static final java.lang.String SYSTINETWASPCONF = OIDTree.SYSTINETPRODUCTS + ".1.1";

    public static final java.lang.String WASPHTTPSSERVERSCHEMA = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".4.0";

    public static final java.lang.String WASPUPDPOLICYPROPERTIESINDEX = OIDTree.SYSTINETWASPSECURITYOBJS + ".5.3.1.1";

    public static final java.lang.String WASPMAILCLASSSPACE = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.9.3.0";

    public static final java.lang.String WASPHTTPCLIENTCLASSSPACE = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.2.3.0";

    public static final java.lang.String WASPPOPCLIENTNAME = OIDTree.SYSTINETWASPPOPCLIENTOBJS + ".1.0";

    public static final java.lang.String WASPWSSECTOKENHANDLERSINDEX = OIDTree.SYSTINETWASPWSSECURITYOBJS + ".15.1.1";

    public static final java.lang.String SYSTINETWASPDEFAULTPROTOCOLOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.1";

    public static final java.lang.String WASPWSSECWSSEPREFIX = OIDTree.SYSTINETWASPWSSECURITYOBJS + ".12.0";

    public static final java.lang.String SYSTINETWASPJMSOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.8";

    public static final java.lang.String WASPSNMPMAJORVERSION = OIDTree.SYSTINETPRODUCTS + ".1.2.1.1.0";

    public static final java.lang.String WASPSERVICETHROUGHLASTOUT = OIDTree.WASPSERVICESTHROUGHPUTENTRY + ".8";

    public static final java.lang.String WASPJMSBASECONTEXT = OIDTree.SYSTINETWASPJMSOBJS + ".7.0";

    public static final java.lang.String WASPHTTPSSERVERMAXREADTIME = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".10.0";

    public static final java.lang.String WASPHTTPSSERVERPORT = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".7.0";

    public static final java.lang.String WASPHTTPCLIENTCLASS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.2.2.0";

    public static final java.lang.String SYSTINETWASPPOPCLIENTOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.10";

    public static final java.lang.String WASPPACKAGESCONTEXTSENTRY = OIDTree.SYSTINETWASPPACKAGESOBJS + ".3.1";

    public static final java.lang.String SECPROPERTIESGROUP = OIDTree.SYSTINETWASPGROUPS + ".8";

    /**
     * Group OIDs are SYSTINETWASPCONF + ".1" + a group number; for example, VERSIONGROUP is
     * .1.3.6.1.4.1.19449.3.1.1.1.2. Each group number must stay distinct within this arc, or two
     * groups would share one OID.
     */
    public static final java.lang.String SYSTINETWASPGROUPS = OIDTree.SYSTINETWASPCONF + ".1";

    public static final java.lang.String WASPJARCLIENTCLASS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.6.2.0";

    /**
     * This is spelled out from INTERNET rather than from SYSTINETWASPEVENTSV2. It equals
     * SYSTINETWASPEVENTSV2 + ".4" (.1.3.6.1.4.1.19449.3.1.3.0.4) only while SYSTINETPRODUCTS and
     * SYSTINETWASPEVENTS keep their current arcs.
     */
    public static final java.lang.String WASPEVENTSERVICESTART = OIDTree.INTERNET + ".4.1.19449.3.1.3.0.4";

    public static final java.lang.String WASPSERVICEPERFFASTEST = OIDTree.SYSTINETPRODUCTS + ".1.2.7.3.1.9";

    public static final java.lang.String WASPSECACCEPTINGPROVIDER = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.5.1.2";

    public static final java.lang.String WASPPACKAGESSYSTEMCONTEXT = OIDTree.SYSTINETWASPPACKAGESOBJS + ".1.0";

    public static final java.lang.String WASPSERVICEPERFSLOWEST = OIDTree.SYSTINETPRODUCTS + ".1.2.7.3.1.7";

    public static final java.lang.String WASPIMPLVERSION = OIDTree.SYSTINETPRODUCTS + ".1.2.2.4.0";

    /**
     * Notification OIDs sit under this .0 arc, so the last arc can map to an SNMPv1 specific-trap
     * number. For example, WASPEVENTSERVERSTART ends in .2.
     */
    public static final java.lang.String SYSTINETWASPEVENTSV2 = OIDTree.SYSTINETWASPEVENTS + ".0";

    public static final java.lang.String HOTDELOYMENTGROUP = OIDTree.SYSTINETWASPGROUPS + ".6";

    public static final java.lang.String WASPSERVICETHROUGHSTATE = OIDTree.WASPSERVICESTHROUGHPUTENTRY + ".1";

    public static final java.lang.String TRANSPOPCLIENTGROUP = OIDTree.SYSTINETWASPGROUPS + ".24";

    public static final java.lang.String WASPHTTPSSERVERCLASSSPACE = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".3.0";

    public static final java.lang.String WASPIFACEVERSION = OIDTree.SYSTINETPRODUCTS + ".1.2.2.3.0";

    public static final java.lang.String SECUPDPOLICYGROUP = OIDTree.SYSTINETWASPGROUPS + ".14";

    public static final java.lang.String WASPSECPROPERTIESENTRY = OIDTree.SYSTINETWASPSECURITYOBJS + ".2.2.1";

    public static final java.lang.String WASPFILECLIENTISDEFAULTSERVER = OIDTree.SYSTINETWASPFILECLIENTOBJS + ".6.0";

    public static final java.lang.String WASPSECACCEPTINGPROVIDERSNUMBER = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.4.0";

    public static final java.lang.String SYSTINETWASPSECURITYOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.3";

    public static final java.lang.String WASPSECPROPERTIESINDEX = OIDTree.SYSTINETWASPSECURITYOBJS + ".2.2.1.1";

    public static final java.lang.String WASPFILECLIENTSCHEMA = OIDTree.SYSTINETWASPFILECLIENTOBJS + ".4.0";

    public static final java.lang.String WASPVERSIONSTRING = OIDTree.SYSTINETPRODUCTS + ".1.2.2.10.0";

    public static final java.lang.String WASPKERBEROSIDENTITYURI = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.7.4.1.2";

    public static final java.lang.String WASPEVENTSERVERSTART = OIDTree.SYSTINETWASPEVENTSV2 + ".2";

    public static final java.lang.String WASPKEYSTORESERIALIZERSTABLE = OIDTree.SYSTINETWASPSECURITYOBJS + ".4.4";

    public static final java.lang.String WASPJDKCLIENTNAME = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.7.1.0";

    public static final java.lang.String WASPSERVICECLASS = OIDTree.SYSTINETPRODUCTS + ".1.2.7.2.1.4";

    public static final java.lang.String WASPJMSDESTINATIONSENTRY = OIDTree.SYSTINETWASPJMSOBJS + ".19.1";

    public static final java.lang.String WASPJMSDEST = OIDTree.SYSTINETWASPJMSOBJS + ".12.0";

    public static final java.lang.String WASPPACKAGESTABLE = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5";

    public static final java.lang.String WASPSERVICETHROUGHLONGESTOUT = OIDTree.WASPSERVICESTHROUGHPUTENTRY + ".12";

    public static final java.lang.String WASPKEYSTORESERIALIZERSINDEX = OIDTree.SYSTINETWASPSECURITYOBJS + ".4.4.1.1";

    public static final java.lang.String WASPHTTPSCLIENTPROXYPORT = OIDTree.SYSTINETWASPHTTPSCLIENTOBJS + ".9.0";

    /**
     * This is built from SYSTINETREG (.4.1.19449.1), not from SYSTINETPRODUCTS, so it changes only
     * with that base.
     */
    public static final java.lang.String SYSTINETWASPMIBMODULE = OIDTree.SYSTINETREG + ".1.2";

    public static final java.lang.String WASPUPDPOLICYPROVIDERCLASS = OIDTree.SYSTINETWASPSECURITYOBJS + ".5.1.0";

    public static final java.lang.String WASPUPDPOLICYPROPERTIESTABLE = OIDTree.SYSTINETWASPSECURITYOBJS + ".5.3";

    public static final java.lang.String WASPPACKAGEVERSION = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5.1.5";

    public static final java.lang.String SYSTINETWASPEVENTS = OIDTree.SYSTINETPRODUCTS + ".1.3";

    public static final java.lang.String WASPACCESSCTRLPROVIDER = OIDTree.SYSTINETWASPSECURITYOBJS + ".1.1.0";

    public static final java.lang.String WASPSMTPCLIENTCLASSSPACE = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.11.3.0";

    public static final java.lang.String WASPUSERSTOREPROPERTIESENTRY = OIDTree.SYSTINETWASPSECURITYOBJS + ".4.2.1";

    public static final java.lang.String WASPHTTPSERVERSCHEMA = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.4.4.0";

    public static final java.lang.String WASPHTTPSERVERISPRELOADED = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.4.5.0";

    public static final java.lang.String WASPSMTPCLIENTNAME = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.11.1.0";

    public static final java.lang.String WASPPACKAGESCONTEXTSINDEX = OIDTree.SYSTINETWASPPACKAGESOBJS + ".3.1.1";

    public static final java.lang.String WASPSECPROPERTIESTABLE = OIDTree.SYSTINETWASPSECURITYOBJS + ".2.2";

    public static final java.lang.String WASPSECPROPERTIESNUMBER = OIDTree.SYSTINETWASPSECURITYOBJS + ".2.1.0";

    /**
     * Almost every constant here is built on this one. Because these are compile-time constants,
     * other classes embed the resulting strings when they are compiled. A change here reaches
     * those classes only after they are recompiled.
     */
    public static final java.lang.String SYSTINETPRODUCTS = OIDTree.INTERNET + ".4.1.19449.3";

    public static final java.lang.String SYSTINETWASPWSSECURITYOBJS = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.8";

    public static final java.lang.String SYSTINETWASPHTTPSCLIENTOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.3";
}
