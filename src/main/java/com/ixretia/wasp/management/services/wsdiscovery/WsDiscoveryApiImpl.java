/*
 * Publishes web services described by WSDL into UDDI registries, seeds registries with the
 * well-known tModels that publishing relies on, and looks up which services a server has published
 * there. At startup, init hands the server context and configurator to the static UddiRegistryImpl
 * and loads the known-registry list; the add and remove methods then change that list and save it,
 * behind an administrator check. Every publishing entry point ends in the private
 * customWebService2Uddi. It checks the method, refreshes the static service endpoint and rewrites
 * the WSDL URI with it, and gets an auth token. It can also call initializeRegistry for tModel
 * keys, converts the WSDL with Wsdl2Uddi, saves the tModels, and then saves or merges a business
 * entity or service. UDDI failures become WsDiscoveryException carrying the client errno; other
 * failures become fatal-error exceptions.
 */
package com.ixretia.wasp.management.services.wsdiscovery;

import com.ixretia.wasp.management.services.wsdiscovery.v1.ApiHelper;
import com.ixretia.wasp.management.services.wsdiscovery.v1.WellKnownTModelsImpl;
import com.ixretia.wasp.management.services.wsdiscovery.v1.Wsdl2Uddi;
import com.ixretia.wasp.management.services.wsdiscovery.v1.WsdlInUddi;

import java.net.MalformedURLException;
import java.security.AllPermission;
import java.util.ArrayList;

import org.garnetor.config.Configurator;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.WaspSecurity;
import org.garnetor.webservice.server.Initializable;
import org.garnetor.webservice.server.WebServiceContext;
import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v1.struct.AuthToken;
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.BusinessDetail;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.Discard_authToken;
import org.ixretia.uddi.client.v1.struct.Get_authToken;
import org.ixretia.uddi.client.v1.struct.Save_business;
import org.ixretia.uddi.client.v1.struct.ServiceDetail;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.uddi.client.v1.struct.TModelDetail;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfo;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessEntityInfo;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessServiceInfo;
import org.ixretia.wasp.management.services.wsdiscovery.TModelInfo;
import org.ixretia.wasp.management.services.wsdiscovery.TypedUuid;
import org.ixretia.wasp.management.services.wsdiscovery.UddiAccount;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;
import org.ixretia.wasp.management.services.wsdiscovery.WaspServerProfile;
import org.ixretia.wasp.management.services.wsdiscovery.WellKnownTModels;
import org.ixretia.wasp.management.services.wsdiscovery.Ws2UddiCustomData;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryErrorCodes;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryRecord;

/**
 * Acts both as the discovery API and as a server lifecycle hook, so the server calls init and
 * destroy around the API calls.
 */
public class WsDiscoveryApiImpl implements WsDiscoveryApi, Initializable {

    /**
     * Looked up by class name when the instance is created, and passed on to UddiRegistryImpl in
     * init for its registry handling.
     */
    private Configurator configurator = (Configurator) Context.getInstance("org.garnetor.config.Configurator"); // $NON-NLS-1$

    /**
     * Relative path that takeServiceEndpoint appends to the server's HTTP base path to build
     * wsDiscoveryServiceEndpoint.
     */
    public static String wsDiscoveryServiceEndpointUri = "util/WsDiscovery"; // $NON-NLS-1$
    /**
     * Static and mutable, so all instances and threads share it. It keeps this default until a
     * publishing call finds an http base path, and is then passed to replaceLocalhost and
     * Wsdl2Uddi.
     */
    public static String wsDiscoveryServiceEndpoint = "http://localhost:6060/util/WsDiscovery"; // $NON-NLS-1$
    public static boolean doit = true;
    public static boolean discard = false;
    public static boolean extraCategorization = true;

    /**
     * Configures UddiRegistryImpl's static state with this service's context and configurator
     * before the known registries are loaded; because that state is static, it is shared by every
     * instance of this class.
     */
    public void init(WebServiceContext context) {
        UddiRegistryImpl.setWebServiceContext(context);
        UddiRegistryImpl.setConfigurator(configurator);
        UddiRegistryImpl.loadKnownRegistries();
    }

    /**
     * Derives the service endpoint from the server's HTTP base path, which is known once the HTTP
     * endpoint is published (after init); the default stays while it is not.
     */
    private static void takeServiceEndpoint() {
        try {
            // Asks the server for the absolute URL of the root path on the http protocol; the
            // result may be null, and a malformed URL ends in the catch below.
            String endpoint = Wasp.getAbsolutePath("http", "/");
            // derive the service endpoint from the server's HTTP base path
            if (endpoint != null && endpoint.startsWith("http://")) {
                wsDiscoveryServiceEndpoint = endpoint + (endpoint.endsWith("/") ? "" : "/") + WsDiscoveryApiImpl.wsDiscoveryServiceEndpointUri;
            }
        } catch (MalformedURLException e) {
            // keep the default endpoint
        }
    }

    /**
     * Nothing is released here; the known registries are saved when they are added or removed, not
     * on shutdown.
     */
    public void destroy() {
    }

    /**
     * Tests access to UDDI registry. Do a most tiny operation to check UDDI registry. Throws exception if some error
     * occur.
     * 
     * <P>
     * This is blocking method.
     * </P>
     * 
     * @param uddiRegistry
     *            UDDI registry to be checked access
     * @param method
     *            Specify which method of checking should be used. Please see {@link WsDiscoveryApi} to find defined
     *            methods for checking.
     * 
     * @throws WsDiscoveryException
     */
    public void checkUddiRegistry(UddiRegistry uddiRegistry, int method) throws WsDiscoveryException {
        // Both check methods wrap the given registry in a new UddiRegistryImpl (second argument
        // false) and call checkPorts. The extended check also requires that the wasp-server and
        // soap well-known tModels can be found in that registry.
        try {
            UddiRegistryImpl uddiRegistryImpl;
            switch (method) {
            case WsDiscoveryConstants.COMMON_REGISTRY_CHECK:
                uddiRegistryImpl = new UddiRegistryImpl(uddiRegistry, false);
                uddiRegistryImpl.checkPorts();
                break;
            case WsDiscoveryConstants.EXTENDED_REGISTRY_CHECK:
                uddiRegistryImpl = new UddiRegistryImpl(uddiRegistry, false);
                uddiRegistryImpl.checkPorts();
                // A null key from detectTModel means the tModel was not found; the lookup is given
                // no server profile and no tModel, only the well-known identifier.
                if (WellKnownTModelsImpl.detectTModel(WellKnownTModels.IXRETIA_COM_WASP_SERVER, null, uddiRegistryImpl, null) == null)
                    throw new WsDiscoveryException("Unable to find ixretia-com:wasp-server well known tModel!");
                if (WellKnownTModelsImpl.detectTModel(WellKnownTModels.IXRETIA_ORG_SOAP, null, uddiRegistryImpl, null) == null)
                    throw new WsDiscoveryException("Unable to find ixretia-org:soap well known tModel!");
                break;
            default:
                throw new WsDiscoveryException("Unknown check method."); // $NON-NLS-1$
            }
        } catch (WsDiscoveryException wde) {
            throw wde;
        } catch (Exception e) {
            // Any other failure, for example a network error inside checkPorts, is reported as a
            // fatal error; a null message becomes an empty string, not "null".
            throw new WsDiscoveryException("Unable to check UDDI registry: "
                    + (e.getMessage() == null ? "" : e.getMessage()), WsDiscoveryErrorCodes.E_FATAL_ERROR);
        }

    }

    /**
     * Return known UDDI registries.
     * 
     * @return Array of known UDDI registries.
     * 
     * @throws WsDiscoveryException
     */
    public UddiRegistry[] getKnownUddiRegistries() throws WsDiscoveryException {
        // Returns the collection that init loaded and that the add and remove methods change.
        return UddiRegistryImpl.getKnownRegistries();
    }

    /**
     * Add <tt>UddiRegistry</tt> into known registries collection. The registry must have a name, an
     * <tt>inquiryUrl</tt> and a <tt>publishingUrl</tt>; its access is checked before it is added. The known
     * registries are saved when the registry has been added.
     * 
     * <P>
     * This is blocking method.
     * </P>
     * 
     * @param uddiRegistry
     *            Structure with details of <tt>UddiRegistry</tt> to be added.
     * 
     * @return <code>true</code> if the registry have been added, <code>false</code> otherwise.
     * 
     * @throws WsDiscoveryException
     */
    public boolean addKnownUddiRegistry(UddiRegistry uddiRegistry) throws WsDiscoveryException {
        // Two gates apply in order: a user id must be present, and the caller must then hold
        // AllPermission. Any exception from the permission check is reported as missing
        // administrator rights.
        if (ApiHelper.getUserId() == null) {
            throw new WsDiscoveryException("Unauthorized user can't add well known UDDI registry!");
        }

        // SERVER admin only
        try {
            WaspSecurity.checkPermission(new AllPermission());
        } catch (Exception e) {
            throw new WsDiscoveryException("Only service administrator has permission to add a well known UDDI registry!");
        }

        // The name must be non-empty, but the two URLs are only checked for null here; their
        // usability is tested by the access check that follows.
        if (uddiRegistry == null || uddiRegistry.getName() == null || uddiRegistry.getName().length() == 0
                || uddiRegistry.inquiryUrl == null || uddiRegistry.publishingUrl == null) {
            throw new WsDiscoveryException("Provided registry or one of its fields is null.");
        }

        // The access check runs before the collection changes, so an unreachable registry throws
        // and leaves both the in-memory list and the saved list untouched.
        try {

            // check registers' access if they are valid, can be registered
            checkUddiRegistry(uddiRegistry, WsDiscoveryConstants.COMMON_REGISTRY_CHECK);

            // The registry is saved only when addKnownRegistry returns true; on false nothing is
            // written and false is returned to the caller.
            boolean result = UddiRegistryImpl.addKnownRegistry(new UddiRegistryImpl(uddiRegistry, false));
            if (result) {
                UddiRegistryImpl.saveKnownRegistries();
            }

            return result;

        } catch (WsDiscoveryException e) {
            throw e;

        } catch (RuntimeException e) {
            // Runtime failures from adding or saving are wrapped with the message prefix;
            // WsDiscoveryException from the check is passed through as it is.
            throw new WsDiscoveryException(
                    "Unable to add the known registry: " + (e.getMessage() == null ? "" : e.getMessage()),
                    1);
        }

    }

    /**
     * Remove UDDI registry from collection of known registries. Only an authorized service administrator may remove
     * a registry. If the registry, its name, <tt>inquiryUrl</tt> or <tt>publishingUrl</tt> is missing, nothing
     * happens.
     * 
     * <P>
     * This is blocking method.
     * </P>
     * 
     * @param uddiRegistry
     *            Structure with details of <tt>UddiRegistry</tt> to be removed.
     * 
     * @throws WsDiscoveryException
     */

    public void removeKnownUddiRegistry(final UddiRegistry uddiRegistry) throws WsDiscoveryException {
        // Uses the same two authorization gates as addKnownUddiRegistry, and they run before the
        // argument is looked at.
        if (ApiHelper.getUserId() == null) {
            throw new WsDiscoveryException("Unauthorized user can't remove well known UDDI registry!");
        }

        // SERVER admin only
        try {
            WaspSecurity.checkPermission(new AllPermission());
        } catch (Exception e) {
            throw new WsDiscoveryException("Only service administrator has permission to remove a well known UDDI registry!");
        }

        try {
            // Unlike adding, an incomplete registry is not an error here: the method returns
            // without changing or saving anything.
            if (uddiRegistry == null || uddiRegistry.getName() == null || uddiRegistry.getName().length() == 0
                    || uddiRegistry.inquiryUrl == null || uddiRegistry.publishingUrl == null) {
                return;
            }

            // The result of the removal is not inspected, so the list is saved after every valid
            // request, even when nothing matched.
            UddiRegistryImpl.removeKnownRegistry(uddiRegistry);
            UddiRegistryImpl.saveKnownRegistries();

            return;

        } catch (WsDiscoveryException e) {
            throw e;

        } catch (RuntimeException e) {
            throw new WsDiscoveryException(
                    "Unable to remove the known registry: " + (e.getMessage() == null ? "" : e.getMessage()),
                    1);
        }

    }

    /**
     * Test UDDI registry and initialize it with neccessary tModels.
     * 
     * <P>
     * This is blocking method.
     * </P>
     * 
     * @param uddiAccount
     *            Account used to login into the UDDI registry.
     * @param waspServerProfile
     *            Profile of the server whose tModel is detected or published.
     * 
     * @return Structure containing determined and created tModel details.
     * 
     * @throws WsDiscoveryException
     */
    public WsDiscoveryRecord initializeRegistry(UddiAccount uddiAccount, WaspServerProfile waspServerProfile)
            throws WsDiscoveryException {
        // Collects TModelInfo entries in a fixed order: wasp-server, then the server's own tModel
        // when there is one, then soap. customWebService2Uddi later finds them by name.
        WsDiscoveryRecord result = new WsDiscoveryRecord();
        ArrayList resultTModelInfos = new ArrayList();

        AuthToken authToken = null;
        TModel tModel = null;

        String tModelKey = null;
        String waspServerTModelKey = null;
        String hisWaspServerTModelKey = null;
        String soapTModelKey = null;

        TModelDetail tModelDetail = null;

        UddiRegistryImpl uddiRegistryImpl = null;

        // Check if user have permissions to use given UDDI registry and obtain authToken for future use

        try {

            // check registry if its valid to be initialized
            uddiRegistryImpl = ApiHelper.checkTargetUddiRegistry(uddiAccount);

            // Obtain the authorization token.
            authToken = uddiRegistryImpl.getPublishingVersion1().get_authToken(
                    new Get_authToken("1.0", uddiAccount.username, uddiAccount.password)); //$NON-NLS-1$

            // wasp server tmodel
            waspServerTModelKey = WellKnownTModelsImpl.publishTModel(WellKnownTModels.IXRETIA_COM_WASP_SERVER,
                    uddiRegistryImpl, authToken.getAuthInfo(), true);
            // A null key from publishTModel stops initialization before any server-specific tModel
            // is tried; the key is later passed to tModelFactory when the server tModel has to be
            // built.
            if (waspServerTModelKey == null) {
                throw new WsDiscoveryException("Unable to initialize target UDDI Registry with well known tModels!");
            }
            // The names "ixretia-com:wasp-server", "Ixretia Server" and "ixretia-org:soap" are the
            // exact strings customWebService2Uddi compares against, so changing them here breaks
            // how keys are picked up there.
            resultTModelInfos.add(new TModelInfo("ixretia-com:wasp-server", waspServerTModelKey));

            // host wasp server tmodel or any available his wasp server tmodel
            tModelKey = WellKnownTModelsImpl.detectTModel(WsDiscoveryConstants.THE_WASP_SERVER, waspServerProfile,
                    uddiRegistryImpl, null);
            // Searches for a tModel describing this particular server from its profile. If none
            // exists and the profile is missing or has an empty baseUrl, nothing is published and
            // no "Ixretia Server" entry is added. Otherwise only registry versions 1 to 3 are
            // accepted.
            if (tModelKey != null) {
                // host server tmodel alreaday exist in the target register and suppose has enough information like
                // host url. so just assign tmodelkey and put to result list

                hisWaspServerTModelKey = tModelKey;
                // Recorded under the same name as a newly published server tModel, so callers
                // cannot tell a found tModel from a created one.
                resultTModelInfos.add(new TModelInfo("Ixretia Server", hisWaspServerTModelKey));
            } else {

                // the tmodel representing the host server isn't available in the target register,
                // so the register is initialized with it

                if (waspServerProfile == null || waspServerProfile.baseUrl == null || waspServerProfile.baseUrl.length() == 0) {
                    // noop
                } else if (uddiAccount.uddiRegistry.version == WsDiscoveryConstants.VERSION_1
                        || uddiAccount.uddiRegistry.version == WsDiscoveryConstants.VERSION_2
                        || uddiAccount.uddiRegistry.version == WsDiscoveryConstants.VERSION_3) {

                    // The first attempt builds the tModel with the last factory argument true. If
                    // the registry rejects the save with a UDDIException, the catch rebuilds it
                    // with false and saves once more; a second rejection ends initialization with
                    // the second error's message.
                    tModel = WellKnownTModelsImpl.tModelFactory(WsDiscoveryConstants.WASP_SERVER_SKELETON,
                            waspServerTModelKey, waspServerProfile, true);
                    try {
                        // The key is read back from the saved detail because the registry assigns
                        // it; the tModel object built here carries no final key.
                        tModelDetail = uddiRegistryImpl
                                .save_tModel(tModel, authToken.getAuthInfo());
                        resultTModelInfos.add(ApiHelper.tModelDetail2TModelInfo(tModelDetail));
                        hisWaspServerTModelKey = ApiHelper.tModelDetail2TModel(tModelDetail).getTModelKey();
                    } catch (UDDIException e1) {

                        // retry with the alternate form of the tModel
                        tModel = WellKnownTModelsImpl.tModelFactory(WsDiscoveryConstants.WASP_SERVER_SKELETON,
                                waspServerTModelKey, waspServerProfile, false);
                        try {
                            tModelDetail = uddiRegistryImpl.save_tModel(tModel,
                                    authToken.getAuthInfo());
                            resultTModelInfos.add(ApiHelper.tModelDetail2TModelInfo(tModelDetail));
                            hisWaspServerTModelKey = ApiHelper.tModelDetail2TModel(tModelDetail).getTModelKey();
                        } catch (UDDIException e2) {
                            throw new WsDiscoveryException("Unable to publish web service into UDDI (publishing tModel "
                                    + tModel.getName() + ")/1: "
                                    + (e2.getMessage() == null ? "" : ((ClientException) e2).getMessage()));
                        }
                    }
                    // Covers a save that succeeded but returned a detail without a key; tModel is
                    // never null at this point because the factory result was used for the save.
                    if (hisWaspServerTModelKey == null) {
                        throw new WsDiscoveryException("Unable to publish web service into UDDI (publishing tModel "
                                + tModel.getName() + ")/2.");
                    }

                } else {
                    throw new WsDiscoveryException("Unknown version of UDDI registry provided!");
                }

            }
            // soap tmodel
            soapTModelKey = WellKnownTModelsImpl.publishTModel(WellKnownTModels.IXRETIA_ORG_SOAP, uddiRegistryImpl,
                    authToken.getAuthInfo(), true);
            // The soap tModel is published or located last; its key is recorded without a null
            // check, unlike the wasp-server key.
            resultTModelInfos.add(new TModelInfo("ixretia-org:soap", soapTModelKey));

            // Releases the authorization token once the last publishing call in this method has
            // finished.
            uddiRegistryImpl.getPublishingVersion1().discard_authToken(
                    new Discard_authToken(authToken.getAuthInfo(), "1.0")); // $NON-NLS-1$
        } catch (UDDIException e) {
            // The registry's errno is copied into the WsDiscoveryException so callers can see the
            // registry's own error number next to the message.
            throw new WsDiscoveryException("Unable to initialize UDDI registry: "
                    + (e.getMessage() == null ? "" : ((ClientException) e).getMessage()),
                    2, ((ClientException) e).getErrno());

        } catch (WsDiscoveryException e) {
            throw e;
        } catch (Exception e) { // attempt to cover remaining local error
            throw new WsDiscoveryException("Unable to initialize UDDI registry: "
                    + (e.getMessage() == null ? "" : e.getMessage()), WsDiscoveryErrorCodes.E_FATAL_ERROR);
        }

        // The returned record fills only tModelInfos; the business entity and service fields stay
        // unset.
        result.tModelInfos = (TModelInfo[]) resultTModelInfos.toArray(new TModelInfo[0]);
        return result;

    }

    /**
     * Parse WSDL and publish the received UDDI stuctures.
     */
    public WsDiscoveryRecord webService2Uddi(UddiAccount uddiAccount, String wsdlBaseUri, int method)
            throws WsDiscoveryException {
        // Full publication: tModels that already exist are detected and reused, no preferred
        // endpoint is given, and the business entity is saved.
        return customWebService2Uddi(uddiAccount, wsdlBaseUri, method, null, null, null, null, true, null, false);
    }

    public WsDiscoveryRecord webServiceInterface2Uddi(UddiAccount uddiAccount, String wsdlBaseUri, int method)
            throws WsDiscoveryException {
        // Same as webService2Uddi except that publishing stops after the tModels, so no business
        // entity or service is written.
        return customWebService2Uddi(uddiAccount, wsdlBaseUri, method, null, null, null, null, true, null, true);
    }

    /**
     * Parse WSDL, customize UDDI structures and publishes them. Details in {@link WsDiscoveryApi#webService2Uddi}.
     * 
     * @see #webService2Uddi
     */
    public WsDiscoveryRecord customWebService2Uddi(UddiAccount uddiAccount, String wsdlBaseUri, int method,
            String wsdlTModelUuid, WaspServerProfile waspServerProfile, TypedUuid typedUuid,
            Ws2UddiCustomData ws2UddiCustomData, boolean detectTModels) throws WsDiscoveryException {

        // The public overload always publishes fully and passes no preferred WSDL endpoint.
        return customWebService2Uddi(uddiAccount, wsdlBaseUri, method, wsdlTModelUuid, waspServerProfile, typedUuid,
                ws2UddiCustomData, detectTModels, null, false);
    }

    /**
     * Inquiry only: no auth token is requested, and the account is replaced by a bare registry.
     */
    public WsDiscoveryRecord getServicesHostedByWaspServers(UddiRegistry uddiRegistry,
            WaspServerProfile waspServerProfile) throws WsDiscoveryException {

        WsDiscoveryRecord result = new WsDiscoveryRecord();

        String waspServerTModelKey = null;
        String hisWaspServerTModelKey = null;

        UddiRegistryImpl uddiRegistryImpl = null;

        if (uddiRegistry == null) {
            throw new WsDiscoveryException("UDDI Registry can't be null!"); //$NON-NLS-1$
        }

        try {

            // check if registry is valid to be publish for
            uddiRegistryImpl = ApiHelper.checkTargetUddiRegistry(uddiRegistry);

            // Obtain the businessEntityList which have the tModel inside.
            if (waspServerProfile == null) {
                // Without a profile, the search uses the generic wasp-server tModel, so it finds
                // businesses of any server that reference it, not just this one.
                waspServerTModelKey = WellKnownTModelsImpl.detectTModel(WellKnownTModels.IXRETIA_COM_WASP_SERVER, null,
                        uddiRegistryImpl, null);
                if (waspServerTModelKey == null) {
                    throw new WsDiscoveryException("Unable to find ixretia-com:wasp-server well known tModel.");
                }
                // find_business_byTModelKey returns at most Config.MAX_ROWS businesses; drillDown
                // then expands them from that key, with a null endpoint meaning no endpoint
                // filter.
                result.businessEntityInfos = ApiHelper.drillDown(waspServerTModelKey, uddiRegistryImpl
                        .find_business_byTModelKey(waspServerTModelKey, Config.MAX_ROWS), uddiRegistryImpl, null);
            } else {
                // With a profile, only businesses that reference this server's own tModel are
                // searched; a missing server tModel is an error, not an empty result.
                hisWaspServerTModelKey = WellKnownTModelsImpl.detectTModel(
                        WsDiscoveryConstants.THE_WASP_SERVER, waspServerProfile, uddiRegistryImpl, null);
                if (hisWaspServerTModelKey == null) {
                    throw new WsDiscoveryException("Unable to find well known tModel for your server.");
                }

                result.businessEntityInfos = ApiHelper.drillDown(hisWaspServerTModelKey,
                        uddiRegistryImpl.find_business_byTModelKey(hisWaspServerTModelKey, Config.MAX_ROWS),
                        uddiRegistryImpl, null);
            }

            return result;

        } catch (UDDIException e) {
            throw new WsDiscoveryException("Unable to determine services published into UDDI: "
                    + (e.getMessage() == null ? "" : ((ClientException) e).getMessage()),
                    2, ((ClientException) e).getErrno());
        } catch (WsDiscoveryException e) {
            throw e;
        } catch (Exception e) {
            throw new WsDiscoveryException("Unable to determine services published into UDDI: "
                    + (e.getMessage() == null ? "" : e.getMessage()), WsDiscoveryErrorCodes.E_FATAL_ERROR);
        }
    }

    /**
     * Narrower form of getServicesHostedByWaspServers: it always uses the server's own tModel and
     * passes the endpoint to drillDown to filter the entities.
     */
    public WsDiscoveryRecord isWebServicePublished(UddiRegistry uddiRegistry, String serviceEndpoint,
            WaspServerProfile waspServerProfile) throws WsDiscoveryException {

        // All three arguments are rejected when null before any registry is contacted.
        if (uddiRegistry == null) {
            throw new WsDiscoveryException("UDDI Registry can't be null!");
        }

        if (waspServerProfile == null) {
            throw new WsDiscoveryException("Ixretia Server profile can't be null!");
        }

        if (serviceEndpoint == null) {
            throw new WsDiscoveryException("Service endpoint can't be null!");
        }

        WsDiscoveryRecord result = new WsDiscoveryRecord();

        String hisWaspServerTModelKey = null;

        UddiRegistryImpl uddiRegistryImpl = null;

        try {

            // check if registry is valid to be publish for
            uddiRegistryImpl = ApiHelper.checkTargetUddiRegistry(uddiRegistry);

            // Obtain the businessEntityList which have the tModel inside.
            if (waspServerProfile == null) {
                throw new WsDiscoveryException("Ixretia Server profile is null!");
            }

            hisWaspServerTModelKey = WellKnownTModelsImpl.detectTModel(WsDiscoveryConstants.THE_WASP_SERVER,
                    waspServerProfile, uddiRegistryImpl, null);
            if (hisWaspServerTModelKey == null) {
                throw new WsDiscoveryException("Unable to find well known tModel for your server.");
            }

            // The same MAX_ROWS limit applies, so a matching service in a business beyond that
            // many rows is not reported.
            result.businessEntityInfos = ApiHelper.drillDown(hisWaspServerTModelKey, uddiRegistryImpl
                    .find_business_byTModelKey(hisWaspServerTModelKey, Config.MAX_ROWS), uddiRegistryImpl,
                    serviceEndpoint);

            return result;

        } catch (UDDIException e) {
            throw new WsDiscoveryException("Unable to determine services published into UDDI: "
                    + (e.getMessage() == null ? "" : ((ClientException) e).getMessage()),
                    2, ((ClientException) e).getErrno());
        } catch (WsDiscoveryException e) {
            throw e;
        } catch (Exception e) {
            throw new WsDiscoveryException("Unable to determine services published into UDDI: "
                    + (e.getMessage() == null ? "" : e.getMessage()), WsDiscoveryErrorCodes.E_FATAL_ERROR);
        }
    }

    private WsDiscoveryRecord customWebService2Uddi(UddiAccount uddiAccount, String wsdlBaseUri, int method,
            String wsdlTModelUuid, WaspServerProfile waspServerProfile, TypedUuid typedUuid,
            Ws2UddiCustomData ws2UddiCustomData, boolean detectTModels, String prefferedWsdlEndpoint,
            boolean publishJustIface) throws WsDiscoveryException {

        Save_business saveBusiness = null;

        BusinessEntity businessEntity = null;
        BusinessService businessService = null;

        // The method id is checked first, so an unknown id fails before any network access or
        // token request.
        switch (method) {
        case WsDiscoveryConstants.UDDI_ORG_BEST_PRACTICE_1_05:
        case WsDiscoveryConstants.UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED:
        case WsDiscoveryConstants.IXRETIA_APPROACH_1_0:
        case WsDiscoveryConstants.IXRETIA_APPROACH_1_0_EXTENDED:
            break;
        default:
            throw new WsDiscoveryException("Unknown method for publishing into UDDI (method id is"
                    + method + ")."); //$NON-NLS-1$
        }

        // An empty or null URI is rejected before the endpoint is refreshed, so an invalid call
        // leaves the shared static endpoint unchanged.
        if (wsdlBaseUri == null || wsdlBaseUri.length() == 0) {
            throw new WsDiscoveryException("Provided WSDL base URI can't be neither null nor empty string.");
        }
        
        // The static endpoint is refreshed on every call and passed to ApiHelper.replaceLocalhost;
        // its result replaces wsdlBaseUri for everything below, including the WSDL parse.
        takeServiceEndpoint();
        wsdlBaseUri = ApiHelper.replaceLocalhost(wsDiscoveryServiceEndpoint, wsdlBaseUri);

        AuthToken authToken = null;

        String tModelKey = null;
        String wsdlTModelKey = null;

        String waspServerTModelKey = null;
        String hisWaspServerTModelKey = null;
        String soapTModelKey = null;

        TModelDetail tModelDetail = null;

        UddiRegistryImpl uddiRegistryImpl = null;

        // Parse WSDL and receive neccessary UDDI structures.
        WsdlInUddi wsdlInUddi = null;

        WsDiscoveryRecord result = new WsDiscoveryRecord();

        // Check if user have permissions to use given UDDI registry and obtain authToken for future use.
        try {

            // checkTargetUddiRegistry validates the account's registry before the token is
            // requested with the account's username and password.
            uddiRegistryImpl = ApiHelper.checkTargetUddiRegistry(uddiAccount);

            // Obtain the authorization token.
            authToken = uddiRegistryImpl.getPublishingVersion1().get_authToken(
                    new Get_authToken("1.0", uddiAccount.username, uddiAccount.password)); //$NON-NLS-1$

            // A caller-supplied WSDL tModel UUID is used only when non-empty; otherwise
            // wsdlTModelKey stays null for Wsdl2Uddi.
            if (wsdlTModelUuid != null && wsdlTModelUuid.length() != 0) {
                wsdlTModelKey = wsdlTModelUuid;
            }

            // Obtain tModel keys. If the tModels dosen't exist at the registry, then it will create automatically.
            if (method == WsDiscoveryConstants.UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED || method == WsDiscoveryConstants.IXRETIA_APPROACH_1_0
                    || method == WsDiscoveryConstants.IXRETIA_APPROACH_1_0_EXTENDED) {
                // Every accepted method except plain UDDI_ORG_BEST_PRACTICE_1_05 first runs
                // initializeRegistry, which logs in and releases its own token. With plain 1.05
                // the three well-known keys stay null.
                WsDiscoveryRecord initializeResult = initializeRegistry(uddiAccount, waspServerProfile);

                TModelInfo[] tModelInfos = initializeResult.tModelInfos;

                // Picks the keys by the exact names set in initializeRegistry. When no server
                // tModel was published because the profile had no baseUrl, hisWaspServerTModelKey
                // stays null.
                for (int i = 0; i < tModelInfos.length; i++) {
                    if (tModelInfos[i].name.equals("ixretia-com:wasp-server")) {
                        waspServerTModelKey = tModelInfos[i].uuid;
                    }
                    if (tModelInfos[i].name.equals("Ixretia Server")) {
                        hisWaspServerTModelKey = tModelInfos[i].uuid;
                    }
                    if (tModelInfos[i].name.equals("ixretia-org:soap")) {
                        soapTModelKey = tModelInfos[i].uuid;
                    }
                }

            }

            // Converts the WSDL into tModels and a business entity, passing the known keys, the
            // custom data, the refreshed endpoint and Config.MAX_PUBLISHED_BINDINGS as the binding
            // limit.
            wsdlInUddi = Wsdl2Uddi.wsdl2Uddi(wsdlBaseUri, method, null, wsdlTModelKey, waspServerTModelKey,
                    hisWaspServerTModelKey, soapTModelKey, ws2UddiCustomData, wsDiscoveryServiceEndpoint, Config.MAX_PUBLISHED_BINDINGS);

            // One result entry per generated tModel, in the same order as wsdlInUddi.tModels.
            result.tModelInfos = new TModelInfo[wsdlInUddi.tModels.length];

            // t models necessary for registration

            for (int i = 0; i < wsdlInUddi.tModels.length; i++) {
                // When detectTModels is true, an equivalent tModel already in the registry is
                // reused and nothing is saved. Otherwise the tModel is saved and gets a new key.
                // After the loop, tModelKey holds the key of the last tModel handled: for tModels
                // [A, B] that is B's key, and with no tModels it stays null.
                if (detectTModels
                        && (tModelKey = WellKnownTModelsImpl.detectTModel(WsDiscoveryConstants.TMODEL_BEST_PRACTICE,
                                null, uddiRegistryImpl, wsdlInUddi.tModels[i])) != null) {
                    // tModel already exists in the target registry, so just reuse its key

                    wsdlInUddi.tModels[i].setTModelKey(tModelKey);
                    result.tModelInfos[i] = new TModelInfo(wsdlInUddi.tModels[i].getName(), tModelKey);

                } else { // i.e. tModel hasn't been detected so we must publish new one
                    // The saved detail supplies the key the registry assigned; it is written back
                    // into the WSDL tModel so that later structures built from it carry the real
                    // key.
                    tModelDetail = uddiRegistryImpl.save_tModel(wsdlInUddi.tModels[i],
                            authToken.getAuthInfo());
                    tModelKey = ApiHelper.tModelDetail2TModel(tModelDetail).getTModelKey();
                    wsdlInUddi.tModels[i].setTModelKey(tModelKey);
                    result.tModelInfos[i] = ApiHelper.tModelDetail2TModelInfo(tModelDetail);
                }
            }

            // fill empty tModel keys of the binding templates with the last obtained tModel key
            if (wsdlInUddi.businessEntity != null && wsdlInUddi.businessEntity.getBusinessServiceArrayList() != null) {

                // Walks entity, services, binding templates and tModel instance infos. The arrays
                // from toArray hold the same element objects as the lists, so setTModelKey changes
                // the entity that is published later.
                BusinessService[] tModelServices = (BusinessService[]) wsdlInUddi.businessEntity.getBusinessServiceArrayList()
                        .toArray();
                for (int ts = 0; ts < tModelServices.length; ts++) {
                    if (tModelServices[ts].getBindingTemplateArrayList() != null) {
                        BindingTemplate[] tModelTemplates = (BindingTemplate[]) tModelServices[ts]
                                .getBindingTemplateArrayList()
                                .toArray();

                        for (int tb = 0; tb < tModelTemplates.length; tb++) {
                            if (tModelTemplates[tb].getTModelInstanceInfoArrayList() != null) {
                                TModelInstanceInfo[] tModelInfos = (TModelInstanceInfo[]) tModelTemplates[tb]
                                        .getTModelInstanceInfoArrayList()
                                        .toArray();
                                for (int tm = 0; tm < tModelInfos.length; tm++) {
                                    // Only instance infos with an empty key get the last tModel
                                    // key; keys that Wsdl2Uddi already filled in are kept.
                                    if (tModelInfos[tm].getTModelKey().length() < 1
                                            || tModelInfos[tm].getTModelKey()
                                                    .equalsIgnoreCase("")) {
                                        tModelInfos[tm].setTModelKey(tModelKey);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Only the interface is to be published.
            if (publishJustIface) {
                // Interface-only publishing ends here with tModelInfos set and no business
                // structures saved; the token is released first because this path returns early.
                uddiRegistryImpl.getPublishingVersion1().discard_authToken(
                        new Discard_authToken(authToken.getAuthInfo(), "1.0")); //$NON-NLS-1$

                return result;
            }

            // If it's set to publish into an existing business entity
            // or a business service, set the keys and attach items to it
            if (typedUuid != null) {

                // A UUID is required only for the business entity and business service types. Any
                // other type skips the switch and the entity is saved as a new business below.
                if ((typedUuid.entityUuid == null || typedUuid.entityUuid.length() == 0)
                        && (typedUuid.entityType == WsDiscoveryConstants.BUSINESS_ENTITY || typedUuid.entityType == WsDiscoveryConstants.BUSINESS_SERVICE)) {
                    throw new WsDiscoveryException("Provided typed UUID structure is not valid.");
                }

                BusinessEntity targetBe = null;
                BusinessEntity mergedBe = null;

                BusinessService targetBs = null;
                BusinessService mergedBs = null;
                ServiceDetail serviceDetail = null;

                switch (typedUuid.entityType) {

                case WsDiscoveryConstants.BUSINESS_ENTITY:
                    // Fetches the existing entity by UUID; the generated entity is merged into it
                    // and replaces wsdlInUddi.businessEntity, then the break leads to the
                    // save_business below.
                    targetBe = uddiRegistryImpl.get_business(typedUuid.entityUuid);
                    if (targetBe == null) {
                        throw new WsDiscoveryException("Unable to get target business entity.");
                    }

                    mergedBe = ApiHelper.mergeInto(wsdlInUddi.businessEntity, targetBe);
                    if (mergedBe == null) {
                        throw new WsDiscoveryException("Unable to merge entities to target business entity.");
                    }

                    // set business entity to merged business entity
                    wsdlInUddi.businessEntity = mergedBe;
                    break;

                case WsDiscoveryConstants.BUSINESS_SERVICE:
                    // The service case merges the generated entity's content into an existing
                    // service, saves only that service and returns. The result then has
                    // businessServiceInfos and no businessEntityInfos.
                    targetBs = uddiRegistryImpl.get_service(typedUuid.entityUuid);
                    if (targetBs == null) {
                        throw new WsDiscoveryException("Unable to get target business service.");
                    }

                    mergedBs = ApiHelper.mergeInto(wsdlInUddi.businessEntity, targetBs);
                    if (mergedBs == null) {
                        throw new WsDiscoveryException("Unable to merge entities to target business service.");
                    }
                    serviceDetail = uddiRegistryImpl
                            .save_service(mergedBs, authToken.getAuthInfo());
                    if (serviceDetail == null) {
                        throw new WsDiscoveryException("Unable to publish web service into UDDI (publishing business service)/1."); //$NON-NLS-1$
                    }
                    // Only the first service in the returned detail is reported, since a single
                    // service was saved.
                    businessService = (BusinessService) serviceDetail.getBusinessServiceArrayList().get(0);
                    if (businessService == null) {
                        throw new WsDiscoveryException("Unable to publish web service into UDDI (publishing business service)/2)"); //$NON-NLS-1$
                    }

                    result.businessServiceInfos = new BusinessServiceInfo[1];
                    result.businessServiceInfos[0] = ApiHelper.businessService2WsDiscoveryRecord(businessService);
                    uddiRegistryImpl.getPublishingVersion1().discard_authToken(
                            new Discard_authToken(authToken.getAuthInfo(), "1.0")); //$NON-NLS-1$
                    return result;
                }
            }

            // Builds a save request holding exactly one entity: the generated one, or the merged
            // one for the business entity case.
            saveBusiness = new Save_business();
            saveBusiness.setAuthInfo(authToken.getAuthInfo());
            saveBusiness.addBusinessEntity(wsdlInUddi.businessEntity);

            BusinessDetail businessDetail = uddiRegistryImpl.getPublishingVersion1().save_business(saveBusiness);
            if (businessDetail == null) {

                throw new WsDiscoveryException("Unable to publish web service into UDDI (publishing business entity)/1.");
            }
            // The first entity of the detail is the one just saved; its converted form is the only
            // entry in businessEntityInfos.
            businessEntity = (BusinessEntity) businessDetail.getBusinessEntityArrayList().get(0);
            if (businessEntity == null) {
                throw new WsDiscoveryException("Unable to publish web service into UDDI (publishing businessEntity)/2)");
            }

            result.businessEntityInfos = new BusinessEntityInfo[1];
            result.businessEntityInfos[0] = ApiHelper.businessEntity2WsDiscoveryRecord(businessEntity);

            // Releases the token after the successful save, the last registry call on this path.
            uddiRegistryImpl.getPublishingVersion1().discard_authToken(
                    new Discard_authToken(authToken.getAuthInfo(), "1.0")); //$NON-NLS-1$

        } catch (UDDIException e) {
            // UDDI errors keep the registry's errno, as in the other methods.
            throw new WsDiscoveryException("Unable to publish web service into UDDI: "
                    + (e.getMessage() == null ? "" : ((ClientException) e).getMessage()),
                    2, ((ClientException) e).getErrno());

        } catch (WsDiscoveryException e) {
            throw e;
        } catch (Exception e) {
            // Unlike the other methods, a null message falls back to e.toString(), so the
            // exception class name still appears in the report.
            throw new WsDiscoveryException("Unable to publish web service into UDDI: "
                    + (e.getMessage() == null ? e.toString() : e.getMessage()), WsDiscoveryErrorCodes.E_FATAL_ERROR);
        }

        // On this path the result carries the tModelInfos from the loop and exactly one
        // businessEntityInfo.
        return result;

    }

}
