package com.ixretia.wasp.management.services.wsdiscovery.v1;

import com.ixretia.wasp.management.services.wsdiscovery.UddiRegistryImpl;
import com.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryConstants;

import java.security.Principal;

import org.garnetor.wasp.WaspSecurity;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v1.struct.AccessPoint;
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessInfo;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.ServiceInfo;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.uddi.client.v1.struct.TModelDetail;
import org.ixretia.wasp.management.services.wsdiscovery.BindingTemplateInfo;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessEntityInfo;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessServiceInfo;
import org.ixretia.wasp.management.services.wsdiscovery.TModelInfo;
import org.ixretia.wasp.management.services.wsdiscovery.UddiAccount;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryRecord;

/**
 *
 * Implements methods related to transformations between WS Discovery data types and UDDI API data types.
 */
public class ApiHelper {

    /**
     *
     * Merges two <code>BusinessEntity</code> objects by adding the first business service of the source into the target.
     *
     * @param source <code>BusinessEntity</code> - source
     * @param target <code>BusinessEntity</code>
     * @return <code>BusinessEntity</code>
     */
    public static BusinessEntity mergeInto(BusinessEntity source, BusinessEntity target) {
        // source must carry at least one business service. Only the first one is copied into
        // target, and target itself is changed and returned.
        if ((source != null) && (target != null)) {
            target.addBusinessService(source.getBusinessServiceArrayList().get(0));
        } else
            return null;

        return target;
    }

    /**
     *
     * Merges a <code>BusinessEntity</code> into a <code>BusinessService</code> by adding the first binding template of the
     * first business service of the source into the target.
     *
     * @param source <code>BusinessEntity</code> - source
     * @param target <code>BusinessService</code>
     * @return <code>BusinessService</code>
     */
    public static BusinessService mergeInto(BusinessEntity source, BusinessService target) {
        if ((source != null) && (target != null)) {
            // source must carry at least one service with at least one binding template. Only that
            // first binding is added to target.
            target.addBindingTemplate(source.getBusinessServiceArrayList().get(0).getBindingTemplateArrayList().get(0));
        } else
            return null;

        return target;
    }

    /**
     *
     * Method drills down the given business entities by the given tModel key and returns array of business entities respecting filter
     * of <code>accessPoint</code> if not null, in that case only the description of the entity behind the binding template matching
     * <code>accessPoint</code>.
     *
     * @param tModelKey <code>String</code> - tModel key
     * @param businessInfos <code>BusinessInfo[]</code> - business entities' description
     * @param uddiRegistryImpl <code>UddiRegistryImpl</code> - UDDI registyr API implementation
     * @param accessPoint <code>String</code> - access point (i.e. WS endpoint) - optional
     * @return <code>BusinessEntityInfo[]</code> - array of corresponding business entities
     */
    public static BusinessEntityInfo[] drillDown(String tModelKey, BusinessInfo[] businessInfos, UddiRegistryImpl uddiRegistryImpl, String accessPoint) {
        AccessPoint actualAccessPoint = null;
        ServiceInfo[] serviceInfos = null;
        BindingTemplate[] bindingTemplates;

        // A null key or no businesses yields null, not an empty array.
        if ((tModelKey == null) || (businessInfos == null) || (businessInfos.length == 0)) {
            return null;
        }

        BusinessServiceInfo[] businessServiceInfos = null;
        BindingTemplateInfo[] bindingTemplateInfos;

        // There is one entry per input business, in input order, even for businesses where nothing
        // is found.
        BusinessEntityInfo[] businessEntityInfos = new BusinessEntityInfo[businessInfos.length];

        for (int i=0; i<businessInfos.length; i++) {

            businessEntityInfos[i] = new BusinessEntityInfo(businessInfos[i].getName(), businessInfos[i].getBusinessKey(), null);

            try {
                // Registry errors are reported as WsDiscoveryException, so a failed lookup is not
                // mistaken for a business with no services for this tModel.
                serviceInfos = uddiRegistryImpl.find_service_byTModelKey(businessInfos[i].getBusinessKey(), tModelKey);
            } catch (InvalidParameterException ipex) {
                throw new WsDiscoveryException("Unable to find services of business entity: " + ipex.getMessage());
            } catch (UDDIException uex) {
                throw new WsDiscoveryException("Unable to find services of business entity: " + uex.getMessage());
            }

            if (serviceInfos == null || serviceInfos.length == 0) {
                // A business with no matching services keeps its entry, with a null service array
                // rather than an empty one.
                businessEntityInfos[i].businessServiceInfos = null;
            } else {
                businessServiceInfos = new BusinessServiceInfo[serviceInfos.length];
                for (int j=0; j<serviceInfos.length; j++) {

                    businessServiceInfos[j] = new BusinessServiceInfo(serviceInfos[j].getName(), serviceInfos[j].getServiceKey(), null);

                    try {
                        // Bindings are searched per service with the same tModel key, and failures
                        // are again reported as WsDiscoveryException.
                        bindingTemplates = uddiRegistryImpl.find_binding_byTModelKey(serviceInfos[j].getServiceKey(), tModelKey);
                    } catch (InvalidParameterException ipex) {
                        throw new WsDiscoveryException("Unable to find bindings of business service: " + ipex.getMessage());
                    } catch (UDDIException uex) {
                        throw new WsDiscoveryException("Unable to find bindings of business service: " + uex.getMessage());
                    }

                    if (bindingTemplates == null || bindingTemplates.length == 0) {
                        businessServiceInfos[j].bindingTemplateInfos = null;
                    } else {
                        bindingTemplateInfos = new BindingTemplateInfo[bindingTemplates.length];
                        for (int k=0; k<bindingTemplates.length; k++) {
                            
                            if (accessPoint != null) { /// filter only particular accessPoint
                                if ((actualAccessPoint = bindingTemplates[k].getAccessPoint()) != null &&
                                   actualAccessPoint.getValue().equals(accessPoint))
                                {
                                    // The first binding whose access point value equals
                                    // accessPoint exactly discards everything gathered so far. It
                                    // returns a fresh one-entity, one-service, one-binding tree.
                                    businessEntityInfos = new BusinessEntityInfo[1];
                                    businessEntityInfos[0] = new BusinessEntityInfo(businessInfos[i].getName(),
                                                                           businessInfos[i].getBusinessKey(), null);
                                    businessEntityInfos[0].businessServiceInfos = new BusinessServiceInfo[1];
                                    businessEntityInfos[0].businessServiceInfos[0] =
                                      new BusinessServiceInfo(serviceInfos[j].getName(), serviceInfos[j].getServiceKey(), null);

                                    businessEntityInfos[0].businessServiceInfos[0].bindingTemplateInfos = new BindingTemplateInfo[1];
                                    businessEntityInfos[0].businessServiceInfos[0].bindingTemplateInfos[0] =
                                            new BindingTemplateInfo(bindingTemplates[k].getBindingKey(), actualAccessPoint.getValue());
                                    
                                    return businessEntityInfos;
                                } else {
                                    continue;
                                }
                            }

                            // accessPoitn == null -> return all
                            bindingTemplateInfos[k] = 
                                    new BindingTemplateInfo(bindingTemplates[k].getBindingKey(), bindingTemplates[k].getAccessPoint() != null ?
                                                            bindingTemplates[k].getAccessPoint().getValue() : bindingTemplates[k].getHostingRedirector().getBindingKey());
                        }

                        businessServiceInfos[j].bindingTemplateInfos = bindingTemplateInfos;
                    }
                }

                businessEntityInfos[i].businessServiceInfos = businessServiceInfos;
            }
        }

        // When a filter was given, reaching this point means no binding matched it, so the caller
        // gets null rather than the partial tree.
        if (accessPoint != null) { /// accessPoint has been provided but  was not found
            return null;
        }

        return businessEntityInfos;
    }

    /**
     *
     * Method transforms <code>BusinessEntity</code> to <code>BusinessEntityInfo</code> object.
     *
     * @param businessEntity <code>BusinessEntity</code> - UDDI API data object
     * @return <code>BusinessEntityInfo</code> - WS Discovery's data object corresponding to <code>BusinessEntity</code>
     */
    public static BusinessEntityInfo businessEntity2WsDiscoveryRecord(BusinessEntity businessEntity) {

        // Unlike the tModel converters, a null input throws instead of returning null.
        if (businessEntity == null) {
            throw new WsDiscoveryException("Unable to map business entity to WS discovery record.");
        }

        BindingTemplateInfo[] bindingTemplateInfos;
        BindingTemplate[] bindingTemplateArray;

        BusinessServiceInfo[] businessServiceInfos = null;
        BusinessService[] businessServiceArray;

        // A null service list yields an entity info with a null service array. Each service's
        // binding array is likewise null when its list is null.
        if (businessEntity.getBusinessServiceArrayList() != null &&
            (businessServiceArray = businessEntity.getBusinessServiceArrayList().toArray()) != null)
        {
            businessServiceInfos = new BusinessServiceInfo[businessServiceArray.length];
            for (int i=0; i<businessServiceArray.length; i++) {
                // This is reset per service so that one service's bindings never carry over to the
                // next.
                bindingTemplateInfos = null;
                if (businessServiceArray[i].getBindingTemplateArrayList() != null &&
                    (bindingTemplateArray = businessServiceArray[i].getBindingTemplateArrayList().toArray()) != null) {

                    bindingTemplateInfos = new BindingTemplateInfo[bindingTemplateArray.length];
                    for (int j=0; j<bindingTemplateArray.length; j++) {
                        // Same rule as in drillDown: the access point value, or else the hosting
                        // redirector's binding key.
                        bindingTemplateInfos[j] = new BindingTemplateInfo(bindingTemplateArray[j].getBindingKey(), bindingTemplateArray[j].getAccessPoint() != null ?
                                                        bindingTemplateArray[j].getAccessPoint().getValue(): bindingTemplateArray[j].getHostingRedirector().getBindingKey());
                    }
                }

                businessServiceInfos[i] = new BusinessServiceInfo(businessServiceArray[i].getName(), businessServiceArray[i].getServiceKey(), bindingTemplateInfos);
            }
        }

        return new BusinessEntityInfo(businessEntity.getName(), businessEntity.getBusinessKey(), businessServiceInfos);
    }

    /**
     *
     * Method transforms <code>BusinessService</code> to <code>BusinessServiceInfo</code> object.
     *
     * @param businessService <code>BusinessService</code> - UDDI API data object
     * @return <code>BusinessServiceInfo</code> - WS Discovery's data object corresponding to <code>BusinessService</code>
     */
    public static BusinessServiceInfo businessService2WsDiscoveryRecord(BusinessService businessService) {

        // A null service throws WsDiscoveryException. A null binding list yields a null binding
        // array.
        if (businessService == null) {
            throw new WsDiscoveryException("Unable to map business service to WS discovery record.");
        }

        BindingTemplateInfo[] bindingTemplateInfos = null;
        BindingTemplate[] bindingTemplateArray;

        if (businessService.getBindingTemplateArrayList() != null &&
            (bindingTemplateArray = businessService.getBindingTemplateArrayList().toArray()) != null) {

            bindingTemplateInfos = new BindingTemplateInfo[bindingTemplateArray.length];
            for (int j = 0; j < bindingTemplateArray.length; j++) {
                // The access point value is used, or else the hosting redirector's binding key.
                bindingTemplateInfos[j] = new BindingTemplateInfo(bindingTemplateArray[j].getBindingKey(), bindingTemplateArray[j].getAccessPoint() != null ?
                                                                    bindingTemplateArray[j].getAccessPoint().getValue(): bindingTemplateArray[j].getHostingRedirector().getBindingKey());
            }
        }

        return new BusinessServiceInfo(businessService.getName(), businessService.getServiceKey(), bindingTemplateInfos);
    }

    /**
     *
     * Checks <code>UddiAccount</code>. Is the UDDI registry of the account known, then method returns it, otherwise method creates
     * for it new <code>UddiRegistryImpl</code> object and checks its ports.
     *
     * @param uddiAccount <code>UddiAccount</code> - UDDI account
     * @throws WsDiscoveryException in case of inconsistent state of <code>UddiAccount</code>
     * @return <code>UddiRegistryImpl</code>
     */
    public static UddiRegistryImpl checkTargetUddiRegistry(UddiAccount uddiAccount) throws WsDiscoveryException {
        // Checks run in this order: the account, then its credentials and registry, then the
        // registry's ports, then its version. The first failure decides the message.
        if (uddiAccount == null) {
            throw new WsDiscoveryException("UDDI account can't be null.");
        } else if (uddiAccount.uddiRegistry == null ||
                   uddiAccount.username == null || uddiAccount.username.length() == 0 ||
                   uddiAccount.password == null || uddiAccount.password.length() == 0) {
            throw new WsDiscoveryException("An UDDI account field is null or empty string (username/password/uddiRegistry).");
        } else if (uddiAccount.uddiRegistry.inquiryUrl == null || uddiAccount.uddiRegistry.inquiryUrl.length() == 0 ||
                   uddiAccount.uddiRegistry.publishingUrl == null || uddiAccount.uddiRegistry.publishingUrl.length() == 0) {
            throw new WsDiscoveryException("A port of provided UDDI registry is null or empty string (inquiry/publishing).");
        } else if (!(uddiAccount.uddiRegistry.version == WsDiscoveryConstants.VERSION_1 || uddiAccount.uddiRegistry.version == WsDiscoveryConstants.VERSION_2 || uddiAccount.uddiRegistry.version == WsDiscoveryConstants.VERSION_3)) {
            throw new WsDiscoveryException("Unknown version of UDDI registry provided.");
        }

        UddiRegistryImpl uddiRegistryImpl;

        /** check if this UDDI is known to Management Console **/
        if ((uddiRegistryImpl = UddiRegistryImpl.getKnownRegistry(uddiAccount.uddiRegistry)) == null) {
            /** check provided UDDI registry ports **/
            uddiRegistryImpl = new UddiRegistryImpl(uddiAccount.uddiRegistry, false);
            uddiRegistryImpl.checkPorts();
        }

        return uddiRegistryImpl;
    }

    /**
     *
     * Checks <code>UddiRegistry</code>. Is UDDI registry known, then method returns it, otherwise method creates
     * for it new <code>UddiRegistryImpl</code> object and checks its ports.
     *
     * @param uddiRegistry <code>UddiRegistry</code> - UDDI registry
     * @throws WsDiscoveryException in case of inconsistent state of <code>UddiRegistry</code>
     * @return <code>UddiRegistryImpl</code>
     */
    public static UddiRegistryImpl checkTargetUddiRegistry(UddiRegistry uddiRegistry) throws WsDiscoveryException {

        // uddiRegistry must not be null. Only its ports and version are validated here, with the
        // same rules as the account overload.
        if (uddiRegistry.inquiryUrl == null || uddiRegistry.inquiryUrl.length() == 0 ||
            uddiRegistry.publishingUrl == null || uddiRegistry.publishingUrl.length() == 0) {
            throw new WsDiscoveryException("A port of provided UDDI registry is null or empty string (inquiry/publishing).");
        } else if (!(uddiRegistry.version == WsDiscoveryConstants.VERSION_1 || uddiRegistry.version == WsDiscoveryConstants.VERSION_2 || uddiRegistry.version == WsDiscoveryConstants.VERSION_3)) {
            throw new WsDiscoveryException("Unknown version of UDDI registry provided.");
        }

        UddiRegistryImpl uddiRegistryImpl;
        /** check if this UDDI is known to Management Console **/
        if ((uddiRegistryImpl = UddiRegistryImpl.getKnownRegistry(uddiRegistry)) == null) {
            /** check provided UDDI registry ports **/
            uddiRegistryImpl = new UddiRegistryImpl(uddiRegistry, false);
            uddiRegistryImpl.checkPorts();
        }

        return uddiRegistryImpl;
    }

    /**
     *
     * Method transforms <code>TModelDetail</code> to <code>TModelInfo</code> object.
     *
     * @param tModelDetail <code>TModelDetail</code> - UDDI API data object
     * @return <code>TModelInfo</code> - WS Discovery's data object corresponding to <code>TModelDetail</code>
     */
    public static TModelInfo tModelDetail2TModelInfo(TModelDetail tModelDetail) {
        if (tModelDetail == null) {
            return null;
        }

        /** support only single tModel per tModelDetail object, otherwise user have to invoke inquiry api.get_tModelDetail(tModelKeys) with
         *  selected tModelKeys
         *  */
        TModel tModel;
        // Only the first tModel of the detail is converted, and null is returned when that slot is
        // null.
        if ((tModel = tModelDetail.getTModelArrayList().get(0)) == null) {
            return null;
        }

        return new TModelInfo(tModel.getName(), tModel.getTModelKey());
    }

    /**
     *
     * Method transforms <code>TModelDetail</code> to <code>TModel</code> object.
     *
     * @param tModelDetail <code>TModelDetail</code> - UDDI API data object
     * @return <code>TModel</code> - corresponding to <code>TModelDetail</code>
     */
    public static TModel tModelDetail2TModel(TModelDetail tModelDetail) {
        if (tModelDetail == null) {
            return null;
        }

        /** support only single tModel per tModelDetail object, otherwise user have to invoke inquiry api.get_tModelDetail(tModelKeys) with
         *  selected tModelKeys
         *  */
        TModel tModel;
        // Only the first tModel is returned, and null is returned when that slot is null.
        if ((tModel = tModelDetail.getTModelArrayList().get(0)) == null) {
            return null;
        }

        return tModel;
    }

    /**
     *
     * Method returns WS Discovery record with consistent test data.
     *
     * @return <code>WsDiscoveryRecord</code>
     */
    public static WsDiscoveryRecord getFakeWsDisveryRecord() {
        /** BindingTemplateInfo[] **/
        BindingTemplateInfo[] bindingTemplateInfo = new BindingTemplateInfo[2];

        // Every key in this record is the same literal, so lookups by key cannot tell the parts
        // apart.
        bindingTemplateInfo[0] = new BindingTemplateInfo("12345678-1234-1234-1234-123456789012", "http://testhost.example:6060/util/WsDiscovery" );
        bindingTemplateInfo[1] = new BindingTemplateInfo("12345678-1234-1234-1234-123456789012", "http://testhost.example:6060/admin/AdminService" );

        /** BusinessServiceInfo[] **/
        BusinessServiceInfo[] businessServiceInfo = new BusinessServiceInfo[1];
        businessServiceInfo[0] = new BusinessServiceInfo("BusinessServiceName", "12345678-1234-1234-1234-123456789012", bindingTemplateInfo);

        /** BusinessEntityInfo[] **/
        BusinessEntityInfo[] businessEntityInfos = new BusinessEntityInfo[1];
        businessEntityInfos[0] = new BusinessEntityInfo("BusinessEntityName", "12345678-1234-1234-1234-123456789012", businessServiceInfo);

        /** TModelInfo[] **/
        TModelInfo[] tModelInfo = new TModelInfo[1];
        tModelInfo[0] = new TModelInfo("TModelName", "uuid:12345678-1234-1234-1234-123456789012");

        WsDiscoveryRecord wsDiscoveryRecord = new WsDiscoveryRecord(businessEntityInfos, tModelInfo);
        // The top-level service and binding arrays are the same array objects nested inside the
        // entity. Changing one changes the other.
        wsDiscoveryRecord.businessServiceInfos = businessServiceInfo;
        wsDiscoveryRecord.bindingTemplateInfos = bindingTemplateInfo;

        return wsDiscoveryRecord;
    }

    /**
     *
     * Returns the name of the currently logged user.
     *
     * @return <code>String</code>
     */
    public static String getUserId() {
        // Returns null when the current invocation carries no principal.
        Principal principal = WaspSecurity.getInvokerFirstPrincipal();
        if (principal != null) {
            return principal.getName();
        }
        return null;
    }

    /**
     * Replaces 'localhost' in URL of target <code>String</code> by host in URL of source
     * <code>String</code>, if the source doesn't contain 'localhost' itself.
     *
     * Works only if both strings <code>source</code>, <code>target</code> contain valid URLs.
     * Otherwise returns <code>target</code> unchanged.
     *
     * @param source <code>String</code> Containing host to be used.
     * @param target <code>String</code> Containing host to be changed.
     * @return <code>String</code> String containing URL with host replaced (if sucessfull).
     */
    public static String replaceLocalhost(String source, String target) {
        // Find 'localhost' begin index in target
        int hostBeginIndexSource = 0;
        String searchedHost = "//localhost";
        int dstHostPath = 0;
        try {
            // The rewrite happens only when target contains "//localhost" and source does not.
            // Either argument being null leaves target unchanged.
            if (target != null && ((hostBeginIndexSource = target.indexOf(searchedHost)) != -1)
                    && source != null && (source.indexOf(searchedHost) == -1)) {

                // The source host is taken to start two characters after the first '/', i.e. right
                // after the "//" that follows the scheme.
                int hostBeginIndexSource_port = source.indexOf('/') + 2;
                int hostEndIndexSource_dash = source.indexOf('/', hostBeginIndexSource_port + 1);
                int hostEndIndexSource_port = source.indexOf(':', hostBeginIndexSource_port + 1);
                // host ends at the first '/' or ':' found after its beginning
                int hostEndIndexSource = (hostEndIndexSource_port == -1
                        || (hostEndIndexSource_dash != -1 && hostEndIndexSource_dash < hostEndIndexSource_port))
                        ? hostEndIndexSource_dash : hostEndIndexSource_port;

                if (hostEndIndexSource == -1) { // No '/' after end of host URL
                    return target;
                }

                dstHostPath = hostBeginIndexSource + searchedHost.length();

                // The prefix is cut at target's first '/' plus 2, so "//localhost" is assumed to
                // follow the scheme directly.
                return target.substring(0, target.indexOf('/') + 2) +
                        source.substring(hostBeginIndexSource_port, hostEndIndexSource) +
                        target.substring(dstHostPath);
            }
        }catch(NullPointerException npe) {
            return target;
        }catch(Exception e) {
            return target;
        }

        return target;
    }
}
