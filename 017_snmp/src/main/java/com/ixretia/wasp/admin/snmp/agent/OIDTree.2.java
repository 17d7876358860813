package com.ixretia.wasp.admin.snmp.agent;

/**
 * Every value is a dotted SNMP object identifier under the enterprises arc .1.3.6.1.4.1 and starts
 * with a dot. To add an instance suffix, join it with another dot. These are compile-time
 * constants, so javac copies the strings into each class that reads them, and changing a value
 * means rebuilding those classes too.
 */
public class OIDTree
{
    /**
     * All the WASP objects below live under .19449.3.1, which none of these three roots prefix. A
     * walk started from them does not reach those objects.
     */
    public static final String SYSTINETMODULES = ".1.3.6.1.4.1.19449.1.1";
    public static final String SYSTINETGENERIC = ".1.3.6.1.4.1.19449.2";
    public static final String SYSTINETCAPS = ".1.3.6.1.4.1.19449.4";

    /* The following groups are related to modules */

    public static final String SNMPGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.1";
    /**
     * Declaration order has no effect, and only the values identify objects. Here .11 and .10 are
     * declared after .13.
     */
    public static final String ACCESSCONTROLLERGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.7";
    public static final String SECPROVIDERSGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.9";
    public static final String SECPSTOREGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.13";
    public static final String SECKERBEROSGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.11";
    public static final String SECHTTPDIGESTGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.10";
    public static final String TRANSFILECLIENTGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.15";
    public static final String TRANSHTTPSCLIENTGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.17";
    public static final String TRANSMAILGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.23";
    public static final String TRANSSMTPCLIENTGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.25";
    public static final String SERVICESGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.27";
    public static final String SERVICESTHROUGHGROUP= ".1.3.6.1.4.1.19449.3.1.1.1.29";

    /* The following IDs are related to MIB compliance */
    
    public static final String SYSTINETWASPCOMPL= ".1.3.6.1.4.1.19449.3.1.1.2";
    public static final String SYSTINETWASPCOMPLV1= ".1.3.6.1.4.1.19449.3.1.1.2.1";
    
    /* The following non object identiffiers are related to version information */
    
    public static final String SYSTINETWASPVERSIONOBJS= ".1.3.6.1.4.1.19449.3.1.2.2";
    /**
     * A trailing ".0" is the SNMP instance suffix of a scalar, so this names the value to GET
     * rather than the object type. Every other ".0" constant here follows the same rule.
     */
    public static final String WASPOSVERSION         = ".1.3.6.1.4.1.19449.3.1.2.2.7.0";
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
    public static final String WASPJMSSERVERID       = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.15.0";
    public static final String WASPJMSDURABLEID      = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.10.0";
    public static final String WASPJMSCLIENTTIMEOUT  = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.8.0";
    public static final String WASPJMSDESTFACTORY    = ".1.3.6.1.4.1.19449.3.1.2.5.4.8.11.0";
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
    public static final String WASPDEFAULTXMLPROTOCOL   = ".1.3.6.1.4.1.19449.3.1.2.5.1.5.0";
    
    /* Property store */
    public static final String WASPKEYSTORESERIALIZERSNUMBER=  ".1.3.6.1.4.1.19449.3.1.2.5.3.4.3.0";
    public static final String WASPKEYSTORESERIALIZERCLASS=  ".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1.3";
    public static final String WASPUSERSTOREPROPERTYNAME=  ".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1.2";
    public static final String WASPUSERSTOREPROPERTYVALUE=  ".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1.3";
    
    /* Update policy */
    public static final String SYSTINETWASPSECUPDPOLICYOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.3.5";
    public static final String WASPUPDPOLICYPROPERTIESNUMBER= ".1.3.6.1.4.1.19449.3.1.2.5.3.5.2.0";
    public static final String WASPUPDPOLICYPROPERTYVALUE= ".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1.3";
    
    /* Security Providers */
    public static final String SYSTINETWASPSECPROVIDERSOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.3.3";
    public static final String WASPSECINITIATINGPROVIDER=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.3.0";
    public static final String WASPSECPROVIDERSTABLE=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.2";
    public static final String WASPSECPROVIDERSINDEX=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1.1";
    /**
     * This is an entry, not a column. Reading a cell takes entry + "." + column + "." + row index.
     */
    public static final String WASPSECACCEPTINGPROVIDERSENTRY=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.5.1";
    public static final String WASPSECPROVIDERCLASS=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1.3";
    
    public static final String SYSTINETWASPKERBEROSOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7";
    public static final String WASPKERBEROSSERVICEREALM=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.1.0";
    public static final String WASPKERBEROSPRIVATESTATE=  ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.2.0";

    public static final String SYSTINETWASPHTTPDIGESTOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.6";
    public static final String WASPHTTPDIGESTWSEEPINTERVAL= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.4.0";
    
    /* WS-Security settings */
    public static final String WASPWSSECVALIDATORCLASS= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.1.0";
    public static final String WASPWSSECCLOCKSKEW= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.2.0";
    public static final String WASPWSSECTOKENEXPIRATION= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.4.0";
    public static final String WASPWSSECIGNORETIMESTAMPHDREXP= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.5.0";
    public static final String WASPWSSECENCPREFIX= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.10.0";
    public static final String WASPWSSECENCNAMESPACE= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.11.0";
    public static final String WASPWSSECWSUPREFIX= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.13.0";
    public static final String WASPWSSECTOKENHANDLERSNUMBER= ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.14.0";
    
    /* Transports */
    public static final String SYSTINETWASPTRANSPORTOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.4";
    
    /* Transport mailing related */
    public static final String SYSTINETWASPMAILOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.4.9";
    public static final String WASPMAILNAME             = ".1.3.6.1.4.1.19449.3.1.2.5.4.9.1.0";
    public static final String WASPMAILISPRELOADED              = ".1.3.6.1.4.1.19449.3.1.2.5.4.9.5.0";
    public static final String WASPMAILISDEFAULTSERVER  = ".1.3.6.1.4.1.19449.3.1.2.5.4.9.6.0";
    public static final String WASPMAILINPSERVER        = ".1.3.6.1.4.1.19449.3.1.2.5.4.9.7.0";
    
    public static final String SYSTINETWASPSMTPCLIENTOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.4.11";
    public static final String WASPSMTPCLIENTCLASS= ".1.3.6.1.4.1.19449.3.1.2.5.4.11.2.0";
    public static final String WASPSMTPCLIENTSCHEMA= ".1.3.6.1.4.1.19449.3.1.2.5.4.11.4.0";
    public static final String WASPSMTPCLIENTDEFAULTTIMEOUT= ".1.3.6.1.4.1.19449.3.1.2.5.4.11.7.0";
    
    public static final String WASPPOPCLIENTCLASS= ".1.3.6.1.4.1.19449.3.1.2.5.4.10.2.0";
    public static final String WASPPOPCLIENTSCHEMA= ".1.3.6.1.4.1.19449.3.1.2.5.4.10.4.0";
    public static final String WASPPOPCLIENTISDEFAULTSERVER= ".1.3.6.1.4.1.19449.3.1.2.5.4.10.6.0";
    public static final String WASPPOPCLIENTUPDATEINTERVAL= ".1.3.6.1.4.1.19449.3.1.2.5.4.10.8.0";
    
    /* Hot deployment */
    public static final String SYSTINETWASPHOTDEPLOYMENTOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.2";
    public static final String     WASPHOTDEPLENABLED=  ".1.3.6.1.4.1.19449.3.1.2.5.2.1.0";
    public static final String     WASPHOTDEPLSCANPERIOD=  ".1.3.6.1.4.1.19449.3.1.2.5.2.2.0";

    /* CLients */
    public static final String SYSTINETWASPHTTPCLIENTOBJS= ".1.3.6.1.4.1.19449.3.1.2.5.4.2";
    public static final String WASPHTTPCLIENTNAME       = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.1.0";
    public static final String WASPHTTPCLIENTPROXYHOST  = ".1.3.6.1.4.1.19449.3.1.2.5.4.2.8.0";
    public static final String WASPHTTPCLIENTNONPROXYHOSTS= ".1.3.6.1.4.1.19449.3.1.2.5.4.2.10.0";
    public static final String WASPHTTPCLIENTCHUNKING= ".1.3.6.1.4.1.19449.3.1.2.5.4.2.11.0";
    public static final String WASPHTTPCLIENTCHUNKSIZE= ".1.3.6.1.4.1.19449.3.1.2.5.4.2.12.0";

    /* HTTPS client */
    public static final String WASPHTTPSCLIENTTIMEOUT   = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.7.0";
    public static final String WASPHTTPSCLIENTPROXYHOST = ".1.3.6.1.4.1.19449.3.1.2.5.4.3.8.0";
    public static final String WASPHTTPSCLIENTCHUNKING= ".1.3.6.1.4.1.19449.3.1.2.5.4.3.11.0";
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
    public static final String WASPHTTPSERVERMAXTHREADS = ".1.3.6.1.4.1.19449.3.1.2.5.4.4.13.0";

    /* HTTPS server */
    public static final String WASPHTTPSSERVERCLASS     = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.2.0";
    public static final String WASPHTTPSSERVERISPRELOADED= ".1.3.6.1.4.1.19449.3.1.2.5.4.5.5.0";
    public static final String WASPHTTPSSERVERCONTEXTPATH= ".1.3.6.1.4.1.19449.3.1.2.5.4.5.9.0";
    public static final String WASPHTTPSSERVERMINTHREADS = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.12.0";
    public static final String WASPHTTPSSERVERALIAS = ".1.3.6.1.4.1.19449.3.1.2.5.4.5.14.0";
    public static final String WASPHTTPSSERVERCLIENTAUTH= ".1.3.6.1.4.1.19449.3.1.2.5.4.5.15.0";


    /* EVENT related */
    public static final String SYSTINETWASPEVENTVARS= ".1.3.6.1.4.1.19449.3.1.3.1";

    /**
     * Variables that travel with events are scalars under .3.1.3.1 and end in ".0". The event
     * identifiers themselves sit under .3.1.3.0 and have no suffix.
     */
    public static final String WASPEVENTSEVERITY= ".1.3.6.1.4.1.19449.3.1.3.1.3.0";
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
    public static final String WASPEVENTSERVICESTOP= ".1.3.6.1.4.1.19449.3.1.3.0.5";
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

    public static final String WASPSERVICEPERFHITS= ".1.3.6.1.4.1.19449.3.1.2.7.3.1.3";
    public static final String WASPSERVICEPERFTIMESTAMP= ".1.3.6.1.4.1.19449.3.1.2.7.3.1.5";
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


}
