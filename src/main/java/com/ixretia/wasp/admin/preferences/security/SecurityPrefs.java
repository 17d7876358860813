/*
 * Holds the security module's preferences (a set of security providers, one initiating provider, a
 * set of accepting providers, and optional updateable-policy, access-controller and PStore
 * settings) and converts them between a TaggedStructure, a SecurityModuleConfig and this object.
 * Each init builds the provider set first, then rebuilds the array and the name-to-provider
 * mapping from it, and only then resolves the initiating and accepting providers by name through
 * that mapping, so that order must be kept. The set, array, mapping and acceptingNames are
 * parallel views of shared state, and the setters rebuild some of them. toTaggedStructure writes
 * the set back out with providers as nested structures and accepting providers as names.
 */
package com.ixretia.wasp.admin.preferences.security;

import com.garnetor.wasp.config.SecurityModuleConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.TaggedList;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValue;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;

/**
 * User preferences obects for security component.
 */
public class SecurityPrefs extends PropertyHolder
        implements Serializable, SecurityModuleConfig {
    /**
     * Key for the list whose entries each hold one nested provider structure under tvPROVIDER.
     */
    public final static TaggedValueTempl tvPROVIDERS =
            new TaggedValueTempl("providers",
            1, "Security Providers");
    /**
     * Key for the property list handed to the superclass init and written back from
     * super.properties.
     */
    public final static TaggedValueTempl tvPROPERTIES =
            new TaggedValueTempl("properties",
            1, "Properties");
    public final static TaggedValueTempl tvUPDATEABLE_POLICY =
            new TaggedValueTempl("updateablePolicy",
            0, "Updateable Policy");
    public final static TaggedValueTempl tvACCESS_CONTROLLER =
            new TaggedValueTempl("accessController",
            0, "Access Controller");
    public final static TaggedValueTempl tvPSTORE_INIT_PARAMS =
            new TaggedValueTempl("pstoreInitParams",
            0, "PStore Init Parameters");

    // SecurityProvider stuff
    public final static TaggedValueTempl tvPROVIDER =
            new TaggedValueTempl("provider",
            0, "Security Provider");
    /**
     * The initiating provider is stored by name only and resolved through mapping on load.
     */
    public final static TaggedValueTempl tvINITIATING =
            new TaggedValueTempl("initiatingSp",
            6, "Initiating Security Provider Name");
    /**
     * Key for a list whose entries, each under tvACCEPTING_NAME, hold a provider name rather than
     * a nested structure.
     */
    public final static TaggedValueTempl tvACCEPTING =
            new TaggedValueTempl("acceptingSp",
            1, "Accepting Security Providers");
    public final static TaggedValueTempl tvACCEPTING_NAME =
            new TaggedValueTempl("acceptingSpName",
            6, "Accepting Security Provider Name");


    /**
     * Master set of providers; array and mapping are derived from it and must be rebuilt whenever
     * it changes.
     */
    Set securityProviders;
    /**
     * Array snapshot of securityProviders, returned as is by getSecurityProviders.
     */
    SecurityProvider[] array;
    /**
     * Provider name to provider; a later provider with the same name replaces an earlier one,
     * since put overwrites.
     */
    HashMap mapping;
    SecurityProvider initiatingSp;
    /**
     * Subset of the providers that accept; acceptingNames mirrors it as names.
     */
    Set acceptingSp;
    /**
     * Names of the acceptingSp members in that set's iteration order, returned by
     * getAcceptingSecurityProviders.
     */
    String[] acceptingNames;
    UpdateablePolicyPrefs updateablePolicy;
    AccessControllerPrefs accessController;
    PStoreInitParamsPrefs pstoreInitParams;

    /**
     * Empty constructor for JavaBean
     */
    public SecurityPrefs() {
        // The JavaBean constructor leaves array, acceptingSp and acceptingNames null until a
        // setter or init fills them.
        mapping = new HashMap();
        securityProviders = new HashSet();
    }

    /**
     * Constructor from TaggedStructure
     */
    public SecurityPrefs(TaggedStructure prefs) {
        init(prefs);
    }

    /**
     * Constructor from config interface
     */
    public SecurityPrefs(SecurityModuleConfig config)
            throws AdminServiceException {
        init(config);
    }


    /**
     * A null accepting set becomes an empty one. The given sets are kept by reference, so later
     * changes made by the caller show through here.
     */
    public SecurityPrefs(Set securityProviders,
            SecurityProvider initiatingSp, Set acceptingSp) {
        this.securityProviders = securityProviders;
        this.initiatingSp = initiatingSp;
        if (acceptingSp == null) {
            this.acceptingSp = new HashSet();
        } else {
            this.acceptingSp = acceptingSp;
        }
        initArray(securityProviders);
        initMapping(securityProviders);
        initAccpeting(this.acceptingSp);
    }

    /**
     * Init from TaggedValue
     */
    public void init(TaggedStructure prefs) {
        // The properties list is read first and passed to the superclass.
        super.init((TaggedList)prefs.readValue(tvPROPERTIES));

        // updateable policy and access controller
        TaggedStructure tmpS = (TaggedStructure)prefs.readValue(tvUPDATEABLE_POLICY);
        if (tmpS != null) {
            updateablePolicy = new UpdateablePolicyPrefs(tmpS);
        }

        tmpS = (TaggedStructure)prefs.readValue(tvACCESS_CONTROLLER);
        if (tmpS != null) {
            accessController = new AccessControllerPrefs(tmpS);
        }

        tmpS = (TaggedStructure)prefs.readValue(tvPSTORE_INIT_PARAMS);
        if (tmpS != null) {
            pstoreInitParams = new PStoreInitParamsPrefs(tmpS);
        }

        // Precondition: the structure holds a providers list, since getList is called on it
        // directly; each entry's tvPROVIDER structure becomes a new SecurityProviderPrefs.
        TaggedList provs = (TaggedList)prefs.readValue(tvPROVIDERS);
        Iterator it = provs.getList().iterator();
        TaggedValue tmp;
        SecurityProvider prov;

        securityProviders = new HashSet();
        while (it.hasNext()) {
            tmp = (TaggedValue)it.next();
            prov = new SecurityProviderPrefs(
                    (TaggedStructure)tmp.getValue(tvPROVIDER));
            securityProviders.add(prov);
        }
        // Built only after the set is complete, so the name lookups below can find every provider.
        initArray(securityProviders);
        initMapping(securityProviders);

        // A null name clears the initiating provider; a name not in mapping also leaves it null,
        // because get returns null for it.
        String tmpStr = (String)prefs.readValue(tvINITIATING);
        if (tmpStr == null) {
            initiatingSp = null;
        } else {
            initiatingSp = (SecurityProvider)mapping.get(tmpStr);
        }

        // Accepting names absent from mapping are skipped, unlike init(SecurityModuleConfig),
        // which throws. Example: names a and x with only provider a loaded give a one-element
        // accepting set.
        TaggedList acce = (TaggedList)prefs.readValue(tvACCEPTING);
        it = acce.getList().iterator();
        acceptingSp = new HashSet();
        while (it.hasNext()) {
            tmp = (TaggedValue)it.next();
            prov = (SecurityProvider)mapping.get(tmp.getValue(tvACCEPTING_NAME));
            if (prov != null) {
                acceptingSp.add(prov);
            }
        }
        initAccpeting(acceptingSp);

    }

    /**
     * Converts each config provider into a new SecurityProviderPrefs, then resolves names through
     * mapping. A null or empty initiating name means none, while an unknown initiating or
     * accepting name throws AdminServiceException; fields assigned before the throw stay replaced.
     */
    public void init(SecurityModuleConfig config) throws AdminServiceException {
        super.init(config.getProperties());

        SecurityProvider[] provs = config.getSecurityProviders();
        securityProviders =  new HashSet();
        SecurityProvider prov;

        for (int i = 0; i < provs.length; i++) {
            prov = new SecurityProviderPrefs(provs[i]);
            securityProviders.add(prov);
        }
        initArray(securityProviders);
        initMapping(securityProviders);

        String s = config.getInitiatingSecurityProvider();
        if ((s == null) || "".equals(s)) {
            initiatingSp = null;
        } else {
            // The cast holds because the set was just filled with SecurityProviderPrefs only.
            prov = (SecurityProviderPrefs) mapping.get(s);
            if (prov == null) {
                throw new AdminServiceException(
                        "No such provider! initiatingProvide = " + s);
            }
            initiatingSp = prov;
        }

        String[] accSp = config.getAcceptingSecurityProviders();
        acceptingSp = new HashSet();
        // The config must return a non-null array here; an empty array gives an empty accepting
        // set.
        for (int i = 0; i < accSp.length; i++) {
            s = accSp[i];
            prov = (SecurityProviderPrefs) mapping.get(s);
            if (prov == null) {
                throw new AdminServiceException(
                        "No such provider! acceptingProvide = " + s);
            }
            acceptingSp.add(prov);
        }
        initAccpeting(acceptingSp);

        // updateable policy and access controller
        UpdateablePolicy policyConf = config.getUpdateablePolicy();
        if (policyConf != null) {
            updateablePolicy = new UpdateablePolicyPrefs(policyConf);
        }

        AccessController accConf = config.getAccessController();
        if (accConf != null) {
            accessController = new AccessControllerPrefs(accConf);
        }

        PStoreInitParams psConf = config.getPStoreInitParams();
        if (psConf != null) {
            pstoreInitParams = new PStoreInitParamsPrefs(psConf);
        }

    }

    /**
     * Keys by getProviderName; with two providers of the same name, whichever the set yields last
     * wins.
     */
    protected void initMapping(Set securityProviders) {
        Iterator it = securityProviders.iterator();
        mapping = new HashMap();
        while (it.hasNext()) {
            SecurityProvider prov = (SecurityProvider)it.next();
            mapping.put(prov.getProviderName(), prov);
        }
    }

    /**
     * Order follows the set's iteration order, which a HashSet does not tie to insertion order.
     */
    protected void initArray(Set securityProviders) {
        array = new SecurityProvider[securityProviders.size()];
        securityProviders.toArray(array);
    }

    /**
     * Sizes the array from the set, so each member fills exactly one slot; a null member would
     * throw on getProviderName.
     */
    protected void initAccpeting(Set providers) {
        acceptingNames = new String[providers.size()];
        Iterator it = providers.iterator();
        SecurityProvider prov;
        int i = 0;
        while (it.hasNext()) {
            prov = (SecurityProvider)it.next();
            acceptingNames[i++] = prov.getProviderName();
        }
    }

    /**
     * Writes into the given structure and returns it. Every provider and accepting provider must
     * be a SecurityProviderPrefs, since each one is cast to that type.
     */
    public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
        // properties
        TaggedList list = new TaggedList();
        // properties is the superclass field filled by super.init.
        list = super.properties.toTaggedList(list);
        prefs.writeValue(tvPROPERTIES,list);

        TaggedList provs = new TaggedList();

        // generate security provider list

        Iterator it = securityProviders.iterator();
        SecurityProviderPrefs prov;

        while (it.hasNext()) {
            prov = (SecurityProviderPrefs)it.next();
            TaggedStructure tmpPrefs = new TaggedStructure();
            tmpPrefs = prov.toTaggedStructure(tmpPrefs);
            provs.add(tvPROVIDER, tmpPrefs);
        }
        prefs.writeValue(tvPROVIDERS,provs);
        // A missing initiating provider is written as a null name, which init(TaggedStructure)
        // reads back as no initiating provider.
        String name = null;
        if (initiatingSp != null) {
            name = initiatingSp.getProviderName();
        }
        prefs.writeValue(tvINITIATING,name);

        // generate accepting security provider names
        TaggedList acce = new TaggedList();
        prefs.writeValue(tvACCEPTING, acce);
        it = acceptingSp.iterator();
        while (it.hasNext()) {
            prov = (SecurityProviderPrefs)it.next();
            // A null member of the accepting set is written as a null name.
            if (prov != null) {
                name = prov.getProviderName();
            } else {
                name = null;
            }
            acce.add(tvACCEPTING_NAME , name);
        }

        // updateable policy and access controller
        TaggedStructure tmp;
        // Each optional part is written as null when absent, matching the null checks in
        // init(TaggedStructure).
        if (updateablePolicy != null) {
            tmp = new TaggedStructure();
            tmp = updateablePolicy.toTaggedStructure(tmp);
        } else {
            tmp = null;
        }
        prefs.writeValue(tvUPDATEABLE_POLICY, tmp);

        if (accessController != null) {
            tmp = new TaggedStructure();
            tmp = accessController.toTaggedStructure(tmp);
        } else {
            tmp = null;
        }
        prefs.writeValue(tvACCESS_CONTROLLER, tmp);

        if (pstoreInitParams != null) {
            tmp = new TaggedStructure();
            tmp = pstoreInitParams.toTaggedStructure(tmp);
        } else {
            tmp = null;
        }
        prefs.writeValue(tvPSTORE_INIT_PARAMS, tmp);

        return prefs;
    }

    /*
     * Begin of SecurityModuleConfig interface implementation
     */

    public SecurityProvider newSecurityProvider() {
        return new SecurityProviderPrefs();
    }

    public Set getSecurityProvidersSet() {
        return securityProviders;
    }

    /**
     * Rebuilds mapping and array from the new set but leaves initiatingSp, acceptingSp and
     * acceptingNames as they were.
     */
    public void setSecurityProvidersSet(Set securityProviders) {
        this.securityProviders = securityProviders;
        initMapping(securityProviders);
        initArray(securityProviders);
    }

    public SecurityProvider[] getSecurityProviders() {
        return array;
    }

    /**
     * Keeps the given array as is and rebuilds the set and mapping from it; duplicate entries
     * collapse in the set but stay in the array.
     */
    public void setSecurityProviders(SecurityProvider[] provs) {
        array = provs;
        securityProviders = new HashSet();
        for (int i = 0; i < provs.length; i++) {
            securityProviders.add(provs[i]);
        }
        initMapping(securityProviders);
    }

    public SecurityProviderPrefs getInitiatingProvider() {
        return (SecurityProviderPrefs) initiatingSp;
    }

    /**
     * Only the set grows. The array and mapping are rebuilt from it so name lookups find a
     * provider added here.
     */
    public void setInitiatingProvider(SecurityProviderPrefs initiatingSp) {
        // The provider is added to the set before becoming initiating, so toTaggedStructure writes
        // it among the providers and its name resolves later.
        if (initiatingSp != null) {
            securityProviders.add(initiatingSp);
            initArray(securityProviders);
            initMapping(securityProviders);
        }
        this.initiatingSp = initiatingSp;
    }

    public String getInitiatingSecurityProvider() {
        if (initiatingSp != null) {
            return initiatingSp.getProviderName();
        } else {
            return null;
        }
    }

    /**
     * Null clears the initiating provider, but an unknown name leaves the current one unchanged.
     */
    public void setInitiatingSecurityProvider(String providerName) {
        if (providerName == null) {
            initiatingSp = null;
        } else {
            SecurityProvider prov = (SecurityProvider)mapping.get(providerName);
            if (prov != null) {
                initiatingSp = prov;
            }
        }
    }

    public Set getAcceptingSecurityProvidersSet() {
        return acceptingSp;
    }

    /**
     * Keeps the given set and recomputes acceptingNames from it.
     */
    public void setAcceptingSecurityProvidersSet(Set acceptingSp) {
        this.acceptingSp = acceptingSp;
        initAccpeting(acceptingSp);
    }


    public String[] getAcceptingSecurityProviders() {
        return acceptingNames;
    }

    /**
     * Stores the names as given, including ones not in mapping, while acceptingSp gets only the
     * resolved ones. Example: names a and x with only a known give acceptingNames of length 2 and
     * an acceptingSp of size 1.
     */
    public void setAcceptingSecurityProviders(String[] names) {
        acceptingNames = names;
        acceptingSp = new HashSet();
        for (int i = 0; i < names.length; i++) {
            SecurityProvider prov = (SecurityProvider)mapping.get(names[i]);
            if (prov != null) {
                acceptingSp.add(prov);
            }
        }
    }

    /**
     * The argument must not be null, since equals is called on it; a null initiatingSp yields
     * false.
     */
    public boolean isInitiating(SecurityProviderPrefs provider) {
        return provider.equals(initiatingSp);
    }

    public boolean isAccepting(SecurityProviderPrefs provider) {
        return acceptingSp.contains(provider);
    }

    public UpdateablePolicy getUpdateablePolicy() {
        return updateablePolicy;
    }

    public UpdateablePolicyPrefs getUpdateablePolicyPrefs() {
        return updateablePolicy;
    }

    public void setUpdateablePolicy(
            UpdateablePolicyPrefs updateablePolicy) {
        this.updateablePolicy = updateablePolicy;
    }

    public AccessController getAccessController() {
        return accessController;
    }

    public AccessControllerPrefs getAccessControllerPrefs() {
        return accessController;
    }

    public void setAccessContorller(AccessControllerPrefs accessController) {
        this.accessController = accessController;
    }

    public PStoreInitParams getPStoreInitParams() {
        return pstoreInitParams;
    }

    public PStoreInitParamsPrefs getPStoreInitParamsPrefs() {
        return pstoreInitParams;
    }

    public void setPStoreInitParams(PStoreInitParamsPrefs pstoreInitParams) {
        this.pstoreInitParams = pstoreInitParams;
    }

    /**
     * Compares the provider sets, the initiating and accepting providers and the three optional
     * parts, but not the superclass properties or the derived array, mapping and acceptingNames.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        if (!(o instanceof SecurityPrefs)) return false;

        final SecurityPrefs securityPrefs = (SecurityPrefs) o;

        if (acceptingSp != null ? !acceptingSp.equals(securityPrefs.acceptingSp) : securityPrefs.acceptingSp != null) return false;
        if (accessController != null ? !accessController.equals(securityPrefs.accessController) : securityPrefs.accessController != null) return false;
        if (initiatingSp != null ? !initiatingSp.equals(securityPrefs.initiatingSp) : securityPrefs.initiatingSp != null) return false;
        if (pstoreInitParams != null ? !pstoreInitParams.equals(securityPrefs.pstoreInitParams) : securityPrefs.pstoreInitParams != null) return false;
        if (securityProviders != null ? !securityProviders.equals(securityPrefs.securityProviders) : securityPrefs.securityProviders != null) return false;
        if (updateablePolicy != null ? !updateablePolicy.equals(securityPrefs.updateablePolicy) : securityPrefs.updateablePolicy != null) return false;

        return true;
    }

    public String toString() {
        return "SecurityPrefs[sp provs=" +
                securityProviders + " initi = " + initiatingSp +
                " accepti = " + acceptingSp +
                ", " + updateablePolicy + " , " + accessController +
                " , " + pstoreInitParams + " sp]";
    }

    /**
     * Uses only the provider set, which equals also compares, so equal objects share a hash code.
     */
    public int hashCode() {
        return securityProviders == null ? 0 : securityProviders.hashCode();
    }

    public void setUpdateablePolicy(UpdateablePolicy policy) {
        throw new RuntimeException("Not implemented, unused part of SecurityModuleConfig interface!");
    }

    public void setAccessController(AccessController accessController) {
        throw new RuntimeException("Not implemented, unused part of SecurityModuleConfig interface!");
    }

    public void setPStoreInitParams(PStoreInitParams pStoreInitParams) {
        throw new RuntimeException("Not implemented, unused part of SecurityModuleConfig interface!");

    }

}
