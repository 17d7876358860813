/*
 * Extends a plain UDDI registry description with version 1 and version 2 inquiry and publishing
 * ports that are created on first use. A static map holds the known registries, keyed by inquiry
 * and publishing URL. Class loading seeds the map with five predefined registries.
 * loadKnownRegistries can replace them from the service configuration and saveKnownRegistries
 * writes them back, but both act only after setWebServiceContext and setConfigurator have been
 * called. Port getters and checkPorts call initializeLookups first, and the find, get and save
 * helpers each wrap one call on a version 1 port.
 */
package com.ixretia.wasp.management.services.wsdiscovery;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;

import javax.xml.soap.SOAPException;

import org.garnetor.config.Configurator;
import org.garnetor.webservice.server.WebServiceContext;
import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v1.InquireSoap;
import org.ixretia.uddi.client.v1.PublishSoap;
import org.ixretia.uddi.client.v1.struct.AuthToken;
import org.ixretia.uddi.client.v1.struct.BindingDetail;
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.BindingTemplates;
import org.ixretia.uddi.client.v1.struct.BusinessDetail;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessInfo;
import org.ixretia.uddi.client.v1.struct.BusinessList;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.Find_binding;
import org.ixretia.uddi.client.v1.struct.Find_business;
import org.ixretia.uddi.client.v1.struct.Find_service;
import org.ixretia.uddi.client.v1.struct.Get_authToken;
import org.ixretia.uddi.client.v1.struct.Get_businessDetail;
import org.ixretia.uddi.client.v1.struct.Get_serviceDetail;
import org.ixretia.uddi.client.v1.struct.Save_service;
import org.ixretia.uddi.client.v1.struct.Save_tModel;
import org.ixretia.uddi.client.v1.struct.ServiceDetail;
import org.ixretia.uddi.client.v1.struct.ServiceInfo;
import org.ixretia.uddi.client.v1.struct.ServiceList;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.uddi.client.v1.struct.TModelDetail;
import org.ixretia.uddi.client.v2.Inquire;
import org.ixretia.uddi.client.v2.Publish;
import org.ixretia.uddi.client.v2.UDDIInquiryStub;
import org.ixretia.uddi.client.v2.UDDIPublishStub;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryErrorCodes;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;

/**
 * Wrapper object for all important information about registry. That is mainly inquiry and publishing URL,
 * registry web interface address and its version. Also stores references to inquiry and publishing point.
 *
 */
public class UddiRegistryImpl extends UddiRegistry {

    /**
     * The version 1 and version 2 values are distinct bits, and the combined constant 6 equals
     * their sum, so the flags can be ORed together.
     */
    public static final int UNITIALIZED = 0;
    public static final int VERSION_1_LOOKUPS_INITIALIZED = 2;
    public static final int VERSION_2_LOOKUPS_INITIALIZED = 4;
    public static final int VERSION_12_LOOKUPS_INITIALIZED = 6;

    // UDDI version 1 ports
    public InquireSoap inquiryVersion1 = null;
    /**
     * Both version 1 ports stay null until initializeLookups builds them or a setter supplies one;
     * initializeLookups never replaces a port that is already set.
     */
    public PublishSoap publishingVersion1 = null;

    // UDDI version 2 ports
    public Inquire inquiryVersion2 = null;
    /**
     * The version 2 ports are built only for registries of version 2 or 3; for a version 1
     * registry they stay null unless set directly.
     */
    public Publish publishingVersion2 = null;

    /**
     * Each predefined description passes, in order, the name, UDDI version, web interface URL,
     * inquiry URL and publishing URL.
     */
    public static final UddiRegistry IXRETIA_STANDARD_REGISTRY =
            new UddiRegistry("Ixretia UDDI Standard",
                    2,
                    "http://www.ixretia.com:80/uddi/web",
                    "http://www.ixretia.com:80/wasp/uddi/inquiry/",
                    "https://www.ixretia.com:443/wasp/uddi/publishing/");

    public static final UddiRegistry MICROSOFT_REAL_VERSION_1 =
            new UddiRegistry("Microsoft Real (Public Cloud)",
                    1,
                    "http://uddi.microsoft.com",
                    "http://uddi.microsoft.com:80/inquire",
                    "https://uddi.microsoft.com:443/publish");

    public static final UddiRegistry MICROSOFT_TEST_VERSION_1 =
            new UddiRegistry("Microsoft Test (Version 1)",
                    1,
                    "http://test.uddi.microsoft.com",
                    "http://test.uddi.microsoft.com:80/inquire",
                    "https://test.uddi.microsoft.com:443/publish");

    public static final UddiRegistry IBM_REAL_VERSION_1 =
            new UddiRegistry("IBM Real (Public Cloud)",
                    1,
                    "https://www-3.ibm.com/services/uddi/protect/registry.html",
                    "http://www-3.ibm.com:80/services/uddi/inquiryapi",
                    "https://www-3.ibm.com:443/services/uddi/protect/publishapi");

    public static final UddiRegistry IBM_TEST_VERSION_1 =
            new UddiRegistry("IBM Test (Version 1)",
                    1,
                    "https://www-3.ibm.com/services/uddi/testregistry/protect/registry.html",
                    "http://www-3.ibm.com:80/services/uddi/testregistry/inquiryapi",
                    "https://www-3.ibm.com:443/services/uddi/testregistry/protect/publishapi");


    /**
     * The static initializer does not register this one, so it becomes known only if a caller or a
     * saved configuration adds it.
     */
    public static final UddiRegistry LOCAL_IXRETIA_STANDARD_REGISTRY =
            new UddiRegistry("Your Local Ixretia UDDI Standard (Ixretia)",
                    2,
                    "http://localhost:8080/web/uddi",
                    "http://localhost:8080/wasp/uddi/inquiry/",
                    "http://localhost:8080/wasp/uddi/publishing/");

    /**
     * Each registry is stored as both key and value, so a lookup with an equal registry returns
     * the stored instance together with any ports it has built.
     */
    private static HashMap knownRegistries = new HashMap();

    /**
     * While either of these is null, saveKnownRegistries and loadKnownRegistries return without
     * doing anything.
     */
    private static WebServiceContext context = null;
    private static Configurator configurator = null;

    /**
     * Cached Class object for WsDiscoveryConfiguration; classForName resolves it on the first save
     * or load, and later calls reuse it.
     */
    static Class wsDiscoveryConfigurationClass;

    static {
        // The defaults are wrapped with initLookups false, so no stubs are created while the class
        // loads.
        addKnownRegistry(new UddiRegistryImpl(MICROSOFT_REAL_VERSION_1, false));
        addKnownRegistry(new UddiRegistryImpl(MICROSOFT_TEST_VERSION_1, false));
        addKnownRegistry(new UddiRegistryImpl(IBM_REAL_VERSION_1, false));
        addKnownRegistry(new UddiRegistryImpl(IBM_TEST_VERSION_1, false));
        addKnownRegistry(new UddiRegistryImpl(IXRETIA_STANDARD_REGISTRY, false));
    }

    public UddiRegistryImpl() {
        super();
    }

    /**
     * With initLookups true the ports are built at once, so the constructor can throw
     * WsDiscoveryException for an unknown version or a stub failure.
     */
    public UddiRegistryImpl(int version,
                            String webInterfaceUrl,
                            String inquiryUrl,
                            String publishingUrl,
                            boolean initLookups) {
        super(version, webInterfaceUrl, inquiryUrl, publishingUrl);
        if (initLookups) initializeLookups();
    }


    public UddiRegistryImpl(String name,
                            int version,
                            String webInterfaceUrl,
                            String inquiryUrl,
                            String publishingUrl,
                            boolean initLookups) {
        super(name, version, webInterfaceUrl, inquiryUrl, publishingUrl);
        if (initLookups) initializeLookups();
    }


    /**
     * Copies the version and the three URLs, then the name separately, because the super
     * constructor used here takes no name.
     */
    public UddiRegistryImpl(UddiRegistry uddiReg, boolean initLookups) {
        super(uddiReg.version,
                uddiReg.webInterfaceUrl,
                uddiReg.inquiryUrl,
                uddiReg.publishingUrl);
        setName(uddiReg.getName());
        if (initLookups) initializeLookups();
    }

    /**
     * The array order follows HashMap iteration. Each slot of the toArray result is overwritten
     * with a new object built from the name, the version and the three URLs.
     */
    public static UddiRegistry[] getKnownRegistries() {
        // plain registry structures: the ports of the known ones stay on the server
        UddiRegistry[] known = (UddiRegistry[]) knownRegistries.values().toArray(new UddiRegistry[0]);
        for (int i = 0; i < known.length; i++) {
            known[i] = new UddiRegistry(known[i].getName(), known[i].version, known[i].webInterfaceUrl, known[i].inquiryUrl, known[i].publishingUrl);
        }
        return known;
    }


    /**
     * A registry is rejected when it is null, when either URL is null, or when hashCode gives 0,
     * which happens whenever a URL is empty. HashMap.put replaces the value stored for an equal
     * key, so a repeated registry overwrites the stored instance and the method still returns
     * false.
     */
    public static boolean addKnownRegistry(UddiRegistryImpl uddiReg) {
        if (uddiReg == null || uddiReg.inquiryUrl == null || uddiReg.publishingUrl == null) return false;
        if (uddiReg.hashCode() == 0) return false;

        if (knownRegistries.put(uddiReg, uddiReg) == null) {
            // new registry has been added
            return true;
        } else {
            // registry with given URLs has already been registered before
            return false;
        }
    }

    /**
     * Applies the same guards as addKnownRegistry but returns null instead of false. The cast
     * holds because addKnownRegistry only puts UddiRegistryImpl instances into the map.
     */
    public static UddiRegistryImpl getKnownRegistry(UddiRegistry uddiReg) {
        if (uddiReg == null || uddiReg.inquiryUrl == null || uddiReg.publishingUrl == null)
            return null;
        else if (uddiReg.hashCode() != 0)
            return (UddiRegistryImpl)knownRegistries.get(uddiReg);
        else
            return null;
    }

    /**
     * A registry whose hashCode is 0 can never have been stored, so removal is skipped for it.
     */
    public static void removeKnownRegistry(UddiRegistry uddiReg) {
        if (uddiReg.hashCode() != 0)
            knownRegistries.remove(uddiReg);
    }

    public static void setWebServiceContext(WebServiceContext ctx) {
        context = ctx;
    }

    public static void setConfigurator(Configurator conf) {
        configurator = conf;
    }

    /**
     * Narrows the service instance configuration to WsDiscoveryConfiguration, blanks the
     * previously stored entries, builds a new config with one entry per known registry, attaches
     * it and flushes.
     */
    public static void saveKnownRegistries() {
        if (context == null || configurator == null) return;
        // prepare wrapper for WsDiscovery configuration
        WsDiscoveryConfiguration configuration = (WsDiscoveryConfiguration)context.
                getServiceInstanceConfigurable().
                narrow(wsDiscoveryConfigurationClass == null ? (wsDiscoveryConfigurationClass = classForName("com.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryConfiguration")) : wsDiscoveryConfigurationClass);
        // Works from the plain copies, so only the name, version and three URLs are persisted; the
        // ports are not.
        UddiRegistry[] knownRegs = getKnownRegistries();

        // remove existing configuration
        if (configuration.getWsDiscoveryConfig() != null) {
            configuration.getWsDiscoveryConfig().getUddiRegistryConfig();
            WsDiscoveryConfiguration.WsDiscoveryConfig.UddiRegistryConfig[] removal =
                    configuration.getWsDiscoveryConfig().getUddiRegistryConfig();
            if (removal != null) {
                for (int i=0; i<removal.length; i++) {
                    WsDiscoveryConfiguration.WsDiscoveryConfig.UddiRegistryConfig
                            registryToRemove = removal[i];
                    // Old entries are only blanked by nulling their names before a new config
                    // object is set on the configuration.
                    registryToRemove.setName(null);
                }
            }
        }

        // create new configuration
        WsDiscoveryConfiguration.WsDiscoveryConfig wsdConf = configuration.newWsDiscoveryConfig();
        WsDiscoveryConfiguration.WsDiscoveryConfig.UddiRegistryConfig[] wsdregsConf =
                new WsDiscoveryConfiguration.WsDiscoveryConfig.UddiRegistryConfig[knownRegs.length];

        // add all known registries into configuration
        for (int i=0; i<knownRegs.length; i++) {
            // Entry i mirrors known registry i, and the array length equals the number of known
            // registries, so an empty map saves an empty array.
            wsdregsConf[i] = wsdConf.newUddiRegistryConfig();
            wsdregsConf[i].setName(knownRegs[i].getName());
            wsdregsConf[i].setVersion(knownRegs[i].version);
            wsdregsConf[i].setInquiryUrl(knownRegs[i].inquiryUrl);
            wsdregsConf[i].setPublishingUrl(knownRegs[i].publishingUrl);
            wsdregsConf[i].setWebInterfaceUrl(knownRegs[i].webInterfaceUrl);
        }

        // save modified configuration
        configuration.setWsDiscoveryConfig(wsdConf);
        wsdConf.setUddiRegistryConfig(wsdregsConf);
        // flush is called statically; the configurator field only serves as the non-null guard at
        // the top of the method.
        Configurator.flush();
    }

    /**
     * A missing WsDiscoveryConfig leaves wsdConf null, and the NullPointerException that follows
     * is caught, so the current registries are kept. A saved list with at least one entry replaces
     * the whole map, while a null or empty list leaves it unchanged. Loaded registries are created
     * without ports, so their stubs are built on first use.
     */
    public static void loadKnownRegistries() {
        if (context == null || configurator == null) return;
        // prepare wrapper for WsDiscovery configuration
        WsDiscoveryConfiguration configuration = (WsDiscoveryConfiguration)context.
                getServiceInstanceConfigurable().
                narrow(wsDiscoveryConfigurationClass == null ? (wsDiscoveryConfigurationClass = classForName("com.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryConfiguration")) : wsDiscoveryConfigurationClass);

        try {
            WsDiscoveryConfiguration.WsDiscoveryConfig wsdConf = configuration.getWsDiscoveryConfig();
            WsDiscoveryConfiguration.WsDiscoveryConfig.UddiRegistryConfig[] wsdregsConf = wsdConf.getUddiRegistryConfig();
            UddiRegistryImpl registry;
            boolean newRegAdded = false;
            if (wsdregsConf != null) {
                // remove existing known registries (replace them with saved ones)
                if (wsdregsConf.length > 0)
                    knownRegistries.clear();
                // from saved configuration update local storage of known registries
                for (int i=0; i<wsdregsConf.length; i++) {
                    // create new registry instance
                    registry = new UddiRegistryImpl(wsdregsConf[i].getName(),
                            wsdregsConf[i].getVersion(),
                            wsdregsConf[i].getWebInterfaceUrl(),
                            wsdregsConf[i].getInquiryUrl(),
                            wsdregsConf[i].getPublishingUrl(),
                            false);
                    // add new registry into local storage
                    newRegAdded = addKnownRegistry(registry);
                }
            }
        } catch (NullPointerException npe) {
            // no saved configuration - keep current known registries
        }
    }

    /**
     * Each port getter first builds any missing ports, so it can throw WsDiscoveryException. For a
     * version 1 registry the version 2 getters return null.
     */
    public InquireSoap getInquiryVersion1() {
        initializeLookups();
        return inquiryVersion1;
    }

    public void setInquiryVersion1(InquireSoap inquiryVersion1) {
        this.inquiryVersion1 = inquiryVersion1;
    }

    public PublishSoap getPublishingVersion1() {
        initializeLookups();
        return publishingVersion1;
    }

    public void setPublishingVersion1(PublishSoap publishingVersion1) {
        this.publishingVersion1 = publishingVersion1;
    }

    public Inquire getInquiryVersion2() {
        initializeLookups();
        return inquiryVersion2;
    }

    public void setInquiryVersion2(Inquire inquiryVersion2) {
        this.inquiryVersion2 = inquiryVersion2;
    }

    public Publish getPublishingVersion2() {
        initializeLookups();
        return publishingVersion2;
    }

    public void setPublishingVersion2(Publish publishingVersion2) {
        this.publishingVersion2 = publishingVersion2;
    }

    /**
     * Version 2 and 3 registries get version 2 stubs as well as version 1 stubs; a version 1
     * registry gets only the version 1 stubs. Any other version value throws before any stub is
     * made. A stub is created only while its field is null, so repeated calls from the getters
     * cost little. A SOAPException from a stub factory becomes a WsDiscoveryException whose
     * message adds the cause's message when it has one.
     */
    public void initializeLookups() {
        try {
            switch (version) {
                case WsDiscoveryConstants.VERSION_1:
                    break;
                case WsDiscoveryConstants.VERSION_2:
                case WsDiscoveryConstants.VERSION_3:
                     if (inquiryVersion2 == null)
                        inquiryVersion2 = UDDIInquiryStub.getInstance(inquiryUrl);
                    if (publishingVersion2 == null)
                        publishingVersion2 = UDDIPublishStub.getInstance(publishingUrl);
                    break;
                default:
                    throw new WsDiscoveryException("Unable to initialize lookups - unknown registry version.");
            }
            // version 1 ports are used for every registry version
            if (inquiryVersion1 == null) {
                inquiryVersion1 = org.ixretia.uddi.client.v1.UDDIInquiryStub.getInstance(inquiryUrl);
            }
            if (publishingVersion1 == null) {
                publishingVersion1 = org.ixretia.uddi.client.v1.UDDIPublishStub.getInstance(publishingUrl);
            }
        } catch (SOAPException se) {
            throw new WsDiscoveryException("Unable to initialize lookups" + (se.getMessage() != null ? ": " + se.getMessage() : "."));
        }
    }

    /**
     * Probes both version 1 ports with real calls, after initializing lookups. The inquiry port is
     * tested with find_business for a fixed name, limited to 10 rows, and a failure becomes
     * WsDiscoveryException with E_REGISTRY_NOT_ACCESSIBLE. The publishing port is tested by
     * requesting a token with fixed dummy credentials. Error number 10150 lets the method return
     * normally. Any other error number is rethrown with code 4 and that number.
     */
    public void checkPorts() throws WsDiscoveryException {
        initializeLookups();
        if (inquiryUrl != null && publishingUrl != null) {
            // firstly test if Inquiry port works fine
            try {
                // try to find something (any business entity) in the registry
                String findName = "JustCheckingInquiryPort";
                Find_business findBiz = new Find_business();
                findBiz.setName(findName);
                findBiz.setMaxRows(new Integer(10));
                inquiryVersion1.find_business(findBiz);

            } catch (Exception se) {
                // The message uses the cause's message and falls back to its toString when the
                // cause has no message.
                throw new WsDiscoveryException("Unable to access registry inquiry port" + (se.getMessage() != null ? ": " + se.getMessage() : " (" + se.toString() + ")."), WsDiscoveryErrorCodes.E_REGISTRY_NOT_ACCESSIBLE);
            } catch (Throwable e) {
                // For an UndeclaredThrowableException, the wrapped throwable's message is used.
                String msgHlp = null;
                if (e instanceof UndeclaredThrowableException) {
                    Throwable undeclTh = ((UndeclaredThrowableException)e).getUndeclaredThrowable();
                    if (undeclTh != null)
                        msgHlp = undeclTh.getMessage();
                }
                throw new WsDiscoveryException("Unable to access registry inquiry port" + (msgHlp != null ? ": " + msgHlp : "."), WsDiscoveryErrorCodes.E_REGISTRY_NOT_ACCESSIBLE);
            }

            // secondly test if Publishing port works fine
            try {
                publishingVersion1.get_authToken(new Get_authToken("1.0", "nobody", "nopassword"));
            } catch (UDDIException ue) {
                if (((ClientException)ue).getErrno() != 10150) {
                    throw new WsDiscoveryException("Unable to access registry publishing port" + (((ClientException)ue).getMessage() != null ? ": " + ((ClientException)ue).getMessage() : "."),
                        4, ((ClientException)ue).getErrno());
                }
                // authentication failure is expected with these credentials - the port works
            } catch (Throwable e) {
                String msgHlp = null;
                if (e instanceof UndeclaredThrowableException) {
                    Throwable undeclTh = ((UndeclaredThrowableException)e).getUndeclaredThrowable();
                    if (undeclTh != null)
                        msgHlp = undeclTh.getMessage();
                }
                throw new WsDiscoveryException("Unable to access registry publishing port" + (msgHlp != null ? ": " + msgHlp : "."), WsDiscoveryErrorCodes.E_REGISTRY_NOT_ACCESSIBLE);
            }
        } else
            throw new WsDiscoveryException("Unable to access registry - provided port URLs are null!", WsDiscoveryErrorCodes.E_REGISTRY_NOT_ACCESSIBLE);
    }

    /**
     * Asks the version 1 inquiry port for businesses that reference the tModel key, capped at
     * maxRows. Returns null when no list comes back, otherwise the infos as an array.
     */
    public BusinessInfo[] find_business_byTModelKey(String tmodelKey, int maxRows) throws InvalidParameterException, UDDIException {
        Find_business findIt = new Find_business();
        findIt.addTModelKey(tmodelKey);
        findIt.setMaxRows(new Integer(maxRows));

        BusinessList bl = getInquiryVersion1().find_business(findIt);
        if (bl == null) return null;

        return bl.getBusinessInfoArrayList().toArray();
    }

    /**
     * Limits the service search to one business and one tModel key, and returns null when no list
     * comes back.
     */
    public ServiceInfo[] find_service_byTModelKey(String businessKey, String tmodelKey) throws InvalidParameterException, UDDIException {
        Find_service findIt = new Find_service();
        findIt.setBusinessKey(businessKey);
        findIt.addTModelKey(tmodelKey);

        ServiceList sl = getInquiryVersion1().find_service(findIt);
        if (sl == null) return null;

        return sl.getServiceInfoArrayList().toArray();
    }

    /**
     * Searches the bindings of one service that reference the tModel key and returns the templates
     * as an array, or null when no detail comes back.
     */
    public BindingTemplate[] find_binding_byTModelKey(String serviceKey, String tmodelKey) throws InvalidParameterException, UDDIException {
        Find_binding findIt = new Find_binding();
        findIt.setServiceKey(serviceKey);
        findIt.addTModelKey(tmodelKey);

        BindingDetail bd = getInquiryVersion1().find_binding(findIt);
        if (bd == null) return null;
        BindingTemplates bts= new BindingTemplates(bd.getBindingTemplateArrayList());
        if (bts == null) return null;

        return bd.getBindingTemplateArrayList().toArray();
    }

    /**
     * Requests one business key and returns only the first entity of the detail, or null when no
     * detail comes back.
     */
    public BusinessEntity get_business(String businessKey) throws InvalidParameterException, UDDIException {
        Get_businessDetail getIt = new Get_businessDetail();
        getIt.addBusinessKey(businessKey);

        BusinessDetail bd = getInquiryVersion1().get_businessDetail(getIt);
        if (bd == null) return null;
        return bd.getBusinessEntityArrayList().get(0);
    }

    /**
     * Follows the same pattern for services and returns the first BusinessService of the detail.
     */
    public BusinessService get_service(String serviceKey) throws InvalidParameterException, UDDIException {
        Get_serviceDetail getIt = new Get_serviceDetail();
        getIt.addServiceKey(serviceKey);

        ServiceDetail sd = getInquiryVersion1().get_serviceDetail(getIt);
        if (sd == null) return null;
        return sd.getBusinessServiceArrayList().get(0);
    }

    /**
     * The version string in the token request is fixed to 1.0, whatever the registry version.
     */
    public AuthToken get_authToken(String username, String password) throws InvalidParameterException, UDDIException {
        AuthToken authToken = null;

        authToken = getPublishingVersion1().get_authToken(new Get_authToken("1.0", username, password));
        return authToken;
    }

    /**
     * Saves a single service under the given authInfo and returns the registry's ServiceDetail as
     * received.
     */
    public ServiceDetail save_service(BusinessService service, String authInfo) throws InvalidParameterException, UDDIException {
        Save_service saveIt = new Save_service();
        saveIt.setAuthInfo(authInfo);
        saveIt.addBusinessService(service);

        return getPublishingVersion1().save_service(saveIt);

    }

    /**
     * Saves a single tModel under the given authInfo. An InvalidParameterException from
     * setAuthInfo reaches the caller.
     */
    public TModelDetail save_tModel(TModel tModel, String authInfo) throws InvalidParameterException, UDDIException {
        TModelDetail tmodelDetail = null;

        Save_tModel saveIt = new Save_tModel();
        try {
            saveIt.setAuthInfo(authInfo);
        } catch (InvalidParameterException ipe)  {
            throw ipe;
        }
        saveIt.addTModel(tModel);

        tmodelDetail = getPublishingVersion1().save_tModel(saveIt);

        return tmodelDetail;
    }


    /**
     * Returns 0 when either URL is null or empty; the known-registry methods treat that value as
     * not storable. Otherwise it hashes the two URLs joined by @, so inquiry a and publishing b
     * hash as the string a@b.
     */
    public int hashCode() {
        if (inquiryUrl == null || publishingUrl == null || inquiryUrl.length() == 0 || publishingUrl.length() == 0) return 0;
        return (inquiryUrl + "@" + publishingUrl).hashCode();
    }


    /**
     * Two registries are equal if and only if they share the same inquiry and publishing port URLs.
     */
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public String toString() {
        return super.toString();
    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, so a missing configuration class
     * makes save and load fail with an Error.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
