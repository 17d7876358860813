/*
 * Supplies the OID strings and the node tree for this MIB, for an SNMP agent built on the
 * com.ireasoning library. Two parts share one numbering. The public String constants are dotted
 * OIDs with a leading dot, some written out in full and some built from other constants. getTree
 * builds an OIDTreeNode tree once and caches it in _root. It adds nodes from an unnamed top node
 * through iso, org, dod, internet, private and enterprises down to arc 19449, then the conformance
 * groups, the objects and the events, and calls the private add*Table helpers to hang each table
 * under its group. Each helper adds a table node, its entry at table.1 and its numbered columns,
 * then returns the table node.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.util.OrderedTreeNode;

/**
 * Holds the root node reference and a set of SNMP object identifier constants
 * under the WASP enterprise subtree.
 */
public class OIDTree {

    /**
     * Starts as null, so any reader of the root has to cope with no tree being present yet.
     * Null until the first build has finished. After that it holds the one tree that getTree hands
     * out.
     */
    private static OIDTreeNode _root = null;

    /**
     * Every OID here is written with a leading dot. A value without it, or with a different number
     * of arcs, is a different string and will not equal these constants.
     */
    public static final String ISO = ".1";

    /**
     * Each root constant adds one arc to the one before: ISO is .1, ORG is .1.3 and DOD is .1.3.6.
     * getTree adds the Iso, Org and Dod nodes with these same strings, so a constant and its node
     * compare equal as strings.
     */
    public static final String ORG = ".1.3";

    public static final String DOD = ".1.3.6";

    /**
     * PRIVATE adds two arcs to DOD, and ENTERPRISES adds one more to PRIVATE. All vendor constants
     * below extend SYSTINETROOT.
     */
    public static final String PRIVATE = ".1.3.6.1.4";

    /**
     * Equal to INTERNET + ".4.1". The tree's Enterprises node uses this string, and every vendor
     * constant in the class starts with it followed by .19449.
     */
    public static final String ENTERPRISES = ".1.3.6.1.4.1";

    /**
     * Vendor root. SYSTINETREG, SYSTINETGENERIC, SYSTINETPRODUCTS, SYSTINETCAPS, SYSTINETREQS and
     * SYSTINETEXPR are this value plus .1 to .6. The IxretiaRoot node in getTree uses the same
     * string.
     */
    public static final String SYSTINETROOT = ".1.3.6.1.4.1.19449";

    /**
     * Arc 6 under the vendor root. getTree adds a node here named IxretiaExpr with no children.
     */
    public static final String SYSTINETEXPR = ".1.3.6.1.4.1.19449.6";

    /**
     * Module identifiers sit under SYSTINETMODULES (.19449.1.1): .1 here, .2 in
     * SYSTINETWASPMIBMODULE and .3 in SYSTINETWASPCAPMODULE. getTree adds all three as childless
     * nodes.
     */
    public static final String SYSTINETGLOBALREGMODULE = ".1.3.6.1.4.1.19449.1.1.1";

    public static final String SYSTINETWASPCAPMODULE = ".1.3.6.1.4.1.19449.1.1.3";

    /**
     * Parent of the conformance (.1), object (.2) and event (.3) subtrees. SYSTINETWASPCONF,
     * SYSTINETWASPOBJS and SYSTINETWASPEVENTS each extend this string by one arc.
     */
    public static final String SYSTINETWASPMIB = ".1.3.6.1.4.1.19449.3.1";

    /**
     * The "...GROUP" constants share the prefix ".3.1.1.1" and differ only in the last arc. They
     * are not object instances, so they carry no ".0".
     */
    public static final String EVENTVARIABLESGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.30";

    /**
     * Each group number in this run matches one node under IxretiaWaspGroups in getTree; for
     * example, 28 is the ServicesPerfGroup node and 30 is EventVariablesGroup.
     */
    public static final String SERVICESPERFGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.28";

    public static final String PACKAGESGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.26";

    /**
     * Group 20 is the JAR client group. The JDK client group, 21, is declared further down as
     * SYSTINETWASPGROUPS + ".21" rather than written out.
     */
    public static final String TRANSJARCLIENTGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.20";

    /**
     * Group 16 is the HTTP client and group 17 (TRANSHTTPSCLIENTGROUP) the HTTPS client, in the
     * same order as their nodes in getTree.
     */
    public static final String TRANSHTTPCLIENTGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.16";

    /**
     * Group 19 follows the HTTP server group 18, whose constant TRANSHTTPSERVERGROUP is built from
     * SYSTINETWASPGROUPS rather than written out like this one.
     */
    public static final String TRANSHTTPSSERVERGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.19";

    /**
     * Group 5. The default protocol objects it goes with live at .3.1.2.5.1, a separate numbering.
     */
    public static final String DEFAULTPROTOCOLGROUP = ".1.3.6.1.4.1.19449.3.1.1.1.5";

    /**
     * Group 3. VERSIONGROUP (2) and ENVIRONMENTGROUP (4), on either side of it, are built from
     * SYSTINETWASPGROUPS further down.
     */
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

    /**
     * Runtime subtree .3.1.2.3: scalars at arcs 1 to 8, each with .0 (e.g. WASPAVAILABLEPROCESSORS
     * ends .3.1.0), then the threads table at .3.9.
     */
    public static final String SYSTINETWASPRUNTIMEOBJS = ".1.3.6.1.4.1.19449.3.1.2.3";

    /**
     * Services subtree .3.1.2.7: the count scalar .7.1.0, then the services, performance and
     * throughput tables at .7.2, .7.3 and .7.4.
     */
    public static final String SYSTINETWASPSERVICESOBJS = ".1.3.6.1.4.1.19449.3.1.2.7";

    /**
     * Preferences subtree .3.1.2.5. Its children are default protocol (.5.1), hot deployment
     * (.5.2), security (.5.3) and transports (.5.4).
     */
    public static final String SYSTINETWASPPREFSOBJS = ".1.3.6.1.4.1.19449.3.1.2.5";

    /**
     * Parent of the seven object subtrees at arcs 1 to 7: SNMP, version, runtime, environment,
     * preferences, packages and services, added to the tree in that order.
     */
    public static final String SYSTINETWASPOBJS = ".1.3.6.1.4.1.19449.3.1.2";

    /**
     * A trailing ".0" marks the single instance of a scalar object, following the SNMP convention.
     * This is the OID to get or set directly. Dropping the ".0" names the object type, not a
     * value.
     */
    public static final String WASPDEFAULTLOCALE = ".1.3.6.1.4.1.19449.3.1.2.4.2.0";

    /**
     * Version scalars sit under SYSTINETWASPVERSIONOBJS (.3.1.2.2) at arcs 1 to 11, from build to
     * description, each with .0. The code name is arc 2.
     */
    public static final String WASPCODENAME = ".1.3.6.1.4.1.19449.3.1.2.2.2.0";

    /**
     * Environment scalars under .3.1.2.4 are current time .1, locale .2, file encoding .3 and
     * property count .4. The properties table follows at .4.5.
     */
    public static final String WASPDEFAULTFILEENCODING = ".1.3.6.1.4.1.19449.3.1.2.4.3.0";

    public static final String WASPJAVAVERSION = ".1.3.6.1.4.1.19449.3.1.2.2.5.0";

    public static final String WASPCURRENTSERVERTIME = ".1.3.6.1.4.1.19449.3.1.2.4.1.0";

    /**
     * The default protocol scalars .5.1.1 to .5.1.5 are attachment type, binding style, encoding
     * style, use-nillable and XML protocol, so binding style is arc 2.
     */
    public static final String WASPDEFAULTBINDINGSTYLE = ".1.3.6.1.4.1.19449.3.1.2.5.1.2.0";

    public static final String WASPDEFAULTATTACHMENTTYPE = ".1.3.6.1.4.1.19449.3.1.2.5.1.1.0";

    /**
     * JMS scalars live under .5.4.8. Arc 2 is the class, following the layout every transport
     * group shares: name 1, class 2, class space 3, schema 4, is-preloaded 5 and is-default-server
     * 6.
     */
    public static final String WASPJMSCLASS = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.2.0";

    public static final String WASPJMSISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.5.0";

    public static final String WASPJMSISDEFAULTSERVER = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.6.0";

    /**
     * Arc 17 is the last JMS scalar before the destination count at .18 and the destinations table
     * at .19.
     */
    public static final String WASPJMSUSER = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.17.0";

    public static final String WASPJMSSCHEMA = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.4.0";

    /**
     * Prefix of the JDK client group .5.4.7. The next two constants spell out .2.0 and .3.0 in
     * full instead of building on this one.
     */
    public static final String SYSTINETWASPJDKCLIENTOBJS = ".1.3.6.1.4.1.19449.3.1.2.5.4.7";

    public static final String WASPJDKCLIENTCLASS = ".1.3.6.1.4.1.19449.3.1.2.5.4.7.2.0";

    public static final String WASPJDKCLIENTCLASSSPACE = ".1.3.6.1.4.1.19449.3.1.2.5.4.7.3.0";

    /**
     * Counts the rows of the system properties table at .4.5, whose index, key and value columns
     * are .4.5.1.1 to .4.5.1.3.
     */
    public static final String WASPSYSTEMPROPERTIESNUMBER = ".1.3.6.1.4.1.19449.3.1.2.4.4.0";

    /**
     * Table entry OID. Its columns are this value plus one arc, e.g. WASPUPDPOLICYPROPERTYNAME is
     * this entry followed by ".2".
     */
    public static final String WASPUPDPOLICYPROPERTIESENTRY = ".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1";

    public static final String WASPDEFAULTENCODINGSTYLE = ".1.3.6.1.4.1.19449.3.1.2.5.1.3.0";

    /**
     * Packages subtree .6: system context .6.1.0, context count .6.2.0, contexts table .6.3,
     * package count .6.4.0 (this constant) and packages table .6.5.
     */
    public static final String WASPPACKAGESNUMBER = ".1.3.6.1.4.1.19449.3.1.2.6.4.0";

    /**
     * Runtime arc 4. WASPTOTALMEMORY (.3.2.0) and WASPFREEMEMORY (.3.3.0) sit just before it.
     */
    public static final String WASPMAXMEMORY = ".1.3.6.1.4.1.19449.3.1.2.3.4.0";

    /**
     * Thread counts are total .3.5, alive .3.6 (this one), daemon .3.7 and interrupted .3.8, all
     * scalars with .0.
     */
    public static final String WASPTHREADSALIVENUMBER = ".1.3.6.1.4.1.19449.3.1.2.3.6.0";

    /**
     * Entry of the key store serializers table .5.3.4.4. The index, name and class columns are
     * this value plus .1, .2 and .3.
     */
    public static final String WASPKEYSTORESERIALIZERSENTRY = ".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1";

    /**
     * WS-Security scalars sit under .5.3.3.8 at arcs 1 to 14, with the token handlers table at
     * .8.15. This is arc 9, right after the prefix at arc 8.
     */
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

    /**
     * Arc 8 of WS-Security. WASPWSSECENCPREFIX and WASPWSSECENCNAMESPACE at arcs 10 and 11 repeat
     * the same prefix-then-namespace pairing.
     */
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

    /**
     * Column 2 of the token handlers entry .8.15.1, with no .0, so a row index has to follow; row
     * 1 is this value + ".1".
     */
    public static final String WASPWSSECTOKENHANDLER = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15.1.2";

    /**
     * Is-preloaded flag at arc 5 of the POP client group .5.4.10. Arc 5 holds this flag in every
     * transport group.
     */
    public static final String WASPPOPCLIENTISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.10.5.0";

    public static final String WASPHTTPCLIENTISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.5.0";

    /**
     * Provider count at .5.3.3.1.0. The table it counts sits one arc on at .5.3.3.2
     * (WASPSECPROVIDERSTABLE).
     */
    public static final String WASPSECPROVIDERSNUMBER = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.1.0";

    /**
     * Beyond the shared six, the mail group .5.4.9 has input server .7, input sleep interval .8
     * (this one), output from .9 and output server .10.
     */
    public static final String WASPMAILINPSLEEPINTERVAL = ".1.3.6.1.4.1.19449.3.1.2.5.4.9.8.0";

    /**
     * Kerberos identities table at .3.7.4: entry .3.7.4.1 with columns index .1, URI .2 and
     * identity .3. Its row count is .3.7.3.0.
     */
    public static final String WASPKERBEROSIDENTITIESTABLE = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4";

    /**
     * Packages columns .6.5.1.2 to .6.5.1.9 are name, target namespace, context, version,
     * timestamp, doc URL, display name and description, so description is the last at .9.
     */
    public static final String WASPPACKAGEDESCRIPTION = ".1.3.6.1.4.1.19449.3.1.2.6.5.1.9";

    /**
     * Column 2 of the packages entry. The name of package row r is read at this value + "." + r.
     */
    public static final String WASPPACKAGENAME = ".1.3.6.1.4.1.19449.3.1.2.6.5.1.2";

    /**
     * JMS arc 14 sits between message expiration at 13 and server id at 15.
     */
    public static final String WASPJMSMSGPRIORITY = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.14.0";

    /**
     * Event variable scalars sit under ".3.1.3.1" with the ".0" instance suffix. These are
     * separate from the notification arc ".3.1.3.0" used by WASPEVENTAUTHSUCCESS and
     * WASPEVENTAZFAILED.
     */
    public static final String WASPEVENTTYPE = ".1.3.6.1.4.1.19449.3.1.3.1.6.0";

    /**
     * Host name is arc 8 of the HTTP server group .5.4.4. The HTTPS server group .5.4.5 uses the
     * same arc 8 (WASPHTTPSSERVERHOSTNAME).
     */
    public static final String WASPHTTPSERVERHOSTNAME = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.8.0";

    /**
     * The timeout at arc 7 is the first HTTP client scalar after the shared six.
     */
    public static final String WASPHTTPCLIENTTIMEOUT = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.7.0";

    public static final String WASPUPDPOLICYPROPERTYNAME = ".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1.2";

    /**
     * Event variable 2. Category name is 1 and severity is 3.
     */
    public static final String WASPEVENTMESSAGETEXT = ".1.3.6.1.4.1.19449.3.1.3.1.2.0";

    public static final String WASPTOTALMEMORY = ".1.3.6.1.4.1.19449.3.1.2.3.2.0";

    /**
     * Notification 10. Authentication success is 9 and authorization success (WASPEVENTAZSUCCESS)
     * is 11.
     */
    public static final String WASPEVENTAZFAILED = ".1.3.6.1.4.1.19449.3.1.3.0.10";

    public static final String WASPJMSMSGEXPIRATION = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.13.0";

    /**
     * Column 3 of the Kerberos identities entry. The URI column is .2 (WASPKERBEROSIDENTITYURI).
     */
    public static final String WASPKERBEROSIDENTITY = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1.3";

    /**
     * Runtime arc 1, the first scalar getTree adds under IxretiaWaspRuntimeObjs.
     */
    public static final String WASPAVAILABLEPROCESSORS = ".1.3.6.1.4.1.19449.3.1.2.3.1.0";

    /**
     * Row count for the contexts table .6.3, whose one data column is .6.3.1.2
     * (WASPPACKAGESCONTEXT).
     */
    public static final String WASPPACKAGESCONTEXTSNUMBER = ".1.3.6.1.4.1.19449.3.1.2.6.2.0";

    public static final String WASPEVENTCATEGORYNAME = ".1.3.6.1.4.1.19449.3.1.3.1.1.0";

    /**
     * The SMTP client group .5.4.11 has the shared six scalars plus a default timeout at arc 7,
     * and nothing beyond that.
     */
    public static final String WASPSMTPCLIENTISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.11.5.0";

    /**
     * Token handlers table. WASPWSSECTOKENHANDLERSNUMBER at .8.14.0, the arc just before it, holds
     * its row count.
     */
    public static final String WASPWSSECTOKENHANDLERSTABLE = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15";

    /**
     * Index column of the Kerberos identities entry. In each table built by the add* helpers that
     * has an index column, that column is column 1.
     */
    public static final String WASPKERBEROSIDENTITIESINDEX = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1.1";

    /**
     * The only scalar in the services subtree. The tables start at .7.2.
     */
    public static final String WASPSERVICESNUMBER = ".1.3.6.1.4.1.19449.3.1.2.7.1.0";

    /**
     * POP client arcs 7 and 8 are the default timeout and the update interval
     * (WASPPOPCLIENTUPDATEINTERVAL).
     */
    public static final String WASPPOPCLIENTDEFAULTTIMEOUT = ".1.3.6.1.4.1.19449.3.1.2.5.4.10.7.0";

    public static final String WASPHTTPCLIENTSCHEMA = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.4.0";

    /**
     * Column 2 of the serializers entry .4.4.1. The class column is .3
     * (WASPKEYSTORESERIALIZERCLASS).
     */
    public static final String WASPKEYSTORESERIALIZERNAME = ".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1.2";

    /**
     * Event variable 7. Service is 8 (WASPEVENTSERVICE), and both follow the event type at 6.
     */
    public static final String WASPEVENTSERVER = ".1.3.6.1.4.1.19449.3.1.3.1.7.0";

    /**
     * Access controller properties index. The name column .3.1.3.1.2 and the value column
     * .3.1.3.1.3 share the same entry.
     */
    public static final String WASPACCESSCTRLPROPERTIESINDEX = ".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1.1";

    /**
     * System properties entry. WASPSYSTEMPROPERTIESINDEX, KEY and VALUE are this value plus .1, .2
     * and .3.
     */
    public static final String WASPSYSTEMPROPERTIESENTRY = ".1.3.6.1.4.1.19449.3.1.2.4.5.1";

    public static final String WASPWSSECNOUSERTOKENVALIDATION = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.7.0";

    /**
     * Event variable 4. Variable 3 is WASPEVENTSEVERITY.
     */
    public static final String WASPEVENTSEVERITYNAME = ".1.3.6.1.4.1.19449.3.1.3.1.4.0";

    public static final String WASPSECACCEPTINGPROVIDERSINDEX = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.5.1.1";

    public static final String WASPSECPROPERTYNAME = ".1.3.6.1.4.1.19449.3.1.2.5.3.2.2.1.2";

    public static final String WASPPOPCLIENTCLASSSPACE = ".1.3.6.1.4.1.19449.3.1.2.5.4.10.3.0";

    /**
     * Maximum threads is arc 13 in both server groups, .5.4.5.13.0 here and .5.4.4.13.0 for HTTP.
     * Minimum threads is arc 12 in both.
     */
    public static final String WASPHTTPSSERVERMAXTHREADS = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.13.0";

    public static final String WASPSMTPCLIENTISDEFAULTSERVER = ".1.3.6.1.4.1.19449.3.1.2.5.4.11.6.0";

    public static final String WASPEVENTSERVICE = ".1.3.6.1.4.1.19449.3.1.3.1.8.0";

    /**
     * The JAR client group .5.4.6 holds only the shared six scalars at arcs 1 to 6, so its name is
     * arc 1.
     */
    public static final String WASPJARCLIENTNAME = ".1.3.6.1.4.1.19449.3.1.2.5.4.6.1.0";

    /**
     * The JDK client group .5.4.7 also stops at arc 6, so is-preloaded at arc 5 is its
     * second-to-last scalar.
     */
    public static final String WASPJDKCLIENTISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.7.5.0";

    public static final String WASPHTTPSSERVERISDEFAULTSERVER = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.6.0";

    /**
     * PStore subtree .5.3.4: user store property count .4.1.0, user store properties table .4.2,
     * serializer count .4.3.0 and serializers table .4.4.
     */
    public static final String SYSTINETWASPSECPSTOREOBJS = ".1.3.6.1.4.1.19449.3.1.2.5.3.4";

    /**
     * HTTP digest scalars under .3.6: algorithm .1, qop .2 (this one), context TTL .3 and
     * WseepInterval .4.
     */
    public static final String WASPHTTPDIGESTQOP = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.2.0";

    /**
     * Maximum read time is arc 10 of the HTTP server group. The HTTPS counterpart at .5.4.5.10.0
     * is built from SYSTINETWASPHTTPSSERVEROBJS.
     */
    public static final String WASPHTTPSERVERMAXREADTIME = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.10.0";

    /**
     * Idle time is arc 11 of the HTTPS server group, right after read time at arc 10.
     */
    public static final String WASPHTTPSSERVERMAXIDLETIME = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.11.0";

    public static final String WASPKERBEROSIDENTITIESENTRY = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1";

    /**
     * Throughput column 4, total in. Total out is column 5 (WASPSERVICETHROUGHTOTALOUT).
     */
    public static final String WASPSERVICETHROUGHTOTALIN = ".1.3.6.1.4.1.19449.3.1.2.7.4.1.4";

    public static final String WASPSERVICETHROUGHLASTIN = ".1.3.6.1.4.1.19449.3.1.2.7.4.1.7";

    /**
     * Services table column 7. The initiating provider is column 8.
     */
    public static final String WASPSERVICEACCEPTINGPROVIDERS = ".1.3.6.1.4.1.19449.3.1.2.7.2.1.7";

    public static final String WASPHTTPSCLIENTCLASSSPACE = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.3.0";

    /**
     * Services column 2, path. URL is column 3 and class column 4.
     */
    public static final String WASPSERVICEPATH = ".1.3.6.1.4.1.19449.3.1.2.7.2.1.2";

    /**
     * Proxy port is arc 9 in both client groups: .5.4.2.9.0 here and .5.4.3.9.0 for HTTPS.
     */
    public static final String WASPHTTPCLIENTPROXYPORT = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.9.0";

    public static final String WASPJARCLIENTSCHEMA = ".1.3.6.1.4.1.19449.3.1.2.5.4.6.4.0";

    public static final String WASPFILECLIENTCLASSSPACE = ".1.3.6.1.4.1.19449.3.1.2.5.4.1.3.0";

    /**
     * JMS destinations column 4, type. Columns 2 to 6 are name, factory, type, user and durable
     * id.
     */
    public static final String WASPJMSDESTINATIONTYPE = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.4";

    public static final String WASPHTTPSCLIENTCLASS = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.2.0";

    public static final String WASPPACKAGEDOCURL = ".1.3.6.1.4.1.19449.3.1.2.6.5.1.7";

    /**
     * Context path is arc 9, after the host name at arc 8.
     */
    public static final String WASPHTTPSERVERCONTEXTPATH = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.9.0";

    public static final String WASPSERVICETHROUGHSHORTESTIN = ".1.3.6.1.4.1.19449.3.1.2.7.4.1.9";

    public static final String WASPJMSDESTINATIONNAME = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.2";

    public static final String WASPHTTPSCLIENTSCHEMA = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.4.0";

    /**
     * Performance column 2, control. getTree's helper gives this column access 3.
     */
    public static final String WASPSERVICEPERFCONTROL = ".1.3.6.1.4.1.19449.3.1.2.7.3.1.2";

    public static final String WASPHTTPSCLIENTNONPROXYHOSTS = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.10.0";

    public static final String WASPJMSDESTINATIONDURABLEID = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.6";

    /**
     * Throughput column 2, control, the same column number as control in the performance table.
     */
    public static final String WASPSERVICETHROUGHCONTROL = ".1.3.6.1.4.1.19449.3.1.2.7.4.1.2";

    public static final String WASPJARCLIENTCLASSSPACE = ".1.3.6.1.4.1.19449.3.1.2.5.4.6.3.0";

    /**
     * Counts the rows of the user store properties table at .4.2 (WASPUSERSTOREPROPERTIESTABLE).
     */
    public static final String WASPUSERSTOREPROPERTIESNUMBER = ".1.3.6.1.4.1.19449.3.1.2.5.3.4.1.0";

    /**
     * Throughput table. Its columns (control ".2", totals ".4", last ".7", shortest ".9", longest
     * ".11") sit under entry ".7.4.1".
     */
    public static final String WASPSERVICESTHROUGHPUTTABLE = ".1.3.6.1.4.1.19449.3.1.2.7.4";

    public static final String WASPACCESSCTRLPROPERTYVALUE = ".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1.3";

    /**
     * Performance column 4, total. Hits is column 3 (WASPSERVICEPERFHITS).
     */
    public static final String WASPSERVICEPERFTOTAL = ".1.3.6.1.4.1.19449.3.1.2.7.3.1.4";

    /**
     * Services table. Its columns sit under entry ".7.2.1", e.g. the path at ".2" and the state at
     * ".5".
     */
    public static final String WASPSERVICESTABLE = ".1.3.6.1.4.1.19449.3.1.2.7.2";

    /**
     * Performance column 6, last. Slowest, average and fastest follow at 7, 8 and 9.
     */
    public static final String WASPSERVICEPERFLAST = ".1.3.6.1.4.1.19449.3.1.2.7.3.1.6";

    public static final String WASPJARCLIENTISPRELOADED = ".1.3.6.1.4.1.19449.3.1.2.5.4.6.5.0";

    public static final String WASPSERVICEPERFAVERAGE = ".1.3.6.1.4.1.19449.3.1.2.7.3.1.8";

    /**
     * Performance entry. Its columns ".2", ".4", ".6" and ".8" appear below as WASPSERVICEPERF*.
     */
    public static final String WASPSERVICESPERFORMANCEENTRY = ".1.3.6.1.4.1.19449.3.1.2.7.3.1";

    public static final String WASPHTTPSERVERMAXIDLETIME = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.11.0";

    /**
     * Services column 5. Column 6 (WASPSERVICESTATESTRING) is a separate column next to it.
     */
    public static final String WASPSERVICESTATE = ".1.3.6.1.4.1.19449.3.1.2.7.2.1.5";

    public static final String WASPSERVICETHROUGHLONGESTIN = ".1.3.6.1.4.1.19449.3.1.2.7.4.1.11";

    public static final String WASPSERVICEINITIATINGPROVIDER = ".1.3.6.1.4.1.19449.3.1.2.7.2.1.8";

    public static final String WASPSERVICESTATESTRING = ".1.3.6.1.4.1.19449.3.1.2.7.2.1.6";

    /**
     * WS-Security arc 3, between clock skew at 2 and token expiration at 4.
     */
    public static final String WASPWSSECCERTCHECK = ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.3.0";

    public static final String WASPACCESSCTRLPROPERTIESENTRY = ".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1";

    /**
     * Table whose entry is .4.2.1 (WASPUSERSTOREPROPERTIESENTRY). Its name and value columns are
     * .4.2.1.2 and .4.2.1.3.
     */
    public static final String WASPUSERSTOREPROPERTIESTABLE = ".1.3.6.1.4.1.19449.3.1.2.5.3.4.2";

    /**
     * Chunk size is arc 12 in the HTTPS client group, the same arc as WASPHTTPCLIENTCHUNKSIZE in
     * the HTTP client group.
     */
    public static final String WASPHTTPSCLIENTCHUNKSIZE = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.12.0";

/**
 * Every value is a dotted SNMP object identifier under the enterprises arc .1.3.6.1.4.1 and starts
 * with a dot. To add an instance suffix, join it with another dot. These are compile-time
 * constants, so javac copies the strings into each class that reads them, and changing a value
 * means rebuilding those classes too.
 */
    /**
     * All the WASP objects below live under .19449.3.1, which none of these three roots prefix. A
     * walk started from them does not reach those objects.
     */
    public static final String SYSTINETMODULES = ".1.3.6.1.4.1.19449.1.1";
    /**
     * Arc 2 under the vendor root. getTree adds IxretiaGeneric here with no children.
     */
    public static final String SYSTINETGENERIC = ".1.3.6.1.4.1.19449.2";
    /**
     * Arc 4 under the vendor root. The IxretiaCaps node in getTree has no children.
     */
    public static final String SYSTINETCAPS = ".1.3.6.1.4.1.19449.4";

    /* The following groups are related to modules */

    public static final String SNMPGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.1";
    /**
     * Declaration order has no effect, and only the values identify objects. Here .11 and .10 are
     * declared after .13.
     */
    public static final String ACCESSCONTROLLERGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.7";
    /**
     * Security groups take numbers 7 to 14: access controller 7, properties 8, providers 9, HTTP
     * digest 10, Kerberos 11, WS-Security 12, PStore 13 and update policy 14.
     */
    public static final String SECPROVIDERSGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.9";
    public static final String SECPSTOREGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.13";
    public static final String SECKERBEROSGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.11";
    public static final String SECHTTPDIGESTGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.10";
    /**
     * Transport groups run from 15 (file client) to 25 (SMTP client), in the same order as the
     * transport subtrees .5.4.1 to .5.4.11.
     */
    public static final String TRANSFILECLIENTGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.15";
    public static final String TRANSHTTPSCLIENTGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.17";
    public static final String TRANSMAILGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.23";
    public static final String TRANSSMTPCLIENTGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.25";
    /**
     * The services groups are 27, 28 (performance) and 29 (throughput). Event variables (30) and
     * events (31) close the list.
     */
    public static final String SERVICESGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.27";
    public static final String SERVICESTHROUGHGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.29";

    /* The following IDs are related to MIB compliance */
    
    public static final String SYSTINETWASPCOMPL= ".1.3.6.1.4.1.19449.3.1.1.2";
    /**
     * The only compliance statement. getTree adds it as a leaf under IxretiaWaspCompl.
     */
    public static final String SYSTINETWASPCOMPLV1= ".1.3.6.1.4.1.19449.3.1.1.2.1";
    
    /* The following non object identiffiers are related to version information */
    
    public static final String SYSTINETWASPVERSIONOBJS= ".1.3.6.1.4.1.19449.3.1.2.2";
    /**
     * A trailing ".0" is the SNMP instance suffix of a scalar, so this names the value to GET
     * rather than the object type. Every other ".0" constant here follows the same rule.
     */
    public static final String WASPOSVERSION         = ".1.3.6.1.4.1.19449.3.1.2.2.7.0";
    /**
     * Version arc 8. WASPCOPYRIGHT (.9.0) follows it.
     */
    public static final String WASPPRODUCTNAME       = ".1.3.6.1.4.1.19449.3.1.2.2.8.0";

    /* Access Control Settings */
    public static final String SYSTINETWASPACCESSCONTROLLEROBJS= ".1.3.6.1.4.1.19449.3.1.2.5.3.1";
    /**
     * The row count scalar .3.1.2.0 sits beside its table .3.1.3 under the same group.
     */
    public static final String WASPACCESSCTRLPROPERTIESNUMBER  = ".1.3.6.1.4.1.19449.3.1.2.5.3.1.2.0";
    /**
     * Tables follow the SNMP layout: entry = table + ".1", and column n = entry + "." + n. Here
     * the table .3.1.3 gives entry .3.1.3.1, and the name column is .3.1.3.1.2. Column OIDs carry
     * no ".0"; a row index is appended instead.
     */
    public static final String WASPACCESSCTRLPROPERTIESTABLE   = ".1.3.6.1.4.1.19449.3.1.2.5.3.1.3";
    public static final String WASPACCESSCTRLPROPERTYNAME   = ".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1.2";
    
    /* Security properties */
    public static final String WASPSECPROPERTYVALUE= ".1.3.6.1.4.1.19449.3.1.2.5.3.2.2.1.3";
    
    /* Thread pool */
    public static final String WASPTHREADSINTERRUPTEDNUMBER = ".1.3.6.1.4.1.19449.3.1.2.3.8.0";
    
    /* JMS settings */
    public static final String WASPJMSTYPE           = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.16.0";
    /**
     * JMS arcs 15 (server id) and 16 (type) follow priority at 14. User is 17 (WASPJMSUSER).
     */
    public static final String WASPJMSSERVERID       = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.15.0";
    public static final String WASPJMSDURABLEID      = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.10.0";
    public static final String WASPJMSCLIENTTIMEOUT  = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.8.0";
    public static final String WASPJMSDESTFACTORY    = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.11.0";
    /**
     * Count scalar at .8.18.0, one arc before the table at .8.19 whose rows it counts.
     */
    public static final String WASPJMSDESTINATIONSNUMBER = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.18.0";
    /**
     * Worked example: table .8.19, entry .8.19.1, index column .8.19.1.1 and factory column
     * .8.19.1.3. The factory of row 2 is WASPJMSDESTINATIONFACTORY + ".2".
     */
    public static final String WASPJMSDESTINATIONSTABLE = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.19";
    public static final String WASPJMSDESTINATIONSINDEX = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.1";
    public static final String WASPJMSDESTINATIONFACTORY = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.3";
    
    /* DEFAULT VALUES */
    public static final String WASPDEFAULTUSENILLABLE   = ".1.3.6.1.4.1.19449.3.1.2.5.1.4.0";
    /**
     * Arc 5 of the default protocol group, the last of its five scalars.
     */
    public static final String WASPDEFAULTXMLPROTOCOL   = ".1.3.6.1.4.1.19449.3.1.2.5.1.5.0";
    
    /* Property store */
    public static final String WASPKEYSTORESERIALIZERSNUMBER=  ".1.3.6.1.4.1.19449.3.1.2.5.3.4.3.0";
    /**
     * Serializers column 3, class. Name is column 2 (WASPKEYSTORESERIALIZERNAME).
     */
    public static final String WASPKEYSTORESERIALIZERCLASS=  ".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1.3";
    public static final String WASPUSERSTOREPROPERTYNAME=  ".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1.2";
    public static final String WASPUSERSTOREPROPERTYVALUE=  ".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1.3";
    
    /* Update policy */
    public static final String SYSTINETWASPSECUPDPOLICYOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.3.5";
    /**
     * Update policy subtree .5.3.5: provider class .5.1.0, property count .5.2.0 (this one) and
     * the properties table .5.3.
     */
    public static final String WASPUPDPOLICYPROPERTIESNUMBER= ".1.3.6.1.4.1.19449.3.1.2.5.3.5.2.0";
    public static final String WASPUPDPOLICYPROPERTYVALUE= ".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1.3";
    
    /* Security Providers */
    public static final String SYSTINETWASPSECPROVIDERSOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.3.3";
    /**
     * The initiating provider .3.3.0 sits between the providers table at .3.2 and the accepting
     * provider count .3.4.0.
     */
    public static final String WASPSECINITIATINGPROVIDER=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.3.0";
    public static final String WASPSECPROVIDERSTABLE=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.2";
    public static final String WASPSECPROVIDERSINDEX=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1.1";
    /**
     * This is an entry, not a column. Reading a cell takes entry + "." + column + "." + row index.
     */
    public static final String WASPSECACCEPTINGPROVIDERSENTRY=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.5.1";
    /**
     * Column 3 of the providers entry .3.2.1. The name column is 2 (WASPSECPROVIDERNAME).
     */
    public static final String WASPSECPROVIDERCLASS=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1.3";
    
    /**
     * The Kerberos group .3.7 hangs under the security providers subtree .5.3.3, not directly
     * under security .5.3.
     */
    public static final String SYSTINETWASPKERBEROSOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7";
    public static final String WASPKERBEROSSERVICEREALM=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.1.0";
    public static final String WASPKERBEROSPRIVATESTATE=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.2.0";

    public static final String SYSTINETWASPHTTPDIGESTOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.6";
    public static final String WASPHTTPDIGESTWSEEPINTERVAL= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.4.0";
    
    /* WS-Security settings */
    public static final String WASPWSSECVALIDATORCLASS= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.1.0";
    /**
     * Clock skew is WS-Security arc 2. Token expiration is arc 4, and the two timestamp header
     * scalars are arcs 5 and 6.
     */
    public static final String WASPWSSECCLOCKSKEW= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.2.0";
    public static final String WASPWSSECTOKENEXPIRATION= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.4.0";
    public static final String WASPWSSECIGNORETIMESTAMPHDREXP= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.5.0";
    public static final String WASPWSSECENCPREFIX= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.10.0";
    public static final String WASPWSSECENCNAMESPACE= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.11.0";
    public static final String WASPWSSECWSUPREFIX= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.13.0";
    /**
     * Row count for the handlers table at .8.15, the very next arc.
     */
    public static final String WASPWSSECTOKENHANDLERSNUMBER= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.14.0";
    
    /* Transports */
    public static final String SYSTINETWASPTRANSPORTOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.4";
    
    /* Transport mailing related */
    public static final String SYSTINETWASPMAILOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.4.9";
    /**
     * Mail group arc 1. Every transport group starts with its name at arc 1.
     */
    public static final String WASPMAILNAME             = ".1.3.6.1.4.1.19449.3.1.2.5.4.9.1.0";
    public static final String WASPMAILISPRELOADED              = ".1.3.6.1.4.1.19449.3.1.2.5.4.9.5.0";
    public static final String WASPMAILISDEFAULTSERVER  = ".1.3.6.1.4.1.19449.3.1.2.5.4.9.6.0";
    public static final String WASPMAILINPSERVER        = ".1.3.6.1.4.1.19449.3.1.2.5.4.9.7.0";
    
    public static final String SYSTINETWASPSMTPCLIENTOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.4.11";
    public static final String WASPSMTPCLIENTCLASS= ".1.3.6.1.4.1.19449.3.1.2.5.4.11.2.0";
    public static final String WASPSMTPCLIENTSCHEMA= ".1.3.6.1.4.1.19449.3.1.2.5.4.11.4.0";
    public static final String WASPSMTPCLIENTDEFAULTTIMEOUT= ".1.3.6.1.4.1.19449.3.1.2.5.4.11.7.0";
    
    /**
     * POP client class at arc 2. The name at arc 1 is WASPPOPCLIENTNAME, built from
     * SYSTINETWASPPOPCLIENTOBJS.
     */
    public static final String WASPPOPCLIENTCLASS= ".1.3.6.1.4.1.19449.3.1.2.5.4.10.2.0";
    public static final String WASPPOPCLIENTSCHEMA= ".1.3.6.1.4.1.19449.3.1.2.5.4.10.4.0";
    public static final String WASPPOPCLIENTISDEFAULTSERVER= ".1.3.6.1.4.1.19449.3.1.2.5.4.10.6.0";
    public static final String WASPPOPCLIENTUPDATEINTERVAL= ".1.3.6.1.4.1.19449.3.1.2.5.4.10.8.0";
    
    /* Hot deployment */
    public static final String SYSTINETWASPHOTDEPLOYMENTOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.2";
    /**
     * Hot deployment has two scalars: enabled at .5.2.1.0 and scan period at .5.2.2.0.
     */
    public static final String     WASPHOTDEPLENABLED=  ".1.3.6.1.4.1.19449.3.1.2.5.2.1.0";
    public static final String     WASPHOTDEPLSCANPERIOD=  ".1.3.6.1.4.1.19449.3.1.2.5.2.2.0";

    /* CLients */
    public static final String SYSTINETWASPHTTPCLIENTOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.4.2";
    /**
     * The HTTP client group .5.4.2 has twelve scalars. Name, proxy host (.8), non-proxy hosts
     * (.10), chunking (.11) and chunk size (.12) are declared in this run.
     */
    public static final String WASPHTTPCLIENTNAME       = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.1.0";
    public static final String WASPHTTPCLIENTPROXYHOST  = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.8.0";
    public static final String WASPHTTPCLIENTNONPROXYHOSTS= ".1.3.6.1.4.1.19449.3.1.2.5.4.2.10.0";
    public static final String WASPHTTPCLIENTCHUNKING= ".1.3.6.1.4.1.19449.3.1.2.5.4.2.11.0";
    public static final String WASPHTTPCLIENTCHUNKSIZE= ".1.3.6.1.4.1.19449.3.1.2.5.4.2.12.0";

    /* HTTPS client */
    public static final String WASPHTTPSCLIENTTIMEOUT   = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.7.0";
    public static final String WASPHTTPSCLIENTPROXYHOST = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.8.0";
    public static final String WASPHTTPSCLIENTCHUNKING= ".1.3.6.1.4.1.19449.3.1.2.5.4.3.11.0";
    /**
     * Arc 13, the one HTTPS client scalar with no HTTP client counterpart.
     */
    public static final String WASPHTTPSCLIENTCHECKCERT= ".1.3.6.1.4.1.19449.3.1.2.5.4.3.13.0";
    
    /* JAR client */
    public static final String SYSTINETWASPJARCLIENTOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.4.6";
    public static final String WASPJARCLIENTISDEFAULTSERVER= ".1.3.6.1.4.1.19449.3.1.2.5.4.6.6.0";

    /* JDK client */
    public static final String WASPJDKCLIENTISDEFAULTSERVER= ".1.3.6.1.4.1.19449.3.1.2.5.4.7.6.0";
    
    /* File client */
    public static final String WASPFILECLIENTNAME       = ".1.3.6.1.4.1.19449.3.1.2.5.4.1.1.0";
    
    /* HTTP server */
    public static final String SYSTINETWASPHTTPSERVEROBJS= ".1.3.6.1.4.1.19449.3.1.2.5.4.4";
    public static final String WASPHTTPSERVERNAME       = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.1.0";
    public static final String WASPHTTPSERVERCLASS               = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.2.0";
    /**
     * Arc 13 of the HTTP server group. Minimum threads is arc 12 (WASPHTTPSERVERMINTHREADS).
     */
    public static final String WASPHTTPSERVERMAXTHREADS = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.13.0";

    /* HTTPS server */
    public static final String WASPHTTPSSERVERCLASS     = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.2.0";
    public static final String WASPHTTPSSERVERISPRELOADED= ".1.3.6.1.4.1.19449.3.1.2.5.4.5.5.0";
    public static final String WASPHTTPSSERVERCONTEXTPATH= ".1.3.6.1.4.1.19449.3.1.2.5.4.5.9.0";
    public static final String WASPHTTPSSERVERMINTHREADS = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.12.0";
    /**
     * Arcs 14 (alias) and 15 (client auth) exist only in the HTTPS server group.
     */
    public static final String WASPHTTPSSERVERALIAS = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.14.0";
    public static final String WASPHTTPSSERVERCLIENTAUTH= ".1.3.6.1.4.1.19449.3.1.2.5.4.5.15.0";


    /* EVENT related */
    public static final String SYSTINETWASPEVENTVARS= ".1.3.6.1.4.1.19449.3.1.3.1";

    /**
     * Variables that travel with events are scalars under .3.1.3.1 and end in ".0". The event
     * identifiers themselves sit under .3.1.3.0 and have no suffix.
     */
    public static final String WASPEVENTSEVERITY= ".1.3.6.1.4.1.19449.3.1.3.1.3.0";
    /**
     * Event variable 9. Log event is 10, user 11, action 12, provider 13 and client 14.
     */
    public static final String WASPEVENTLOGSOURCE= ".1.3.6.1.4.1.19449.3.1.3.1.9.0";
    /**
     * This value is declared among the event variables, but it lies under .3.1.3.0 with no ".0",
     * like the event identifiers further down.
     */
    public static final String WASPEVENTUSERLOG= ".1.3.6.1.4.1.19449.3.1.3.0.7";
    public static final String WASPEVENTLOGEVENT= ".1.3.6.1.4.1.19449.3.1.3.1.10.0";
    public static final String WASPEVENTCLIENT= ".1.3.6.1.4.1.19449.3.1.3.1.14.0";
    public static final String WASPEVENTUSER= ".1.3.6.1.4.1.19449.3.1.3.1.11.0";
    public static final String WASPEVENTACTION= ".1.3.6.1.4.1.19449.3.1.3.1.12.0";

    /**
     * Event identifiers already used are .0.1, .0.3, .0.5, .0.7 and .0.11. A new event needs a
     * number not taken here.
     */
    public static final String WASPEVENTSERVERSTOP= ".1.3.6.1.4.1.19449.3.1.3.0.3";
    /**
     * Notification 5. Service start is 4 (WASPEVENTSERVICESTART).
     */
    public static final String WASPEVENTSERVICESTOP= ".1.3.6.1.4.1.19449.3.1.3.0.5";
    /**
     * Notification 1, the first child getTree adds under the .3.1.3.0 arc.
     */
    public static final String WASPGENERICEVENT= ".1.3.6.1.4.1.19449.3.1.3.0.1";

    public static final String WASPEVENTAZSUCCESS= ".1.3.6.1.4.1.19449.3.1.3.0.11";

    /* System propertes */
    public static final String WASPSYSTEMPROPERTIESINDEX= ".1.3.6.1.4.1.19449.3.1.2.4.5.1.1";
    public static final String WASPSYSTEMPROPERTIESVALUE= ".1.3.6.1.4.1.19449.3.1.2.4.5.1.3";
    
    /* Packages */
    public static final String WASPPACKAGESCONTEXT= ".1.3.6.1.4.1.19449.3.1.2.6.3.1.2";
    /**
     * The index column of this entry is entry + ".1", declared next.
     */
    public static final String WASPPACKAGESENTRY= ".1.3.6.1.4.1.19449.3.1.2.6.5.1";
    public static final String WASPPACKAGESINDEX= ".1.3.6.1.4.1.19449.3.1.2.6.5.1.1";

    /**
     * Performance column 3, hits. Timestamp is column 5 (WASPSERVICEPERFTIMESTAMP).
     */
    public static final String WASPSERVICEPERFHITS= ".1.3.6.1.4.1.19449.3.1.2.7.3.1.3";
    public static final String WASPSERVICEPERFTIMESTAMP= ".1.3.6.1.4.1.19449.3.1.2.7.3.1.5";
    /**
     * Total out (column 5) and shortest out (column 10) are the Out halves of the In columns 4 and
     * 9.
     */
    public static final String WASPSERVICETHROUGHTOTALOUT= ".1.3.6.1.4.1.19449.3.1.2.7.4.1.5";
    public static final String WASPSERVICETHROUGHSHORTESTOUT= ".1.3.6.1.4.1.19449.3.1.2.7.4.1.10";
    public static final String WASPSERVICETHROUGHHITS= ".1.3.6.1.4.1.19449.3.1.2.7.4.1.3";
    public static final String WASPSERVICEURL= ".1.3.6.1.4.1.19449.3.1.2.7.2.1.3";
    /**
     * The hits column .7.3.1.3 and the timestamp column .7.3.1.5 both hang off this table's entry
     * .7.3.1.
     */
    public static final String WASPSERVICESPERFORMANCETABLE= ".1.3.6.1.4.1.19449.3.1.2.7.3";
    
    /**
     * The index column is entry + ".1". WASPSERVICEURL is column 3 of the same entry .7.2.1.
     */
    public static final String WASPSERVICESINDEX= ".1.3.6.1.4.1.19449.3.1.2.7.2.1.1";
    public static final String WASPSERVICESENTRY= ".1.3.6.1.4.1.19449.3.1.2.7.2.1";

    /**
     * The thread table .3.9 has entry .3.9.1 and columns 2 (name), 4 (priority), 5 (alive) and 7
     * (interrupted). The interrupted count scalar is the sibling .3.8.0.
     */
    public static final String WASPTHREADSTABLE= ".1.3.6.1.4.1.19449.3.1.2.3.9";
    public static final String WASPTHREADNAME= ".1.3.6.1.4.1.19449.3.1.2.3.9.1.2";
    public static final String WASPTHREADISINTERRUPTED= ".1.3.6.1.4.1.19449.3.1.2.3.9.1.7";
    public static final String WASPTHREADISALIVE= ".1.3.6.1.4.1.19449.3.1.2.3.9.1.5";
    public static final String WASPTHREADPRIORITY= ".1.3.6.1.4.1.19449.3.1.2.3.9.1.4";

    
    /**
     * The build number is column 1 of the version group .3.1.2.2, next to WASPOSVERSION (.7.0) and
     * WASPPRODUCTNAME (.8.0).
     */
    public static final String WASPBUILD= ".1.3.6.1.4.1.19449.3.1.2.2.1.0";

// Public string constants that hold SNMP object identifier paths for the product's management objects.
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

    /**
     * Expands to .1.3.6.1.4.1.19449.3 + ".1.2.5.4.4.3.0" = .1.3.6.1.4.1.19449.3.1.2.5.4.4.3.0, arc
     * 3 of the HTTP server group.
     */
    public static final java.lang.String WASPHTTPSERVERCLASSSPACE = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.4.3.0";

    /**
     * Expands to .1.3.6.1.4.1.19449.3.1.1.1.21, between the JAR client group 20 and the JMS group
     * 22.
     */
    public static final java.lang.String TRANSJDKCLIENTGROUP = OIDTree.SYSTINETWASPGROUPS + ".21";

    /**
     * This is column 1 of the user store properties entry (.4.2.1). Column 1 is named INDEX here,
     * as in the other *INDEX constants.
     */
    public static final java.lang.String WASPUSERSTOREPROPERTIESINDEX = OIDTree.SYSTINETWASPSECURITYOBJS + ".4.2.1.1";

    /**
     * SYSTINETWASPSECURITYOBJS (.1.3.6.1.4.1.19449.3.1.2.5.3) + ".3.7.3.0" gives
     * .1.3.6.1.4.1.19449.3.1.2.5.3.3.7.3.0, the Kerberos identities count.
     */
    public static final java.lang.String WASPKERBEROSIDENTITIESNUMBER = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.7.3.0";

    public static final java.lang.String WASPHTTPSERVERISDEFAULTSERVER = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.4.6.0";

    /**
     * SYSTINETWASPFILECLIENTOBJS (.1.3.6.1.4.1.19449.3.1.2.5.4.1) + ".2.0" gives
     * .1.3.6.1.4.1.19449.3.1.2.5.4.1.2.0.
     */
    public static final java.lang.String WASPFILECLIENTCLASS = OIDTree.SYSTINETWASPFILECLIENTOBJS + ".2.0";

    /**
     * Two levels deep: SYSTINETWASPWSSECURITYOBJS is SYSTINETWASPSECURITYOBJS + ".3.8", so this is
     * .1.3.6.1.4.1.19449.3.1.2.5.3.3.8.6.0, arc 6 of WS-Security.
     */
    public static final java.lang.String WASPWSSECTIMESTAMPHDREXP = OIDTree.SYSTINETWASPWSSECURITYOBJS + ".6.0";

    /**
     * This is a table entry. Columns such as WASPTHREADISDAEMON are this prefix plus a column
     * number, and a row is addressed by appending its index after that.
     */
    public static final java.lang.String WASPTHREADSENTRY = OIDTree.SYSTINETPRODUCTS + ".1.2.3.9.1";

    /**
     * Column 3 of the packages entry: .1.3.6.1.4.1.19449.3.1.2.6 + ".5.1.3".
     */
    public static final java.lang.String WASPPACKAGETARGETNAMESPACE = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5.1.3";

    /**
     * Transport arc 1. The file client class, schema, is-preloaded and is-default-server constants
     * add .2.0, .4.0, .5.0 and .6.0 to it.
     */
    public static final java.lang.String SYSTINETWASPFILECLIENTOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.1";

    public static final java.lang.String WASPPACKAGETIMESTAMP = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5.1.6";

    /**
     * WASPTHREADSENTRY + ".6" gives .1.3.6.1.4.1.19449.3.1.2.3.9.1.6, three constants deep:
     * SYSTINETPRODUCTS, then the entry, then this column.
     */
    public static final java.lang.String WASPTHREADISDAEMON = OIDTree.WASPTHREADSENTRY + ".6";

    /**
     * Entry .3.2.1 of the providers table. The index, name and class columns are this value plus
     * .1, .2 and .3.
     */
    public static final java.lang.String WASPSECPROVIDERSENTRY = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.2.1";

    public static final java.lang.String WASPPACKAGECONTEXT = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5.1.4";

    /**
     * Environment subtree .1.3.6.1.4.1.19449.3.1.2.4. WASPSYSTEMPROPERTIESTABLE and
     * WASPSYSTEMPROPERTIESKEY are built on it.
     */
    public static final java.lang.String SYSTINETWASPENVOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.4";

    /**
     * HTTPS client arc 1 (name): .1.3.6.1.4.1.19449.3.1.2.5.4.3.1.0.
     */
    public static final java.lang.String WASPHTTPSCLIENTNAME = OIDTree.SYSTINETWASPHTTPSCLIENTOBJS + ".1.0";

    public static final java.lang.String WASPJMSCLASSSPACE = OIDTree.SYSTINETWASPJMSOBJS + ".3.0";

    /**
     * JMS destinations column 5 (user): .1.3.6.1.4.1.19449.3.1.2.5.4.8 + ".19.1.5".
     */
    public static final java.lang.String WASPJMSDESTINATIONUSER = OIDTree.SYSTINETWASPJMSOBJS + ".19.1.5";

    /**
     * Version arc 9: .1.3.6.1.4.1.19449.3.1.2.2.9.0.
     */
    public static final java.lang.String WASPCOPYRIGHT = OIDTree.SYSTINETPRODUCTS + ".1.2.2.9.0";

    /**
     * Services column 9, the last column of the services table.
     */
    public static final java.lang.String WASPSERVICEAUTHREQUIRED = OIDTree.SYSTINETPRODUCTS + ".1.2.7.2.1.9";

    public static final java.lang.String WASPFILECLIENTISPRELOADED = OIDTree.SYSTINETWASPFILECLIENTOBJS + ".5.0";

    /**
     * Version arc 11, the last of the version scalars.
     */
    public static final java.lang.String WASPVERSIONDESCRIPTION = OIDTree.SYSTINETPRODUCTS + ".1.2.2.11.0";

    public static final java.lang.String WASPMAILSCHEMA = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.9.4.0";

    public static final java.lang.String WASPMAILCLASS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.9.2.0";

    /**
     * HTTPS server arc 8: .1.3.6.1.4.1.19449.3.1.2.5.4.5.8.0.
     */
    public static final java.lang.String WASPHTTPSSERVERHOSTNAME = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".8.0";

    /**
     * SYSTINETWASPEVENTSV2 is .1.3.6.1.4.1.19449.3.1.3.0, so this is notification 6 at
     * .1.3.6.1.4.1.19449.3.1.3.0.6.
     */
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

    /**
     * Group 22: .1.3.6.1.4.1.19449.3.1.1.1.22.
     */
    public static final java.lang.String TRANSJMSGROUP = OIDTree.SYSTINETWASPGROUPS + ".22";

    /**
     * Group 31, the highest group number in use here.
     */
    public static final java.lang.String EVENTGROUP = OIDTree.SYSTINETWASPGROUPS + ".31";

    /**
     * HTTP digest arc 3: SYSTINETWASPSECURITYOBJS + ".3.6.3.0" =
     * .1.3.6.1.4.1.19449.3.1.2.5.3.3.6.3.0.
     */
    public static final java.lang.String WASPHTTPDIGESTCONTEXTTTL = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.6.3.0";

    /**
     * Throughput entry .7.4.1. The state, timestamp, last-out and longest-out column constants are
     * built on it, while the other throughput columns are written out in full.
     */
    public static final java.lang.String WASPSERVICESTHROUGHPUTENTRY = OIDTree.SYSTINETPRODUCTS + ".1.2.7.4.1";

    /**
     * Runtime arc 7, the daemon thread count: .1.3.6.1.4.1.19449.3.1.2.3.7.0.
     */
    public static final java.lang.String WASPTHREADSDAEMONNUMBER = OIDTree.SYSTINETPRODUCTS + ".1.2.3.7.0";

    public static final java.lang.String WASPMAILOUTSERVER = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.9.10.0";

    public static final java.lang.String WASPHTTPSCLIENTISDEFAULTSERVER = OIDTree.SYSTINETWASPHTTPSCLIENTOBJS + ".6.0";

    /**
     * SNMP objects arc 2. Major version is arc 1 and up time is arc 3.
     */
    public static final java.lang.String WASPSNMPMINORVERSION = OIDTree.SYSTINETPRODUCTS + ".1.2.1.2.0";

    /**
     * This is column 6 of the throughput entry. Its full prefix is
     * .1.3.6.1.4.1.19449.3.1.2.7.4.1.6, and a row index follows it.
     */
    public static final java.lang.String WASPSERVICETHROUGHTIMESTAMP = OIDTree.WASPSERVICESTHROUGHPUTENTRY + ".6";

    /**
     * Environment + ".5" gives the system properties table .1.3.6.1.4.1.19449.3.1.2.4.5.
     */
    public static final java.lang.String WASPSYSTEMPROPERTIESTABLE = OIDTree.SYSTINETWASPENVOBJS + ".5";

    /**
     * Group 4, between runtime 3 and default protocol 5.
     */
    public static final java.lang.String ENVIRONMENTGROUP = OIDTree.SYSTINETWASPGROUPS + ".4";

    public static final java.lang.String WASPOSNAME = OIDTree.SYSTINETPRODUCTS + ".1.2.2.6.0";

    public static final java.lang.String WASPHTTPSCLIENTISPRELOADED = OIDTree.SYSTINETWASPHTTPSCLIENTOBJS + ".5.0";

    public static final java.lang.String SYSTINETWASPHTTPSSERVEROBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.5";

    /**
     * Event variable 13: SYSTINETWASPEVENTS + ".1.13.0" = .1.3.6.1.4.1.19449.3.1.3.1.13.0.
     */
    public static final java.lang.String WASPEVENTPROVIDER = OIDTree.SYSTINETWASPEVENTS + ".1.13.0";

    public static final java.lang.String WASPHTTPSERVERMINTHREADS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.4.12.0";

    public static final java.lang.String WASPHTTPDIGESTALGORITHM = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.6.1.0";

    /**
     * Notification 8 under the .0 arc: .1.3.6.1.4.1.19449.3.1.3.0.8.
     */
    public static final java.lang.String WASPEVENTAUTHFAILED = OIDTree.SYSTINETWASPEVENTSV2 + ".8";

    /**
     * Arc 5 under the vendor root, the IxretiaReqs node in getTree.
     */
    public static final java.lang.String SYSTINETREQS = OIDTree.INTERNET + ".4.1.19449.5";

    public static final java.lang.String WASPFREEMEMORY = OIDTree.SYSTINETPRODUCTS + ".1.2.3.3.0";

    public static final java.lang.String WASPMAILOUTFROM = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.9.9.0";

    /**
     * Entry of the token handlers table: WS-Security + ".15.1".
     */
    public static final java.lang.String WASPWSSECTOKENHANDLERSENTRY = OIDTree.SYSTINETWASPWSSECURITYOBJS + ".15.1";

    /**
     * Group 2: .1.3.6.1.4.1.19449.3.1.1.1.2.
     */
    public static final java.lang.String VERSIONGROUP = OIDTree.SYSTINETWASPGROUPS + ".2";

    public static final java.lang.String WASPHTTPCLIENTISDEFAULTSERVER = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.2.6.0";

    public static final java.lang.String WASPJDKCLIENTSCHEMA = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.7.4.0";

    /**
     * Performance column 1, state. Control .2 and hits .3 follow it.
     */
    public static final java.lang.String WASPSERVICEPERFSTATE = OIDTree.SYSTINETPRODUCTS + ".1.2.7.3.1.1";

    public static final java.lang.String WASPJMSDELIVERYMODE = OIDTree.SYSTINETWASPJMSOBJS + ".9.0";

    /**
     * Column 2 of the system properties entry, between index .1 and value .3.
     */
    public static final java.lang.String WASPSYSTEMPROPERTIESKEY = OIDTree.SYSTINETWASPENVOBJS + ".5.1.2";

    /**
     * SNMP objects arc 3, up time: .1.3.6.1.4.1.19449.3.1.2.1.3.0.
     */
    public static final java.lang.String WASPSNMPUPTIME = OIDTree.SYSTINETPRODUCTS + ".1.2.1.3.0";

    /**
     * Group 12: .1.3.6.1.4.1.19449.3.1.1.1.12.
     */
    public static final java.lang.String SECWSSECURITYGROUP = OIDTree.SYSTINETWASPGROUPS + ".12";

    /**
     * Arc 1 under the vendor root. SYSTINETWASPMIBMODULE builds on it, and SYSTINETMODULES spells
     * out the same prefix.
     */
    public static final java.lang.String SYSTINETREG = OIDTree.INTERNET + ".4.1.19449.1";

    public static final java.lang.String WASPHTTPSSERVERNAME = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".1.0";

    /**
     * Packages subtree .1.3.6.1.4.1.19449.3.1.2.6. The packages and contexts constants build on
     * it.
     */
    public static final java.lang.String SYSTINETWASPPACKAGESOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.6";

    public static final java.lang.String WASPSECPROVIDERNAME = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.2.1.2";

    public static final java.lang.String WASPPACKAGEDISPLAYNAME = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5.1.8";

    /**
     * Conformance subtree .1.3.6.1.4.1.19449.3.1.1. The groups sit at .1 below it and the
     * compliance statements at .2.
     */
    public static final java.lang.String SYSTINETWASPCONF = OIDTree.SYSTINETPRODUCTS + ".1.1";

    public static final java.lang.String WASPHTTPSSERVERSCHEMA = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".4.0";

    /**
     * Update policy index: SYSTINETWASPSECURITYOBJS + ".5.3.1.1" =
     * .1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1.1.
     */
    public static final java.lang.String WASPUPDPOLICYPROPERTIESINDEX = OIDTree.SYSTINETWASPSECURITYOBJS + ".5.3.1.1";

    public static final java.lang.String WASPMAILCLASSSPACE = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.9.3.0";

    public static final java.lang.String WASPHTTPCLIENTCLASSSPACE = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.2.3.0";

    /**
     * POP client arc 1: .1.3.6.1.4.1.19449.3.1.2.5.4.10.1.0.
     */
    public static final java.lang.String WASPPOPCLIENTNAME = OIDTree.SYSTINETWASPPOPCLIENTOBJS + ".1.0";

    public static final java.lang.String WASPWSSECTOKENHANDLERSINDEX = OIDTree.SYSTINETWASPWSSECURITYOBJS + ".15.1.1";

    /**
     * Default protocol subtree .1.3.6.1.4.1.19449.3.1.2.5.1.
     */
    public static final java.lang.String SYSTINETWASPDEFAULTPROTOCOLOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.1";

    /**
     * WS-Security arc 12, between the encryption namespace at 11 and the wsu prefix at 13.
     */
    public static final java.lang.String WASPWSSECWSSEPREFIX = OIDTree.SYSTINETWASPWSSECURITYOBJS + ".12.0";

    /**
     * JMS subtree .5.4.8, the base of the JMS name, class space, base context, delivery mode,
     * dest, destinations entry and destination user constants.
     */
    public static final java.lang.String SYSTINETWASPJMSOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.8";

    /**
     * SNMP objects arc 1: .1.3.6.1.4.1.19449.3.1.2.1.1.0.
     */
    public static final java.lang.String WASPSNMPMAJORVERSION = OIDTree.SYSTINETPRODUCTS + ".1.2.1.1.0";

    /**
     * Throughput column 8, the Out half of last, whose In half is column 7.
     */
    public static final java.lang.String WASPSERVICETHROUGHLASTOUT = OIDTree.WASPSERVICESTHROUGHPUTENTRY + ".8";

    public static final java.lang.String WASPJMSBASECONTEXT = OIDTree.SYSTINETWASPJMSOBJS + ".7.0";

    /**
     * HTTPS server arc 10: .1.3.6.1.4.1.19449.3.1.2.5.4.5.10.0.
     */
    public static final java.lang.String WASPHTTPSSERVERMAXREADTIME = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".10.0";

    /**
     * Gives .1.3.6.1.4.1.19449.3.1.2.5.4.5.7.0, which is the HTTP port .5.4.4.7.0 with the group
     * arc raised by one.
     */
    public static final java.lang.String WASPHTTPSSERVERPORT = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".7.0";

    public static final java.lang.String WASPHTTPCLIENTCLASS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.2.2.0";

    /**
     * POP client subtree .1.3.6.1.4.1.19449.3.1.2.5.4.10.
     */
    public static final java.lang.String SYSTINETWASPPOPCLIENTOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.10";

    /**
     * Contexts entry .6.3.1. Its index and context columns add .1 and .2.
     */
    public static final java.lang.String WASPPACKAGESCONTEXTSENTRY = OIDTree.SYSTINETWASPPACKAGESOBJS + ".3.1";

    /**
     * Group 8: .1.3.6.1.4.1.19449.3.1.1.1.8.
     */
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

    /**
     * Performance column 9, the last column of that table.
     */
    public static final java.lang.String WASPSERVICEPERFFASTEST = OIDTree.SYSTINETPRODUCTS + ".1.2.7.3.1.9";

    /**
     * Accepting providers column 2: SYSTINETWASPSECURITYOBJS + ".3.5.1.2".
     */
    public static final java.lang.String WASPSECACCEPTINGPROVIDER = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.5.1.2";

    /**
     * Packages arc 1: .1.3.6.1.4.1.19449.3.1.2.6.1.0.
     */
    public static final java.lang.String WASPPACKAGESSYSTEMCONTEXT = OIDTree.SYSTINETWASPPACKAGESOBJS + ".1.0";

    public static final java.lang.String WASPSERVICEPERFSLOWEST = OIDTree.SYSTINETPRODUCTS + ".1.2.7.3.1.7";

    /**
     * Version arc 4: .1.3.6.1.4.1.19449.3.1.2.2.4.0.
     */
    public static final java.lang.String WASPIMPLVERSION = OIDTree.SYSTINETPRODUCTS + ".1.2.2.4.0";

    /**
     * Notification OIDs sit under this .0 arc, so the last arc can map to an SNMPv1 specific-trap
     * number. For example, WASPEVENTSERVERSTART ends in .2.
     */
    public static final java.lang.String SYSTINETWASPEVENTSV2 = OIDTree.SYSTINETWASPEVENTS + ".0";

    /**
     * Group 6: .1.3.6.1.4.1.19449.3.1.1.1.6.
     */
    public static final java.lang.String HOTDELOYMENTGROUP = OIDTree.SYSTINETWASPGROUPS + ".6";

    /**
     * Throughput column 1, state.
     */
    public static final java.lang.String WASPSERVICETHROUGHSTATE = OIDTree.WASPSERVICESTHROUGHPUTENTRY + ".1";

    /**
     * Group 24, the POP client group, between mail 23 and SMTP client 25.
     */
    public static final java.lang.String TRANSPOPCLIENTGROUP = OIDTree.SYSTINETWASPGROUPS + ".24";

    public static final java.lang.String WASPHTTPSSERVERCLASSSPACE = OIDTree.SYSTINETWASPHTTPSSERVEROBJS + ".3.0";

    /**
     * Version arc 3: .1.3.6.1.4.1.19449.3.1.2.2.3.0.
     */
    public static final java.lang.String WASPIFACEVERSION = OIDTree.SYSTINETPRODUCTS + ".1.2.2.3.0";

    /**
     * Group 14, the last of the security groups.
     */
    public static final java.lang.String SECUPDPOLICYGROUP = OIDTree.SYSTINETWASPGROUPS + ".14";

    /**
     * Security properties entry .2.2.1. Its index, name and value columns add .1, .2 and .3.
     */
    public static final java.lang.String WASPSECPROPERTIESENTRY = OIDTree.SYSTINETWASPSECURITYOBJS + ".2.2.1";

    public static final java.lang.String WASPFILECLIENTISDEFAULTSERVER = OIDTree.SYSTINETWASPFILECLIENTOBJS + ".6.0";

    /**
     * Accepting provider count .3.4.0, just before the accepting providers table at .3.5.
     */
    public static final java.lang.String WASPSECACCEPTINGPROVIDERSNUMBER = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.4.0";

    /**
     * Security subtree .1.3.6.1.4.1.19449.3.1.2.5.3. Many security constants build on it, and the
     * WS-Security ones build on it through SYSTINETWASPWSSECURITYOBJS.
     */
    public static final java.lang.String SYSTINETWASPSECURITYOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.3";

    public static final java.lang.String WASPSECPROPERTIESINDEX = OIDTree.SYSTINETWASPSECURITYOBJS + ".2.2.1.1";

    public static final java.lang.String WASPFILECLIENTSCHEMA = OIDTree.SYSTINETWASPFILECLIENTOBJS + ".4.0";

    /**
     * Version arc 10: .1.3.6.1.4.1.19449.3.1.2.2.10.0.
     */
    public static final java.lang.String WASPVERSIONSTRING = OIDTree.SYSTINETPRODUCTS + ".1.2.2.10.0";

    /**
     * Kerberos identities column 2: .1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1.2.
     */
    public static final java.lang.String WASPKERBEROSIDENTITYURI = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.7.4.1.2";

    /**
     * Notification 2: .1.3.6.1.4.1.19449.3.1.3.0.2.
     */
    public static final java.lang.String WASPEVENTSERVERSTART = OIDTree.SYSTINETWASPEVENTSV2 + ".2";

    /**
     * Serializers table .4.4. Its entry is WASPKEYSTORESERIALIZERSENTRY at .4.4.1.
     */
    public static final java.lang.String WASPKEYSTORESERIALIZERSTABLE = OIDTree.SYSTINETWASPSECURITYOBJS + ".4.4";

    public static final java.lang.String WASPJDKCLIENTNAME = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.7.1.0";

    /**
     * Services column 4, class.
     */
    public static final java.lang.String WASPSERVICECLASS = OIDTree.SYSTINETPRODUCTS + ".1.2.7.2.1.4";

    /**
     * Destinations entry .8.19.1.
     */
    public static final java.lang.String WASPJMSDESTINATIONSENTRY = OIDTree.SYSTINETWASPJMSOBJS + ".19.1";

    /**
     * JMS arc 12, after the dest factory at 11.
     */
    public static final java.lang.String WASPJMSDEST = OIDTree.SYSTINETWASPJMSOBJS + ".12.0";

    /**
     * Packages table .6.5. Its entry is WASPPACKAGESENTRY at .6.5.1.
     */
    public static final java.lang.String WASPPACKAGESTABLE = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5";

    /**
     * Throughput column 12, the last column of that table.
     */
    public static final java.lang.String WASPSERVICETHROUGHLONGESTOUT = OIDTree.WASPSERVICESTHROUGHPUTENTRY + ".12";

    public static final java.lang.String WASPKEYSTORESERIALIZERSINDEX = OIDTree.SYSTINETWASPSECURITYOBJS + ".4.4.1.1";

    /**
     * HTTPS client arc 9, proxy port.
     */
    public static final java.lang.String WASPHTTPSCLIENTPROXYPORT = OIDTree.SYSTINETWASPHTTPSCLIENTOBJS + ".9.0";

    /**
     * This is built from SYSTINETREG (.4.1.19449.1), not from SYSTINETPRODUCTS, so it changes only
     * with that base.
     */
    public static final java.lang.String SYSTINETWASPMIBMODULE = OIDTree.SYSTINETREG + ".1.2";

    /**
     * Update policy arc 1: SYSTINETWASPSECURITYOBJS + ".5.1.0" =
     * .1.3.6.1.4.1.19449.3.1.2.5.3.5.1.0.
     */
    public static final java.lang.String WASPUPDPOLICYPROVIDERCLASS = OIDTree.SYSTINETWASPSECURITYOBJS + ".5.1.0";

    /**
     * Update policy table .5.3. Its entry .5.3.1 is WASPUPDPOLICYPROPERTIESENTRY.
     */
    public static final java.lang.String WASPUPDPOLICYPROPERTIESTABLE = OIDTree.SYSTINETWASPSECURITYOBJS + ".5.3";

    public static final java.lang.String WASPPACKAGEVERSION = OIDTree.SYSTINETWASPPACKAGESOBJS + ".5.1.5";

    /**
     * Events subtree .3.1.3, parent of the notification arc .0 (SYSTINETWASPEVENTSV2) and the
     * variables arc .1 (SYSTINETWASPEVENTVARS).
     */
    public static final java.lang.String SYSTINETWASPEVENTS = OIDTree.SYSTINETPRODUCTS + ".1.3";

    /**
     * Access controller arc 1: SYSTINETWASPSECURITYOBJS + ".1.1.0".
     */
    public static final java.lang.String WASPACCESSCTRLPROVIDER = OIDTree.SYSTINETWASPSECURITYOBJS + ".1.1.0";

    public static final java.lang.String WASPSMTPCLIENTCLASSSPACE = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.11.3.0";

    public static final java.lang.String WASPUSERSTOREPROPERTIESENTRY = OIDTree.SYSTINETWASPSECURITYOBJS + ".4.2.1";

    public static final java.lang.String WASPHTTPSERVERSCHEMA = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.4.4.0";

    public static final java.lang.String WASPHTTPSERVERISPRELOADED = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.4.5.0";

    public static final java.lang.String WASPSMTPCLIENTNAME = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.11.1.0";

    public static final java.lang.String WASPPACKAGESCONTEXTSINDEX = OIDTree.SYSTINETWASPPACKAGESOBJS + ".3.1.1";

    /**
     * Security properties table .2.2. Its count .2.1.0 is declared next.
     */
    public static final java.lang.String WASPSECPROPERTIESTABLE = OIDTree.SYSTINETWASPSECURITYOBJS + ".2.2";

    public static final java.lang.String WASPSECPROPERTIESNUMBER = OIDTree.SYSTINETWASPSECURITYOBJS + ".2.1.0";

    /**
     * Almost every constant here is built on this one. Because these are compile-time constants,
     * other classes embed the resulting strings when they are compiled. A change here reaches
     * those classes only after they are recompiled.
     */
    public static final java.lang.String SYSTINETPRODUCTS = OIDTree.INTERNET + ".4.1.19449.3";

    /**
     * SYSTINETWASPSECURITYOBJS + ".3.8" gives .1.3.6.1.4.1.19449.3.1.2.5.3.3.8, the base of the
     * WS-Security scalars and the token handlers table.
     */
    public static final java.lang.String SYSTINETWASPWSSECURITYOBJS = OIDTree.SYSTINETWASPSECURITYOBJS + ".3.8";

    /**
     * HTTPS client subtree .1.3.6.1.4.1.19449.3.1.2.5.4.3.
     */
    public static final java.lang.String SYSTINETWASPHTTPSCLIENTOBJS = OIDTree.SYSTINETPRODUCTS + ".1.2.5.4.3";

// Builds the cached SNMP object identifier tree for the Wasp MIB, from the root down through
// the enterprise and Wasp object sub-trees.
  /**
   * Returns cached tree structure.
   */
  public static OIDTreeNode getTree()
  {
    // Every call after the first returns the very same tree object. A change one caller makes to a
    // node is therefore seen by every later caller.
    if(_root != null) return _root;
    // Top node of the returned tree, with iso as its only child. This is the node stored in _root,
    // and every other node is reached from it.
    OIDTreeNode node_IXRETIA_GLOBAL_REG = new OIDTreeNode(""); 
    // The top node's OID string is empty, so it is the one node not named by a dotted OID, and
    // only its MIB name identifies it.
    node_IXRETIA_GLOBAL_REG.setMibNodeName("IXRETIA_GLOBAL_REG");
    //iso (1)
    OIDTreeNode node_iso = (OIDTreeNode)((OrderedTreeNode)node_IXRETIA_GLOBAL_REG).addChild(".1");
    // Each addChild call gets the full OID with a leading dot, not just the last arc. Every node
    // here is added under the node whose OID is its own minus the final arc, so the string and the
    // parent variable are kept in step throughout.
    node_iso.setMibNodeName("Iso");
    //org (1.3)
    OIDTreeNode node_org = (OIDTreeNode)((OrderedTreeNode)node_iso).addChild(".1.3");
    // Iso, Org, Dod, Internet, Private and Enterprises form a single chain: each gets exactly one
    // child in this method.
    node_org.setMibNodeName("Org");
    //dod (1.3.6)
    OIDTreeNode node_dod = (OIDTreeNode)((OrderedTreeNode)node_org).addChild(".1.3.6");
    node_dod.setMibNodeName("Dod");
    //internet (1.3.6.1)
    OIDTreeNode node_internet = (OIDTreeNode)((OrderedTreeNode)node_dod).addChild(".1.3.6.1");
    // Internet is .1.3.6.1, the value of the INTERNET constant, so constants built from INTERNET
    // produce the same strings as the nodes below.
    node_internet.setMibNodeName("Internet");
    //private (1.3.6.1.4)
    OIDTreeNode node_private = (OIDTreeNode)((OrderedTreeNode)node_internet).addChild(".1.3.6.1.4");
    // Private is .1.3.6.1.4, the value of the PRIVATE constant.
    node_private.setMibNodeName("Private");
    //enterprises (1.3.6.1.4.1)
    OIDTreeNode node_enterprises = (OIDTreeNode)((OrderedTreeNode)node_private).addChild(".1.3.6.1.4.1");
    // 1.3.6.1.4.1 is the standard enterprises arc. Everything specific to this MIB sits below
    // enterprise number 19449, which is added next.
    node_enterprises.setMibNodeName("Enterprises");
    //ixretiaRoot (1.3.6.1.4.1.19449)
    OIDTreeNode node_ixretiaRoot = (OIDTreeNode)((OrderedTreeNode)node_enterprises).addChild(".1.3.6.1.4.1.19449");
    // The MIB name here is the name in the comment above with its first letter capitalized:
    // ixretiaRoot becomes IxretiaRoot.
    node_ixretiaRoot.setMibNodeName("IxretiaRoot");
    // ixretiaRoot is the only node flagged as a group whose children added in this method have
    // children of their own. Every other group flag here sits on a node whose children added in
    // this method are all leaves.
    node_ixretiaRoot.setGroupNode(true);
    //ixretiaReg (1.3.6.1.4.1.19449.1)
    OIDTreeNode node_ixretiaReg = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.1");
    // Reg at arc 1 has only the modules node below it.
    node_ixretiaReg.setMibNodeName("IxretiaReg");
    //ixretiaModules (1.3.6.1.4.1.19449.1.1)
    OIDTreeNode node_ixretiaModules = (OIDTreeNode)((OrderedTreeNode)node_ixretiaReg).addChild(".1.3.6.1.4.1.19449.1.1");
    node_ixretiaModules.setMibNodeName("IxretiaModules");
    node_ixretiaModules.setGroupNode(true);
    //ixretiaGlobalRegModule (1.3.6.1.4.1.19449.1.1.1)
    OIDTreeNode node_ixretiaGlobalRegModule = (OIDTreeNode)((OrderedTreeNode)node_ixretiaModules).addChild(".1.3.6.1.4.1.19449.1.1.1");
    // The three module nodes at arcs 1 to 3 are leaves that carry only a name.
    node_ixretiaGlobalRegModule.setMibNodeName("IxretiaGlobalRegModule");
    //ixretiaWaspMibModule (1.3.6.1.4.1.19449.1.1.2)
    OIDTreeNode node_ixretiaWaspMibModule = (OIDTreeNode)((OrderedTreeNode)node_ixretiaModules).addChild(".1.3.6.1.4.1.19449.1.1.2");
    // Arc 2 matches SYSTINETWASPMIBMODULE, which is built as SYSTINETREG + ".1.2".
    node_ixretiaWaspMibModule.setMibNodeName("IxretiaWaspMibModule");
    //ixretiaWaspCapModule (1.3.6.1.4.1.19449.1.1.3)
    OIDTreeNode node_ixretiaWaspCapModule = (OIDTreeNode)((OrderedTreeNode)node_ixretiaModules).addChild(".1.3.6.1.4.1.19449.1.1.3");
    // Arc 3 matches the literal constant SYSTINETWASPCAPMODULE.
    node_ixretiaWaspCapModule.setMibNodeName("IxretiaWaspCapModule");
    //ixretiaGeneric (1.3.6.1.4.1.19449.2)
    OIDTreeNode node_ixretiaGeneric = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.2");
    node_ixretiaGeneric.setMibNodeName("IxretiaGeneric");
    //ixretiaProducts (1.3.6.1.4.1.19449.3)
    OIDTreeNode node_ixretiaProducts = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.3");
    // Products at arc 3 leads to the MIB node below it. The SYSTINETPRODUCTS constant holds this
    // same string.
    node_ixretiaProducts.setMibNodeName("IxretiaProducts");
    //ixretiaWaspMIB (1.3.6.1.4.1.19449.3.1)
    OIDTreeNode node_ixretiaWaspMIB = (OIDTreeNode)((OrderedTreeNode)node_ixretiaProducts).addChild(".1.3.6.1.4.1.19449.3.1");
    // Under ixretiaWaspMIB the children are Conf at arc 1, Objs at arc 2 and Events at arc 3,
    // added in that order further down.
    node_ixretiaWaspMIB.setMibNodeName("IxretiaWaspMIB");
    //ixretiaWaspConf (1.3.6.1.4.1.19449.3.1.1)
    OIDTreeNode node_ixretiaWaspConf = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMIB).addChild(".1.3.6.1.4.1.19449.3.1.1");
    // Conf has two children: the groups at .1 and the compliance statements at .2.
    node_ixretiaWaspConf.setMibNodeName("IxretiaWaspConf");
    //ixretiaWaspGroups (1.3.6.1.4.1.19449.3.1.1.1)
    OIDTreeNode node_ixretiaWaspGroups = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspConf).addChild(".1.3.6.1.4.1.19449.3.1.1.1");
    // Each of the 31 conformance groups below is added to this node, with group n at
    // .1.3.6.1.4.1.19449.3.1.1.1.n.
    node_ixretiaWaspGroups.setMibNodeName("IxretiaWaspGroups");
    node_ixretiaWaspGroups.setGroupNode(true);
    //snmpGroup (1.3.6.1.4.1.19449.3.1.1.1.1)
    OIDTreeNode node_snmpGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.1");
    // Conformance groups are leaves that carry only a name. Their arcs 1 to 31 are numbered on
    // their own and do not follow the object subtrees under ixretiaWaspObjs.
    node_snmpGroup.setMibNodeName("SnmpGroup");
    //versionGroup (1.3.6.1.4.1.19449.3.1.1.1.2)
    OIDTreeNode node_versionGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.2");
    // VERSIONGROUP = SYSTINETWASPGROUPS + ".2" expands to exactly this OID, so the constant and
    // the node agree.
    node_versionGroup.setMibNodeName("VersionGroup");
    //runtimeGroup (1.3.6.1.4.1.19449.3.1.1.1.3)
    OIDTreeNode node_runtimeGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.3");
    node_runtimeGroup.setMibNodeName("RuntimeGroup");
    //environmentGroup (1.3.6.1.4.1.19449.3.1.1.1.4)
    OIDTreeNode node_environmentGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.4");
    node_environmentGroup.setMibNodeName("EnvironmentGroup");
    //defaultProtocolGroup (1.3.6.1.4.1.19449.3.1.1.1.5)
    OIDTreeNode node_defaultProtocolGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.5");
    node_defaultProtocolGroup.setMibNodeName("DefaultProtocolGroup");
    //hotDeloymentGroup (1.3.6.1.4.1.19449.3.1.1.1.6)
    OIDTreeNode node_hotDeloymentGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.6");
    node_hotDeloymentGroup.setMibNodeName("HotDeloymentGroup");
    //accessControllerGroup (1.3.6.1.4.1.19449.3.1.1.1.7)
    OIDTreeNode node_accessControllerGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.7");
    // Security groups 7 to 14 are added in one run, from access controller to update policy.
    node_accessControllerGroup.setMibNodeName("AccessControllerGroup");
    //secPropertiesGroup (1.3.6.1.4.1.19449.3.1.1.1.8)
    OIDTreeNode node_secPropertiesGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.8");
    node_secPropertiesGroup.setMibNodeName("SecPropertiesGroup");
    //secProvidersGroup (1.3.6.1.4.1.19449.3.1.1.1.9)
    OIDTreeNode node_secProvidersGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.9");
    node_secProvidersGroup.setMibNodeName("SecProvidersGroup");
    //secHttpDigestGroup (1.3.6.1.4.1.19449.3.1.1.1.10)
    OIDTreeNode node_secHttpDigestGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.10");
    node_secHttpDigestGroup.setMibNodeName("SecHttpDigestGroup");
    //secKerberosGroup (1.3.6.1.4.1.19449.3.1.1.1.11)
    OIDTreeNode node_secKerberosGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.11");
    node_secKerberosGroup.setMibNodeName("SecKerberosGroup");
    //secWsSecurityGroup (1.3.6.1.4.1.19449.3.1.1.1.12)
    OIDTreeNode node_secWsSecurityGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.12");
    node_secWsSecurityGroup.setMibNodeName("SecWsSecurityGroup");
    //secPStoreGroup (1.3.6.1.4.1.19449.3.1.1.1.13)
    OIDTreeNode node_secPStoreGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.13");
    node_secPStoreGroup.setMibNodeName("SecPStoreGroup");
    //secUpdPolicyGroup (1.3.6.1.4.1.19449.3.1.1.1.14)
    OIDTreeNode node_secUpdPolicyGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.14");
    node_secUpdPolicyGroup.setMibNodeName("SecUpdPolicyGroup");
    //transFileClientGroup (1.3.6.1.4.1.19449.3.1.1.1.15)
    OIDTreeNode node_transFileClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.15");
    // Transport groups 15 to 25 follow, in the same order as the transport subtrees added under
    // IxretiaWaspTransportObjs further down.
    node_transFileClientGroup.setMibNodeName("TransFileClientGroup");
    //transHttpClientGroup (1.3.6.1.4.1.19449.3.1.1.1.16)
    OIDTreeNode node_transHttpClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.16");
    node_transHttpClientGroup.setMibNodeName("TransHttpClientGroup");
    //transHttpsClientGroup (1.3.6.1.4.1.19449.3.1.1.1.17)
    OIDTreeNode node_transHttpsClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.17");
    node_transHttpsClientGroup.setMibNodeName("TransHttpsClientGroup");
    //transHttpServerGroup (1.3.6.1.4.1.19449.3.1.1.1.18)
    OIDTreeNode node_transHttpServerGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.18");
    node_transHttpServerGroup.setMibNodeName("TransHttpServerGroup");
    //transHttpsServerGroup (1.3.6.1.4.1.19449.3.1.1.1.19)
    OIDTreeNode node_transHttpsServerGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.19");
    node_transHttpsServerGroup.setMibNodeName("TransHttpsServerGroup");
    //transJarClientGroup (1.3.6.1.4.1.19449.3.1.1.1.20)
    OIDTreeNode node_transJarClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.20");
    node_transJarClientGroup.setMibNodeName("TransJarClientGroup");
    //transJdkClientGroup (1.3.6.1.4.1.19449.3.1.1.1.21)
    OIDTreeNode node_transJdkClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.21");
    node_transJdkClientGroup.setMibNodeName("TransJdkClientGroup");
    //transJmsGroup (1.3.6.1.4.1.19449.3.1.1.1.22)
    OIDTreeNode node_transJmsGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.22");
    node_transJmsGroup.setMibNodeName("TransJmsGroup");
    //transMailGroup (1.3.6.1.4.1.19449.3.1.1.1.23)
    OIDTreeNode node_transMailGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.23");
    node_transMailGroup.setMibNodeName("TransMailGroup");
    //transPopClientGroup (1.3.6.1.4.1.19449.3.1.1.1.24)
    OIDTreeNode node_transPopClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.24");
    node_transPopClientGroup.setMibNodeName("TransPopClientGroup");
    //transSmtpClientGroup (1.3.6.1.4.1.19449.3.1.1.1.25)
    OIDTreeNode node_transSmtpClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.25");
    node_transSmtpClientGroup.setMibNodeName("TransSmtpClientGroup");
    //packagesGroup (1.3.6.1.4.1.19449.3.1.1.1.26)
    OIDTreeNode node_packagesGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.26");
    // Packages 26, services 27, performance 28 and throughput 29 follow the transport groups.
    node_packagesGroup.setMibNodeName("PackagesGroup");
    //servicesGroup (1.3.6.1.4.1.19449.3.1.1.1.27)
    OIDTreeNode node_servicesGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.27");
    node_servicesGroup.setMibNodeName("ServicesGroup");
    //servicesPerfGroup (1.3.6.1.4.1.19449.3.1.1.1.28)
    OIDTreeNode node_servicesPerfGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.28");
    node_servicesPerfGroup.setMibNodeName("ServicesPerfGroup");
    //servicesThroughGroup (1.3.6.1.4.1.19449.3.1.1.1.29)
    OIDTreeNode node_servicesThroughGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.29");
    node_servicesThroughGroup.setMibNodeName("ServicesThroughGroup");
    //eventVariablesGroup (1.3.6.1.4.1.19449.3.1.1.1.30)
    OIDTreeNode node_eventVariablesGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.30");
    node_eventVariablesGroup.setMibNodeName("EventVariablesGroup");
    //eventGroup (1.3.6.1.4.1.19449.3.1.1.1.31)
    OIDTreeNode node_eventGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.31");
    // Group 31 is the last node added under IxretiaWaspGroups, so a new group would take arc 32.
    node_eventGroup.setMibNodeName("EventGroup");
    //ixretiaWaspCompl (1.3.6.1.4.1.19449.3.1.1.2)
    OIDTreeNode node_ixretiaWaspCompl = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspConf).addChild(".1.3.6.1.4.1.19449.3.1.1.2");
    // Compliance gets a single child, V1, at .1.3.6.1.4.1.19449.3.1.1.2.1.
    node_ixretiaWaspCompl.setMibNodeName("IxretiaWaspCompl");
    node_ixretiaWaspCompl.setGroupNode(true);
    //ixretiaWaspComplV1 (1.3.6.1.4.1.19449.3.1.1.2.1)
    OIDTreeNode node_ixretiaWaspComplV1 = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspCompl).addChild(".1.3.6.1.4.1.19449.3.1.1.2.1");
    // The only compliance entry, added as a leaf with a name only.
    node_ixretiaWaspComplV1.setMibNodeName("SystinetWaspComplV1");
    //ixretiaWaspObjs (1.3.6.1.4.1.19449.3.1.2)
    OIDTreeNode node_ixretiaWaspObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMIB).addChild(".1.3.6.1.4.1.19449.3.1.2");
    // Objs gets seven children, added in arc order .1 to .7: SNMP, version, runtime, environment,
    // preferences, packages and services.
    node_ixretiaWaspObjs.setMibNodeName("IxretiaWaspObjs");
    //ixretiaWaspSnmpObjs (1.3.6.1.4.1.19449.3.1.2.1)
    OIDTreeNode node_ixretiaWaspSnmpObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.1");
    // The SNMP objects group holds three scalars and no table.
    node_ixretiaWaspSnmpObjs.setMibNodeName("IxretiaWaspSnmpObjs");
    node_ixretiaWaspSnmpObjs.setGroupNode(true);
    //waspSnmpMajorVersion (1.3.6.1.4.1.19449.3.1.2.1.1)
    OIDTreeNode node_waspSnmpMajorVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSnmpObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.1.1.0");
    // Scalars are added with their instance OID, which is the object OID in the comment above plus
    // a trailing .0. Parent and group nodes use the bare object OID. For example,
    // waspSnmpMajorVersion 1.3.6.1.4.1.19449.3.1.2.1.1 is stored as
    // .1.3.6.1.4.1.19449.3.1.2.1.1.0, and every scalar below follows the same rule.
    node_waspSnmpMajorVersion.setMibNodeName("WaspSnmpMajorVersion");
    node_waspSnmpMajorVersion.setScalarNode(true);
    node_waspSnmpMajorVersion.setRealSyntaxType((byte) 3);
    // All three scalars of this group share one object name, built from the parent node's name
    // with a Group suffix. Every scalar group below follows the same pattern; for example,
    // IxretiaWaspVersionObjs gives Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true.
    node_waspSnmpMajorVersion.setObjectName("Wasp:name=IxretiaWaspSnmpObjsGroup,noPdu=true");
    node_waspSnmpMajorVersion.setAccess(2);
    //waspSnmpMinorVersion (1.3.6.1.4.1.19449.3.1.2.1.2)
    OIDTreeNode node_waspSnmpMinorVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSnmpObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.1.2.0");
    node_waspSnmpMinorVersion.setMibNodeName("WaspSnmpMinorVersion");
    node_waspSnmpMinorVersion.setScalarNode(true);
    node_waspSnmpMinorVersion.setRealSyntaxType((byte) 3);
    // Same object name as the major version above. The three scalars in this group differ only in
    // OID, MIB name and syntax code.
    node_waspSnmpMinorVersion.setObjectName("Wasp:name=IxretiaWaspSnmpObjsGroup,noPdu=true");
    node_waspSnmpMinorVersion.setAccess(2);
    //waspSnmpUpTime (1.3.6.1.4.1.19449.3.1.2.1.3)
    OIDTreeNode node_waspSnmpUpTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSnmpObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.1.3.0");
    node_waspSnmpUpTime.setMibNodeName("WaspSnmpUpTime");
    node_waspSnmpUpTime.setScalarNode(true);
    // The only object in the tree with syntax 7.
    node_waspSnmpUpTime.setRealSyntaxType((byte) 7);
    node_waspSnmpUpTime.setObjectName("Wasp:name=IxretiaWaspSnmpObjsGroup,noPdu=true");
    node_waspSnmpUpTime.setAccess(2);
    //ixretiaWaspVersionObjs (1.3.6.1.4.1.19449.3.1.2.2)
    OIDTreeNode node_ixretiaWaspVersionObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2");
    // Version objects: eleven scalars at arcs 1 to 11, all with syntax code 1 and all with the
    // object name IxretiaWaspVersionObjsGroup.
    node_ixretiaWaspVersionObjs.setMibNodeName("IxretiaWaspVersionObjs");
    node_ixretiaWaspVersionObjs.setGroupNode(true);
    //waspBuild (1.3.6.1.4.1.19449.3.1.2.2.1)
    OIDTreeNode node_waspBuild = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.1.0");
    // Stored as .1.3.6.1.4.1.19449.3.1.2.2.1.0, which is the WASPBUILD constant.
    node_waspBuild.setMibNodeName("WaspBuild");
    node_waspBuild.setScalarNode(true);
    node_waspBuild.setRealSyntaxType((byte) 1);
    node_waspBuild.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspBuild.setAccess(2);
    //waspCodeName (1.3.6.1.4.1.19449.3.1.2.2.2)
    OIDTreeNode node_waspCodeName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.2.0");
    // Same string as the literal constant WASPCODENAME.
    node_waspCodeName.setMibNodeName("WaspCodeName");
    node_waspCodeName.setScalarNode(true);
    node_waspCodeName.setRealSyntaxType((byte) 1);
    node_waspCodeName.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspCodeName.setAccess(2);
    //waspIfaceVersion (1.3.6.1.4.1.19449.3.1.2.2.3)
    OIDTreeNode node_waspIfaceVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.3.0");
    // WASPIFACEVERSION = SYSTINETPRODUCTS + ".1.2.2.3.0" expands to this node's OID.
    node_waspIfaceVersion.setMibNodeName("WaspIfaceVersion");
    node_waspIfaceVersion.setScalarNode(true);
    node_waspIfaceVersion.setRealSyntaxType((byte) 1);
    node_waspIfaceVersion.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspIfaceVersion.setAccess(2);
    //waspImplVersion (1.3.6.1.4.1.19449.3.1.2.2.4)
    OIDTreeNode node_waspImplVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.4.0");
    // WASPIMPLVERSION expands to .1.3.6.1.4.1.19449.3.1.2.2.4.0, this node.
    node_waspImplVersion.setMibNodeName("WaspImplVersion");
    node_waspImplVersion.setScalarNode(true);
    node_waspImplVersion.setRealSyntaxType((byte) 1);
    node_waspImplVersion.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspImplVersion.setAccess(2);
    //waspJavaVersion (1.3.6.1.4.1.19449.3.1.2.2.5)
    OIDTreeNode node_waspJavaVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.5.0");
    // Same string as the literal constant WASPJAVAVERSION.
    node_waspJavaVersion.setMibNodeName("WaspJavaVersion");
    node_waspJavaVersion.setScalarNode(true);
    node_waspJavaVersion.setRealSyntaxType((byte) 1);
    node_waspJavaVersion.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspJavaVersion.setAccess(2);
    //waspOSName (1.3.6.1.4.1.19449.3.1.2.2.6)
    OIDTreeNode node_waspOSName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.6.0");
    // WASPOSNAME = SYSTINETPRODUCTS + ".1.2.2.6.0" names this node.
    node_waspOSName.setMibNodeName("WaspOSName");
    node_waspOSName.setScalarNode(true);
    node_waspOSName.setRealSyntaxType((byte) 1);
    node_waspOSName.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspOSName.setAccess(2);
    //waspOSVersion (1.3.6.1.4.1.19449.3.1.2.2.7)
    OIDTreeNode node_waspOSVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.7.0");
    // Same string as WASPOSVERSION.
    node_waspOSVersion.setMibNodeName("WaspOSVersion");
    node_waspOSVersion.setScalarNode(true);
    node_waspOSVersion.setRealSyntaxType((byte) 1);
    node_waspOSVersion.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspOSVersion.setAccess(2);
    //waspProductName (1.3.6.1.4.1.19449.3.1.2.2.8)
    OIDTreeNode node_waspProductName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.8.0");
    // Arc 8. WASPPRODUCTNAME holds the same string.
    node_waspProductName.setMibNodeName("WaspProductName");
    node_waspProductName.setScalarNode(true);
    node_waspProductName.setRealSyntaxType((byte) 1);
    node_waspProductName.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspProductName.setAccess(2);
    //waspCopyright (1.3.6.1.4.1.19449.3.1.2.2.9)
    OIDTreeNode node_waspCopyright = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.9.0");
    // WASPCOPYRIGHT expands to this node's OID, arc 9.
    node_waspCopyright.setMibNodeName("WaspCopyright");
    node_waspCopyright.setScalarNode(true);
    node_waspCopyright.setRealSyntaxType((byte) 1);
    node_waspCopyright.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspCopyright.setAccess(2);
    //waspVersionString (1.3.6.1.4.1.19449.3.1.2.2.10)
    OIDTreeNode node_waspVersionString = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.10.0");
    // WASPVERSIONSTRING = SYSTINETPRODUCTS + ".1.2.2.10.0" names this node.
    node_waspVersionString.setMibNodeName("WaspVersionString");
    node_waspVersionString.setScalarNode(true);
    node_waspVersionString.setRealSyntaxType((byte) 1);
    node_waspVersionString.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspVersionString.setAccess(2);
    //waspVersionDescription (1.3.6.1.4.1.19449.3.1.2.2.11)
    OIDTreeNode node_waspVersionDescription = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.11.0");
    // Arc 11, the last version scalar. WASPVERSIONDESCRIPTION expands to this string.
    node_waspVersionDescription.setMibNodeName("WaspVersionDescription");
    node_waspVersionDescription.setScalarNode(true);
    node_waspVersionDescription.setRealSyntaxType((byte) 1);
    node_waspVersionDescription.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspVersionDescription.setAccess(2);
    //ixretiaWaspRuntimeObjs (1.3.6.1.4.1.19449.3.1.2.3)
    OIDTreeNode node_ixretiaWaspRuntimeObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3");
    // The runtime scalars take arcs 1 to 8, and the threads table is added only after all of them.
    node_ixretiaWaspRuntimeObjs.setMibNodeName("IxretiaWaspRuntimeObjs");
    // Group flag on the runtime node. The threads table added by the helper further down hangs
    // under this node too.
    node_ixretiaWaspRuntimeObjs.setGroupNode(true);
    //waspAvailableProcessors (1.3.6.1.4.1.19449.3.1.2.3.1)
    OIDTreeNode node_waspAvailableProcessors = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.1.0");
    // WASPAVAILABLEPROCESSORS names this node, arc 1 of runtime.
    node_waspAvailableProcessors.setMibNodeName("WaspAvailableProcessors");
    node_waspAvailableProcessors.setScalarNode(true);
    node_waspAvailableProcessors.setRealSyntaxType((byte) 3);
    node_waspAvailableProcessors.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspAvailableProcessors.setAccess(2);
    //waspTotalMemory (1.3.6.1.4.1.19449.3.1.2.3.2)
    OIDTreeNode node_waspTotalMemory = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.2.0");
    // WASPTOTALMEMORY is this node, arc 2 of runtime.
    node_waspTotalMemory.setMibNodeName("WaspTotalMemory");
    node_waspTotalMemory.setScalarNode(true);
    // The three memory figures are the only objects in the tree with syntax 4. The processor and
    // thread counts around them use syntax 3.
    node_waspTotalMemory.setRealSyntaxType((byte) 4);
    node_waspTotalMemory.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspTotalMemory.setAccess(2);
    //waspFreeMemory (1.3.6.1.4.1.19449.3.1.2.3.3)
    OIDTreeNode node_waspFreeMemory = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.3.0");
    // WASPFREEMEMORY = SYSTINETPRODUCTS + ".1.2.3.3.0" expands to this node.
    node_waspFreeMemory.setMibNodeName("WaspFreeMemory");
    node_waspFreeMemory.setScalarNode(true);
    node_waspFreeMemory.setRealSyntaxType((byte) 4);
    node_waspFreeMemory.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspFreeMemory.setAccess(2);
    //waspMaxMemory (1.3.6.1.4.1.19449.3.1.2.3.4)
    OIDTreeNode node_waspMaxMemory = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.4.0");
    // WASPMAXMEMORY is this node, arc 4 of runtime.
    node_waspMaxMemory.setMibNodeName("WaspMaxMemory");
    node_waspMaxMemory.setScalarNode(true);
    node_waspMaxMemory.setRealSyntaxType((byte) 4);
    node_waspMaxMemory.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspMaxMemory.setAccess(2);
    //waspThreadsNumber (1.3.6.1.4.1.19449.3.1.2.3.5)
    OIDTreeNode node_waspThreadsNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.5.0");
    // WASPTHREADSNUMBER is this node, arc 5 of runtime.
    node_waspThreadsNumber.setMibNodeName("WaspThreadsNumber");
    node_waspThreadsNumber.setScalarNode(true);
    node_waspThreadsNumber.setRealSyntaxType((byte) 3);
    node_waspThreadsNumber.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspThreadsNumber.setAccess(2);
    //waspThreadsAliveNumber (1.3.6.1.4.1.19449.3.1.2.3.6)
    OIDTreeNode node_waspThreadsAliveNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.6.0");
    // WASPTHREADSALIVENUMBER is this node, arc 6 of runtime.
    node_waspThreadsAliveNumber.setMibNodeName("WaspThreadsAliveNumber");
    node_waspThreadsAliveNumber.setScalarNode(true);
    node_waspThreadsAliveNumber.setRealSyntaxType((byte) 3);
    node_waspThreadsAliveNumber.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspThreadsAliveNumber.setAccess(2);
    //waspThreadsDaemonNumber (1.3.6.1.4.1.19449.3.1.2.3.7)
    OIDTreeNode node_waspThreadsDaemonNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.7.0");
    // WASPTHREADSDAEMONNUMBER = SYSTINETPRODUCTS + ".1.2.3.7.0" names this node.
    node_waspThreadsDaemonNumber.setMibNodeName("WaspThreadsDaemonNumber");
    node_waspThreadsDaemonNumber.setScalarNode(true);
    node_waspThreadsDaemonNumber.setRealSyntaxType((byte) 3);
    node_waspThreadsDaemonNumber.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspThreadsDaemonNumber.setAccess(2);
    //waspThreadsInterruptedNumber (1.3.6.1.4.1.19449.3.1.2.3.8)
    OIDTreeNode node_waspThreadsInterruptedNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.8.0");
    // Arc 8 (WASPTHREADSINTERRUPTEDNUMBER), the last runtime scalar before the threads table call.
    node_waspThreadsInterruptedNumber.setMibNodeName("WaspThreadsInterruptedNumber");
    node_waspThreadsInterruptedNumber.setScalarNode(true);
    node_waspThreadsInterruptedNumber.setRealSyntaxType((byte) 3);
    node_waspThreadsInterruptedNumber.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspThreadsInterruptedNumber.setAccess(2);
    //waspThreadsTable
    addWaspThreadsTable(node_ixretiaWaspRuntimeObjs);
    //ixretiaWaspEnvObjs (1.3.6.1.4.1.19449.3.1.2.4)
    OIDTreeNode node_ixretiaWaspEnvObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.4");
    // Environment objects: four scalars, then the properties table at .4.5, added by the helper
    // call after them.
    node_ixretiaWaspEnvObjs.setMibNodeName("IxretiaWaspEnvObjs");
    node_ixretiaWaspEnvObjs.setGroupNode(true);
    //waspCurrentServerTime (1.3.6.1.4.1.19449.3.1.2.4.1)
    OIDTreeNode node_waspCurrentServerTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEnvObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.4.1.0");
    // WASPCURRENTSERVERTIME is this node, arc 1 of the environment group.
    node_waspCurrentServerTime.setMibNodeName("WaspCurrentServerTime");
    node_waspCurrentServerTime.setScalarNode(true);
    node_waspCurrentServerTime.setRealSyntaxType((byte) 1);
    node_waspCurrentServerTime.setObjectName("Wasp:name=IxretiaWaspEnvObjsGroup,noPdu=true");
    node_waspCurrentServerTime.setAccess(2);
    //waspDefaultLocale (1.3.6.1.4.1.19449.3.1.2.4.2)
    OIDTreeNode node_waspDefaultLocale = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEnvObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.4.2.0");
    // WASPDEFAULTLOCALE is this node, arc 2 of the environment group.
    node_waspDefaultLocale.setMibNodeName("WaspDefaultLocale");
    node_waspDefaultLocale.setScalarNode(true);
    node_waspDefaultLocale.setRealSyntaxType((byte) 1);
    node_waspDefaultLocale.setObjectName("Wasp:name=IxretiaWaspEnvObjsGroup,noPdu=true");
    node_waspDefaultLocale.setAccess(2);
    //waspDefaultFileEncoding (1.3.6.1.4.1.19449.3.1.2.4.3)
    OIDTreeNode node_waspDefaultFileEncoding = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEnvObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.4.3.0");
    node_waspDefaultFileEncoding.setMibNodeName("WaspDefaultFileEncoding");
    node_waspDefaultFileEncoding.setScalarNode(true);
    node_waspDefaultFileEncoding.setRealSyntaxType((byte) 1);
    node_waspDefaultFileEncoding.setObjectName("Wasp:name=IxretiaWaspEnvObjsGroup,noPdu=true");
    node_waspDefaultFileEncoding.setAccess(2);
    //waspSystemPropertiesNumber (1.3.6.1.4.1.19449.3.1.2.4.4)
    OIDTreeNode node_waspSystemPropertiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEnvObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.4.4.0");
    // Arc 4, the property count (WASPSYSTEMPROPERTIESNUMBER). The table it counts is added next at
    // .4.5.
    node_waspSystemPropertiesNumber.setMibNodeName("WaspSystemPropertiesNumber");
    node_waspSystemPropertiesNumber.setScalarNode(true);
    node_waspSystemPropertiesNumber.setRealSyntaxType((byte) 3);
    node_waspSystemPropertiesNumber.setObjectName("Wasp:name=IxretiaWaspEnvObjsGroup,noPdu=true");
    node_waspSystemPropertiesNumber.setAccess(2);
    //waspSystemPropertiesTable
    addWaspSystemPropertiesTable(node_ixretiaWaspEnvObjs);
    //ixretiaWaspPrefsObjs (1.3.6.1.4.1.19449.3.1.2.5)
    OIDTreeNode node_ixretiaWaspPrefsObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5");
    // PrefsObjs is not flagged as a group. Only the subtrees below it that hold scalars directly
    // are flagged.
    node_ixretiaWaspPrefsObjs.setMibNodeName("IxretiaWaspPrefsObjs");
    //ixretiaWaspDefaultProtocolObjs (1.3.6.1.4.1.19449.3.1.2.5.1)
    OIDTreeNode node_ixretiaWaspDefaultProtocolObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPrefsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1");
    // Default protocol objects: five scalars at arcs 1 to 5, with no table.
    node_ixretiaWaspDefaultProtocolObjs.setMibNodeName("IxretiaWaspDefaultProtocolObjs");
    node_ixretiaWaspDefaultProtocolObjs.setGroupNode(true);
    //waspDefaultAttachmentType (1.3.6.1.4.1.19449.3.1.2.5.1.1)
    OIDTreeNode node_waspDefaultAttachmentType = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspDefaultProtocolObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1.1.0");
    node_waspDefaultAttachmentType.setMibNodeName("WaspDefaultAttachmentType");
    node_waspDefaultAttachmentType.setScalarNode(true);
    node_waspDefaultAttachmentType.setRealSyntaxType((byte) 1);
    node_waspDefaultAttachmentType.setObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true");
    node_waspDefaultAttachmentType.setAccess(2);
    //waspDefaultBindingStyle (1.3.6.1.4.1.19449.3.1.2.5.1.2)
    OIDTreeNode node_waspDefaultBindingStyle = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspDefaultProtocolObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1.2.0");
    node_waspDefaultBindingStyle.setMibNodeName("WaspDefaultBindingStyle");
    node_waspDefaultBindingStyle.setScalarNode(true);
    node_waspDefaultBindingStyle.setRealSyntaxType((byte) 1);
    node_waspDefaultBindingStyle.setObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true");
    node_waspDefaultBindingStyle.setAccess(2);
    //waspDefaultEncodingStyle (1.3.6.1.4.1.19449.3.1.2.5.1.3)
    OIDTreeNode node_waspDefaultEncodingStyle = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspDefaultProtocolObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1.3.0");
    node_waspDefaultEncodingStyle.setMibNodeName("WaspDefaultEncodingStyle");
    node_waspDefaultEncodingStyle.setScalarNode(true);
    node_waspDefaultEncodingStyle.setRealSyntaxType((byte) 1);
    node_waspDefaultEncodingStyle.setObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true");
    node_waspDefaultEncodingStyle.setAccess(2);
    //waspDefaultUseNillable (1.3.6.1.4.1.19449.3.1.2.5.1.4)
    OIDTreeNode node_waspDefaultUseNillable = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspDefaultProtocolObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1.4.0");
    node_waspDefaultUseNillable.setMibNodeName("WaspDefaultUseNillable");
    node_waspDefaultUseNillable.setScalarNode(true);
    // Use-nillable differs from its four neighbours in this group only in its syntax code: 2
    // instead of 1.
    node_waspDefaultUseNillable.setRealSyntaxType((byte) 2);
    node_waspDefaultUseNillable.setObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true");
    node_waspDefaultUseNillable.setAccess(2);
    //waspDefaultXMLProtocol (1.3.6.1.4.1.19449.3.1.2.5.1.5)
    OIDTreeNode node_waspDefaultXMLProtocol = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspDefaultProtocolObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1.5.0");
    node_waspDefaultXMLProtocol.setMibNodeName("WaspDefaultXMLProtocol");
    node_waspDefaultXMLProtocol.setScalarNode(true);
    node_waspDefaultXMLProtocol.setRealSyntaxType((byte) 1);
    node_waspDefaultXMLProtocol.setObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true");
    node_waspDefaultXMLProtocol.setAccess(2);
    //ixretiaWaspHotDeploymentObjs (1.3.6.1.4.1.19449.3.1.2.5.2)
    OIDTreeNode node_ixretiaWaspHotDeploymentObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPrefsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.2");
    // Hot deployment: two scalars, enabled and scan period, matching WASPHOTDEPLENABLED and
    // WASPHOTDEPLSCANPERIOD.
    node_ixretiaWaspHotDeploymentObjs.setMibNodeName("IxretiaWaspHotDeploymentObjs");
    node_ixretiaWaspHotDeploymentObjs.setGroupNode(true);
    //waspHotDeplEnabled (1.3.6.1.4.1.19449.3.1.2.5.2.1)
    OIDTreeNode node_waspHotDeplEnabled = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHotDeploymentObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.2.1.0");
    node_waspHotDeplEnabled.setMibNodeName("WaspHotDeplEnabled");
    node_waspHotDeplEnabled.setScalarNode(true);
    node_waspHotDeplEnabled.setRealSyntaxType((byte) 2);
    node_waspHotDeplEnabled.setObjectName("Wasp:name=IxretiaWaspHotDeploymentObjsGroup,noPdu=true");
    node_waspHotDeplEnabled.setAccess(2);
    //waspHotDeplScanPeriod (1.3.6.1.4.1.19449.3.1.2.5.2.2)
    OIDTreeNode node_waspHotDeplScanPeriod = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHotDeploymentObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.2.2.0");
    node_waspHotDeplScanPeriod.setMibNodeName("WaspHotDeplScanPeriod");
    node_waspHotDeplScanPeriod.setScalarNode(true);
    node_waspHotDeplScanPeriod.setRealSyntaxType((byte) 3);
    node_waspHotDeplScanPeriod.setObjectName("Wasp:name=IxretiaWaspHotDeploymentObjsGroup,noPdu=true");
    node_waspHotDeplScanPeriod.setAccess(2);
    //ixretiaWaspSecurityObjs (1.3.6.1.4.1.19449.3.1.2.5.3)
    OIDTreeNode node_ixretiaWaspSecurityObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPrefsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3");
    // SecurityObjs holds five subgroups at arcs 1 to 5 and is itself not flagged as a group.
    node_ixretiaWaspSecurityObjs.setMibNodeName("IxretiaWaspSecurityObjs");
    //ixretiaWaspAccessControllerObjs (1.3.6.1.4.1.19449.3.1.2.5.3.1)
    OIDTreeNode node_ixretiaWaspAccessControllerObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1");
    // Access controller: provider at arc 1, count at arc 2, then the properties table at arc 3
    // from the helper.
    node_ixretiaWaspAccessControllerObjs.setMibNodeName("IxretiaWaspAccessControllerObjs");
    node_ixretiaWaspAccessControllerObjs.setGroupNode(true);
    //waspAccessCtrlProvider (1.3.6.1.4.1.19449.3.1.2.5.3.1.1)
    OIDTreeNode node_waspAccessCtrlProvider = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspAccessControllerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.1.0");
    node_waspAccessCtrlProvider.setMibNodeName("WaspAccessCtrlProvider");
    node_waspAccessCtrlProvider.setScalarNode(true);
    node_waspAccessCtrlProvider.setRealSyntaxType((byte) 1);
    node_waspAccessCtrlProvider.setObjectName("Wasp:name=IxretiaWaspAccessControllerObjsGroup,noPdu=true");
    node_waspAccessCtrlProvider.setAccess(2);
    //waspAccessCtrlPropertiesNumber (1.3.6.1.4.1.19449.3.1.2.5.3.1.2)
    OIDTreeNode node_waspAccessCtrlPropertiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspAccessControllerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.2.0");
    node_waspAccessCtrlPropertiesNumber.setMibNodeName("WaspAccessCtrlPropertiesNumber");
    node_waspAccessCtrlPropertiesNumber.setScalarNode(true);
    node_waspAccessCtrlPropertiesNumber.setRealSyntaxType((byte) 3);
    node_waspAccessCtrlPropertiesNumber.setObjectName("Wasp:name=IxretiaWaspAccessControllerObjsGroup,noPdu=true");
    node_waspAccessCtrlPropertiesNumber.setAccess(2);
    //waspAccessCtrlPropertiesTable
    addWaspAccessCtrlPropertiesTable(node_ixretiaWaspAccessControllerObjs);
    //ixretiaWaspSecPropertiesObjs (1.3.6.1.4.1.19449.3.1.2.5.3.2)
    OIDTreeNode node_ixretiaWaspSecPropertiesObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2");
    // Security properties: one count scalar at .2.1 and the table at .2.2.
    node_ixretiaWaspSecPropertiesObjs.setMibNodeName("IxretiaWaspSecPropertiesObjs");
    node_ixretiaWaspSecPropertiesObjs.setGroupNode(true);
    //waspSecPropertiesNumber (1.3.6.1.4.1.19449.3.1.2.5.3.2.1)
    OIDTreeNode node_waspSecPropertiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecPropertiesObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.1.0");
    node_waspSecPropertiesNumber.setMibNodeName("WaspSecPropertiesNumber");
    node_waspSecPropertiesNumber.setScalarNode(true);
    node_waspSecPropertiesNumber.setRealSyntaxType((byte) 3);
    node_waspSecPropertiesNumber.setObjectName("Wasp:name=IxretiaWaspSecPropertiesObjsGroup,noPdu=true");
    node_waspSecPropertiesNumber.setAccess(2);
    //waspSecPropertiesTable
    addWaspSecPropertiesTable(node_ixretiaWaspSecPropertiesObjs);
    //ixretiaWaspSecProvidersObjs (1.3.6.1.4.1.19449.3.1.2.5.3.3)
    OIDTreeNode node_ixretiaWaspSecProvidersObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3");
    // Security providers group: scalars at .3.1, .3.3 and .3.4, tables at .3.2 and .3.5, and the
    // three subgroups at .3.6 to .3.8, all added below.
    node_ixretiaWaspSecProvidersObjs.setMibNodeName("IxretiaWaspSecProvidersObjs");
    node_ixretiaWaspSecProvidersObjs.setGroupNode(true);
    //waspSecProvidersNumber (1.3.6.1.4.1.19449.3.1.2.5.3.3.1)
    OIDTreeNode node_waspSecProvidersNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.1.0");
    // WASPSECPROVIDERSNUMBER is this node.
    node_waspSecProvidersNumber.setMibNodeName("WaspSecProvidersNumber");
    node_waspSecProvidersNumber.setScalarNode(true);
    node_waspSecProvidersNumber.setRealSyntaxType((byte) 3);
    node_waspSecProvidersNumber.setObjectName("Wasp:name=IxretiaWaspSecProvidersObjsGroup,noPdu=true");
    node_waspSecProvidersNumber.setAccess(2);
    //waspSecProvidersTable
    addWaspSecProvidersTable(node_ixretiaWaspSecProvidersObjs);
    //waspSecInitiatingProvider (1.3.6.1.4.1.19449.3.1.2.5.3.3.3)
    OIDTreeNode node_waspSecInitiatingProvider = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.3.0");
    // No scalar takes arc .2 of SecProvidersObjs. The providers table call above sits between arc
    // .1 and arc .3, so children are still added in ascending arc order.
    node_waspSecInitiatingProvider.setMibNodeName("WaspSecInitiatingProvider");
    node_waspSecInitiatingProvider.setScalarNode(true);
    node_waspSecInitiatingProvider.setRealSyntaxType((byte) 1);
    node_waspSecInitiatingProvider.setObjectName("Wasp:name=IxretiaWaspSecProvidersObjsGroup,noPdu=true");
    node_waspSecInitiatingProvider.setAccess(2);
    //waspSecAcceptingProvidersNumber (1.3.6.1.4.1.19449.3.1.2.5.3.3.4)
    OIDTreeNode node_waspSecAcceptingProvidersNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.4.0");
    // WASPSECACCEPTINGPROVIDERSNUMBER = SYSTINETWASPSECURITYOBJS + ".3.4.0" expands to this node.
    node_waspSecAcceptingProvidersNumber.setMibNodeName("WaspSecAcceptingProvidersNumber");
    node_waspSecAcceptingProvidersNumber.setScalarNode(true);
    node_waspSecAcceptingProvidersNumber.setRealSyntaxType((byte) 3);
    node_waspSecAcceptingProvidersNumber.setObjectName("Wasp:name=IxretiaWaspSecProvidersObjsGroup,noPdu=true");
    node_waspSecAcceptingProvidersNumber.setAccess(2);
    //waspSecAcceptingProvidersTable
    addWaspSecAcceptingProvidersTable(node_ixretiaWaspSecProvidersObjs);
    //ixretiaWaspHttpDigestObjs (1.3.6.1.4.1.19449.3.1.2.5.3.3.6)
    OIDTreeNode node_ixretiaWaspHttpDigestObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.6");
    // Arc .5 is skipped by the scalars, and the accepting-providers table call sits in that place
    // in the order. The HttpDigest, Kerberos and WsSecurity groups at arcs .6 to .8 hang under
    // SecProvidersObjs, not directly under SecurityObjs, so their parent variable is
    // node_ixretiaWaspSecProvidersObjs.
    node_ixretiaWaspHttpDigestObjs.setMibNodeName("IxretiaWaspHttpDigestObjs");
    node_ixretiaWaspHttpDigestObjs.setGroupNode(true);
    //waspHttpDigestAlgorithm (1.3.6.1.4.1.19449.3.1.2.5.3.3.6.1)
    OIDTreeNode node_waspHttpDigestAlgorithm = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpDigestObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.1.0");
    // WASPHTTPDIGESTALGORITHM = SYSTINETWASPSECURITYOBJS + ".3.6.1.0" expands to this node.
    node_waspHttpDigestAlgorithm.setMibNodeName("WaspHttpDigestAlgorithm");
    node_waspHttpDigestAlgorithm.setScalarNode(true);
    node_waspHttpDigestAlgorithm.setRealSyntaxType((byte) 1);
    node_waspHttpDigestAlgorithm.setObjectName("Wasp:name=IxretiaWaspHttpDigestObjsGroup,noPdu=true");
    node_waspHttpDigestAlgorithm.setAccess(2);
    //waspHttpDigestQop (1.3.6.1.4.1.19449.3.1.2.5.3.3.6.2)
    OIDTreeNode node_waspHttpDigestQop = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpDigestObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.2.0");
    node_waspHttpDigestQop.setMibNodeName("WaspHttpDigestQop");
    node_waspHttpDigestQop.setScalarNode(true);
    node_waspHttpDigestQop.setRealSyntaxType((byte) 1);
    node_waspHttpDigestQop.setObjectName("Wasp:name=IxretiaWaspHttpDigestObjsGroup,noPdu=true");
    node_waspHttpDigestQop.setAccess(2);
    //waspHttpDigestContextTtl (1.3.6.1.4.1.19449.3.1.2.5.3.3.6.3)
    OIDTreeNode node_waspHttpDigestContextTtl = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpDigestObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.3.0");
    node_waspHttpDigestContextTtl.setMibNodeName("WaspHttpDigestContextTtl");
    node_waspHttpDigestContextTtl.setScalarNode(true);
    node_waspHttpDigestContextTtl.setRealSyntaxType((byte) 3);
    node_waspHttpDigestContextTtl.setObjectName("Wasp:name=IxretiaWaspHttpDigestObjsGroup,noPdu=true");
    node_waspHttpDigestContextTtl.setAccess(2);
    //waspHttpDigestWseepInterval (1.3.6.1.4.1.19449.3.1.2.5.3.3.6.4)
    OIDTreeNode node_waspHttpDigestWseepInterval = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpDigestObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.4.0");
    node_waspHttpDigestWseepInterval.setMibNodeName("WaspHttpDigestWseepInterval");
    node_waspHttpDigestWseepInterval.setScalarNode(true);
    node_waspHttpDigestWseepInterval.setRealSyntaxType((byte) 3);
    node_waspHttpDigestWseepInterval.setObjectName("Wasp:name=IxretiaWaspHttpDigestObjsGroup,noPdu=true");
    node_waspHttpDigestWseepInterval.setAccess(2);
    //ixretiaWaspKerberosObjs (1.3.6.1.4.1.19449.3.1.2.5.3.3.7)
    OIDTreeNode node_ixretiaWaspKerberosObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7");
    // Kerberos: three scalars at arcs 1 to 3, then the identities table at arc 4.
    node_ixretiaWaspKerberosObjs.setMibNodeName("IxretiaWaspKerberosObjs");
    node_ixretiaWaspKerberosObjs.setGroupNode(true);
    //waspKerberosServiceRealm (1.3.6.1.4.1.19449.3.1.2.5.3.3.7.1)
    OIDTreeNode node_waspKerberosServiceRealm = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspKerberosObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.1.0");
    node_waspKerberosServiceRealm.setMibNodeName("WaspKerberosServiceRealm");
    node_waspKerberosServiceRealm.setScalarNode(true);
    node_waspKerberosServiceRealm.setRealSyntaxType((byte) 1);
    node_waspKerberosServiceRealm.setObjectName("Wasp:name=IxretiaWaspKerberosObjsGroup,noPdu=true");
    node_waspKerberosServiceRealm.setAccess(2);
    //waspKerberosPrivateState (1.3.6.1.4.1.19449.3.1.2.5.3.3.7.2)
    OIDTreeNode node_waspKerberosPrivateState = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspKerberosObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.2.0");
    node_waspKerberosPrivateState.setMibNodeName("WaspKerberosPrivateState");
    node_waspKerberosPrivateState.setScalarNode(true);
    node_waspKerberosPrivateState.setRealSyntaxType((byte) 2);
    node_waspKerberosPrivateState.setObjectName("Wasp:name=IxretiaWaspKerberosObjsGroup,noPdu=true");
    node_waspKerberosPrivateState.setAccess(2);
    //waspKerberosIdentitiesNumber (1.3.6.1.4.1.19449.3.1.2.5.3.3.7.3)
    OIDTreeNode node_waspKerberosIdentitiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspKerberosObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.3.0");
    // WASPKERBEROSIDENTITIESNUMBER expands to this node, .1.3.6.1.4.1.19449.3.1.2.5.3.3.7.3.0.
    node_waspKerberosIdentitiesNumber.setMibNodeName("WaspKerberosIdentitiesNumber");
    node_waspKerberosIdentitiesNumber.setScalarNode(true);
    node_waspKerberosIdentitiesNumber.setRealSyntaxType((byte) 3);
    node_waspKerberosIdentitiesNumber.setObjectName("Wasp:name=IxretiaWaspKerberosObjsGroup,noPdu=true");
    node_waspKerberosIdentitiesNumber.setAccess(2);
    //waspKerberosIdentitiesTable
    addWaspKerberosIdentitiesTable(node_ixretiaWaspKerberosObjs);
    //ixretiaWaspWsSecurityObjs (1.3.6.1.4.1.19449.3.1.2.5.3.3.8)
    OIDTreeNode node_ixretiaWaspWsSecurityObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8");
    // WS-Security: fourteen scalars at arcs 1 to 14, then the token handlers table at 15.
    node_ixretiaWaspWsSecurityObjs.setMibNodeName("IxretiaWaspWsSecurityObjs");
    node_ixretiaWaspWsSecurityObjs.setGroupNode(true);
    //waspWsSecValidatorClass (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.1)
    OIDTreeNode node_waspWsSecValidatorClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.1.0");
    node_waspWsSecValidatorClass.setMibNodeName("WaspWsSecValidatorClass");
    node_waspWsSecValidatorClass.setScalarNode(true);
    node_waspWsSecValidatorClass.setRealSyntaxType((byte) 1);
    node_waspWsSecValidatorClass.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecValidatorClass.setAccess(2);
    //waspWsSecClockSkew (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.2)
    OIDTreeNode node_waspWsSecClockSkew = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.2.0");
    node_waspWsSecClockSkew.setMibNodeName("WaspWsSecClockSkew");
    node_waspWsSecClockSkew.setScalarNode(true);
    node_waspWsSecClockSkew.setRealSyntaxType((byte) 2);
    node_waspWsSecClockSkew.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecClockSkew.setAccess(2);
    //waspWsSecCertCheck (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.3)
    OIDTreeNode node_waspWsSecCertCheck = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.3.0");
    node_waspWsSecCertCheck.setMibNodeName("WaspWsSecCertCheck");
    node_waspWsSecCertCheck.setScalarNode(true);
    node_waspWsSecCertCheck.setRealSyntaxType((byte) 2);
    node_waspWsSecCertCheck.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecCertCheck.setAccess(2);
    //waspWsSecTokenExpiration (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.4)
    OIDTreeNode node_waspWsSecTokenExpiration = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.4.0");
    node_waspWsSecTokenExpiration.setMibNodeName("WaspWsSecTokenExpiration");
    node_waspWsSecTokenExpiration.setScalarNode(true);
    node_waspWsSecTokenExpiration.setRealSyntaxType((byte) 2);
    node_waspWsSecTokenExpiration.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecTokenExpiration.setAccess(2);
    //waspWsSecIgnoreTimestampHdrExp (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.5)
    OIDTreeNode node_waspWsSecIgnoreTimestampHdrExp = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.5.0");
    node_waspWsSecIgnoreTimestampHdrExp.setMibNodeName("WaspWsSecIgnoreTimestampHdrExp");
    node_waspWsSecIgnoreTimestampHdrExp.setScalarNode(true);
    node_waspWsSecIgnoreTimestampHdrExp.setRealSyntaxType((byte) 2);
    node_waspWsSecIgnoreTimestampHdrExp.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecIgnoreTimestampHdrExp.setAccess(2);
    //waspWsSecTimestampHdrExp (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.6)
    OIDTreeNode node_waspWsSecTimestampHdrExp = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.6.0");
    // WASPWSSECTIMESTAMPHDREXP expands to this node, arc 6.
    node_waspWsSecTimestampHdrExp.setMibNodeName("WaspWsSecTimestampHdrExp");
    node_waspWsSecTimestampHdrExp.setScalarNode(true);
    node_waspWsSecTimestampHdrExp.setRealSyntaxType((byte) 2);
    node_waspWsSecTimestampHdrExp.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecTimestampHdrExp.setAccess(2);
    //waspWsSecNoUserTokenValidation (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.7)
    OIDTreeNode node_waspWsSecNoUserTokenValidation = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.7.0");
    node_waspWsSecNoUserTokenValidation.setMibNodeName("WaspWsSecNoUserTokenValidation");
    node_waspWsSecNoUserTokenValidation.setScalarNode(true);
    node_waspWsSecNoUserTokenValidation.setRealSyntaxType((byte) 2);
    node_waspWsSecNoUserTokenValidation.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecNoUserTokenValidation.setAccess(2);
    //waspWsSecDsPrefix (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.8)
    OIDTreeNode node_waspWsSecDsPrefix = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.8.0");
    node_waspWsSecDsPrefix.setMibNodeName("WaspWsSecDsPrefix");
    node_waspWsSecDsPrefix.setScalarNode(true);
    node_waspWsSecDsPrefix.setRealSyntaxType((byte) 1);
    node_waspWsSecDsPrefix.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecDsPrefix.setAccess(2);
    //waspWsSecDsNamespace (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.9)
    OIDTreeNode node_waspWsSecDsNamespace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.9.0");
    node_waspWsSecDsNamespace.setMibNodeName("WaspWsSecDsNamespace");
    node_waspWsSecDsNamespace.setScalarNode(true);
    node_waspWsSecDsNamespace.setRealSyntaxType((byte) 1);
    node_waspWsSecDsNamespace.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecDsNamespace.setAccess(2);
    //waspWsSecEncPrefix (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.10)
    OIDTreeNode node_waspWsSecEncPrefix = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.10.0");
    node_waspWsSecEncPrefix.setMibNodeName("WaspWsSecEncPrefix");
    node_waspWsSecEncPrefix.setScalarNode(true);
    node_waspWsSecEncPrefix.setRealSyntaxType((byte) 1);
    node_waspWsSecEncPrefix.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecEncPrefix.setAccess(2);
    //waspWsSecEncNamespace (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.11)
    OIDTreeNode node_waspWsSecEncNamespace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.11.0");
    node_waspWsSecEncNamespace.setMibNodeName("WaspWsSecEncNamespace");
    node_waspWsSecEncNamespace.setScalarNode(true);
    node_waspWsSecEncNamespace.setRealSyntaxType((byte) 1);
    node_waspWsSecEncNamespace.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecEncNamespace.setAccess(2);
    //waspWsSecWssePrefix (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.12)
    OIDTreeNode node_waspWsSecWssePrefix = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.12.0");
    // WASPWSSECWSSEPREFIX = SYSTINETWASPWSSECURITYOBJS + ".12.0" expands to this node.
    node_waspWsSecWssePrefix.setMibNodeName("WaspWsSecWssePrefix");
    node_waspWsSecWssePrefix.setScalarNode(true);
    node_waspWsSecWssePrefix.setRealSyntaxType((byte) 1);
    node_waspWsSecWssePrefix.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecWssePrefix.setAccess(2);
    //waspWsSecWsuPrefix (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.13)
    OIDTreeNode node_waspWsSecWsuPrefix = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.13.0");
    node_waspWsSecWsuPrefix.setMibNodeName("WaspWsSecWsuPrefix");
    node_waspWsSecWsuPrefix.setScalarNode(true);
    node_waspWsSecWsuPrefix.setRealSyntaxType((byte) 1);
    node_waspWsSecWsuPrefix.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecWsuPrefix.setAccess(2);
    //waspWsSecTokenHandlersNumber (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.14)
    OIDTreeNode node_waspWsSecTokenHandlersNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.14.0");
    // Arc 14 counts the handler rows. The table at arc 15 comes from the helper call after this
    // block.
    node_waspWsSecTokenHandlersNumber.setMibNodeName("WaspWsSecTokenHandlersNumber");
    node_waspWsSecTokenHandlersNumber.setScalarNode(true);
    node_waspWsSecTokenHandlersNumber.setRealSyntaxType((byte) 3);
    node_waspWsSecTokenHandlersNumber.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecTokenHandlersNumber.setAccess(2);
    //waspWsSecTokenHandlersTable
    addWaspWsSecTokenHandlersTable(node_ixretiaWaspWsSecurityObjs);
    //ixretiaWaspSecPStoreObjs (1.3.6.1.4.1.19449.3.1.2.5.3.4)
    OIDTreeNode node_ixretiaWaspSecPStoreObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4");
    // PStore objects: scalars at .4.1 and .4.3, tables at .4.2 and .4.4.
    node_ixretiaWaspSecPStoreObjs.setMibNodeName("IxretiaWaspSecPStoreObjs");
    node_ixretiaWaspSecPStoreObjs.setGroupNode(true);
    //waspUserStorePropertiesNumber (1.3.6.1.4.1.19449.3.1.2.5.3.4.1)
    OIDTreeNode node_waspUserStorePropertiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecPStoreObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.1.0");
    node_waspUserStorePropertiesNumber.setMibNodeName("WaspUserStorePropertiesNumber");
    node_waspUserStorePropertiesNumber.setScalarNode(true);
    node_waspUserStorePropertiesNumber.setRealSyntaxType((byte) 3);
    node_waspUserStorePropertiesNumber.setObjectName("Wasp:name=IxretiaWaspSecPStoreObjsGroup,noPdu=true");
    node_waspUserStorePropertiesNumber.setAccess(2);
    //waspUserStorePropertiesTable
    addWaspUserStorePropertiesTable(node_ixretiaWaspSecPStoreObjs);
    //waspKeyStoreSerializersNumber (1.3.6.1.4.1.19449.3.1.2.5.3.4.3)
    OIDTreeNode node_waspKeyStoreSerializersNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecPStoreObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.3.0");
    // No scalar takes arc .2 of SecPStoreObjs. The user store properties table call above sits
    // between arc .1 and arc .3 in the order of additions.
    node_waspKeyStoreSerializersNumber.setMibNodeName("WaspKeyStoreSerializersNumber");
    node_waspKeyStoreSerializersNumber.setScalarNode(true);
    node_waspKeyStoreSerializersNumber.setRealSyntaxType((byte) 3);
    node_waspKeyStoreSerializersNumber.setObjectName("Wasp:name=IxretiaWaspSecPStoreObjsGroup,noPdu=true");
    node_waspKeyStoreSerializersNumber.setAccess(2);
    //waspKeyStoreSerializersTable
    addWaspKeyStoreSerializersTable(node_ixretiaWaspSecPStoreObjs);
    //ixretiaWaspSecUpdPolicyObjs (1.3.6.1.4.1.19449.3.1.2.5.3.5)
    OIDTreeNode node_ixretiaWaspSecUpdPolicyObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5");
    // Update policy: provider class at .5.1, count at .5.2, then the table at .5.3.
    node_ixretiaWaspSecUpdPolicyObjs.setMibNodeName("IxretiaWaspSecUpdPolicyObjs");
    node_ixretiaWaspSecUpdPolicyObjs.setGroupNode(true);
    //waspUpdPolicyProviderClass (1.3.6.1.4.1.19449.3.1.2.5.3.5.1)
    OIDTreeNode node_waspUpdPolicyProviderClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecUpdPolicyObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.1.0");
    // WASPUPDPOLICYPROVIDERCLASS expands to this node.
    node_waspUpdPolicyProviderClass.setMibNodeName("WaspUpdPolicyProviderClass");
    node_waspUpdPolicyProviderClass.setScalarNode(true);
    node_waspUpdPolicyProviderClass.setRealSyntaxType((byte) 1);
    node_waspUpdPolicyProviderClass.setObjectName("Wasp:name=IxretiaWaspSecUpdPolicyObjsGroup,noPdu=true");
    node_waspUpdPolicyProviderClass.setAccess(2);
    //waspUpdPolicyPropertiesNumber (1.3.6.1.4.1.19449.3.1.2.5.3.5.2)
    OIDTreeNode node_waspUpdPolicyPropertiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecUpdPolicyObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.2.0");
    node_waspUpdPolicyPropertiesNumber.setMibNodeName("WaspUpdPolicyPropertiesNumber");
    node_waspUpdPolicyPropertiesNumber.setScalarNode(true);
    node_waspUpdPolicyPropertiesNumber.setRealSyntaxType((byte) 3);
    node_waspUpdPolicyPropertiesNumber.setObjectName("Wasp:name=IxretiaWaspSecUpdPolicyObjsGroup,noPdu=true");
    node_waspUpdPolicyPropertiesNumber.setAccess(2);
    //waspUpdPolicyPropertiesTable
    addWaspUpdPolicyPropertiesTable(node_ixretiaWaspSecUpdPolicyObjs);
    //ixretiaWaspTransportObjs (1.3.6.1.4.1.19449.3.1.2.5.4)
    OIDTreeNode node_ixretiaWaspTransportObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPrefsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4");
    // TransportObjs holds eleven transport groups at arcs 1 to 11 and is itself not flagged as a
    // group.
    node_ixretiaWaspTransportObjs.setMibNodeName("IxretiaWaspTransportObjs");
    //ixretiaWaspFileClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.1)
    OIDTreeNode node_ixretiaWaspFileClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1");
    // The file client group holds only the six shared transport scalars.
    node_ixretiaWaspFileClientObjs.setMibNodeName("IxretiaWaspFileClientObjs");
    node_ixretiaWaspFileClientObjs.setGroupNode(true);
    //waspFileClientName (1.3.6.1.4.1.19449.3.1.2.5.4.1.1)
    OIDTreeNode node_waspFileClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.1.0");
    // Every transport group under TransportObjs starts with the same six scalars at arcs 1 to 6:
    // Name, Class, ClassSpace, Schema, IsPreloaded and IsDefaultServer. The first four use syntax
    // 1 and the last two use syntax 2. Scalars that belong to one transport only start at arc 7.
    node_waspFileClientName.setMibNodeName("WaspFileClientName");
    node_waspFileClientName.setScalarNode(true);
    node_waspFileClientName.setRealSyntaxType((byte) 1);
    node_waspFileClientName.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientName.setAccess(2);
    //waspFileClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.1.2)
    OIDTreeNode node_waspFileClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.2.0");
    // WASPFILECLIENTCLASS expands to .1.3.6.1.4.1.19449.3.1.2.5.4.1.2.0, the OID added here.
    node_waspFileClientClass.setMibNodeName("WaspFileClientClass");
    node_waspFileClientClass.setScalarNode(true);
    node_waspFileClientClass.setRealSyntaxType((byte) 1);
    node_waspFileClientClass.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientClass.setAccess(2);
    //waspFileClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.1.3)
    OIDTreeNode node_waspFileClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.3.0");
    node_waspFileClientClassSpace.setMibNodeName("WaspFileClientClassSpace");
    node_waspFileClientClassSpace.setScalarNode(true);
    node_waspFileClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspFileClientClassSpace.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientClassSpace.setAccess(2);
    //waspFileClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.1.4)
    OIDTreeNode node_waspFileClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.4.0");
    node_waspFileClientSchema.setMibNodeName("WaspFileClientSchema");
    node_waspFileClientSchema.setScalarNode(true);
    node_waspFileClientSchema.setRealSyntaxType((byte) 1);
    node_waspFileClientSchema.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientSchema.setAccess(2);
    //waspFileClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.1.5)
    OIDTreeNode node_waspFileClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.5.0");
    node_waspFileClientIsPreloaded.setMibNodeName("WaspFileClientIsPreloaded");
    node_waspFileClientIsPreloaded.setScalarNode(true);
    node_waspFileClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspFileClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientIsPreloaded.setAccess(2);
    //waspFileClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.1.6)
    OIDTreeNode node_waspFileClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.6.0");
    node_waspFileClientIsDefaultServer.setMibNodeName("WaspFileClientIsDefaultServer");
    node_waspFileClientIsDefaultServer.setScalarNode(true);
    node_waspFileClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspFileClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientIsDefaultServer.setAccess(2);
    //ixretiaWaspHttpClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.2)
    OIDTreeNode node_ixretiaWaspHttpClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2");
    // HTTP client: the shared six, then timeout, proxy host, proxy port, non-proxy hosts, chunking
    // and chunk size at arcs 7 to 12.
    node_ixretiaWaspHttpClientObjs.setMibNodeName("IxretiaWaspHttpClientObjs");
    node_ixretiaWaspHttpClientObjs.setGroupNode(true);
    //waspHttpClientName (1.3.6.1.4.1.19449.3.1.2.5.4.2.1)
    OIDTreeNode node_waspHttpClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.1.0");
    node_waspHttpClientName.setMibNodeName("WaspHttpClientName");
    node_waspHttpClientName.setScalarNode(true);
    node_waspHttpClientName.setRealSyntaxType((byte) 1);
    node_waspHttpClientName.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientName.setAccess(2);
    //waspHttpClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.2.2)
    OIDTreeNode node_waspHttpClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.2.0");
    node_waspHttpClientClass.setMibNodeName("WaspHttpClientClass");
    node_waspHttpClientClass.setScalarNode(true);
    node_waspHttpClientClass.setRealSyntaxType((byte) 1);
    node_waspHttpClientClass.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientClass.setAccess(2);
    //waspHttpClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.2.3)
    OIDTreeNode node_waspHttpClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.3.0");
    node_waspHttpClientClassSpace.setMibNodeName("WaspHttpClientClassSpace");
    node_waspHttpClientClassSpace.setScalarNode(true);
    node_waspHttpClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspHttpClientClassSpace.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientClassSpace.setAccess(2);
    //waspHttpClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.2.4)
    OIDTreeNode node_waspHttpClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.4.0");
    node_waspHttpClientSchema.setMibNodeName("WaspHttpClientSchema");
    node_waspHttpClientSchema.setScalarNode(true);
    node_waspHttpClientSchema.setRealSyntaxType((byte) 1);
    node_waspHttpClientSchema.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientSchema.setAccess(2);
    //waspHttpClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.2.5)
    OIDTreeNode node_waspHttpClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.5.0");
    node_waspHttpClientIsPreloaded.setMibNodeName("WaspHttpClientIsPreloaded");
    node_waspHttpClientIsPreloaded.setScalarNode(true);
    node_waspHttpClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspHttpClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientIsPreloaded.setAccess(2);
    //waspHttpClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.2.6)
    OIDTreeNode node_waspHttpClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.6.0");
    node_waspHttpClientIsDefaultServer.setMibNodeName("WaspHttpClientIsDefaultServer");
    node_waspHttpClientIsDefaultServer.setScalarNode(true);
    node_waspHttpClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspHttpClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientIsDefaultServer.setAccess(2);
    //waspHttpClientTimeout (1.3.6.1.4.1.19449.3.1.2.5.4.2.7)
    OIDTreeNode node_waspHttpClientTimeout = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.7.0");
    // Timeout uses syntax code 3, while proxy port, chunking and chunk size in the same group use
    // 2.
    node_waspHttpClientTimeout.setMibNodeName("WaspHttpClientTimeout");
    node_waspHttpClientTimeout.setScalarNode(true);
    node_waspHttpClientTimeout.setRealSyntaxType((byte) 3);
    node_waspHttpClientTimeout.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientTimeout.setAccess(2);
    //waspHttpClientProxyHost (1.3.6.1.4.1.19449.3.1.2.5.4.2.8)
    OIDTreeNode node_waspHttpClientProxyHost = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.8.0");
    node_waspHttpClientProxyHost.setMibNodeName("WaspHttpClientProxyHost");
    node_waspHttpClientProxyHost.setScalarNode(true);
    node_waspHttpClientProxyHost.setRealSyntaxType((byte) 1);
    node_waspHttpClientProxyHost.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientProxyHost.setAccess(2);
    //waspHttpClientProxyPort (1.3.6.1.4.1.19449.3.1.2.5.4.2.9)
    OIDTreeNode node_waspHttpClientProxyPort = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.9.0");
    node_waspHttpClientProxyPort.setMibNodeName("WaspHttpClientProxyPort");
    node_waspHttpClientProxyPort.setScalarNode(true);
    node_waspHttpClientProxyPort.setRealSyntaxType((byte) 2);
    node_waspHttpClientProxyPort.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientProxyPort.setAccess(2);
    //waspHttpClientNonProxyHosts (1.3.6.1.4.1.19449.3.1.2.5.4.2.10)
    OIDTreeNode node_waspHttpClientNonProxyHosts = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.10.0");
    node_waspHttpClientNonProxyHosts.setMibNodeName("WaspHttpClientNonProxyHosts");
    node_waspHttpClientNonProxyHosts.setScalarNode(true);
    node_waspHttpClientNonProxyHosts.setRealSyntaxType((byte) 1);
    node_waspHttpClientNonProxyHosts.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientNonProxyHosts.setAccess(2);
    //waspHttpClientChunking (1.3.6.1.4.1.19449.3.1.2.5.4.2.11)
    OIDTreeNode node_waspHttpClientChunking = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.11.0");
    node_waspHttpClientChunking.setMibNodeName("WaspHttpClientChunking");
    node_waspHttpClientChunking.setScalarNode(true);
    node_waspHttpClientChunking.setRealSyntaxType((byte) 2);
    node_waspHttpClientChunking.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientChunking.setAccess(2);
    //waspHttpClientChunkSize (1.3.6.1.4.1.19449.3.1.2.5.4.2.12)
    OIDTreeNode node_waspHttpClientChunkSize = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.12.0");
    node_waspHttpClientChunkSize.setMibNodeName("WaspHttpClientChunkSize");
    node_waspHttpClientChunkSize.setScalarNode(true);
    node_waspHttpClientChunkSize.setRealSyntaxType((byte) 2);
    node_waspHttpClientChunkSize.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientChunkSize.setAccess(2);
    //ixretiaWaspHttpsClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.3)
    OIDTreeNode node_ixretiaWaspHttpsClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3");
    // HTTPS client group node at .5.4.3, the base of SYSTINETWASPHTTPSCLIENTOBJS.
    node_ixretiaWaspHttpsClientObjs.setMibNodeName("IxretiaWaspHttpsClientObjs");
    node_ixretiaWaspHttpsClientObjs.setGroupNode(true);
    //waspHttpsClientName (1.3.6.1.4.1.19449.3.1.2.5.4.3.1)
    OIDTreeNode node_waspHttpsClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.1.0");
    // HttpsClient repeats the HttpClient scalars at the same arcs 1 to 12 and adds CheckCert at
    // arc 13.
    node_waspHttpsClientName.setMibNodeName("WaspHttpsClientName");
    node_waspHttpsClientName.setScalarNode(true);
    node_waspHttpsClientName.setRealSyntaxType((byte) 1);
    node_waspHttpsClientName.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientName.setAccess(2);
    //waspHttpsClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.3.2)
    OIDTreeNode node_waspHttpsClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.2.0");
    node_waspHttpsClientClass.setMibNodeName("WaspHttpsClientClass");
    node_waspHttpsClientClass.setScalarNode(true);
    node_waspHttpsClientClass.setRealSyntaxType((byte) 1);
    node_waspHttpsClientClass.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientClass.setAccess(2);
    //waspHttpsClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.3.3)
    OIDTreeNode node_waspHttpsClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.3.0");
    node_waspHttpsClientClassSpace.setMibNodeName("WaspHttpsClientClassSpace");
    node_waspHttpsClientClassSpace.setScalarNode(true);
    node_waspHttpsClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspHttpsClientClassSpace.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientClassSpace.setAccess(2);
    //waspHttpsClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.3.4)
    OIDTreeNode node_waspHttpsClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.4.0");
    node_waspHttpsClientSchema.setMibNodeName("WaspHttpsClientSchema");
    node_waspHttpsClientSchema.setScalarNode(true);
    node_waspHttpsClientSchema.setRealSyntaxType((byte) 1);
    node_waspHttpsClientSchema.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientSchema.setAccess(2);
    //waspHttpsClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.3.5)
    OIDTreeNode node_waspHttpsClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.5.0");
    node_waspHttpsClientIsPreloaded.setMibNodeName("WaspHttpsClientIsPreloaded");
    node_waspHttpsClientIsPreloaded.setScalarNode(true);
    node_waspHttpsClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspHttpsClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientIsPreloaded.setAccess(2);
    //waspHttpsClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.3.6)
    OIDTreeNode node_waspHttpsClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.6.0");
    node_waspHttpsClientIsDefaultServer.setMibNodeName("WaspHttpsClientIsDefaultServer");
    node_waspHttpsClientIsDefaultServer.setScalarNode(true);
    node_waspHttpsClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspHttpsClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientIsDefaultServer.setAccess(2);
    //waspHttpsClientTimeout (1.3.6.1.4.1.19449.3.1.2.5.4.3.7)
    OIDTreeNode node_waspHttpsClientTimeout = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.7.0");
    node_waspHttpsClientTimeout.setMibNodeName("WaspHttpsClientTimeout");
    node_waspHttpsClientTimeout.setScalarNode(true);
    node_waspHttpsClientTimeout.setRealSyntaxType((byte) 3);
    node_waspHttpsClientTimeout.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientTimeout.setAccess(2);
    //waspHttpsClientProxyHost (1.3.6.1.4.1.19449.3.1.2.5.4.3.8)
    OIDTreeNode node_waspHttpsClientProxyHost = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.8.0");
    node_waspHttpsClientProxyHost.setMibNodeName("WaspHttpsClientProxyHost");
    node_waspHttpsClientProxyHost.setScalarNode(true);
    node_waspHttpsClientProxyHost.setRealSyntaxType((byte) 1);
    node_waspHttpsClientProxyHost.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientProxyHost.setAccess(2);
    //waspHttpsClientProxyPort (1.3.6.1.4.1.19449.3.1.2.5.4.3.9)
    OIDTreeNode node_waspHttpsClientProxyPort = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.9.0");
    node_waspHttpsClientProxyPort.setMibNodeName("WaspHttpsClientProxyPort");
    node_waspHttpsClientProxyPort.setScalarNode(true);
    node_waspHttpsClientProxyPort.setRealSyntaxType((byte) 2);
    node_waspHttpsClientProxyPort.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientProxyPort.setAccess(2);
    //waspHttpsClientNonProxyHosts (1.3.6.1.4.1.19449.3.1.2.5.4.3.10)
    OIDTreeNode node_waspHttpsClientNonProxyHosts = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.10.0");
    node_waspHttpsClientNonProxyHosts.setMibNodeName("WaspHttpsClientNonProxyHosts");
    node_waspHttpsClientNonProxyHosts.setScalarNode(true);
    node_waspHttpsClientNonProxyHosts.setRealSyntaxType((byte) 1);
    node_waspHttpsClientNonProxyHosts.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientNonProxyHosts.setAccess(2);
    //waspHttpsClientChunking (1.3.6.1.4.1.19449.3.1.2.5.4.3.11)
    OIDTreeNode node_waspHttpsClientChunking = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.11.0");
    node_waspHttpsClientChunking.setMibNodeName("WaspHttpsClientChunking");
    node_waspHttpsClientChunking.setScalarNode(true);
    node_waspHttpsClientChunking.setRealSyntaxType((byte) 2);
    node_waspHttpsClientChunking.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientChunking.setAccess(2);
    //waspHttpsClientChunkSize (1.3.6.1.4.1.19449.3.1.2.5.4.3.12)
    OIDTreeNode node_waspHttpsClientChunkSize = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.12.0");
    node_waspHttpsClientChunkSize.setMibNodeName("WaspHttpsClientChunkSize");
    node_waspHttpsClientChunkSize.setScalarNode(true);
    node_waspHttpsClientChunkSize.setRealSyntaxType((byte) 2);
    node_waspHttpsClientChunkSize.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientChunkSize.setAccess(2);
    //waspHttpsClientCheckCert (1.3.6.1.4.1.19449.3.1.2.5.4.3.13)
    OIDTreeNode node_waspHttpsClientCheckCert = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.13.0");
    // Arc 13, the last HTTPS client scalar (WASPHTTPSCLIENTCHECKCERT).
    node_waspHttpsClientCheckCert.setMibNodeName("WaspHttpsClientCheckCert");
    node_waspHttpsClientCheckCert.setScalarNode(true);
    node_waspHttpsClientCheckCert.setRealSyntaxType((byte) 2);
    node_waspHttpsClientCheckCert.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientCheckCert.setAccess(2);
    //ixretiaWaspHttpServerObjs (1.3.6.1.4.1.19449.3.1.2.5.4.4)
    OIDTreeNode node_ixretiaWaspHttpServerObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4");
    // HTTP server: the shared six plus port .7, host name .8, context path .9, read time .10, idle
    // time .11, minimum threads .12 and maximum threads .13.
    node_ixretiaWaspHttpServerObjs.setMibNodeName("IxretiaWaspHttpServerObjs");
    node_ixretiaWaspHttpServerObjs.setGroupNode(true);
    //waspHttpServerName (1.3.6.1.4.1.19449.3.1.2.5.4.4.1)
    OIDTreeNode node_waspHttpServerName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.1.0");
    node_waspHttpServerName.setMibNodeName("WaspHttpServerName");
    node_waspHttpServerName.setScalarNode(true);
    node_waspHttpServerName.setRealSyntaxType((byte) 1);
    node_waspHttpServerName.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerName.setAccess(2);
    //waspHttpServerClass (1.3.6.1.4.1.19449.3.1.2.5.4.4.2)
    OIDTreeNode node_waspHttpServerClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.2.0");
    node_waspHttpServerClass.setMibNodeName("WaspHttpServerClass");
    node_waspHttpServerClass.setScalarNode(true);
    node_waspHttpServerClass.setRealSyntaxType((byte) 1);
    node_waspHttpServerClass.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerClass.setAccess(2);
    //waspHttpServerClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.4.3)
    OIDTreeNode node_waspHttpServerClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.3.0");
    node_waspHttpServerClassSpace.setMibNodeName("WaspHttpServerClassSpace");
    node_waspHttpServerClassSpace.setScalarNode(true);
    node_waspHttpServerClassSpace.setRealSyntaxType((byte) 1);
    node_waspHttpServerClassSpace.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerClassSpace.setAccess(2);
    //waspHttpServerSchema (1.3.6.1.4.1.19449.3.1.2.5.4.4.4)
    OIDTreeNode node_waspHttpServerSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.4.0");
    node_waspHttpServerSchema.setMibNodeName("WaspHttpServerSchema");
    node_waspHttpServerSchema.setScalarNode(true);
    node_waspHttpServerSchema.setRealSyntaxType((byte) 1);
    node_waspHttpServerSchema.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerSchema.setAccess(2);
    //waspHttpServerIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.4.5)
    OIDTreeNode node_waspHttpServerIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.5.0");
    node_waspHttpServerIsPreloaded.setMibNodeName("WaspHttpServerIsPreloaded");
    node_waspHttpServerIsPreloaded.setScalarNode(true);
    node_waspHttpServerIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspHttpServerIsPreloaded.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerIsPreloaded.setAccess(2);
    //waspHttpServerIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.4.6)
    OIDTreeNode node_waspHttpServerIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.6.0");
    node_waspHttpServerIsDefaultServer.setMibNodeName("WaspHttpServerIsDefaultServer");
    node_waspHttpServerIsDefaultServer.setScalarNode(true);
    node_waspHttpServerIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspHttpServerIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerIsDefaultServer.setAccess(2);
    //waspHttpServerPort (1.3.6.1.4.1.19449.3.1.2.5.4.4.7)
    OIDTreeNode node_waspHttpServerPort = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.7.0");
    // WASPHTTPSERVERPORT = SYSTINETPRODUCTS + ".1.2.5.4.4.7.0" expands to this node.
    node_waspHttpServerPort.setMibNodeName("WaspHttpServerPort");
    node_waspHttpServerPort.setScalarNode(true);
    node_waspHttpServerPort.setRealSyntaxType((byte) 2);
    node_waspHttpServerPort.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerPort.setAccess(2);
    //waspHttpServerHostName (1.3.6.1.4.1.19449.3.1.2.5.4.4.8)
    OIDTreeNode node_waspHttpServerHostName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.8.0");
    node_waspHttpServerHostName.setMibNodeName("WaspHttpServerHostName");
    node_waspHttpServerHostName.setScalarNode(true);
    node_waspHttpServerHostName.setRealSyntaxType((byte) 1);
    node_waspHttpServerHostName.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerHostName.setAccess(2);
    //waspHttpServerContextPath (1.3.6.1.4.1.19449.3.1.2.5.4.4.9)
    OIDTreeNode node_waspHttpServerContextPath = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.9.0");
    node_waspHttpServerContextPath.setMibNodeName("WaspHttpServerContextPath");
    node_waspHttpServerContextPath.setScalarNode(true);
    node_waspHttpServerContextPath.setRealSyntaxType((byte) 1);
    node_waspHttpServerContextPath.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerContextPath.setAccess(2);
    //waspHttpServerMaxReadTime (1.3.6.1.4.1.19449.3.1.2.5.4.4.10)
    OIDTreeNode node_waspHttpServerMaxReadTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.10.0");
    node_waspHttpServerMaxReadTime.setMibNodeName("WaspHttpServerMaxReadTime");
    node_waspHttpServerMaxReadTime.setScalarNode(true);
    node_waspHttpServerMaxReadTime.setRealSyntaxType((byte) 2);
    node_waspHttpServerMaxReadTime.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerMaxReadTime.setAccess(2);
    //waspHttpServerMaxIdleTime (1.3.6.1.4.1.19449.3.1.2.5.4.4.11)
    OIDTreeNode node_waspHttpServerMaxIdleTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.11.0");
    node_waspHttpServerMaxIdleTime.setMibNodeName("WaspHttpServerMaxIdleTime");
    node_waspHttpServerMaxIdleTime.setScalarNode(true);
    node_waspHttpServerMaxIdleTime.setRealSyntaxType((byte) 2);
    node_waspHttpServerMaxIdleTime.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerMaxIdleTime.setAccess(2);
    //waspHttpServerMinThreads (1.3.6.1.4.1.19449.3.1.2.5.4.4.12)
    OIDTreeNode node_waspHttpServerMinThreads = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.12.0");
    node_waspHttpServerMinThreads.setMibNodeName("WaspHttpServerMinThreads");
    node_waspHttpServerMinThreads.setScalarNode(true);
    node_waspHttpServerMinThreads.setRealSyntaxType((byte) 2);
    node_waspHttpServerMinThreads.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerMinThreads.setAccess(2);
    //waspHttpServerMaxThreads (1.3.6.1.4.1.19449.3.1.2.5.4.4.13)
    OIDTreeNode node_waspHttpServerMaxThreads = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.13.0");
    node_waspHttpServerMaxThreads.setMibNodeName("WaspHttpServerMaxThreads");
    node_waspHttpServerMaxThreads.setScalarNode(true);
    node_waspHttpServerMaxThreads.setRealSyntaxType((byte) 2);
    node_waspHttpServerMaxThreads.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerMaxThreads.setAccess(2);
    //ixretiaWaspHttpsServerObjs (1.3.6.1.4.1.19449.3.1.2.5.4.5)
    OIDTreeNode node_ixretiaWaspHttpsServerObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5");
    // HTTPS server group node at .5.4.5, the base of SYSTINETWASPHTTPSSERVEROBJS.
    node_ixretiaWaspHttpsServerObjs.setMibNodeName("IxretiaWaspHttpsServerObjs");
    node_ixretiaWaspHttpsServerObjs.setGroupNode(true);
    //waspHttpsServerName (1.3.6.1.4.1.19449.3.1.2.5.4.5.1)
    OIDTreeNode node_waspHttpsServerName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.1.0");
    // HttpsServer repeats the HttpServer scalars at the same arcs 1 to 13 and adds Alias at arc 14
    // and ClientAuth at arc 15.
    node_waspHttpsServerName.setMibNodeName("WaspHttpsServerName");
    node_waspHttpsServerName.setScalarNode(true);
    node_waspHttpsServerName.setRealSyntaxType((byte) 1);
    node_waspHttpsServerName.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerName.setAccess(2);
    //waspHttpsServerClass (1.3.6.1.4.1.19449.3.1.2.5.4.5.2)
    OIDTreeNode node_waspHttpsServerClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.2.0");
    node_waspHttpsServerClass.setMibNodeName("WaspHttpsServerClass");
    node_waspHttpsServerClass.setScalarNode(true);
    node_waspHttpsServerClass.setRealSyntaxType((byte) 1);
    node_waspHttpsServerClass.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerClass.setAccess(2);
    //waspHttpsServerClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.5.3)
    OIDTreeNode node_waspHttpsServerClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.3.0");
    node_waspHttpsServerClassSpace.setMibNodeName("WaspHttpsServerClassSpace");
    node_waspHttpsServerClassSpace.setScalarNode(true);
    node_waspHttpsServerClassSpace.setRealSyntaxType((byte) 1);
    node_waspHttpsServerClassSpace.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerClassSpace.setAccess(2);
    //waspHttpsServerSchema (1.3.6.1.4.1.19449.3.1.2.5.4.5.4)
    OIDTreeNode node_waspHttpsServerSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.4.0");
    node_waspHttpsServerSchema.setMibNodeName("WaspHttpsServerSchema");
    node_waspHttpsServerSchema.setScalarNode(true);
    node_waspHttpsServerSchema.setRealSyntaxType((byte) 1);
    node_waspHttpsServerSchema.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerSchema.setAccess(2);
    //waspHttpsServerIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.5.5)
    OIDTreeNode node_waspHttpsServerIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.5.0");
    node_waspHttpsServerIsPreloaded.setMibNodeName("WaspHttpsServerIsPreloaded");
    node_waspHttpsServerIsPreloaded.setScalarNode(true);
    node_waspHttpsServerIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspHttpsServerIsPreloaded.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerIsPreloaded.setAccess(2);
    //waspHttpsServerIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.5.6)
    OIDTreeNode node_waspHttpsServerIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.6.0");
    node_waspHttpsServerIsDefaultServer.setMibNodeName("WaspHttpsServerIsDefaultServer");
    node_waspHttpsServerIsDefaultServer.setScalarNode(true);
    node_waspHttpsServerIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspHttpsServerIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerIsDefaultServer.setAccess(2);
    //waspHttpsServerPort (1.3.6.1.4.1.19449.3.1.2.5.4.5.7)
    OIDTreeNode node_waspHttpsServerPort = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.7.0");
    // WASPHTTPSSERVERPORT gives .1.3.6.1.4.1.19449.3.1.2.5.4.5.7.0, this node.
    node_waspHttpsServerPort.setMibNodeName("WaspHttpsServerPort");
    node_waspHttpsServerPort.setScalarNode(true);
    node_waspHttpsServerPort.setRealSyntaxType((byte) 2);
    node_waspHttpsServerPort.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerPort.setAccess(2);
    //waspHttpsServerHostName (1.3.6.1.4.1.19449.3.1.2.5.4.5.8)
    OIDTreeNode node_waspHttpsServerHostName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.8.0");
    node_waspHttpsServerHostName.setMibNodeName("WaspHttpsServerHostName");
    node_waspHttpsServerHostName.setScalarNode(true);
    node_waspHttpsServerHostName.setRealSyntaxType((byte) 1);
    node_waspHttpsServerHostName.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerHostName.setAccess(2);
    //waspHttpsServerContextPath (1.3.6.1.4.1.19449.3.1.2.5.4.5.9)
    OIDTreeNode node_waspHttpsServerContextPath = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.9.0");
    node_waspHttpsServerContextPath.setMibNodeName("WaspHttpsServerContextPath");
    node_waspHttpsServerContextPath.setScalarNode(true);
    node_waspHttpsServerContextPath.setRealSyntaxType((byte) 1);
    node_waspHttpsServerContextPath.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerContextPath.setAccess(2);
    //waspHttpsServerMaxReadTime (1.3.6.1.4.1.19449.3.1.2.5.4.5.10)
    OIDTreeNode node_waspHttpsServerMaxReadTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.10.0");
    node_waspHttpsServerMaxReadTime.setMibNodeName("WaspHttpsServerMaxReadTime");
    node_waspHttpsServerMaxReadTime.setScalarNode(true);
    node_waspHttpsServerMaxReadTime.setRealSyntaxType((byte) 2);
    node_waspHttpsServerMaxReadTime.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerMaxReadTime.setAccess(2);
    //waspHttpsServerMaxIdleTime (1.3.6.1.4.1.19449.3.1.2.5.4.5.11)
    OIDTreeNode node_waspHttpsServerMaxIdleTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.11.0");
    node_waspHttpsServerMaxIdleTime.setMibNodeName("WaspHttpsServerMaxIdleTime");
    node_waspHttpsServerMaxIdleTime.setScalarNode(true);
    node_waspHttpsServerMaxIdleTime.setRealSyntaxType((byte) 2);
    node_waspHttpsServerMaxIdleTime.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerMaxIdleTime.setAccess(2);
    //waspHttpsServerMinThreads (1.3.6.1.4.1.19449.3.1.2.5.4.5.12)
    OIDTreeNode node_waspHttpsServerMinThreads = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.12.0");
    node_waspHttpsServerMinThreads.setMibNodeName("WaspHttpsServerMinThreads");
    node_waspHttpsServerMinThreads.setScalarNode(true);
    node_waspHttpsServerMinThreads.setRealSyntaxType((byte) 2);
    node_waspHttpsServerMinThreads.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerMinThreads.setAccess(2);
    //waspHttpsServerMaxThreads (1.3.6.1.4.1.19449.3.1.2.5.4.5.13)
    OIDTreeNode node_waspHttpsServerMaxThreads = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.13.0");
    node_waspHttpsServerMaxThreads.setMibNodeName("WaspHttpsServerMaxThreads");
    node_waspHttpsServerMaxThreads.setScalarNode(true);
    node_waspHttpsServerMaxThreads.setRealSyntaxType((byte) 2);
    node_waspHttpsServerMaxThreads.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerMaxThreads.setAccess(2);
    //waspHttpsServerAlias (1.3.6.1.4.1.19449.3.1.2.5.4.5.14)
    OIDTreeNode node_waspHttpsServerAlias = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.14.0");
    // Arc 14, the alias, present only in the HTTPS server group.
    node_waspHttpsServerAlias.setMibNodeName("WaspHttpsServerAlias");
    node_waspHttpsServerAlias.setScalarNode(true);
    node_waspHttpsServerAlias.setRealSyntaxType((byte) 1);
    node_waspHttpsServerAlias.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerAlias.setAccess(2);
    //waspHttpsServerClientAuth (1.3.6.1.4.1.19449.3.1.2.5.4.5.15)
    OIDTreeNode node_waspHttpsServerClientAuth = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.15.0");
    node_waspHttpsServerClientAuth.setMibNodeName("WaspHttpsServerClientAuth");
    node_waspHttpsServerClientAuth.setScalarNode(true);
    node_waspHttpsServerClientAuth.setRealSyntaxType((byte) 2);
    node_waspHttpsServerClientAuth.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerClientAuth.setAccess(2);
    //ixretiaWaspJarClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.6)
    OIDTreeNode node_ixretiaWaspJarClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6");
    // The JAR client group holds only the shared six scalars.
    node_ixretiaWaspJarClientObjs.setMibNodeName("IxretiaWaspJarClientObjs");
    node_ixretiaWaspJarClientObjs.setGroupNode(true);
    //waspJarClientName (1.3.6.1.4.1.19449.3.1.2.5.4.6.1)
    OIDTreeNode node_waspJarClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.1.0");
    node_waspJarClientName.setMibNodeName("WaspJarClientName");
    node_waspJarClientName.setScalarNode(true);
    node_waspJarClientName.setRealSyntaxType((byte) 1);
    node_waspJarClientName.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientName.setAccess(2);
    //waspJarClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.6.2)
    OIDTreeNode node_waspJarClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.2.0");
    node_waspJarClientClass.setMibNodeName("WaspJarClientClass");
    node_waspJarClientClass.setScalarNode(true);
    node_waspJarClientClass.setRealSyntaxType((byte) 1);
    node_waspJarClientClass.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientClass.setAccess(2);
    //waspJarClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.6.3)
    OIDTreeNode node_waspJarClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.3.0");
    node_waspJarClientClassSpace.setMibNodeName("WaspJarClientClassSpace");
    node_waspJarClientClassSpace.setScalarNode(true);
    node_waspJarClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspJarClientClassSpace.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientClassSpace.setAccess(2);
    //waspJarClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.6.4)
    OIDTreeNode node_waspJarClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.4.0");
    node_waspJarClientSchema.setMibNodeName("WaspJarClientSchema");
    node_waspJarClientSchema.setScalarNode(true);
    node_waspJarClientSchema.setRealSyntaxType((byte) 1);
    node_waspJarClientSchema.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientSchema.setAccess(2);
    //waspJarClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.6.5)
    OIDTreeNode node_waspJarClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.5.0");
    node_waspJarClientIsPreloaded.setMibNodeName("WaspJarClientIsPreloaded");
    node_waspJarClientIsPreloaded.setScalarNode(true);
    node_waspJarClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspJarClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientIsPreloaded.setAccess(2);
    //waspJarClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.6.6)
    OIDTreeNode node_waspJarClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.6.0");
    node_waspJarClientIsDefaultServer.setMibNodeName("WaspJarClientIsDefaultServer");
    node_waspJarClientIsDefaultServer.setScalarNode(true);
    node_waspJarClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspJarClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientIsDefaultServer.setAccess(2);
    //ixretiaWaspJdkClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.7)
    OIDTreeNode node_ixretiaWaspJdkClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7");
    // The JDK client group also holds only the shared six scalars.
    node_ixretiaWaspJdkClientObjs.setMibNodeName("IxretiaWaspJdkClientObjs");
    node_ixretiaWaspJdkClientObjs.setGroupNode(true);
    //waspJdkClientName (1.3.6.1.4.1.19449.3.1.2.5.4.7.1)
    OIDTreeNode node_waspJdkClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.1.0");
    node_waspJdkClientName.setMibNodeName("WaspJdkClientName");
    node_waspJdkClientName.setScalarNode(true);
    node_waspJdkClientName.setRealSyntaxType((byte) 1);
    node_waspJdkClientName.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientName.setAccess(2);
    //waspJdkClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.7.2)
    OIDTreeNode node_waspJdkClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.2.0");
    node_waspJdkClientClass.setMibNodeName("WaspJdkClientClass");
    node_waspJdkClientClass.setScalarNode(true);
    node_waspJdkClientClass.setRealSyntaxType((byte) 1);
    node_waspJdkClientClass.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientClass.setAccess(2);
    //waspJdkClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.7.3)
    OIDTreeNode node_waspJdkClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.3.0");
    node_waspJdkClientClassSpace.setMibNodeName("WaspJdkClientClassSpace");
    node_waspJdkClientClassSpace.setScalarNode(true);
    node_waspJdkClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspJdkClientClassSpace.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientClassSpace.setAccess(2);
    //waspJdkClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.7.4)
    OIDTreeNode node_waspJdkClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.4.0");
    node_waspJdkClientSchema.setMibNodeName("WaspJdkClientSchema");
    node_waspJdkClientSchema.setScalarNode(true);
    node_waspJdkClientSchema.setRealSyntaxType((byte) 1);
    node_waspJdkClientSchema.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientSchema.setAccess(2);
    //waspJdkClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.7.5)
    OIDTreeNode node_waspJdkClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.5.0");
    node_waspJdkClientIsPreloaded.setMibNodeName("WaspJdkClientIsPreloaded");
    node_waspJdkClientIsPreloaded.setScalarNode(true);
    node_waspJdkClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspJdkClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientIsPreloaded.setAccess(2);
    //waspJdkClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.7.6)
    OIDTreeNode node_waspJdkClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.6.0");
    node_waspJdkClientIsDefaultServer.setMibNodeName("WaspJdkClientIsDefaultServer");
    node_waspJdkClientIsDefaultServer.setScalarNode(true);
    node_waspJdkClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspJdkClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientIsDefaultServer.setAccess(2);
    //ixretiaWaspJmsObjs (1.3.6.1.4.1.19449.3.1.2.5.4.8)
    OIDTreeNode node_ixretiaWaspJmsObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8");
    // JMS: eighteen scalars at arcs 1 to 18, then the destinations table at .19.
    node_ixretiaWaspJmsObjs.setMibNodeName("IxretiaWaspJmsObjs");
    node_ixretiaWaspJmsObjs.setGroupNode(true);
    //waspJmsName (1.3.6.1.4.1.19449.3.1.2.5.4.8.1)
    OIDTreeNode node_waspJmsName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.1.0");
    node_waspJmsName.setMibNodeName("WaspJmsName");
    node_waspJmsName.setScalarNode(true);
    node_waspJmsName.setRealSyntaxType((byte) 1);
    node_waspJmsName.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsName.setAccess(2);
    //waspJmsClass (1.3.6.1.4.1.19449.3.1.2.5.4.8.2)
    OIDTreeNode node_waspJmsClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.2.0");
    node_waspJmsClass.setMibNodeName("WaspJmsClass");
    node_waspJmsClass.setScalarNode(true);
    node_waspJmsClass.setRealSyntaxType((byte) 1);
    node_waspJmsClass.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsClass.setAccess(2);
    //waspJmsClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.8.3)
    OIDTreeNode node_waspJmsClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.3.0");
    node_waspJmsClassSpace.setMibNodeName("WaspJmsClassSpace");
    node_waspJmsClassSpace.setScalarNode(true);
    node_waspJmsClassSpace.setRealSyntaxType((byte) 1);
    node_waspJmsClassSpace.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsClassSpace.setAccess(2);
    //waspJmsSchema (1.3.6.1.4.1.19449.3.1.2.5.4.8.4)
    OIDTreeNode node_waspJmsSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.4.0");
    node_waspJmsSchema.setMibNodeName("WaspJmsSchema");
    node_waspJmsSchema.setScalarNode(true);
    node_waspJmsSchema.setRealSyntaxType((byte) 1);
    node_waspJmsSchema.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsSchema.setAccess(2);
    //waspJmsIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.8.5)
    OIDTreeNode node_waspJmsIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.5.0");
    node_waspJmsIsPreloaded.setMibNodeName("WaspJmsIsPreloaded");
    node_waspJmsIsPreloaded.setScalarNode(true);
    node_waspJmsIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspJmsIsPreloaded.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsIsPreloaded.setAccess(2);
    //waspJmsIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.8.6)
    OIDTreeNode node_waspJmsIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.6.0");
    node_waspJmsIsDefaultServer.setMibNodeName("WaspJmsIsDefaultServer");
    node_waspJmsIsDefaultServer.setScalarNode(true);
    node_waspJmsIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspJmsIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsIsDefaultServer.setAccess(2);
    //waspJmsBaseContext (1.3.6.1.4.1.19449.3.1.2.5.4.8.7)
    OIDTreeNode node_waspJmsBaseContext = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.7.0");
    node_waspJmsBaseContext.setMibNodeName("WaspJmsBaseContext");
    node_waspJmsBaseContext.setScalarNode(true);
    node_waspJmsBaseContext.setRealSyntaxType((byte) 1);
    node_waspJmsBaseContext.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsBaseContext.setAccess(2);
    //waspJmsClientTimeout (1.3.6.1.4.1.19449.3.1.2.5.4.8.8)
    OIDTreeNode node_waspJmsClientTimeout = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.8.0");
    // The client timeout uses syntax code 3, as the HTTP client timeout does.
    node_waspJmsClientTimeout.setMibNodeName("WaspJmsClientTimeout");
    node_waspJmsClientTimeout.setScalarNode(true);
    node_waspJmsClientTimeout.setRealSyntaxType((byte) 3);
    node_waspJmsClientTimeout.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsClientTimeout.setAccess(2);
    //waspJmsDeliveryMode (1.3.6.1.4.1.19449.3.1.2.5.4.8.9)
    OIDTreeNode node_waspJmsDeliveryMode = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.9.0");
    node_waspJmsDeliveryMode.setMibNodeName("WaspJmsDeliveryMode");
    node_waspJmsDeliveryMode.setScalarNode(true);
    node_waspJmsDeliveryMode.setRealSyntaxType((byte) 1);
    node_waspJmsDeliveryMode.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsDeliveryMode.setAccess(2);
    //waspJmsDurableId (1.3.6.1.4.1.19449.3.1.2.5.4.8.10)
    OIDTreeNode node_waspJmsDurableId = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.10.0");
    node_waspJmsDurableId.setMibNodeName("WaspJmsDurableId");
    node_waspJmsDurableId.setScalarNode(true);
    node_waspJmsDurableId.setRealSyntaxType((byte) 1);
    node_waspJmsDurableId.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsDurableId.setAccess(2);
    //waspJmsDestFactory (1.3.6.1.4.1.19449.3.1.2.5.4.8.11)
    OIDTreeNode node_waspJmsDestFactory = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.11.0");
    node_waspJmsDestFactory.setMibNodeName("WaspJmsDestFactory");
    node_waspJmsDestFactory.setScalarNode(true);
    node_waspJmsDestFactory.setRealSyntaxType((byte) 1);
    node_waspJmsDestFactory.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsDestFactory.setAccess(2);
    //waspJmsDest (1.3.6.1.4.1.19449.3.1.2.5.4.8.12)
    OIDTreeNode node_waspJmsDest = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.12.0");
    node_waspJmsDest.setMibNodeName("WaspJmsDest");
    node_waspJmsDest.setScalarNode(true);
    node_waspJmsDest.setRealSyntaxType((byte) 1);
    node_waspJmsDest.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsDest.setAccess(2);
    //waspJmsMsgExpiration (1.3.6.1.4.1.19449.3.1.2.5.4.8.13)
    OIDTreeNode node_waspJmsMsgExpiration = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.13.0");
    node_waspJmsMsgExpiration.setMibNodeName("WaspJmsMsgExpiration");
    node_waspJmsMsgExpiration.setScalarNode(true);
    node_waspJmsMsgExpiration.setRealSyntaxType((byte) 2);
    node_waspJmsMsgExpiration.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsMsgExpiration.setAccess(2);
    //waspJmsMsgPriority (1.3.6.1.4.1.19449.3.1.2.5.4.8.14)
    OIDTreeNode node_waspJmsMsgPriority = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.14.0");
    node_waspJmsMsgPriority.setMibNodeName("WaspJmsMsgPriority");
    node_waspJmsMsgPriority.setScalarNode(true);
    node_waspJmsMsgPriority.setRealSyntaxType((byte) 2);
    node_waspJmsMsgPriority.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsMsgPriority.setAccess(2);
    //waspJmsServerId (1.3.6.1.4.1.19449.3.1.2.5.4.8.15)
    OIDTreeNode node_waspJmsServerId = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.15.0");
    node_waspJmsServerId.setMibNodeName("WaspJmsServerId");
    node_waspJmsServerId.setScalarNode(true);
    node_waspJmsServerId.setRealSyntaxType((byte) 1);
    node_waspJmsServerId.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsServerId.setAccess(2);
    //waspJmsType (1.3.6.1.4.1.19449.3.1.2.5.4.8.16)
    OIDTreeNode node_waspJmsType = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.16.0");
    node_waspJmsType.setMibNodeName("WaspJmsType");
    node_waspJmsType.setScalarNode(true);
    node_waspJmsType.setRealSyntaxType((byte) 1);
    node_waspJmsType.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsType.setAccess(2);
    //waspJmsUser (1.3.6.1.4.1.19449.3.1.2.5.4.8.17)
    OIDTreeNode node_waspJmsUser = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.17.0");
    node_waspJmsUser.setMibNodeName("WaspJmsUser");
    node_waspJmsUser.setScalarNode(true);
    node_waspJmsUser.setRealSyntaxType((byte) 1);
    node_waspJmsUser.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsUser.setAccess(2);
    //waspJmsDestinationsNumber (1.3.6.1.4.1.19449.3.1.2.5.4.8.18)
    OIDTreeNode node_waspJmsDestinationsNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.18.0");
    // Arc 18 is the destination count. The destinations table at .19 follows.
    node_waspJmsDestinationsNumber.setMibNodeName("WaspJmsDestinationsNumber");
    node_waspJmsDestinationsNumber.setScalarNode(true);
    node_waspJmsDestinationsNumber.setRealSyntaxType((byte) 3);
    node_waspJmsDestinationsNumber.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsDestinationsNumber.setAccess(2);
    //waspJmsDestinationsTable
    addWaspJmsDestinationsTable(node_ixretiaWaspJmsObjs);
    //ixretiaWaspMailObjs (1.3.6.1.4.1.19449.3.1.2.5.4.9)
    OIDTreeNode node_ixretiaWaspMailObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9");
    // Mail: the shared six plus input server, input sleep interval, output from and output server
    // at arcs 7 to 10.
    node_ixretiaWaspMailObjs.setMibNodeName("IxretiaWaspMailObjs");
    node_ixretiaWaspMailObjs.setGroupNode(true);
    //waspMailName (1.3.6.1.4.1.19449.3.1.2.5.4.9.1)
    OIDTreeNode node_waspMailName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.1.0");
    node_waspMailName.setMibNodeName("WaspMailName");
    node_waspMailName.setScalarNode(true);
    node_waspMailName.setRealSyntaxType((byte) 1);
    node_waspMailName.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailName.setAccess(2);
    //waspMailClass (1.3.6.1.4.1.19449.3.1.2.5.4.9.2)
    OIDTreeNode node_waspMailClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.2.0");
    node_waspMailClass.setMibNodeName("WaspMailClass");
    node_waspMailClass.setScalarNode(true);
    node_waspMailClass.setRealSyntaxType((byte) 1);
    node_waspMailClass.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailClass.setAccess(2);
    //waspMailClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.9.3)
    OIDTreeNode node_waspMailClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.3.0");
    node_waspMailClassSpace.setMibNodeName("WaspMailClassSpace");
    node_waspMailClassSpace.setScalarNode(true);
    node_waspMailClassSpace.setRealSyntaxType((byte) 1);
    node_waspMailClassSpace.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailClassSpace.setAccess(2);
    //waspMailSchema (1.3.6.1.4.1.19449.3.1.2.5.4.9.4)
    OIDTreeNode node_waspMailSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.4.0");
    node_waspMailSchema.setMibNodeName("WaspMailSchema");
    node_waspMailSchema.setScalarNode(true);
    node_waspMailSchema.setRealSyntaxType((byte) 1);
    node_waspMailSchema.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailSchema.setAccess(2);
    //waspMailIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.9.5)
    OIDTreeNode node_waspMailIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.5.0");
    node_waspMailIsPreloaded.setMibNodeName("WaspMailIsPreloaded");
    node_waspMailIsPreloaded.setScalarNode(true);
    node_waspMailIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspMailIsPreloaded.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailIsPreloaded.setAccess(2);
    //waspMailIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.9.6)
    OIDTreeNode node_waspMailIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.6.0");
    node_waspMailIsDefaultServer.setMibNodeName("WaspMailIsDefaultServer");
    node_waspMailIsDefaultServer.setScalarNode(true);
    node_waspMailIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspMailIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailIsDefaultServer.setAccess(2);
    //waspMailInpServer (1.3.6.1.4.1.19449.3.1.2.5.4.9.7)
    OIDTreeNode node_waspMailInpServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.7.0");
    node_waspMailInpServer.setMibNodeName("WaspMailInpServer");
    node_waspMailInpServer.setScalarNode(true);
    node_waspMailInpServer.setRealSyntaxType((byte) 1);
    node_waspMailInpServer.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailInpServer.setAccess(2);
    //waspMailInpSleepInterval (1.3.6.1.4.1.19449.3.1.2.5.4.9.8)
    OIDTreeNode node_waspMailInpSleepInterval = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.8.0");
    node_waspMailInpSleepInterval.setMibNodeName("WaspMailInpSleepInterval");
    node_waspMailInpSleepInterval.setScalarNode(true);
    node_waspMailInpSleepInterval.setRealSyntaxType((byte) 2);
    node_waspMailInpSleepInterval.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailInpSleepInterval.setAccess(2);
    //waspMailOutFrom (1.3.6.1.4.1.19449.3.1.2.5.4.9.9)
    OIDTreeNode node_waspMailOutFrom = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.9.0");
    node_waspMailOutFrom.setMibNodeName("WaspMailOutFrom");
    node_waspMailOutFrom.setScalarNode(true);
    node_waspMailOutFrom.setRealSyntaxType((byte) 1);
    node_waspMailOutFrom.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailOutFrom.setAccess(2);
    //waspMailOutServer (1.3.6.1.4.1.19449.3.1.2.5.4.9.10)
    OIDTreeNode node_waspMailOutServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.10.0");
    node_waspMailOutServer.setMibNodeName("WaspMailOutServer");
    node_waspMailOutServer.setScalarNode(true);
    node_waspMailOutServer.setRealSyntaxType((byte) 1);
    node_waspMailOutServer.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailOutServer.setAccess(2);
    //ixretiaWaspPopClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.10)
    OIDTreeNode node_ixretiaWaspPopClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10");
    // POP client: the shared six plus default timeout at 7 and update interval at 8.
    node_ixretiaWaspPopClientObjs.setMibNodeName("IxretiaWaspPopClientObjs");
    node_ixretiaWaspPopClientObjs.setGroupNode(true);
    //waspPopClientName (1.3.6.1.4.1.19449.3.1.2.5.4.10.1)
    OIDTreeNode node_waspPopClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.1.0");
    node_waspPopClientName.setMibNodeName("WaspPopClientName");
    node_waspPopClientName.setScalarNode(true);
    node_waspPopClientName.setRealSyntaxType((byte) 1);
    node_waspPopClientName.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientName.setAccess(2);
    //waspPopClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.10.2)
    OIDTreeNode node_waspPopClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.2.0");
    node_waspPopClientClass.setMibNodeName("WaspPopClientClass");
    node_waspPopClientClass.setScalarNode(true);
    node_waspPopClientClass.setRealSyntaxType((byte) 1);
    node_waspPopClientClass.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientClass.setAccess(2);
    //waspPopClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.10.3)
    OIDTreeNode node_waspPopClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.3.0");
    node_waspPopClientClassSpace.setMibNodeName("WaspPopClientClassSpace");
    node_waspPopClientClassSpace.setScalarNode(true);
    node_waspPopClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspPopClientClassSpace.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientClassSpace.setAccess(2);
    //waspPopClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.10.4)
    OIDTreeNode node_waspPopClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.4.0");
    node_waspPopClientSchema.setMibNodeName("WaspPopClientSchema");
    node_waspPopClientSchema.setScalarNode(true);
    node_waspPopClientSchema.setRealSyntaxType((byte) 1);
    node_waspPopClientSchema.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientSchema.setAccess(2);
    //waspPopClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.10.5)
    OIDTreeNode node_waspPopClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.5.0");
    node_waspPopClientIsPreloaded.setMibNodeName("WaspPopClientIsPreloaded");
    node_waspPopClientIsPreloaded.setScalarNode(true);
    node_waspPopClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspPopClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientIsPreloaded.setAccess(2);
    //waspPopClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.10.6)
    OIDTreeNode node_waspPopClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.6.0");
    node_waspPopClientIsDefaultServer.setMibNodeName("WaspPopClientIsDefaultServer");
    node_waspPopClientIsDefaultServer.setScalarNode(true);
    node_waspPopClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspPopClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientIsDefaultServer.setAccess(2);
    //waspPopClientDefaultTimeout (1.3.6.1.4.1.19449.3.1.2.5.4.10.7)
    OIDTreeNode node_waspPopClientDefaultTimeout = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.7.0");
    node_waspPopClientDefaultTimeout.setMibNodeName("WaspPopClientDefaultTimeout");
    node_waspPopClientDefaultTimeout.setScalarNode(true);
    node_waspPopClientDefaultTimeout.setRealSyntaxType((byte) 2);
    node_waspPopClientDefaultTimeout.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientDefaultTimeout.setAccess(2);
    //waspPopClientUpdateInterval (1.3.6.1.4.1.19449.3.1.2.5.4.10.8)
    OIDTreeNode node_waspPopClientUpdateInterval = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.8.0");
    node_waspPopClientUpdateInterval.setMibNodeName("WaspPopClientUpdateInterval");
    node_waspPopClientUpdateInterval.setScalarNode(true);
    node_waspPopClientUpdateInterval.setRealSyntaxType((byte) 2);
    node_waspPopClientUpdateInterval.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientUpdateInterval.setAccess(2);
    //ixretiaWaspSmtpClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.11)
    OIDTreeNode node_ixretiaWaspSmtpClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11");
    // SMTP client: the shared six plus default timeout at 7.
    node_ixretiaWaspSmtpClientObjs.setMibNodeName("IxretiaWaspSmtpClientObjs");
    node_ixretiaWaspSmtpClientObjs.setGroupNode(true);
    //waspSmtpClientName (1.3.6.1.4.1.19449.3.1.2.5.4.11.1)
    OIDTreeNode node_waspSmtpClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.1.0");
    node_waspSmtpClientName.setMibNodeName("WaspSmtpClientName");
    node_waspSmtpClientName.setScalarNode(true);
    node_waspSmtpClientName.setRealSyntaxType((byte) 1);
    node_waspSmtpClientName.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientName.setAccess(2);
    //waspSmtpClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.11.2)
    OIDTreeNode node_waspSmtpClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.2.0");
    node_waspSmtpClientClass.setMibNodeName("WaspSmtpClientClass");
    node_waspSmtpClientClass.setScalarNode(true);
    node_waspSmtpClientClass.setRealSyntaxType((byte) 1);
    node_waspSmtpClientClass.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientClass.setAccess(2);
    //waspSmtpClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.11.3)
    OIDTreeNode node_waspSmtpClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.3.0");
    node_waspSmtpClientClassSpace.setMibNodeName("WaspSmtpClientClassSpace");
    node_waspSmtpClientClassSpace.setScalarNode(true);
    node_waspSmtpClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspSmtpClientClassSpace.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientClassSpace.setAccess(2);
    //waspSmtpClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.11.4)
    OIDTreeNode node_waspSmtpClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.4.0");
    node_waspSmtpClientSchema.setMibNodeName("WaspSmtpClientSchema");
    node_waspSmtpClientSchema.setScalarNode(true);
    node_waspSmtpClientSchema.setRealSyntaxType((byte) 1);
    node_waspSmtpClientSchema.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientSchema.setAccess(2);
    //waspSmtpClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.11.5)
    OIDTreeNode node_waspSmtpClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.5.0");
    node_waspSmtpClientIsPreloaded.setMibNodeName("WaspSmtpClientIsPreloaded");
    node_waspSmtpClientIsPreloaded.setScalarNode(true);
    node_waspSmtpClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspSmtpClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientIsPreloaded.setAccess(2);
    //waspSmtpClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.11.6)
    OIDTreeNode node_waspSmtpClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.6.0");
    node_waspSmtpClientIsDefaultServer.setMibNodeName("WaspSmtpClientIsDefaultServer");
    node_waspSmtpClientIsDefaultServer.setScalarNode(true);
    node_waspSmtpClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspSmtpClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientIsDefaultServer.setAccess(2);
    //waspSmtpClientDefaultTimeout (1.3.6.1.4.1.19449.3.1.2.5.4.11.7)
    OIDTreeNode node_waspSmtpClientDefaultTimeout = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.7.0");
    node_waspSmtpClientDefaultTimeout.setMibNodeName("WaspSmtpClientDefaultTimeout");
    node_waspSmtpClientDefaultTimeout.setScalarNode(true);
    node_waspSmtpClientDefaultTimeout.setRealSyntaxType((byte) 2);
    node_waspSmtpClientDefaultTimeout.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientDefaultTimeout.setAccess(2);
    //ixretiaWaspPackagesObjs (1.3.6.1.4.1.19449.3.1.2.6)
    OIDTreeNode node_ixretiaWaspPackagesObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.6");
    // Packages group: two scalars, the contexts table, a count scalar, then the packages table.
    node_ixretiaWaspPackagesObjs.setMibNodeName("IxretiaWaspPackagesObjs");
    node_ixretiaWaspPackagesObjs.setGroupNode(true);
    //waspPackagesSystemContext (1.3.6.1.4.1.19449.3.1.2.6.1)
    OIDTreeNode node_waspPackagesSystemContext = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPackagesObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.6.1.0");
    // WASPPACKAGESSYSTEMCONTEXT = SYSTINETWASPPACKAGESOBJS + ".1.0" expands to this node.
    node_waspPackagesSystemContext.setMibNodeName("WaspPackagesSystemContext");
    node_waspPackagesSystemContext.setScalarNode(true);
    node_waspPackagesSystemContext.setRealSyntaxType((byte) 1);
    node_waspPackagesSystemContext.setObjectName("Wasp:name=IxretiaWaspPackagesObjsGroup,noPdu=true");
    node_waspPackagesSystemContext.setAccess(2);
    //waspPackagesContextsNumber (1.3.6.1.4.1.19449.3.1.2.6.2)
    OIDTreeNode node_waspPackagesContextsNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPackagesObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.6.2.0");
    node_waspPackagesContextsNumber.setMibNodeName("WaspPackagesContextsNumber");
    node_waspPackagesContextsNumber.setScalarNode(true);
    node_waspPackagesContextsNumber.setRealSyntaxType((byte) 3);
    node_waspPackagesContextsNumber.setObjectName("Wasp:name=IxretiaWaspPackagesObjsGroup,noPdu=true");
    node_waspPackagesContextsNumber.setAccess(2);
    //waspPackagesContextsTable
    addWaspPackagesContextsTable(node_ixretiaWaspPackagesObjs);
    //waspPackagesNumber (1.3.6.1.4.1.19449.3.1.2.6.4)
    OIDTreeNode node_waspPackagesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPackagesObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.6.4.0");
    // No scalar takes arc .3 of PackagesObjs. The contexts table call above sits between arc .2
    // and arc .4 in the order of additions.
    node_waspPackagesNumber.setMibNodeName("WaspPackagesNumber");
    node_waspPackagesNumber.setScalarNode(true);
    node_waspPackagesNumber.setRealSyntaxType((byte) 3);
    node_waspPackagesNumber.setObjectName("Wasp:name=IxretiaWaspPackagesObjsGroup,noPdu=true");
    node_waspPackagesNumber.setAccess(2);
    //waspPackagesTable
    addWaspPackagesTable(node_ixretiaWaspPackagesObjs);
    //ixretiaWaspServicesObjs (1.3.6.1.4.1.19449.3.1.2.7)
    OIDTreeNode node_ixretiaWaspServicesObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.7");
    // Services group: one count scalar and three tables.
    node_ixretiaWaspServicesObjs.setMibNodeName("IxretiaWaspServicesObjs");
    node_ixretiaWaspServicesObjs.setGroupNode(true);
    //waspServicesNumber (1.3.6.1.4.1.19449.3.1.2.7.1)
    OIDTreeNode node_waspServicesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspServicesObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.7.1.0");
    // The count at arc .1 is the only scalar in ServicesObjs. The three service tables are added
    // after it, in the order services, performance, throughput.
    node_waspServicesNumber.setMibNodeName("WaspServicesNumber");
    node_waspServicesNumber.setScalarNode(true);
    node_waspServicesNumber.setRealSyntaxType((byte) 3);
    node_waspServicesNumber.setObjectName("Wasp:name=IxretiaWaspServicesObjsGroup,noPdu=true");
    node_waspServicesNumber.setAccess(2);
    //waspServicesTable
    addWaspServicesTable(node_ixretiaWaspServicesObjs);
    //waspServicesPerformanceTable
    addWaspServicesPerformanceTable(node_ixretiaWaspServicesObjs);
    //waspServicesThroughputTable
    addWaspServicesThroughputTable(node_ixretiaWaspServicesObjs);
    //ixretiaWaspEvents (1.3.6.1.4.1.19449.3.1.3)
    OIDTreeNode node_ixretiaWaspEvents = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMIB).addChild(".1.3.6.1.4.1.19449.3.1.3");
    // Events is not flagged as a group. Its two children are the notifications at arc 0 and the
    // event variables at arc 1.
    node_ixretiaWaspEvents.setMibNodeName("IxretiaWaspEvents");
    //ixretiaWaspEventsV2 (1.3.6.1.4.1.19449.3.1.3.0)
    OIDTreeNode node_ixretiaWaspEventsV2 = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEvents).addChild(".1.3.6.1.4.1.19449.3.1.3.0");
    // This .0 is a real arc under ixretiaWaspEvents, not a scalar instance suffix. Notifications
    // sit under 1.3.6.1.4.1.19449.3.1.3.0, so each one maps back to an SNMPv1 trap with enterprise
    // 1.3.6.1.4.1.19449.3.1.3 and a specific-trap number equal to its last arc. For example,
    // waspEventAuthFailed becomes specific-trap 8.
    node_ixretiaWaspEventsV2.setMibNodeName("SystinetWaspEventsV2");
    node_ixretiaWaspEventsV2.setGroupNode(true);
    //waspGenericEvent (1.3.6.1.4.1.19449.3.1.3.0.1)
    OIDTreeNode node_waspGenericEvent = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.1");
    // Notification nodes get only a name. Unlike the scalars, they set no scalar flag, syntax,
    // object name or access.
    node_waspGenericEvent.setMibNodeName("WaspGenericEvent");
    //waspEventServerStart (1.3.6.1.4.1.19449.3.1.3.0.2)
    OIDTreeNode node_waspEventServerStart = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.2");
    node_waspEventServerStart.setMibNodeName("WaspEventServerStart");
    //waspEventServerStop (1.3.6.1.4.1.19449.3.1.3.0.3)
    OIDTreeNode node_waspEventServerStop = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.3");
    node_waspEventServerStop.setMibNodeName("WaspEventServerStop");
    //waspEventServiceStart (1.3.6.1.4.1.19449.3.1.3.0.4)
    OIDTreeNode node_waspEventServiceStart = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.4");
    // WASPEVENTSERVICESTART, written out from INTERNET, matches this string.
    node_waspEventServiceStart.setMibNodeName("WaspEventServiceStart");
    //waspEventServiceStop (1.3.6.1.4.1.19449.3.1.3.0.5)
    OIDTreeNode node_waspEventServiceStop = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.5");
    node_waspEventServiceStop.setMibNodeName("WaspEventServiceStop");
    //waspEventServerLog (1.3.6.1.4.1.19449.3.1.3.0.6)
    OIDTreeNode node_waspEventServerLog = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.6");
    // WASPEVENTSERVERLOG = SYSTINETWASPEVENTSV2 + ".6" expands to this node.
    node_waspEventServerLog.setMibNodeName("WaspEventServerLog");
    //waspEventUserLog (1.3.6.1.4.1.19449.3.1.3.0.7)
    OIDTreeNode node_waspEventUserLog = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.7");
    node_waspEventUserLog.setMibNodeName("WaspEventUserLog");
    //waspEventAuthFailed (1.3.6.1.4.1.19449.3.1.3.0.8)
    OIDTreeNode node_waspEventAuthFailed = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.8");
    node_waspEventAuthFailed.setMibNodeName("WaspEventAuthFailed");
    //waspEventAuthSuccess (1.3.6.1.4.1.19449.3.1.3.0.9)
    OIDTreeNode node_waspEventAuthSuccess = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.9");
    node_waspEventAuthSuccess.setMibNodeName("WaspEventAuthSuccess");
    //waspEventAZFailed (1.3.6.1.4.1.19449.3.1.3.0.10)
    OIDTreeNode node_waspEventAZFailed = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.10");
    // Notification 10 (WASPEVENTAZFAILED), between authentication success at 9 and authorization
    // success at 11.
    node_waspEventAZFailed.setMibNodeName("WaspEventAZFailed");
    //waspEventAZSuccess (1.3.6.1.4.1.19449.3.1.3.0.11)
    OIDTreeNode node_waspEventAZSuccess = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.11");
    // Notification 11 is the last one added, so a new notification would take arc 12.
    node_waspEventAZSuccess.setMibNodeName("WaspEventAZSuccess");
    //ixretiaWaspEventVars (1.3.6.1.4.1.19449.3.1.3.1)
    OIDTreeNode node_ixretiaWaspEventVars = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEvents).addChild(".1.3.6.1.4.1.19449.3.1.3.1");
    // The event variables sit at arc 1, beside the notification arc 0. Their OIDs end in a true .0
    // instance suffix, unlike the arc 0 above them.
    node_ixretiaWaspEventVars.setMibNodeName("IxretiaWaspEventVars");
    node_ixretiaWaspEventVars.setGroupNode(true);
    //waspEventCategoryName (1.3.6.1.4.1.19449.3.1.3.1.1)
    OIDTreeNode node_waspEventCategoryName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.1.0");
    node_waspEventCategoryName.setMibNodeName("WaspEventCategoryName");
    node_waspEventCategoryName.setScalarNode(true);
    node_waspEventCategoryName.setRealSyntaxType((byte) 1);
    node_waspEventCategoryName.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    // The event variables use access 1, while every other scalar in this tree uses access 2.
    node_waspEventCategoryName.setAccess(1);
    //waspEventMessageText (1.3.6.1.4.1.19449.3.1.3.1.2)
    OIDTreeNode node_waspEventMessageText = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.2.0");
    node_waspEventMessageText.setMibNodeName("WaspEventMessageText");
    node_waspEventMessageText.setScalarNode(true);
    node_waspEventMessageText.setRealSyntaxType((byte) 1);
    node_waspEventMessageText.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventMessageText.setAccess(1);
    //waspEventSeverity (1.3.6.1.4.1.19449.3.1.3.1.3)
    OIDTreeNode node_waspEventSeverity = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.3.0");
    node_waspEventSeverity.setMibNodeName("WaspEventSeverity");
    node_waspEventSeverity.setScalarNode(true);
    // Severity is the only event variable with syntax code 2. The other thirteen use 1.
    node_waspEventSeverity.setRealSyntaxType((byte) 2);
    node_waspEventSeverity.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventSeverity.setAccess(1);
    //waspEventSeverityName (1.3.6.1.4.1.19449.3.1.3.1.4)
    OIDTreeNode node_waspEventSeverityName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.4.0");
    node_waspEventSeverityName.setMibNodeName("WaspEventSeverityName");
    node_waspEventSeverityName.setScalarNode(true);
    node_waspEventSeverityName.setRealSyntaxType((byte) 1);
    node_waspEventSeverityName.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventSeverityName.setAccess(1);
    //waspEventThrowable (1.3.6.1.4.1.19449.3.1.3.1.5)
    OIDTreeNode node_waspEventThrowable = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.5.0");
    // WASPEVENTTHROWABLE = SYSTINETWASPEVENTS + ".1.5.0" expands to this node.
    node_waspEventThrowable.setMibNodeName("WaspEventThrowable");
    node_waspEventThrowable.setScalarNode(true);
    node_waspEventThrowable.setRealSyntaxType((byte) 1);
    node_waspEventThrowable.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventThrowable.setAccess(1);
    //waspEventType (1.3.6.1.4.1.19449.3.1.3.1.6)
    OIDTreeNode node_waspEventType = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.6.0");
    node_waspEventType.setMibNodeName("WaspEventType");
    node_waspEventType.setScalarNode(true);
    node_waspEventType.setRealSyntaxType((byte) 1);
    node_waspEventType.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventType.setAccess(1);
    //waspEventServer (1.3.6.1.4.1.19449.3.1.3.1.7)
    OIDTreeNode node_waspEventServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.7.0");
    node_waspEventServer.setMibNodeName("WaspEventServer");
    node_waspEventServer.setScalarNode(true);
    node_waspEventServer.setRealSyntaxType((byte) 1);
    node_waspEventServer.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventServer.setAccess(1);
    //waspEventService (1.3.6.1.4.1.19449.3.1.3.1.8)
    OIDTreeNode node_waspEventService = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.8.0");
    node_waspEventService.setMibNodeName("WaspEventService");
    node_waspEventService.setScalarNode(true);
    node_waspEventService.setRealSyntaxType((byte) 1);
    node_waspEventService.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventService.setAccess(1);
    //waspEventLogSource (1.3.6.1.4.1.19449.3.1.3.1.9)
    OIDTreeNode node_waspEventLogSource = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.9.0");
    node_waspEventLogSource.setMibNodeName("WaspEventLogSource");
    node_waspEventLogSource.setScalarNode(true);
    node_waspEventLogSource.setRealSyntaxType((byte) 1);
    node_waspEventLogSource.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventLogSource.setAccess(1);
    //waspEventLogEvent (1.3.6.1.4.1.19449.3.1.3.1.10)
    OIDTreeNode node_waspEventLogEvent = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.10.0");
    node_waspEventLogEvent.setMibNodeName("WaspEventLogEvent");
    node_waspEventLogEvent.setScalarNode(true);
    node_waspEventLogEvent.setRealSyntaxType((byte) 1);
    node_waspEventLogEvent.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventLogEvent.setAccess(1);
    //waspEventUser (1.3.6.1.4.1.19449.3.1.3.1.11)
    OIDTreeNode node_waspEventUser = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.11.0");
    node_waspEventUser.setMibNodeName("WaspEventUser");
    node_waspEventUser.setScalarNode(true);
    node_waspEventUser.setRealSyntaxType((byte) 1);
    node_waspEventUser.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventUser.setAccess(1);
    //waspEventAction (1.3.6.1.4.1.19449.3.1.3.1.12)
    OIDTreeNode node_waspEventAction = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.12.0");
    node_waspEventAction.setMibNodeName("WaspEventAction");
    node_waspEventAction.setScalarNode(true);
    node_waspEventAction.setRealSyntaxType((byte) 1);
    node_waspEventAction.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventAction.setAccess(1);
    //waspEventProvider (1.3.6.1.4.1.19449.3.1.3.1.13)
    OIDTreeNode node_waspEventProvider = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.13.0");
    node_waspEventProvider.setMibNodeName("WaspEventProvider");
    node_waspEventProvider.setScalarNode(true);
    node_waspEventProvider.setRealSyntaxType((byte) 1);
    node_waspEventProvider.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventProvider.setAccess(1);
    //waspEventClient (1.3.6.1.4.1.19449.3.1.3.1.14)
    OIDTreeNode node_waspEventClient = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.14.0");
    // Arc 14, the last event variable.
    node_waspEventClient.setMibNodeName("WaspEventClient");
    node_waspEventClient.setScalarNode(true);
    node_waspEventClient.setRealSyntaxType((byte) 1);
    node_waspEventClient.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventClient.setAccess(1);
    //ixretiaCaps (1.3.6.1.4.1.19449.4)
    OIDTreeNode node_ixretiaCaps = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.4");
    // The tree holds a node at each of arcs 1 to 6 under ixretiaRoot. Only Reg at arc 1 and
    // Products at arc 3 get children in this method.
    node_ixretiaCaps.setMibNodeName("IxretiaCaps");
    //ixretiaReqs (1.3.6.1.4.1.19449.5)
    OIDTreeNode node_ixretiaReqs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.5");
    // Caps, Reqs and Expr are added after the whole products subtree. Their arcs 4 to 6 still
    // follow Products' arc 3, so ixretiaRoot's children are added in ascending arc order.
    node_ixretiaReqs.setMibNodeName("IxretiaReqs");
    //ixretiaExpr (1.3.6.1.4.1.19449.6)
    OIDTreeNode node_ixretiaExpr = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.6");
    // Expr is the last node added before the tree is cached.
    node_ixretiaExpr.setMibNodeName("IxretiaExpr");
    // The cache is filled only after every node has been added. If any step above throws, _root
    // stays null and the next call builds the whole tree again, so a half-built tree is never
    // returned from the cache.
    _root = node_IXRETIA_GLOBAL_REG;
    // The object returned on this first call is the same one that later calls get from _root.
    return node_IXRETIA_GLOBAL_REG;
  }

/**
 * Builds parts of the SNMP agent's OID tree. Each method hangs one table under the given parent
 * node, then its single entry node, then its column nodes.
 */
  // WaspThreadsTable (.1.3.6.1.4.1.19449.3.1.2.3.9)
  private static OIDTreeNode addWaspThreadsTable(OIDTreeNode parentNode)
  {
    // addChild takes the full dotted OID, not a suffix. So each child's OID must start with its
    // parent's OID and add exactly one more arc.
    OIDTreeNode node77 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9");

    // The table OID equals the constant WASPTHREADSTABLE.
    node77.setMibNodeName("WaspThreadsTable");
    // Only the table node is given an object name. The entry and column nodes below it are given
    // none.
    node77.setObjectName("Wasp:name=WaspThreadsTable,noPdu=true");
    node77.setTableNode(true);

    // The entry node is flagged neither as a table nor as a column. Its only role is to be the
    // parent of the column nodes.
    OIDTreeNode node78 = (OIDTreeNode)((OrderedTreeNode)node77).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1");
    // The entry .3.9.1 equals WASPTHREADSENTRY, which WASPTHREADISDAEMON is built from.
    node78.setMibNodeName("WaspThreadsEntry");

    // A column's OID is the entry OID plus the column number. For example, entry
    // .1.3.6.1.4.1.19449.3.1.2.3.9.1 with column 3 gives .1.3.6.1.4.1.19449.3.1.2.3.9.1.3,
    // WaspThreadHashCode.
    OIDTreeNode node79 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.1");
    // Column 1 equals WASPTHREADSINDEX. The index of thread row r is addressed as this OID + "." +
    // r.
    node79.setMibNodeName("WaspThreadsIndex");

    node79.setTableColumnNode(true);
    // Every index column in this class uses syntax code 3. The name, key, value and class columns
    // use 1, and the remaining thread columns use 2. A new column should use the same code as the
    // columns it resembles.
    node79.setRealSyntaxType((byte)3);
    // Every column in this class is given the same access value, 2.
    node79.setAccess(2);

    OIDTreeNode node80 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.2");
    // Column 2, the name; equals WASPTHREADNAME.
    node80.setMibNodeName("WaspThreadName");

    node80.setTableColumnNode(true);
    node80.setRealSyntaxType((byte)1);
    node80.setAccess(2);

    OIDTreeNode node81 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.3");
    node81.setMibNodeName("WaspThreadHashCode");

    node81.setTableColumnNode(true);
    node81.setRealSyntaxType((byte)2);
    node81.setAccess(2);

    OIDTreeNode node82 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.4");
    // Column 4, priority; equals WASPTHREADPRIORITY.
    node82.setMibNodeName("WaspThreadPriority");

    node82.setTableColumnNode(true);
    node82.setRealSyntaxType((byte)2);
    node82.setAccess(2);

    OIDTreeNode node83 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.5");
    node83.setMibNodeName("WaspThreadIsAlive");

    node83.setTableColumnNode(true);
    // WaspThreadIsAlive, IsDaemon and IsInterrupted use the same syntax code 2 as the hash code
    // and priority columns.
    node83.setRealSyntaxType((byte)2);
    node83.setAccess(2);

    OIDTreeNode node84 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.6");
    // Column 6 equals WASPTHREADISDAEMON, which is WASPTHREADSENTRY + ".6".
    node84.setMibNodeName("WaspThreadIsDaemon");

    node84.setTableColumnNode(true);
    node84.setRealSyntaxType((byte)2);
    node84.setAccess(2);

    OIDTreeNode node85 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.7");
    // Column 7 is the last, so a new thread column would take arc 8 under the entry.
    node85.setMibNodeName("WaspThreadIsInterrupted");

    node85.setTableColumnNode(true);
    node85.setRealSyntaxType((byte)2);
    node85.setAccess(2);

    // This returns the table node, not the entry or the last column. A caller that keeps the
    // result therefore works at the table level.
    return node77;
  }

  // WaspSystemPropertiesTable (.1.3.6.1.4.1.19449.3.1.2.4.5)
  private static OIDTreeNode addWaspSystemPropertiesTable(OIDTreeNode parentNode)
  {
    // getTree calls this after the four environment scalars, so the table at .4.5 follows arc
    // .4.4.0 among the group's children.
    OIDTreeNode node91 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.4.5");

    node91.setMibNodeName("WaspSystemPropertiesTable");
    node91.setObjectName("Wasp:name=WaspSystemPropertiesTable,noPdu=true");
    node91.setTableNode(true);

    OIDTreeNode node92 = (OIDTreeNode)((OrderedTreeNode)node91).addChild(".1.3.6.1.4.1.19449.3.1.2.4.5.1");
    // The entry equals the WASPSYSTEMPROPERTIESENTRY constant.
    node92.setMibNodeName("WaspSystemPropertiesEntry");

    OIDTreeNode node93 = (OIDTreeNode)((OrderedTreeNode)node92).addChild(".1.3.6.1.4.1.19449.3.1.2.4.5.1.1");
    // Column 1 equals WASPSYSTEMPROPERTIESINDEX.
    node93.setMibNodeName("WaspSystemPropertiesIndex");

    node93.setTableColumnNode(true);
    node93.setRealSyntaxType((byte)3);
    node93.setAccess(2);

    OIDTreeNode node94 = (OIDTreeNode)((OrderedTreeNode)node92).addChild(".1.3.6.1.4.1.19449.3.1.2.4.5.1.2");
    // Column 2 equals WASPSYSTEMPROPERTIESKEY, built as SYSTINETWASPENVOBJS + ".5.1.2".
    node94.setMibNodeName("WaspSystemPropertiesKey");

    node94.setTableColumnNode(true);
    node94.setRealSyntaxType((byte)1);
    node94.setAccess(2);

    OIDTreeNode node95 = (OIDTreeNode)((OrderedTreeNode)node92).addChild(".1.3.6.1.4.1.19449.3.1.2.4.5.1.3");
    // Column 3 equals WASPSYSTEMPROPERTIESVALUE.
    node95.setMibNodeName("WaspSystemPropertiesValue");

    node95.setTableColumnNode(true);
    node95.setRealSyntaxType((byte)1);
    node95.setAccess(2);

    // getTree calls these helpers as plain statements, so the returned table node is not used
    // there.
    return node91;
  }

  // WaspAccessCtrlPropertiesTable (.1.3.6.1.4.1.19449.3.1.2.5.3.1.3)
  private static OIDTreeNode addWaspAccessCtrlPropertiesTable(OIDTreeNode parentNode)
  {
    // Like the other tables, this one is marked as a table only on its top node. Its columns are
    // reached only through the entry node ending in .1.
    OIDTreeNode node110 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.3");

    // The table OID equals WASPACCESSCTRLPROPERTIESTABLE.
    node110.setMibNodeName("WaspAccessCtrlPropertiesTable");
    node110.setObjectName("Wasp:name=WaspAccessCtrlPropertiesTable,noPdu=true");
    node110.setTableNode(true);

    OIDTreeNode node111 = (OIDTreeNode)((OrderedTreeNode)node110).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1");
    // The entry equals WASPACCESSCTRLPROPERTIESENTRY.
    node111.setMibNodeName("WaspAccessCtrlPropertiesEntry");

    OIDTreeNode node112 = (OIDTreeNode)((OrderedTreeNode)node111).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1.1");
    // Column 1 equals WASPACCESSCTRLPROPERTIESINDEX.
    node112.setMibNodeName("WaspAccessCtrlPropertiesIndex");

    node112.setTableColumnNode(true);
    node112.setRealSyntaxType((byte)3);
    node112.setAccess(2);

    OIDTreeNode node113 = (OIDTreeNode)((OrderedTreeNode)node111).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1.2");
    // Column 2 equals WASPACCESSCTRLPROPERTYNAME.
    node113.setMibNodeName("WaspAccessCtrlPropertyName");

    node113.setTableColumnNode(true);
    node113.setRealSyntaxType((byte)1);
    node113.setAccess(2);

    OIDTreeNode node114 = (OIDTreeNode)((OrderedTreeNode)node111).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1.3");
    // Column 3 equals WASPACCESSCTRLPROPERTYVALUE.
    node114.setMibNodeName("WaspAccessCtrlPropertyValue");

    node114.setTableColumnNode(true);
    node114.setRealSyntaxType((byte)1);
    node114.setAccess(2);

    return node110;
  }

  // WaspSecPropertiesTable (.1.3.6.1.4.1.19449.3.1.2.5.3.2.2)
  private static OIDTreeNode addWaspSecPropertiesTable(OIDTreeNode parentNode)
  {
    // The table OID equals WASPSECPROPERTIESTABLE, which is SYSTINETWASPSECURITYOBJS + ".2.2".
    OIDTreeNode node117 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.2");

    node117.setMibNodeName("WaspSecPropertiesTable");
    node117.setObjectName("Wasp:name=WaspSecPropertiesTable,noPdu=true");
    node117.setTableNode(true);

    OIDTreeNode node118 = (OIDTreeNode)((OrderedTreeNode)node117).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.2.1");
    // The entry equals WASPSECPROPERTIESENTRY.
    node118.setMibNodeName("WaspSecPropertiesEntry");

    OIDTreeNode node119 = (OIDTreeNode)((OrderedTreeNode)node118).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.2.1.1");
    // Column 1 equals WASPSECPROPERTIESINDEX.
    node119.setMibNodeName("WaspSecPropertiesIndex");

    node119.setTableColumnNode(true);
    node119.setRealSyntaxType((byte)3);
    node119.setAccess(2);

    OIDTreeNode node120 = (OIDTreeNode)((OrderedTreeNode)node118).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.2.1.2");
    // Column 2 equals WASPSECPROPERTYNAME.
    node120.setMibNodeName("WaspSecPropertyName");

    node120.setTableColumnNode(true);
    node120.setRealSyntaxType((byte)1);
    node120.setAccess(2);

    OIDTreeNode node121 = (OIDTreeNode)((OrderedTreeNode)node118).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.2.1.3");
    // Column 3 equals WASPSECPROPERTYVALUE.
    node121.setMibNodeName("WaspSecPropertyValue");

    node121.setTableColumnNode(true);
    node121.setRealSyntaxType((byte)1);
    node121.setAccess(2);

    return node117;
  }

  // WaspSecProvidersTable (.1.3.6.1.4.1.19449.3.1.2.5.3.3.2)
  private static OIDTreeNode addWaspSecProvidersTable(OIDTreeNode parentNode)
  {
    // The table OID equals WASPSECPROVIDERSTABLE. getTree calls this between the provider count
    // .3.1.0 and the initiating provider .3.3.0.
    OIDTreeNode node124 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.2");

    node124.setMibNodeName("WaspSecProvidersTable");
    node124.setObjectName("Wasp:name=WaspSecProvidersTable,noPdu=true");
    node124.setTableNode(true);

    OIDTreeNode node125 = (OIDTreeNode)((OrderedTreeNode)node124).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1");
    // The entry equals WASPSECPROVIDERSENTRY = SYSTINETWASPSECURITYOBJS + ".3.2.1".
    node125.setMibNodeName("WaspSecProvidersEntry");

    OIDTreeNode node126 = (OIDTreeNode)((OrderedTreeNode)node125).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1.1");
    // Column 1 equals WASPSECPROVIDERSINDEX.
    node126.setMibNodeName("WaspSecProvidersIndex");

    node126.setTableColumnNode(true);
    node126.setRealSyntaxType((byte)3);
    node126.setAccess(2);

    OIDTreeNode node127 = (OIDTreeNode)((OrderedTreeNode)node125).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1.2");
    // Column 2 equals WASPSECPROVIDERNAME.
    node127.setMibNodeName("WaspSecProviderName");

    node127.setTableColumnNode(true);
    node127.setRealSyntaxType((byte)1);
    node127.setAccess(2);

    OIDTreeNode node128 = (OIDTreeNode)((OrderedTreeNode)node125).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1.3");
    // Column 3 equals WASPSECPROVIDERCLASS.
    node128.setMibNodeName("WaspSecProviderClass");

    node128.setTableColumnNode(true);
    node128.setRealSyntaxType((byte)1);
    node128.setAccess(2);

    return node124;
  }

// Helper methods that attach SNMP table nodes for WASP tables under a given
// parent node, setting each node's MIB name, object name, table flags,
// syntax type and access level.
  /**
   * Builds one table under parentNode and returns the table node itself, not the entry, so the
   * caller receives the root of the new subtree. Layout: table at ...3.3.5, entry at ...3.3.5.1,
   * index column at ...3.3.5.1.1, provider column at ...3.3.5.1.2.
   */
  private static OIDTreeNode addWaspSecAcceptingProvidersTable(OIDTreeNode parentNode){
    
    // Every OID is written out in full, not relative to the parent, and each child extends its
    // parent's OID by exactly one arc. Moving a table therefore means editing every OID string in
    // its method.
    OIDTreeNode node_waspSecAcceptingProvidersTable_131 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.5");
    node_waspSecAcceptingProvidersTable_131.setMibNodeName("WaspSecAcceptingProvidersTable");
    // Only the table node gets an object name. The entry and column nodes below it carry MIB names
    // only. The text after "name=" repeats the table's MIB node name, so rename both together.
    node_waspSecAcceptingProvidersTable_131.setObjectName("Wasp:name=WaspSecAcceptingProvidersTable,noPdu=true");
    // The table flag goes on the table node alone. The entry node gets no flag, and each column is
    // marked with setTableColumnNode instead.
    node_waspSecAcceptingProvidersTable_131.setTableNode(true);
    // The entry sits at the table OID plus ".1". Columns hang off the entry, not the table, so the
    // entry has to exist before any column is added.
    OIDTreeNode node_waspSecAcceptingProvidersEntry_132 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspSecAcceptingProvidersTable_131.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.5.1");
    // The entry equals WASPSECACCEPTINGPROVIDERSENTRY. Here addChild is called on the OIDTreeNode
    // itself, without the OrderedTreeNode cast used in getTree, and the result is still downcast.
    node_waspSecAcceptingProvidersEntry_132.setMibNodeName("WaspSecAcceptingProvidersEntry");
    OIDTreeNode node_waspSecAcceptingProvidersIndex_133 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspSecAcceptingProvidersEntry_132.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.5.1.1");
    node_waspSecAcceptingProvidersIndex_133.setMibNodeName("WaspSecAcceptingProvidersIndex");
    node_waspSecAcceptingProvidersIndex_133.setTableColumnNode(true);
    // In every table here the index column uses syntax type 3 and every other column uses type 1.
    // Keep that pairing when adding a column.
    node_waspSecAcceptingProvidersIndex_133.setRealSyntaxType((byte)3);
    // All columns built by this class share access level 2, the index included.
    node_waspSecAcceptingProvidersIndex_133.setAccess(2);
    // Column arcs under an entry run 1, 2, 3 with no gaps, and 1 is always the index. A further
    // column here would take ".3".
    OIDTreeNode node_waspSecAcceptingProvider_134 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspSecAcceptingProvidersEntry_132.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.5.1.2");
    // Column 2 equals WASPSECACCEPTINGPROVIDER = SYSTINETWASPSECURITYOBJS + ".3.5.1.2".
    node_waspSecAcceptingProvider_134.setMibNodeName("WaspSecAcceptingProvider");
    node_waspSecAcceptingProvider_134.setTableColumnNode(true);
    node_waspSecAcceptingProvider_134.setRealSyntaxType((byte)1);
    node_waspSecAcceptingProvider_134.setAccess(2);
    return node_waspSecAcceptingProvidersTable_131;
  }  
    
  /**
   * Same shape as the providers table but with three columns under entry ...3.3.7.4.1: index (.1),
   * identity URI (.2) and identity (.3). The table OID ...3.3.7.4 is one arc deeper than ...3.3.5.
   */
  private static OIDTreeNode addWaspKerberosIdentitiesTable(OIDTreeNode parentNode){
    
    OIDTreeNode node_waspKerberosIdentitiesTable_144 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4");
    // The table OID equals WASPKERBEROSIDENTITIESTABLE.
    node_waspKerberosIdentitiesTable_144.setMibNodeName("WaspKerberosIdentitiesTable");
    node_waspKerberosIdentitiesTable_144.setObjectName("Wasp:name=WaspKerberosIdentitiesTable,noPdu=true");
    node_waspKerberosIdentitiesTable_144.setTableNode(true);
    OIDTreeNode node_waspKerberosIdentitiesEntry_145 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKerberosIdentitiesTable_144.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1");
    // The entry equals WASPKERBEROSIDENTITIESENTRY.
    node_waspKerberosIdentitiesEntry_145.setMibNodeName("WaspKerberosIdentitiesEntry");
    OIDTreeNode node_waspKerberosIdentitiesIndex_146 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKerberosIdentitiesEntry_145.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1.1");
    node_waspKerberosIdentitiesIndex_146.setMibNodeName("WaspKerberosIdentitiesIndex");
    node_waspKerberosIdentitiesIndex_146.setTableColumnNode(true);
    node_waspKerberosIdentitiesIndex_146.setRealSyntaxType((byte)3);
    node_waspKerberosIdentitiesIndex_146.setAccess(2);
    OIDTreeNode node_waspKerberosIdentityUri_147 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKerberosIdentitiesEntry_145.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1.2");
    // Column 2 equals WASPKERBEROSIDENTITYURI.
    node_waspKerberosIdentityUri_147.setMibNodeName("WaspKerberosIdentityUri");
    node_waspKerberosIdentityUri_147.setTableColumnNode(true);
    node_waspKerberosIdentityUri_147.setRealSyntaxType((byte)1);
    node_waspKerberosIdentityUri_147.setAccess(2);
    // Third column, so its OID ends in ".3". It follows the same syntax type and access as the URI
    // column.
    OIDTreeNode node_waspKerberosIdentity_148 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKerberosIdentitiesEntry_145.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1.3");
    node_waspKerberosIdentity_148.setMibNodeName("WaspKerberosIdentity");
    node_waspKerberosIdentity_148.setTableColumnNode(true);
    node_waspKerberosIdentity_148.setRealSyntaxType((byte)1);
    node_waspKerberosIdentity_148.setAccess(2);
    return node_waspKerberosIdentitiesTable_144;
  }  
    
  /**
   * Two-column table at ...3.3.8.15. The index is at ...3.3.8.15.1.1 and the handler column at
   * ...3.3.8.15.1.2.
   */
  private static OIDTreeNode addWaspWsSecTokenHandlersTable(OIDTreeNode parentNode){
    
    OIDTreeNode node_waspWsSecTokenHandlersTable_164 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15");
    // The table OID equals WASPWSSECTOKENHANDLERSTABLE. getTree calls this after the fourteen
    // WS-Security scalars, so arc 15 follows arc 14.
    node_waspWsSecTokenHandlersTable_164.setMibNodeName("WaspWsSecTokenHandlersTable");
    node_waspWsSecTokenHandlersTable_164.setObjectName("Wasp:name=WaspWsSecTokenHandlersTable,noPdu=true");
    node_waspWsSecTokenHandlersTable_164.setTableNode(true);
    OIDTreeNode node_waspWsSecTokenHandlersEntry_165 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspWsSecTokenHandlersTable_164.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15.1");
    // The entry equals WASPWSSECTOKENHANDLERSENTRY = SYSTINETWASPWSSECURITYOBJS + ".15.1".
    node_waspWsSecTokenHandlersEntry_165.setMibNodeName("WaspWsSecTokenHandlersEntry");
    OIDTreeNode node_waspWsSecTokenHandlersIndex_166 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspWsSecTokenHandlersEntry_165.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15.1.1");
    node_waspWsSecTokenHandlersIndex_166.setMibNodeName("WaspWsSecTokenHandlersIndex");
    node_waspWsSecTokenHandlersIndex_166.setTableColumnNode(true);
    node_waspWsSecTokenHandlersIndex_166.setRealSyntaxType((byte)3);
    node_waspWsSecTokenHandlersIndex_166.setAccess(2);
    OIDTreeNode node_waspWsSecTokenHandler_167 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspWsSecTokenHandlersEntry_165.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15.1.2");
    // Column 2 equals WASPWSSECTOKENHANDLER.
    node_waspWsSecTokenHandler_167.setMibNodeName("WaspWsSecTokenHandler");
    node_waspWsSecTokenHandler_167.setTableColumnNode(true);
    node_waspWsSecTokenHandler_167.setRealSyntaxType((byte)1);
    node_waspWsSecTokenHandler_167.setAccess(2);
    return node_waspWsSecTokenHandlersTable_164;
  }  
    
  /**
   * Name/value table at ...3.4.2. Under entry ...3.4.2.1 the columns are index (.1), property name
   * (.2) and property value (.3). Both name and value are type 1 columns.
   */
  private static OIDTreeNode addWaspUserStorePropertiesTable(OIDTreeNode parentNode){
    
    OIDTreeNode node_waspUserStorePropertiesTable_170 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.2");
    // The table OID equals WASPUSERSTOREPROPERTIESTABLE.
    node_waspUserStorePropertiesTable_170.setMibNodeName("WaspUserStorePropertiesTable");
    node_waspUserStorePropertiesTable_170.setObjectName("Wasp:name=WaspUserStorePropertiesTable,noPdu=true");
    node_waspUserStorePropertiesTable_170.setTableNode(true);
    OIDTreeNode node_waspUserStorePropertiesEntry_171 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUserStorePropertiesTable_170.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1");
    // The entry equals WASPUSERSTOREPROPERTIESENTRY.
    node_waspUserStorePropertiesEntry_171.setMibNodeName("WaspUserStorePropertiesEntry");
    OIDTreeNode node_waspUserStorePropertiesIndex_172 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUserStorePropertiesEntry_171.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1.1");
    // Column 1 equals WASPUSERSTOREPROPERTIESINDEX = SYSTINETWASPSECURITYOBJS + ".4.2.1.1".
    node_waspUserStorePropertiesIndex_172.setMibNodeName("WaspUserStorePropertiesIndex");
    node_waspUserStorePropertiesIndex_172.setTableColumnNode(true);
    node_waspUserStorePropertiesIndex_172.setRealSyntaxType((byte)3);
    node_waspUserStorePropertiesIndex_172.setAccess(2);
    OIDTreeNode node_waspUserStorePropertyName_173 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUserStorePropertiesEntry_171.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1.2");
    // Column 2 equals WASPUSERSTOREPROPERTYNAME.
    node_waspUserStorePropertyName_173.setMibNodeName("WaspUserStorePropertyName");
    node_waspUserStorePropertyName_173.setTableColumnNode(true);
    node_waspUserStorePropertyName_173.setRealSyntaxType((byte)1);
    node_waspUserStorePropertyName_173.setAccess(2);
    // The value column follows the name column at arc 3 and uses the same syntax type and access.
    OIDTreeNode node_waspUserStorePropertyValue_174 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUserStorePropertiesEntry_171.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1.3");
    // Column 3 equals WASPUSERSTOREPROPERTYVALUE.
    node_waspUserStorePropertyValue_174.setMibNodeName("WaspUserStorePropertyValue");
    node_waspUserStorePropertyValue_174.setTableColumnNode(true);
    node_waspUserStorePropertyValue_174.setRealSyntaxType((byte)1);
    node_waspUserStorePropertyValue_174.setAccess(2);
    return node_waspUserStorePropertiesTable_170;
  }  
    
  /**
   * Table at ...3.4.4 with index (.1), serializer name (.2) and serializer class (.3) columns. It
   * uses the same three-column layout as the property tables.
   */
  private static OIDTreeNode addWaspKeyStoreSerializersTable(OIDTreeNode parentNode){
    
    OIDTreeNode node_waspKeyStoreSerializersTable_176 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.4");
    // The table OID equals WASPKEYSTORESERIALIZERSTABLE.
    node_waspKeyStoreSerializersTable_176.setMibNodeName("WaspKeyStoreSerializersTable");
    node_waspKeyStoreSerializersTable_176.setObjectName("Wasp:name=WaspKeyStoreSerializersTable,noPdu=true");
    node_waspKeyStoreSerializersTable_176.setTableNode(true);
    OIDTreeNode node_waspKeyStoreSerializersEntry_177 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKeyStoreSerializersTable_176.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1");
    // The entry equals WASPKEYSTORESERIALIZERSENTRY.
    node_waspKeyStoreSerializersEntry_177.setMibNodeName("WaspKeyStoreSerializersEntry");
    OIDTreeNode node_waspKeyStoreSerializersIndex_178 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKeyStoreSerializersEntry_177.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1.1");
    // Column 1 equals WASPKEYSTORESERIALIZERSINDEX.
    node_waspKeyStoreSerializersIndex_178.setMibNodeName("WaspKeyStoreSerializersIndex");
    node_waspKeyStoreSerializersIndex_178.setTableColumnNode(true);
    node_waspKeyStoreSerializersIndex_178.setRealSyntaxType((byte)3);
    node_waspKeyStoreSerializersIndex_178.setAccess(2);
    OIDTreeNode node_waspKeyStoreSerializerName_179 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKeyStoreSerializersEntry_177.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1.2");
    // Column 2 equals WASPKEYSTORESERIALIZERNAME.
    node_waspKeyStoreSerializerName_179.setMibNodeName("WaspKeyStoreSerializerName");
    node_waspKeyStoreSerializerName_179.setTableColumnNode(true);
    node_waspKeyStoreSerializerName_179.setRealSyntaxType((byte)1);
    node_waspKeyStoreSerializerName_179.setAccess(2);
    OIDTreeNode node_waspKeyStoreSerializerClass_180 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKeyStoreSerializersEntry_177.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1.3");
    // Column 3 equals WASPKEYSTORESERIALIZERCLASS.
    node_waspKeyStoreSerializerClass_180.setMibNodeName("WaspKeyStoreSerializerClass");
    node_waspKeyStoreSerializerClass_180.setTableColumnNode(true);
    node_waspKeyStoreSerializerClass_180.setRealSyntaxType((byte)1);
    node_waspKeyStoreSerializerClass_180.setAccess(2);
    return node_waspKeyStoreSerializersTable_176;
  }  
    
  /**
   * Name/value table at ...3.5.3 with the same column numbering, syntax types and access as
   * addWaspUserStorePropertiesTable: index .1, name .2, value .3 under entry ...3.5.3.1.
   */
  private static OIDTreeNode addWaspUpdPolicyPropertiesTable(OIDTreeNode parentNode){
    
    OIDTreeNode node_waspUpdPolicyPropertiesTable_184 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.3");
    // The table OID equals WASPUPDPOLICYPROPERTIESTABLE.
    node_waspUpdPolicyPropertiesTable_184.setMibNodeName("WaspUpdPolicyPropertiesTable");
    node_waspUpdPolicyPropertiesTable_184.setObjectName("Wasp:name=WaspUpdPolicyPropertiesTable,noPdu=true");
    node_waspUpdPolicyPropertiesTable_184.setTableNode(true);
    OIDTreeNode node_waspUpdPolicyPropertiesEntry_185 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUpdPolicyPropertiesTable_184.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1");
    // The entry equals WASPUPDPOLICYPROPERTIESENTRY.
    node_waspUpdPolicyPropertiesEntry_185.setMibNodeName("WaspUpdPolicyPropertiesEntry");
    OIDTreeNode node_waspUpdPolicyPropertiesIndex_186 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUpdPolicyPropertiesEntry_185.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1.1");
    // Column 1 equals WASPUPDPOLICYPROPERTIESINDEX.
    node_waspUpdPolicyPropertiesIndex_186.setMibNodeName("WaspUpdPolicyPropertiesIndex");
    node_waspUpdPolicyPropertiesIndex_186.setTableColumnNode(true);
    node_waspUpdPolicyPropertiesIndex_186.setRealSyntaxType((byte)3);
    node_waspUpdPolicyPropertiesIndex_186.setAccess(2);
    OIDTreeNode node_waspUpdPolicyPropertyName_187 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUpdPolicyPropertiesEntry_185.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1.2");
    // Column 2 equals WASPUPDPOLICYPROPERTYNAME.
    node_waspUpdPolicyPropertyName_187.setMibNodeName("WaspUpdPolicyPropertyName");
    node_waspUpdPolicyPropertyName_187.setTableColumnNode(true);
    node_waspUpdPolicyPropertyName_187.setRealSyntaxType((byte)1);
    node_waspUpdPolicyPropertyName_187.setAccess(2);
    OIDTreeNode node_waspUpdPolicyPropertyValue_188 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUpdPolicyPropertiesEntry_185.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1.3");
    // Column 3 equals WASPUPDPOLICYPROPERTYVALUE.
    node_waspUpdPolicyPropertyValue_188.setMibNodeName("WaspUpdPolicyPropertyValue");
    node_waspUpdPolicyPropertyValue_188.setTableColumnNode(true);
    node_waspUpdPolicyPropertyValue_188.setRealSyntaxType((byte)1);
    node_waspUpdPolicyPropertyValue_188.setAccess(2);
    // As in the other methods, the table node is returned. The entry and column nodes are reached
    // only through it.
    return node_waspUpdPolicyPropertiesTable_184;
  }  

/**
 * Builds the SNMP table nodes for the WASP JMS destinations, packages, package contexts
 * and services, attaching each table, its entry and its columns under a given parent node.
 */
    /**
     * Adds the JMS destinations table under parentNode and returns the table node rather than its
     * entry. Every OID passed to addChild here is absolute and extends its parent's OID by exactly
     * one arc.
     */
    private static OIDTreeNode addWaspJmsDestinationsTable(OIDTreeNode parentNode)
    {
        // Only the table node gets an object name and the table flag. The entry and column nodes
        // below carry just a MIB name and their column settings.
        OIDTreeNode node_waspJmsDestinationsTable_287 = (OIDTreeNode) parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19");
        // The table OID equals WASPJMSDESTINATIONSTABLE. getTree calls this after the eighteen JMS
        // scalars, so arc 19 follows arc 18.
        node_waspJmsDestinationsTable_287.setMibNodeName("WaspJmsDestinationsTable");
        node_waspJmsDestinationsTable_287.setObjectName("Wasp:name=WaspJmsDestinationsTable,noPdu=true");
        node_waspJmsDestinationsTable_287.setTableNode(true);
        // The entry sits at the table OID plus ".1", so ...8.19 becomes ...8.19.1, the usual place
        // of an entry under its table.
        OIDTreeNode node_waspJmsDestinationsEntry_288 = (OIDTreeNode) node_waspJmsDestinationsTable_287.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1");
        // The entry equals WASPJMSDESTINATIONSENTRY.
        node_waspJmsDestinationsEntry_288.setMibNodeName("WaspJmsDestinationsEntry");
        // Columns are the entry OID plus a column arc numbered 1, 2, 3 in the order they are
        // added. The index is always column 1, and it is the only column in this table with syntax
        // type 3; the other five use type 1.
        OIDTreeNode node_waspJmsDestinationsIndex_289 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.1");
        node_waspJmsDestinationsIndex_289.setMibNodeName("WaspJmsDestinationsIndex");
        node_waspJmsDestinationsIndex_289.setTableColumnNode(true);
        node_waspJmsDestinationsIndex_289.setRealSyntaxType((byte) 3);
        // Every column built in this class is given access 2, so each table has a single access
        // level throughout.
        node_waspJmsDestinationsIndex_289.setAccess(2);
        OIDTreeNode node_waspJmsDestinationName_290 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.2");
        // Column 2 equals WASPJMSDESTINATIONNAME.
        node_waspJmsDestinationName_290.setMibNodeName("WaspJmsDestinationName");
        node_waspJmsDestinationName_290.setTableColumnNode(true);
        node_waspJmsDestinationName_290.setRealSyntaxType((byte) 1);
        node_waspJmsDestinationName_290.setAccess(2);
        OIDTreeNode node_waspJmsDestinationFactory_291 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.3");
        // Column 3 equals WASPJMSDESTINATIONFACTORY.
        node_waspJmsDestinationFactory_291.setMibNodeName("WaspJmsDestinationFactory");
        node_waspJmsDestinationFactory_291.setTableColumnNode(true);
        node_waspJmsDestinationFactory_291.setRealSyntaxType((byte) 1);
        node_waspJmsDestinationFactory_291.setAccess(2);
        OIDTreeNode node_waspJmsDestinationType_292 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.4");
        // Column 4 equals WASPJMSDESTINATIONTYPE.
        node_waspJmsDestinationType_292.setMibNodeName("WaspJmsDestinationType");
        node_waspJmsDestinationType_292.setTableColumnNode(true);
        node_waspJmsDestinationType_292.setRealSyntaxType((byte) 1);
        node_waspJmsDestinationType_292.setAccess(2);
        OIDTreeNode node_waspJmsDestinationUser_293 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.5");
        // Column 5 equals WASPJMSDESTINATIONUSER = SYSTINETWASPJMSOBJS + ".19.1.5".
        node_waspJmsDestinationUser_293.setMibNodeName("WaspJmsDestinationUser");
        node_waspJmsDestinationUser_293.setTableColumnNode(true);
        node_waspJmsDestinationUser_293.setRealSyntaxType((byte) 1);
        node_waspJmsDestinationUser_293.setAccess(2);
        // Worked example: the table is .1.3.6.1.4.1.19449.3.1.2.5.4.8.19, its entry is ...8.19.1,
        // and this sixth column is ...8.19.1.6. A further column would take arc 7.
        OIDTreeNode node_waspJmsDestinationDurableId_294 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.6");
        node_waspJmsDestinationDurableId_294.setMibNodeName("WaspJmsDestinationDurableId");
        node_waspJmsDestinationDurableId_294.setTableColumnNode(true);
        node_waspJmsDestinationDurableId_294.setRealSyntaxType((byte) 1);
        node_waspJmsDestinationDurableId_294.setAccess(2);
        return node_waspJmsDestinationsTable_287;
    }

    /**
     * Adds the package contexts table at ...2.6.3. It is a sibling of the packages table at
     * ...2.6.5 under the same ...2.6 arc. It holds only the index column and one context column.
     */
    private static OIDTreeNode addWaspPackagesContextsTable(OIDTreeNode parentNode)
    {
        OIDTreeNode node_waspPackagesContextsTable_326 = (OIDTreeNode) parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.6.3");
        // The table OID equals WASPPACKAGESCONTEXTSTABLE = SYSTINETWASPPACKAGESOBJS + ".3".
        node_waspPackagesContextsTable_326.setMibNodeName("WaspPackagesContextsTable");
        node_waspPackagesContextsTable_326.setObjectName("Wasp:name=WaspPackagesContextsTable,noPdu=true");
        node_waspPackagesContextsTable_326.setTableNode(true);
        // Same layout as the other tables: entry at table plus ".1", columns at entry plus ".1"
        // and ".2".
        OIDTreeNode node_waspPackagesContextsEntry_327 = (OIDTreeNode) node_waspPackagesContextsTable_326.addChild(".1.3.6.1.4.1.19449.3.1.2.6.3.1");
        // The entry equals WASPPACKAGESCONTEXTSENTRY.
        node_waspPackagesContextsEntry_327.setMibNodeName("WaspPackagesContextsEntry");
        OIDTreeNode node_waspPackagesContextsIndex_328 = (OIDTreeNode) node_waspPackagesContextsEntry_327.addChild(".1.3.6.1.4.1.19449.3.1.2.6.3.1.1");
        node_waspPackagesContextsIndex_328.setMibNodeName("WaspPackagesContextsIndex");
        node_waspPackagesContextsIndex_328.setTableColumnNode(true);
        node_waspPackagesContextsIndex_328.setRealSyntaxType((byte) 3);
        node_waspPackagesContextsIndex_328.setAccess(2);
        OIDTreeNode node_waspPackagesContext_329 = (OIDTreeNode) node_waspPackagesContextsEntry_327.addChild(".1.3.6.1.4.1.19449.3.1.2.6.3.1.2");
        // Column 2 equals WASPPACKAGESCONTEXT.
        node_waspPackagesContext_329.setMibNodeName("WaspPackagesContext");
        node_waspPackagesContext_329.setTableColumnNode(true);
        node_waspPackagesContext_329.setRealSyntaxType((byte) 1);
        node_waspPackagesContext_329.setAccess(2);
        return node_waspPackagesContextsTable_326;
    }

    /**
     * Adds the packages table with nine columns, index first. Only the index uses syntax type 3;
     * the other eight use type 1.
     */
    private static OIDTreeNode addWaspPackagesTable(OIDTreeNode parentNode)
    {
        OIDTreeNode node_waspPackagesTable_331 = (OIDTreeNode) parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5");
        // The table OID equals WASPPACKAGESTABLE. getTree calls this after the package count
        // .6.4.0.
        node_waspPackagesTable_331.setMibNodeName("WaspPackagesTable");
        node_waspPackagesTable_331.setObjectName("Wasp:name=WaspPackagesTable,noPdu=true");
        node_waspPackagesTable_331.setTableNode(true);
        OIDTreeNode node_waspPackagesEntry_332 = (OIDTreeNode) node_waspPackagesTable_331.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1");
        // The entry equals WASPPACKAGESENTRY.
        node_waspPackagesEntry_332.setMibNodeName("WaspPackagesEntry");
        OIDTreeNode node_waspPackagesIndex_333 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.1");
        // Column 1 equals WASPPACKAGESINDEX.
        node_waspPackagesIndex_333.setMibNodeName("WaspPackagesIndex");
        node_waspPackagesIndex_333.setTableColumnNode(true);
        node_waspPackagesIndex_333.setRealSyntaxType((byte) 3);
        node_waspPackagesIndex_333.setAccess(2);
        OIDTreeNode node_waspPackageName_334 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.2");
        // Column 2 equals WASPPACKAGENAME.
        node_waspPackageName_334.setMibNodeName("WaspPackageName");
        node_waspPackageName_334.setTableColumnNode(true);
        node_waspPackageName_334.setRealSyntaxType((byte) 1);
        node_waspPackageName_334.setAccess(2);
        OIDTreeNode node_waspPackageTargetNamespace_335 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.3");
        // Column 3 equals WASPPACKAGETARGETNAMESPACE.
        node_waspPackageTargetNamespace_335.setMibNodeName("WaspPackageTargetNamespace");
        node_waspPackageTargetNamespace_335.setTableColumnNode(true);
        node_waspPackageTargetNamespace_335.setRealSyntaxType((byte) 1);
        node_waspPackageTargetNamespace_335.setAccess(2);
        // WaspPackageContext here is a column of the packages table at ...6.5.1.4. It is separate
        // from the WaspPackagesContext column of the contexts table at ...6.3.1.2, although the
        // names differ by a single letter.
        OIDTreeNode node_waspPackageContext_336 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.4");
        node_waspPackageContext_336.setMibNodeName("WaspPackageContext");
        node_waspPackageContext_336.setTableColumnNode(true);
        node_waspPackageContext_336.setRealSyntaxType((byte) 1);
        node_waspPackageContext_336.setAccess(2);
        OIDTreeNode node_waspPackageVersion_337 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.5");
        // Column 5 equals WASPPACKAGEVERSION.
        node_waspPackageVersion_337.setMibNodeName("WaspPackageVersion");
        node_waspPackageVersion_337.setTableColumnNode(true);
        node_waspPackageVersion_337.setRealSyntaxType((byte) 1);
        node_waspPackageVersion_337.setAccess(2);
        OIDTreeNode node_waspPackageTimestamp_338 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.6");
        // The package timestamp uses syntax code 1, while the timestamp columns of the performance
        // and throughput tables use 7.
        node_waspPackageTimestamp_338.setMibNodeName("WaspPackageTimestamp");
        node_waspPackageTimestamp_338.setTableColumnNode(true);
        node_waspPackageTimestamp_338.setRealSyntaxType((byte) 1);
        node_waspPackageTimestamp_338.setAccess(2);
        OIDTreeNode node_waspPackageDocUrl_339 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.7");
        // Column 7 equals WASPPACKAGEDOCURL.
        node_waspPackageDocUrl_339.setMibNodeName("WaspPackageDocUrl");
        node_waspPackageDocUrl_339.setTableColumnNode(true);
        node_waspPackageDocUrl_339.setRealSyntaxType((byte) 1);
        node_waspPackageDocUrl_339.setAccess(2);
        OIDTreeNode node_waspPackageDisplayName_340 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.8");
        // Column 8 equals WASPPACKAGEDISPLAYNAME.
        node_waspPackageDisplayName_340.setMibNodeName("WaspPackageDisplayName");
        node_waspPackageDisplayName_340.setTableColumnNode(true);
        node_waspPackageDisplayName_340.setRealSyntaxType((byte) 1);
        node_waspPackageDisplayName_340.setAccess(2);
        OIDTreeNode node_waspPackageDescription_341 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.9");
        // Column 9 equals WASPPACKAGEDESCRIPTION, the last column of this table.
        node_waspPackageDescription_341.setMibNodeName("WaspPackageDescription");
        node_waspPackageDescription_341.setTableColumnNode(true);
        node_waspPackageDescription_341.setRealSyntaxType((byte) 1);
        node_waspPackageDescription_341.setAccess(2);
        return node_waspPackagesTable_331;
    }

    /**
     * Adds the services table at ...2.7.2 with nine columns. State (column 5) and AuthRequired
     * (column 9) use syntax type 2. The index uses type 3, and the remaining columns use type 1.
     */
    private static OIDTreeNode addWaspServicesTable(OIDTreeNode parentNode)
    {
        OIDTreeNode node_waspServicesTable_344 = (OIDTreeNode) parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2");
        // The table OID equals WASPSERVICESTABLE. It is the first of the three tables getTree adds
        // after the services count.
        node_waspServicesTable_344.setMibNodeName("WaspServicesTable");
        node_waspServicesTable_344.setObjectName("Wasp:name=WaspServicesTable,noPdu=true");
        node_waspServicesTable_344.setTableNode(true);
        OIDTreeNode node_waspServicesEntry_345 = (OIDTreeNode) node_waspServicesTable_344.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1");
        // The entry equals WASPSERVICESENTRY.
        node_waspServicesEntry_345.setMibNodeName("WaspServicesEntry");
        OIDTreeNode node_waspServicesIndex_346 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.1");
        // Column 1 equals WASPSERVICESINDEX.
        node_waspServicesIndex_346.setMibNodeName("WaspServicesIndex");
        node_waspServicesIndex_346.setTableColumnNode(true);
        node_waspServicesIndex_346.setRealSyntaxType((byte) 3);
        node_waspServicesIndex_346.setAccess(2);
        OIDTreeNode node_waspServicePath_347 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.2");
        // Column 2 equals WASPSERVICEPATH.
        node_waspServicePath_347.setMibNodeName("WaspServicePath");
        node_waspServicePath_347.setTableColumnNode(true);
        node_waspServicePath_347.setRealSyntaxType((byte) 1);
        node_waspServicePath_347.setAccess(2);
        OIDTreeNode node_waspServiceUrl_348 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.3");
        // Column 3 equals WASPSERVICEURL.
        node_waspServiceUrl_348.setMibNodeName("WaspServiceUrl");
        node_waspServiceUrl_348.setTableColumnNode(true);
        node_waspServiceUrl_348.setRealSyntaxType((byte) 1);
        node_waspServiceUrl_348.setAccess(2);
        OIDTreeNode node_waspServiceClass_349 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.4");
        // Column 4 equals WASPSERVICECLASS.
        node_waspServiceClass_349.setMibNodeName("WaspServiceClass");
        node_waspServiceClass_349.setTableColumnNode(true);
        node_waspServiceClass_349.setRealSyntaxType((byte) 1);
        node_waspServiceClass_349.setAccess(2);
        OIDTreeNode node_waspServiceState_350 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.5");
        // Column 5 equals WASPSERVICESTATE.
        node_waspServiceState_350.setMibNodeName("WaspServiceState");
        node_waspServiceState_350.setTableColumnNode(true);
        node_waspServiceState_350.setRealSyntaxType((byte) 2);
        node_waspServiceState_350.setAccess(2);
        // WaspServiceStateString is its own column at arc 6 with syntax type 1. It is configured
        // independently of WaspServiceState at arc 5, so changing one leaves the other as it is.
        OIDTreeNode node_waspServiceStateString_351 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.6");
        node_waspServiceStateString_351.setMibNodeName("WaspServiceStateString");
        node_waspServiceStateString_351.setTableColumnNode(true);
        node_waspServiceStateString_351.setRealSyntaxType((byte) 1);
        node_waspServiceStateString_351.setAccess(2);
        OIDTreeNode node_waspServiceAcceptingProviders_352 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.7");
        // Column 7 equals WASPSERVICEACCEPTINGPROVIDERS. It shares no OID with the accepting
        // providers table at .5.3.3.5.
        node_waspServiceAcceptingProviders_352.setMibNodeName("WaspServiceAcceptingProviders");
        node_waspServiceAcceptingProviders_352.setTableColumnNode(true);
        node_waspServiceAcceptingProviders_352.setRealSyntaxType((byte) 1);
        node_waspServiceAcceptingProviders_352.setAccess(2);
        OIDTreeNode node_waspServiceInitiatingProvider_353 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.8");
        // Column 8 equals WASPSERVICEINITIATINGPROVIDER.
        node_waspServiceInitiatingProvider_353.setMibNodeName("WaspServiceInitiatingProvider");
        node_waspServiceInitiatingProvider_353.setTableColumnNode(true);
        node_waspServiceInitiatingProvider_353.setRealSyntaxType((byte) 1);
        node_waspServiceInitiatingProvider_353.setAccess(2);
        OIDTreeNode node_waspServiceAuthRequired_354 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.9");
        // Column 9 equals WASPSERVICEAUTHREQUIRED, the last column of this table.
        node_waspServiceAuthRequired_354.setMibNodeName("WaspServiceAuthRequired");
        node_waspServiceAuthRequired_354.setTableColumnNode(true);
        node_waspServiceAuthRequired_354.setRealSyntaxType((byte) 2);
        node_waspServiceAuthRequired_354.setAccess(2);
        // The entry and column nodes leave this method only as descendants of the returned table
        // node. No other reference to them is handed out.
        return node_waspServicesTable_344;
    }

/**
 * Builds the SNMP OID subtrees for the service statistics tables. Each helper hangs one table
 * under the given parent and returns the table node, not the entry, so the caller gets the subtree
 * root.
 */
    /**
     * Follows the SMI table layout: the table OID, the entry at table.1, and the columns at
     * entry.1 to entry.9. Row index i of the Hits column is addressed as
     * .1.3.6.1.4.1.19449.3.1.2.7.3.1.3.i. Each child OID extends its parent's OID by exactly one
     * arc, so moving the table means rewriting all eleven OID strings below.
     */
    private static OIDTreeNode addWaspServicesPerformanceTable(OIDTreeNode parentNode) {

        OIDTreeNode node_waspServicesPerformanceTable_355 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3");
        // The table OID equals WASPSERVICESPERFORMANCETABLE.
        node_waspServicesPerformanceTable_355.setMibNodeName("WaspServicesPerformanceTable");
        node_waspServicesPerformanceTable_355.setObjectName("Wasp:name=WaspServicesPerformanceTable,noPdu=true");
        // Only this node is flagged as a table. The entry below is left plain, and the leaves are
        // flagged as columns.
        node_waspServicesPerformanceTable_355.setTableNode(true);
        // The entry sets no syntax or access of its own. It only groups the columns of one row.
        OIDTreeNode node_waspServicesPerformanceEntry_356 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceTable_355).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1");
        // The entry equals WASPSERVICESPERFORMANCEENTRY.
        node_waspServicesPerformanceEntry_356.setMibNodeName("WaspServicesPerformanceEntry");
        OIDTreeNode node_waspServicePerfState_357 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.1");
        // Unlike the earlier tables, column 1 here is a state column with syntax code 2, not an
        // index column with syntax code 3.
        node_waspServicePerfState_357.setMibNodeName("WaspServicePerfState");
        node_waspServicePerfState_357.setTableColumnNode(true);
        node_waspServicePerfState_357.setRealSyntaxType((byte)2);
        node_waspServicePerfState_357.setAccess(2);
        OIDTreeNode node_waspServicePerfControl_358 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.2");
        node_waspServicePerfControl_358.setMibNodeName("WaspServicePerfControl");
        node_waspServicePerfControl_358.setTableColumnNode(true);
        node_waspServicePerfControl_358.setRealSyntaxType((byte)2);
        // Control is the only column given access 3; every other column here gets 2. Keep that
        // distinction if columns are added or renumbered.
        node_waspServicePerfControl_358.setAccess(3);
        OIDTreeNode node_waspServicePerfHits_359 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.3");
        // Column 3 equals WASPSERVICEPERFHITS.
        node_waspServicePerfHits_359.setMibNodeName("WaspServicePerfHits");
        node_waspServicePerfHits_359.setTableColumnNode(true);
        node_waspServicePerfHits_359.setRealSyntaxType((byte)2);
        node_waspServicePerfHits_359.setAccess(2);
        OIDTreeNode node_waspServicePerfTotal_360 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.4");
        node_waspServicePerfTotal_360.setMibNodeName("WaspServicePerfTotal");
        node_waspServicePerfTotal_360.setTableColumnNode(true);
        // Total takes syntax code 5, while State, Control and Hits take 2. The code is set on each
        // column, since the entry supplies none.
        node_waspServicePerfTotal_360.setRealSyntaxType((byte)5);
        node_waspServicePerfTotal_360.setAccess(2);
        OIDTreeNode node_waspServicePerfTimestamp_361 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.5");
        node_waspServicePerfTimestamp_361.setMibNodeName("WaspServicePerfTimestamp");
        node_waspServicePerfTimestamp_361.setTableColumnNode(true);
        // Column 5 equals WASPSERVICEPERFTIMESTAMP, one of the two column types in the tree that
        // use syntax code 7.
        node_waspServicePerfTimestamp_361.setRealSyntaxType((byte)7);
        node_waspServicePerfTimestamp_361.setAccess(2);
        OIDTreeNode node_waspServicePerfLast_362 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.6");
        node_waspServicePerfLast_362.setMibNodeName("WaspServicePerfLast");
        node_waspServicePerfLast_362.setTableColumnNode(true);
        // Last, slowest, average and fastest all use syntax code 4.
        node_waspServicePerfLast_362.setRealSyntaxType((byte)4);
        node_waspServicePerfLast_362.setAccess(2);
        OIDTreeNode node_waspServicePerfSlowest_363 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.7");
        node_waspServicePerfSlowest_363.setMibNodeName("WaspServicePerfSlowest");
        node_waspServicePerfSlowest_363.setTableColumnNode(true);
        node_waspServicePerfSlowest_363.setRealSyntaxType((byte)4);
        node_waspServicePerfSlowest_363.setAccess(2);
        OIDTreeNode node_waspServicePerfAverage_364 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.8");
        node_waspServicePerfAverage_364.setMibNodeName("WaspServicePerfAverage");
        node_waspServicePerfAverage_364.setTableColumnNode(true);
        node_waspServicePerfAverage_364.setRealSyntaxType((byte)4);
        node_waspServicePerfAverage_364.setAccess(2);
        // Columns are added in ascending sub-identifier order, 1 through 9, which is the order an
        // SNMP walk visits them.
        OIDTreeNode node_waspServicePerfFastest_365 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.9");
        node_waspServicePerfFastest_365.setMibNodeName("WaspServicePerfFastest");
        node_waspServicePerfFastest_365.setTableColumnNode(true);
        node_waspServicePerfFastest_365.setRealSyntaxType((byte)4);
        node_waspServicePerfFastest_365.setAccess(2);
        return node_waspServicesPerformanceTable_355;
    }

    /**
     * Same shape as the performance table, one arc further on (.7.4 against .7.3), with twelve
     * columns. Columns 1 to 3 line up in both tables. From column 4 on, each measure is split into
     * In and Out, so the same column number no longer means the same thing: Timestamp is column 5
     * in the performance table and column 6 here.
     */
    private static OIDTreeNode addWaspServicesThroughputTable(OIDTreeNode parentNode) {

        OIDTreeNode node_waspServicesThroughputTable_366 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4");
        // The table OID equals WASPSERVICESTHROUGHPUTTABLE, the last table getTree adds under the
        // services group.
        node_waspServicesThroughputTable_366.setMibNodeName("WaspServicesThroughputTable");
        node_waspServicesThroughputTable_366.setObjectName("Wasp:name=WaspServicesThroughputTable,noPdu=true");
        node_waspServicesThroughputTable_366.setTableNode(true);
        OIDTreeNode node_waspServicesThroughputEntry_367 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputTable_366).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1");
        // The entry equals WASPSERVICESTHROUGHPUTENTRY, the base of several throughput column
        // constants.
        node_waspServicesThroughputEntry_367.setMibNodeName("WaspServicesThroughputEntry");
        OIDTreeNode node_waspServiceThroughState_368 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.1");
        // Column 1 is a state column with syntax code 2, as in the performance table, and equals
        // WASPSERVICETHROUGHSTATE.
        node_waspServiceThroughState_368.setMibNodeName("WaspServiceThroughState");
        node_waspServiceThroughState_368.setTableColumnNode(true);
        node_waspServiceThroughState_368.setRealSyntaxType((byte)2);
        node_waspServiceThroughState_368.setAccess(2);
        OIDTreeNode node_waspServiceThroughControl_369 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.2");
        node_waspServiceThroughControl_369.setMibNodeName("WaspServiceThroughControl");
        node_waspServiceThroughControl_369.setTableColumnNode(true);
        node_waspServiceThroughControl_369.setRealSyntaxType((byte)2);
        // As in the performance table, Control alone gets access 3.
        node_waspServiceThroughControl_369.setAccess(3);
        OIDTreeNode node_waspServiceThroughHits_370 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.3");
        // Column 3 equals WASPSERVICETHROUGHHITS.
        node_waspServiceThroughHits_370.setMibNodeName("WaspServiceThroughHits");
        node_waspServiceThroughHits_370.setTableColumnNode(true);
        node_waspServiceThroughHits_370.setRealSyntaxType((byte)2);
        node_waspServiceThroughHits_370.setAccess(2);
        // TotalIn and TotalOut use syntax code 5, the same as the performance table's Total
        // column.
        OIDTreeNode node_waspServiceThroughTotalIn_371 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.4");
        node_waspServiceThroughTotalIn_371.setMibNodeName("WaspServiceThroughTotalIn");
        node_waspServiceThroughTotalIn_371.setTableColumnNode(true);
        node_waspServiceThroughTotalIn_371.setRealSyntaxType((byte)5);
        node_waspServiceThroughTotalIn_371.setAccess(2);
        OIDTreeNode node_waspServiceThroughTotalOut_372 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.5");
        node_waspServiceThroughTotalOut_372.setMibNodeName("WaspServiceThroughTotalOut");
        node_waspServiceThroughTotalOut_372.setTableColumnNode(true);
        node_waspServiceThroughTotalOut_372.setRealSyntaxType((byte)5);
        node_waspServiceThroughTotalOut_372.setAccess(2);
        OIDTreeNode node_waspServiceThroughTimestamp_373 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.6");
        // Column 6 equals WASPSERVICETHROUGHTIMESTAMP = WASPSERVICESTHROUGHPUTENTRY + ".6".
        node_waspServiceThroughTimestamp_373.setMibNodeName("WaspServiceThroughTimestamp");
        node_waspServiceThroughTimestamp_373.setTableColumnNode(true);
        node_waspServiceThroughTimestamp_373.setRealSyntaxType((byte)7);
        node_waspServiceThroughTimestamp_373.setAccess(2);
        // From column 7 onward the columns come in In/Out pairs with consecutive numbers: Last is
        // 7 and 8, Shortest 9 and 10, Longest 11 and 12.
        OIDTreeNode node_waspServiceThroughLastIn_374 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.7");
        node_waspServiceThroughLastIn_374.setMibNodeName("WaspServiceThroughLastIn");
        node_waspServiceThroughLastIn_374.setTableColumnNode(true);
        node_waspServiceThroughLastIn_374.setRealSyntaxType((byte)4);
        node_waspServiceThroughLastIn_374.setAccess(2);
        OIDTreeNode node_waspServiceThroughLastOut_375 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.8");
        node_waspServiceThroughLastOut_375.setMibNodeName("WaspServiceThroughLastOut");
        node_waspServiceThroughLastOut_375.setTableColumnNode(true);
        node_waspServiceThroughLastOut_375.setRealSyntaxType((byte)4);
        node_waspServiceThroughLastOut_375.setAccess(2);
        OIDTreeNode node_waspServiceThroughShortestIn_376 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.9");
        node_waspServiceThroughShortestIn_376.setMibNodeName("WaspServiceThroughShortestIn");
        node_waspServiceThroughShortestIn_376.setTableColumnNode(true);
        node_waspServiceThroughShortestIn_376.setRealSyntaxType((byte)4);
        node_waspServiceThroughShortestIn_376.setAccess(2);
        OIDTreeNode node_waspServiceThroughShortestOut_377 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.10");
        node_waspServiceThroughShortestOut_377.setMibNodeName("WaspServiceThroughShortestOut");
        node_waspServiceThroughShortestOut_377.setTableColumnNode(true);
        node_waspServiceThroughShortestOut_377.setRealSyntaxType((byte)4);
        node_waspServiceThroughShortestOut_377.setAccess(2);
        OIDTreeNode node_waspServiceThroughLongestIn_378 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.11");
        // Column 11 equals WASPSERVICETHROUGHLONGESTIN.
        node_waspServiceThroughLongestIn_378.setMibNodeName("WaspServiceThroughLongestIn");
        node_waspServiceThroughLongestIn_378.setTableColumnNode(true);
        node_waspServiceThroughLongestIn_378.setRealSyntaxType((byte)4);
        node_waspServiceThroughLongestIn_378.setAccess(2);
        OIDTreeNode node_waspServiceThroughLongestOut_379 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.12");
        // Column 12 equals WASPSERVICETHROUGHLONGESTOUT, the last column, so a new column would
        // take arc 13.
        node_waspServiceThroughLongestOut_379.setMibNodeName("WaspServiceThroughLongestOut");
        node_waspServiceThroughLongestOut_379.setTableColumnNode(true);
        node_waspServiceThroughLongestOut_379.setRealSyntaxType((byte)4);
        node_waspServiceThroughLongestOut_379.setAccess(2);
        return node_waspServicesThroughputTable_366;
    }

}
