/*
 * Resolves WS-Discovery tModel IDs to UDDI tModelKeys, builds the well-known tModels, finds them
 * in a UDDI version 1 registry and publishes them. IDs up to uuidsThreshold come from the
 * inherited uuids table, and higher IDs come from the three key fields set on an instance. The
 * static methods work together: publishTModel can first call detectTModel and then saves what
 * tModelFactory builds. detectTModel finds the SOAP and server tModels by the "uuid" keyword that
 * tModelFactory puts into their category bags. Most registry and parameter failures turn into a
 * null result, while unknown IDs throw WsDiscoveryException.
 */
package com.ixretia.wasp.management.services.wsdiscovery.v1;

import com.ixretia.wasp.management.services.wsdiscovery.UddiRegistryImpl;
import com.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryApiImpl;
import com.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryConstants;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v1.UDDIException;
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.Find_tModel;
import org.ixretia.uddi.client.v1.struct.Get_tModelDetail;
import org.ixretia.uddi.client.v1.struct.KeyedReference;
import org.ixretia.uddi.client.v1.struct.OverviewDoc;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.uddi.client.v1.struct.TModelDetail;
import org.ixretia.uddi.client.v1.struct.TModelInfo;
import org.ixretia.uddi.client.v1.struct.TModelInfoArrayListIterator;
import org.ixretia.uddi.client.v1.struct.TModelList;
import org.ixretia.wasp.management.services.wsdiscovery.WaspServerProfile;
import org.ixretia.wasp.management.services.wsdiscovery.WellKnownTModels;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;

/**
 * Version 1
 * Well known tModels of WS-Discovery.
 */
public class WellKnownTModelsImpl extends WellKnownTModels {

    /** UNSPSC 7.3 categorization tModelKey */
    public static final String UNSPSC_7_3_TMODEL_KEY = "uuid:cd153257-086a-4237-b336-6bdcbdcc6634";
    
    /* ID 7 */
    /** Well known tModel for transport. */
    public String ixretiaOrgSoap = null;
    
    /* ID 8 */
    /** Well known tModel for transport. */
    public String ixretiaOrgMime = null;

    /* ID 9 */
    /** Well known tModel that marks Ixretia Server. */
    public String ixretiaOrgWaspServer = null;

    /** Highest tModel ID resolved directly from the inherited uuids table. */
    protected static final int uuidsThreshold = 6;

    /** Convenience constructor. */
    public WellKnownTModelsImpl() {
    }

    /** Convenience constructor. */
    public WellKnownTModelsImpl(String ixretiaOrgSoap, String ixretiaOrgMime, String ixretiaOrgWaspServer) {
        // These registry-assigned keys are what id2Uuid returns for the SOAP, MIME and server IDs;
        // they stay null until set here or through the public fields.
        this.ixretiaOrgSoap = ixretiaOrgSoap;
        this.ixretiaOrgMime = ixretiaOrgMime;
        this.ixretiaOrgWaspServer = ixretiaOrgWaspServer;
    }

    /**
     * Returns tModelKey of tModel defined by its ID.
     *
     * @param tModelId Wasp tModel ID.
     * @return tModelKey
     */
    public String id2Uuid(int tModelId) {
        // IDs at or below the threshold index the inherited uuids array directly, so a negative ID
        // fails with an array index exception instead of the WsDiscoveryException below.
        if (tModelId <= uuidsThreshold) return uuids[tModelId];
        // Only the three instance fields cover IDs above the threshold, and any other ID is
        // rejected. The returned key may be null if the matching field was never set.
        switch(tModelId) {
            case IXRETIA_ORG_SOAP: return ixretiaOrgSoap;
            case IXRETIA_ORG_MIME: return ixretiaOrgMime;
            case IXRETIA_COM_WASP_SERVER: return ixretiaOrgWaspServer;
            default: throw new WsDiscoveryException("Unknown tModel ID.");
        }
    }

    /**
     * Creates a full data tModel object by tModelID. This function does not
     * create reserved or service-ditribution tModels.
     *
     * @param tModelId
     * @param waspServerUuid
     * @param waspServerProfile
     * @param waspServerId2CatBag
     * @return full object of wasp tModels
     */
    public static TModel tModelFactory(int tModelId, String waspServerUuid, WaspServerProfile waspServerProfile, boolean waspServerId2CatBag) {
        TModel tModel = new TModel();
        // IDs at or below the threshold are the predefined tModels in the uuids table, and this
        // factory never builds them, so it rejects them up front.
        if (tModelId <= uuidsThreshold) throw (new WsDiscoveryException("Unknown tModel ID."));
        // Only the SOAP, server-marker and server-skeleton IDs build a tModel, and every other ID,
        // the MIME one included, reaches the default and throws.
        switch(tModelId) {
            case IXRETIA_ORG_SOAP:
                try {
                    tModel.setName("ixretia-org:soap");
                    tModel.setTModelKey("");
                    tModel.addDescription(new Description("Simple Object Access Protocol (SOAP) - a lightweight XML based protocol for exchange of information in a decentralized, distributed environment."));
                    OverviewDoc overviewDoc = new OverviewDoc();
                    overviewDoc.addDescription(new Description("This tModel is used to describe a web service that is invoked through the SOAP interface."));
                    String overviewUrl = "http://www.w3.org/TR/SOAP/";
                    overviewDoc.setOverviewURL(overviewUrl);
                    tModel.setOverviewDoc(overviewDoc);
                    CategoryBag categoryBag = new CategoryBag();
                    // The "uuid" keyword carrying this tModel's well-known uuid is the exact
                    // reference that detectTModel searches for, so leaving it out would stop
                    // detection from finding a published copy.
                    categoryBag.addKeyedReference(new KeyedReference(uuids[UDDI_ORG_TYPES], "tModelType", "transport"));
                    categoryBag.addKeyedReference(new KeyedReference(uuids[UDDI_ORG_GENERAL_KEYWORDS], "uuid", uuids[IXRETIA_ORG_SOAP]));
                    categoryBag.addKeyedReference(new KeyedReference(uuids[UDDI_ORG_GENERAL_KEYWORDS], "WsDiscoveryVersion", "5.5"));
                    tModel.setCategoryBag(categoryBag);
                    
                }catch(InvalidParameterException e){} ;
                break;

                case IXRETIA_COM_WASP_SERVER:
                try {
                    tModel.setName("ixretia-com:wasp-server");
                    tModel.setTModelKey("");
                    tModel.addDescription(new Description("Ixretia Server - a complete Web Services runtime environment for Java or C++."));
                    OverviewDoc overviewDoc = new OverviewDoc();
                    overviewDoc.addDescription(new Description("Ixretia products."));
                    String overviewUrl = "http://ixretia.com/products/index.html";
                    overviewDoc.setOverviewURL(overviewUrl);
                    tModel.setOverviewDoc(overviewDoc);
                    CategoryBag categoryBag = new CategoryBag();
                    categoryBag.addKeyedReference(new KeyedReference(uuids[UDDI_ORG_TYPES], "Taxonomic categorization", "categorization"));
                    // The global WsDiscoveryApiImpl switch adds two UNSPSC 7.3 categories,
                    // Software and Internet and intranet software, after the taxonomy type and
                    // before the keyword references.
                    if (WsDiscoveryApiImpl.extraCategorization) {
                        categoryBag.addKeyedReference(new KeyedReference(UNSPSC_7_3_TMODEL_KEY, "Software", "43.16.00.00.00"));
                        categoryBag.addKeyedReference(new KeyedReference(UNSPSC_7_3_TMODEL_KEY, "Internet and intranet software", "43.16.28.00.00"));
                    }
                    categoryBag.addKeyedReference(new KeyedReference(uuids[UDDI_ORG_GENERAL_KEYWORDS], "uuid", uuids[IXRETIA_COM_WASP_SERVER]));
                    categoryBag.addKeyedReference(new KeyedReference(uuids[UDDI_ORG_GENERAL_KEYWORDS], "WsDiscoveryVersion", "5.5"));
                    tModel.setCategoryBag(categoryBag);
                }catch(InvalidParameterException e){} ;                
                break;

                case WsDiscoveryConstants.WASP_SERVER_SKELETON:
                    // A skeleton can't be built without both the server uuid and its profile, so
                    // the method returns null instead of throwing.
                    if (waspServerUuid == null) return null;
                    if (waspServerProfile == null) return null;
                    try {
                    tModel.setName("Ixretia Server");
                    tModel.setTModelKey("");
                    tModel.addDescription(new Description("A live Ixretia Server."));
                    OverviewDoc overviewDoc = new OverviewDoc();
                    overviewDoc.addDescription(new Description("Ixretia products."));
                    String overviewUrl = "http://ixretia.com/products/index.html";
                    overviewDoc.setOverviewURL(overviewUrl);
                    tModel.setOverviewDoc(overviewDoc);
                    CategoryBag categoryBag = new CategoryBag();
                    // The server ID is the profile's hashCode written as a decimal string, and
                    // with the flag set it is also recorded under the server's own uuid as the
                    // category key.
                    if(waspServerId2CatBag) categoryBag.addKeyedReference(new KeyedReference(waspServerUuid, "Ixretia Server ID", ""+waspServerProfile.hashCode()));
                    // The version is included only when it is known, so a null or "unknown"
                    // version leaves no version reference.
                    if(waspServerProfile.version!=null && !waspServerProfile.version.equals("unknown")){
                    categoryBag.addKeyedReference(new KeyedReference(waspServerUuid, "version",
                            waspServerProfile.version));
                    }
                    // The waspServerId keyword holds the same hashCode string that detectTModel's
                    // THE_WASP_SERVER case searches for, so a profile whose hashCode changes won't
                    // find its published skeleton.
                    categoryBag.addKeyedReference(new KeyedReference(uuids[UDDI_ORG_GENERAL_KEYWORDS], "waspServerId",
                            ""+waspServerProfile.hashCode()));                 
                    categoryBag.addKeyedReference(new KeyedReference(uuids[UDDI_ORG_GENERAL_KEYWORDS], "wsDiscoveryVersion", "5.5"));
                    // A missing base URL or secure base URL is stored as the literal "any", so the
                    // keyword reference always has a value.
                    categoryBag.addKeyedReference(new KeyedReference(uuids[UDDI_ORG_GENERAL_KEYWORDS], "baseUrl", waspServerProfile.baseUrl==null?"any":waspServerProfile.baseUrl));
                    categoryBag.addKeyedReference(new KeyedReference(uuids[UDDI_ORG_GENERAL_KEYWORDS], "secureBaseUrl", waspServerProfile.secureBaseUrl==null?"any":waspServerProfile.secureBaseUrl));
                    
                    tModel.setCategoryBag(categoryBag);
                    }catch(InvalidParameterException e){ throw new WsDiscoveryException("Invalid Ixretia Server profile: " + e.getMessage()); } ;
                    break;
            default: throw new WsDiscoveryException("Unknown tModel ID.");
        }
        return tModel;
    }

    /**
     * Detects tModel in UDDI. It returns tModelKey of well known tModel or null if not
     * found.
     *
     * @param tModelId Wasp tModel ID.
     * @param waspServerProfile Wasp Server Profile. Info or null.
     * @param uddiRegistryImpl Uddi registry interface.
     * @param tModelTwin Twin of tModel to detect.
     * @return tModelKey
     */
    public static String detectTModel(int tModelId, WaspServerProfile waspServerProfile, UddiRegistryImpl uddiRegistryImpl, TModel tModelTwin) {
        // The predefined tModels in the uuids table are never searched for here; the caller
        // already has their keys.
        if (tModelId <= uuidsThreshold) throw (new WsDiscoveryException("Unknown tModel ID."));
        //find
        TModelInfoArrayListIterator tModelInfos;
        TModelInfo tModelInfo = null;
        TModelList tModelList;
        TModelDetail tModelDetail;
        CategoryBag categoryBag;
        KeyedReference identifier;
        // One Find_tModel request object is reused, and each case fills in either a category bag
        // or a name before sending it.
        Find_tModel findTModel = new Find_tModel();

        try {
        switch(tModelId) {
            case IXRETIA_ORG_SOAP:
                // The search matches on the general-keywords reference "uuid" with the well-known
                // SOAP uuid, which is the reference that tModelFactory wrote into the published
                // tModel.
                identifier = new KeyedReference(uuids[UDDI_ORG_GENERAL_KEYWORDS], "uuid", uuids[IXRETIA_ORG_SOAP]);
                categoryBag = new CategoryBag();
                categoryBag.addKeyedReference(identifier);                     
                findTModel.setCategoryBag(categoryBag);
                tModelList = (uddiRegistryImpl.getInquiryVersion1()).find_tModel(findTModel);
                // Only the first match counts, so when several tModels carry the same keyword, the
                // registry's first result decides the key.
                tModelInfo = (TModelInfo)tModelList.getTModelInfoArrayList().get(0);
                if (tModelInfo == null) return null;
                return tModelInfo.getTModelKey();

            case IXRETIA_COM_WASP_SERVER:
                identifier = new KeyedReference(uuids[UDDI_ORG_GENERAL_KEYWORDS], "uuid", uuids[IXRETIA_COM_WASP_SERVER]);
                categoryBag = new CategoryBag();
                categoryBag.addKeyedReference(identifier);
                findTModel.setCategoryBag(categoryBag);
                tModelList = (uddiRegistryImpl.getInquiryVersion1()).find_tModel(findTModel);
                tModelInfo = (TModelInfo)tModelList.getTModelInfoArrayList().get(0);
                if (tModelInfo == null) return null;
                return tModelInfo.getTModelKey();
            case WsDiscoveryConstants.THE_WASP_SERVER:
                if (waspServerProfile == null) return null;
                // A running server is identified by the decimal hashCode of its profile, matching
                // the waspServerId keyword in the skeleton tModel. For example, a profile hashing
                // to 12345 searches for waspServerId "12345".
                identifier = new KeyedReference(uuids[UDDI_ORG_GENERAL_KEYWORDS], "waspServerId", ""+waspServerProfile.hashCode());
                categoryBag = new CategoryBag();
                categoryBag.addKeyedReference(identifier);
                findTModel.setCategoryBag(categoryBag);
                tModelList = (uddiRegistryImpl.getInquiryVersion1()).find_tModel(findTModel);
                tModelInfo = (TModelInfo)tModelList.getTModelInfoArrayList().get(0);
                if (tModelInfo == null) return null;
                return tModelInfo.getTModelKey();
            case WsDiscoveryConstants.TMODEL_BEST_PRACTICE:
                if (tModelTwin == null) return null;
                String tModelName = tModelTwin.getName();
                // Best-practice tModels carry no identifying keyword, so the search uses the
                // twin's name and then narrows the matches by overview URL below.
                findTModel.setName(tModelName);                     
                tModelList = (uddiRegistryImpl.getInquiryVersion1()).find_tModel(findTModel);
                tModelInfo = (TModelInfo)tModelList.getTModelInfoArrayList().get(0);
                if (tModelInfo == null) return null;
                tModelInfos = tModelList.getTModelInfoArrayList().tModelInfoArrayListIterator();
                // The iterator is moved past the first element because tModelInfo already holds
                // it, which keeps the loop from adding the first key twice.
                tModelInfos.next();
                try {
                    Get_tModelDetail getTModelDetail = new Get_tModelDetail();
                    // Every matching key is gathered into one get_tModelDetail request, so the
                    // full tModels come back in a single registry call.
                    while (tModelInfo != null) {
                        getTModelDetail.addTModelKey(tModelInfo.getTModelKey());
                        if (tModelInfos.hasNext()) {
                            tModelInfo = tModelInfos.next();
                        } else {
                            tModelInfo = null;
                        }
                    }

                    tModelDetail = (uddiRegistryImpl.getInquiryVersion1()).get_tModelDetail(getTModelDetail);

                    TModel[] foundTModels = tModelDetail.getTModelArrayList().toArray();
                    // The overview URL is the only attribute compared. If the twin has no overview
                    // document, the resulting NullPointerException is caught below and the method
                    // returns null.
                    String targetUrl = tModelTwin.getOverviewDoc().getOverviewURL();
                    if (foundTModels == null) return null;
                    for (int i = 0; i < foundTModels.length; i++) {                            
                        // Found tModels without an overview document can't match and are skipped;
                        // the first one whose URL equals the twin's wins.
                        if (foundTModels[i].getOverviewDoc() == null) continue; //this tModel has not attribute checked
                        if (targetUrl.equals(foundTModels[i].getOverviewDoc().getOverviewURL())) { //very big assumption
                            return foundTModels[i].getTModelKey();
                        }
                    }
                    //not found
                    return null;
                }catch (UDDIException ue) {
                    return null;
                } catch(NullPointerException ex){
                    return null;
                }  
            default: throw new WsDiscoveryException("Unknown tModel ID.");
        }
        }catch(InvalidParameterException e){
            // Invalid parameters, client UDDI errors and null dereferences anywhere in the lookup
            // all report "not found" as null, not as an exception.
            return null;
        }catch (org.ixretia.uddi.client.UDDIException e) {
            return null;
        } catch(NullPointerException ex){
            return null;
        }
    }

    /**
     * Publish well known tModel. It checks first if tModel already exists.
     *
     * @param tModelId Wasp tModel ID.
     * @param uddiRegistryImpl
     * @param authInfo auth info for the given uddi registry 
     * @param detectOnPublish otherwise no detection is done
     *  
     * @return tModelKey of found or published tModel or null
     */
    public static String publishTModel(int tModelId, UddiRegistryImpl uddiRegistryImpl, String authInfo, boolean detectOnPublish) {
        
        // It stays null unless detection runs, and a failed detection simply falls through to
        // publishing.
        String tModelKey = null;
        
        try {
        
        TModelDetail tModelDetail;
        TModel tModel;

        switch(tModelId) {
            case IXRETIA_ORG_SOAP:              
                // With detection on, an existing tModel in the registry is reused and nothing is
                // saved. With it off, every call saves a fresh copy of the tModel.
                if(detectOnPublish) {
                    tModelKey = detectTModel(IXRETIA_ORG_SOAP, null, uddiRegistryImpl, null);
                    if (tModelKey != null) return tModelKey;
                }
                // The tModel is built without server data because the SOAP case of tModelFactory
                // ignores the uuid, profile and flag arguments.
                tModelDetail = uddiRegistryImpl.save_tModel(tModelFactory(IXRETIA_ORG_SOAP, null, null, false), authInfo);
                // These failures throw WsDiscoveryException rather than returning null, so a
                // caller can tell a failed save apart from a registry error, which returns null
                // below.
                if (tModelDetail == null) throw new WsDiscoveryException("Unable to publish well known tModel for IXRETIA_ORG_SOAP!");
                // The key to return comes from the first tModel in the save result, as assigned by
                // the registry, not from the empty key set by the factory.
                tModel = (TModel)tModelDetail.getTModelArrayList().get(0);
                if (tModel == null) throw new WsDiscoveryException("Unable to publish well known tModel for IXRETIA_ORG_SOAP!");

                return tModel.getTModelKey();

            // The server-marker case follows the same detect-then-save order as SOAP. Only these
            // two IDs can be published, and every other ID throws.
            case IXRETIA_COM_WASP_SERVER:
                if(detectOnPublish) {
                    tModelKey = detectTModel(IXRETIA_COM_WASP_SERVER, null, uddiRegistryImpl, null);
                    if (tModelKey != null) return tModelKey;
                }
                tModelDetail = uddiRegistryImpl.save_tModel(tModelFactory(IXRETIA_COM_WASP_SERVER, null, null, false), authInfo);
                if (tModelDetail == null) throw new WsDiscoveryException("Unable to publishi well known tModel for IXRETIA_COM_WASP_SERVER!");
                tModel = (TModel)tModelDetail.getTModelArrayList().get(0);
                if (tModel == null) throw new WsDiscoveryException("Unable to publish well known tModel for IXRETIA_COM_WASP_SERVER!");

                return tModel.getTModelKey();
                
            default:    throw new WsDiscoveryException("Unknown tModel ID.");
        }
        }catch(InvalidParameterException e){
            // Parameter and UDDI client errors during detection or saving give null. The
            // WsDiscoveryException thrown above is not one of these types, so it is not turned
            // into null here.
            return null;
        } catch (org.ixretia.uddi.client.UDDIException e) {
            return null;
        }
    }
}
