/*
 * Converts the security preferences between the stored WASP40 SecurityPrefs and a WASP45 XML
 * element in five sections: access controller, properties, security providers, PStore init params
 * and updateable policy. getWASP45 builds a new XML-backed configuration and narrows it to each
 * section's interface. It fills each section with proxies, each made by creating a child element
 * and narrowing it to its config type. setWASP45 narrows the given element to the same five views,
 * copies each into the current stored prefs and saves them. Classes are loaded by name on first
 * use and cached in static fields; a missing one surfaces as NoClassDefFoundError.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.wasp.config.Property;
import com.garnetor.wasp.config.SecurityModuleConfig;
import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.security.AccessControllerPrefs;
import com.ixretia.wasp.admin.preferences.security.PStoreInitParamsPrefs;
import com.ixretia.wasp.admin.preferences.security.PropertyHolder;
import com.ixretia.wasp.admin.preferences.security.PropertyProviderHolder;
import com.ixretia.wasp.admin.preferences.security.SecurityPrefs;
import com.ixretia.wasp.admin.preferences.security.UpdateablePolicyPrefs;
import com.ixretia.wasp.mgmt.preferences.security.AccessControllers;
import com.ixretia.wasp.mgmt.preferences.security.PStoreInitParams;
import com.ixretia.wasp.mgmt.preferences.security.Properties;
import com.ixretia.wasp.mgmt.preferences.security.SecurityProviders;
import com.ixretia.wasp.mgmt.preferences.security.UpdateablePolicy;

import org.ixretia.wasp.admin.AdminServiceException;
import org.w3c.dom.Element;

public class WASP40Security extends WASP40SecurityPreference {

	// lazily loaded classes
	static Class securityModuleConfigClass;
	static Class accessControllersClass;
	static Class propertiesClass;
	static Class securityProvidersClass;
	static Class pStoreInitParamsClass;
	static Class updateablePolicyClass;
	/**
	 * From here down the fields back the per-element child proxies; the four fields above back the
	 * section views of the whole configuration.
	 */
	static Class propertyClass;
	static Class accessControllerClass;
	static Class securityProviderClass;
	static Class configPStoreInitParamsClass;
	static Class propertySerializerClass;
	static Class configUpdateablePolicyClass;


	/**
	 * The metadata type passed up is SecurityModuleConfig, so pmd and the XML views built from it
	 * describe the whole security module configuration.
	 */
	public WASP40Security(AdminService ref) {
		super(
			ref,
			"SecurityPreferences",
			(securityModuleConfigClass == null) ? 
				securityModuleConfigClass 	= loadClass("com.garnetor.wasp.config.SecurityModuleConfig") : 
				securityModuleConfigClass
		);
	}

	public Element getWASP45() throws AdminServiceException {
		SecurityPrefs	prefs	=	(SecurityPrefs)ConfigurationHelper.getSecurityPrefs(refWASP40);
		// The configuration starts empty, and each copy2 call below adds its section's child
		// elements under the same root element.
		XMLConfigurable	xcable	=	WASP40ServerPreference.createXMLConfigurable(pmd);

		copy2AccessControlerProxy(xcable,prefs);
		copy2PropertiesProxy(xcable,prefs);
		copy2ProvidersProxy(xcable,prefs);
		copy2PStoreInitParamsProxy(xcable,prefs);
		copy2UpdateablePolicyProxy(xcable,prefs);

		return xcable.getConfigElement();
	}

	/**
	 * Sets the single accessController child; when prefs hold no access controller, null is set
	 * and no child element is created.
	 */
	static void copy2AccessControlerProxy(XMLConfigurable xcable,SecurityPrefs prefs) {
		AccessControllers	smc = (AccessControllers)xcable.narrow(
						(accessControllersClass == null) ? 
							accessControllersClass 	= loadClass("com.ixretia.wasp.mgmt.preferences.security.AccessControllers") : 
							accessControllersClass
		);

		smc.setAccessController(
			createAccessControllerProxy(
				xcable.getConfigElement(),
				prefs.getAccessControllerPrefs(),
				"accessController"
			)
		);
	}

	static void copy2PropertiesProxy(XMLConfigurable xcable,SecurityPrefs prefs) {
		// The section view and the proxies share the configuration's root element as their parent.
		Properties	smc = (Properties)xcable.narrow(
						(propertiesClass == null) ? 
							propertiesClass 	= loadClass("com.ixretia.wasp.mgmt.preferences.security.Properties") : 
							propertiesClass
		);

		// prefs must also implement PropertyHolder, or the cast below throws ClassCastException.
		smc.setProperties(
			createPropertiesProxy(
				xcable.getConfigElement(),
				((PropertyHolder)prefs).getProperties(),
				"property"
			)
		);
	}

	/**
	 * Only the provider list is rebuilt as child elements; the accepting and initiating provider
	 * values are passed through as they are.
	 */
	static void copy2ProvidersProxy(XMLConfigurable xcable,SecurityPrefs prefs) {
		SecurityProviders	smc = 
			(SecurityProviders)xcable.narrow(
				(securityProvidersClass == null) ? 
					securityProvidersClass 	= loadClass("com.ixretia.wasp.mgmt.preferences.security.SecurityProviders") : 
					securityProvidersClass
			);
		smc.setAcceptingSecurityProviders(prefs.getAcceptingSecurityProviders());
		smc.setInitiatingSecurityProvider(prefs.getInitiatingSecurityProvider());
		smc.setSecurityProviders(
			createSecurityProvidersProxy(
				xcable.getConfigElement(),
				prefs.getSecurityProviders(),
				"securityProvider"
			)
		);
	}

	/**
	 * Same pattern as the access controller: one pstoreInitParams child, or null with no child
	 * when prefs have none.
	 */
	static void copy2PStoreInitParamsProxy(XMLConfigurable xcable,SecurityPrefs prefs) {
		PStoreInitParams	smc = (PStoreInitParams)xcable.narrow(
						(pStoreInitParamsClass == null) ? 
							pStoreInitParamsClass 	= loadClass("com.ixretia.wasp.mgmt.preferences.security.PStoreInitParams") : 
							pStoreInitParamsClass
		);

		smc.setPStoreInitParams(
			createPStoreInitParamsProxy(
				xcable.getConfigElement(),
				prefs.getPStoreInitParamsPrefs(),
				"pstoreInitParams"
			)
		);
	}

	/**
	 * Same pattern again for the single updateablePolicy child.
	 */
	static void copy2UpdateablePolicyProxy(XMLConfigurable xcable,SecurityPrefs prefs) {
		UpdateablePolicy	smc = 
			(UpdateablePolicy)xcable.narrow(
					(updateablePolicyClass == null) ? 
						updateablePolicyClass 	= loadClass("com.ixretia.wasp.mgmt.preferences.security.UpdateablePolicy") : 
						updateablePolicyClass
			);

		smc.setUpdateablePolicy(
			createUpdatablePolicyProxy(
				xcable.getConfigElement(),
				prefs.getUpdateablePolicy(),
				"updateablePolicy"
			)
		);
	}

	/**
	 * Returns null for null input and an empty array for an empty one. Otherwise it creates one
	 * element per property under parent, narrows it to Property and copies name and value. For
	 * example, two stored properties give two new property elements and an array of length two, in
	 * the same order.
	 */
	static Property[] createPropertiesProxy(Element parent,Property[] val,String name) { 
		if (val == null) {
			return null;
		}

		Property[] ret = new Property[ (val != null) ? val.length : 0];
		for (int i = 0; i < ret.length; i++) {
			// List entries pass true to createElement, while the single-section proxies below pass
			// false.
			Element item = WASP40ServerPreference.createElement(parent,name,true);
			Property p = (Property)WASP40ServerPreference.narrowElement(
							item,
							(propertyClass == null) ? 
								propertyClass 	= loadClass("com.garnetor.wasp.config.Property") : 
								propertyClass
			);
			// A null entry in val throws NullPointerException here, after its element has already
			// been created.
			p.setName(val[i].getName());
			p.setValue(val[i].getValue());

			ret[i] = p;
		}
		return ret;
	}

	/**
	 * Builds one child element and nests the controller's properties under that element rather
	 * than under parent. val must implement both PropertyHolder and PropertyProviderHolder, or the
	 * casts throw ClassCastException.
	 */
	static SecurityModuleConfig.AccessController createAccessControllerProxy(Element parent,AccessControllerPrefs val,String name) { 
		if (val == null) {
			return null;
		}

		Element		item = WASP40ServerPreference.createElement(parent,name,false);
		SecurityModuleConfig.AccessController ret = (SecurityModuleConfig.AccessController)WASP40ServerPreference.narrowElement(
							item,
							(accessControllerClass == null) ? 
								accessControllerClass 	= loadClass("com.garnetor.wasp.config.SecurityModuleConfig$AccessController") : 
								accessControllerClass
		);

		ret.setProperties(
			createPropertiesProxy(item,((PropertyHolder)val).getProperties(),"property")
		);
		ret.setProviderClass(((PropertyProviderHolder)val).getProviderClass());

		return ret;
	}

	/**
	 * Works like createPropertiesProxy: null stays null, and each provider gets its own element,
	 * with its class and name copied.
	 */
	static SecurityModuleConfig.SecurityProvider[] createSecurityProvidersProxy(Element parent,SecurityModuleConfig.SecurityProvider[] val,String name) { 
		if (val == null) {
			return null;
		}

		SecurityModuleConfig.SecurityProvider[] ret = new SecurityModuleConfig.SecurityProvider[val.length];
		for (int i = 0; i < ret.length; i++) {
			Element item = WASP40ServerPreference.createElement(parent,name,true);
			SecurityModuleConfig.SecurityProvider p = (SecurityModuleConfig.SecurityProvider)WASP40ServerPreference.narrowElement(
							item,
							(securityProviderClass == null) ? 
								securityProviderClass 	= loadClass("com.garnetor.wasp.config.SecurityModuleConfig$SecurityProvider") : 
								securityProviderClass
			);
			p.setProviderClass(val[i].getProviderClass());
			p.setProviderName(val[i].getProviderName());

			ret[i] = p;
		}

		return ret;
	}

	/**
	 * Both nested lists are created under the new pstoreInitParams element, so properties and
	 * serializers become its children.
	 */
	static SecurityModuleConfig.PStoreInitParams createPStoreInitParamsProxy(Element parent,SecurityModuleConfig.PStoreInitParams val,String name) { 
		if (val == null) {
			return null;
		}

		Element		item = WASP40ServerPreference.createElement(parent,name,false);
		SecurityModuleConfig.PStoreInitParams ret = (SecurityModuleConfig.PStoreInitParams)WASP40ServerPreference.narrowElement(
							item,
							(configPStoreInitParamsClass == null) ? 
								configPStoreInitParamsClass 	= loadClass("com.garnetor.wasp.config.SecurityModuleConfig$PStoreInitParams") : 
								configPStoreInitParamsClass
		);

		ret.setProperties(
			createPropertiesProxy(item,val.getProperties(),"property")
		);
		ret.setPropertySerializers(
			createPropertySerializersProxy(item,val.getPropertySerializers(),"propertySerializer")
		);

		return ret;
	}

	/**
	 * Each serializer's own properties go under that serializer's element. The result nests three
	 * levels: pstoreInitParams, then propertySerializer, then property.
	 */
	static SecurityModuleConfig.PropertySerializer[] createPropertySerializersProxy(Element parent,SecurityModuleConfig.PropertySerializer[] val,String name) { 
		if (val == null) {
			return null;
		}

		SecurityModuleConfig.PropertySerializer[] ret = new SecurityModuleConfig.PropertySerializer[val.length];
		for (int i = 0; i < ret.length; i++) {
			Element item = WASP40ServerPreference.createElement(parent,name,true);
			SecurityModuleConfig.PropertySerializer p = (SecurityModuleConfig.PropertySerializer)WASP40ServerPreference.narrowElement(
							item,
							(propertySerializerClass == null) ? 
								propertySerializerClass 	= loadClass("com.garnetor.wasp.config.SecurityModuleConfig$PropertySerializer") : 
								propertySerializerClass
			);
			p.setProperties(createPropertiesProxy(item,val[i].getProperties(),"property"));
			p.setProviderClass(val[i].getProviderClass());
			p.setSerializerName(val[i].getSerializerName());

			ret[i] = p;
		}
		return ret;
	}

	/**
	 * One updateablePolicy element, with its properties nested under it and its provider class
	 * copied.
	 */
	static SecurityModuleConfig.UpdateablePolicy createUpdatablePolicyProxy(Element parent,SecurityModuleConfig.UpdateablePolicy val,String name) { 
		if (val == null) {
			return null;
		}

		Element		item = WASP40ServerPreference.createElement(parent,name,false);
		SecurityModuleConfig.UpdateablePolicy ret = (SecurityModuleConfig.UpdateablePolicy)WASP40ServerPreference.narrowElement(
							item,
							(configUpdateablePolicyClass == null) ? 
								configUpdateablePolicyClass 	= loadClass("com.garnetor.wasp.config.SecurityModuleConfig$UpdateablePolicy") : 
								configUpdateablePolicyClass
		);

		ret.setProperties(createPropertiesProxy(item,val.getProperties(),"property"));
		ret.setProviderClass(val.getProviderClass());

		return ret;
	}

	/**
	 * An absent access controller becomes an empty AccessControllerPrefs rather than null, so the
	 * stored prefs always receive an object.
	 */
	static void copy4AccessControllerProxy(AccessControllers proxy,SecurityPrefs prefs) {
		prefs.setAccessContorller(	
			(proxy.getAccessController() == null)                    ?  
			new AccessControllerPrefs()                              : 
			new AccessControllerPrefs(proxy.getAccessController())
		);
	}

	/**
	 * Unlike the providers, the property array from the view is stored as returned, with no
	 * conversion, and null is stored as null.
	 */
	static void copy4PropertiesProxy(Properties proxy,SecurityPrefs prefs) {
		((PropertyHolder)prefs).setProperties(proxy.getProperties());
	}

	/**
	 * The list is null-preserving and is set first, so the accepting and initiating providers,
	 * copied directly after it, are looked up among the new providers.
	 */
	static void copy4ProvidersProxy(SecurityProviders proxy,SecurityPrefs prefs) {
		SecurityModuleConfig.SecurityProvider[] sp = proxy.getSecurityProviders();
		if (sp != null) {
			// Each provider is re-created through prefs.newSecurityProvider, so the stored list
			// holds objects made by prefs instead of the element-backed proxies. A list of three
			// proxies yields three new objects, in the same order.
			SecurityModuleConfig.SecurityProvider[] spconv = new SecurityModuleConfig.SecurityProvider[sp.length];
			for (int i = 0; i < sp.length; i++) {
				spconv[i] = prefs.newSecurityProvider();
				spconv[i].setProviderClass(sp[i].getProviderClass());
				spconv[i].setProviderName(sp[i].getProviderName());
			}
			sp = spconv; 
		}
		prefs.setSecurityProviders(sp);
		prefs.setAcceptingSecurityProviders(proxy.getAcceptingSecurityProviders());
		prefs.setInitiatingSecurityProvider(proxy.getInitiatingSecurityProvider());
	}

	/**
	 * An absent section becomes an empty PStoreInitParamsPrefs, in the same way as the access
	 * controller.
	 */
	static void copy4PStoreInitParamsProxy(PStoreInitParams proxy,SecurityPrefs prefs) {
		prefs.setPStoreInitParams( 
			(proxy.getPStoreInitParams()== null)                                        ? 
			new PStoreInitParamsPrefs()                                                 : 
			new PStoreInitParamsPrefs(proxy.getPStoreInitParams())
		);
		
	}

	/**
	 * An absent policy likewise becomes an empty UpdateablePolicyPrefs rather than null.
	 */
	static void copy4UpdateablePolicyProxy(UpdateablePolicy proxy,SecurityPrefs prefs) {
		prefs.setUpdateablePolicy(
			(proxy.getUpdateablePolicy() == null)                                           ?  
			new UpdateablePolicyPrefs()                                                     : 
			new UpdateablePolicyPrefs(proxy.getUpdateablePolicy())
		);
	}

	/**
	 * Each section is copied from its view of the passed element into the current stored prefs,
	 * which are then saved in one call. The order of the five copies does not matter, because each
	 * one touches a different part of prefs2.
	 */
	public String[] setWASP45(Element prefs) throws AdminServiceException {

		// The view wraps the given element, and its type string joins pmd.type and
		// pmd.typeSpecific with a colon; type "A" with typeSpecific "B" gives "A:B".
		XMLConfigurable		xcable		=	new XMLConfigurable(prefs,pmd.type+":"+pmd.typeSpecific,xctor,false,null);
		// Because the stored prefs are read first, any part of them outside the five sections
		// copied below keeps its stored value when saved.
		SecurityPrefs		prefs2		=	(SecurityPrefs)ConfigurationHelper.getSecurityPrefs(refWASP40);

		copy4AccessControllerProxy((AccessControllers)xcable.narrow(
							(accessControllersClass == null) ? 
								accessControllersClass 	= loadClass("com.ixretia.wasp.mgmt.preferences.security.AccessControllers") : 
								accessControllersClass
		),prefs2);

		copy4PropertiesProxy((Properties)xcable.narrow(
							(propertiesClass == null) ? 
								propertiesClass 	= loadClass("com.ixretia.wasp.mgmt.preferences.security.Properties") : 
								propertiesClass
		),prefs2);

		copy4ProvidersProxy((SecurityProviders)xcable.narrow(
			(securityProvidersClass == null) ? 
				securityProvidersClass 	= loadClass("com.ixretia.wasp.mgmt.preferences.security.SecurityProviders") : 
				securityProvidersClass
		),prefs2);

		copy4PStoreInitParamsProxy((PStoreInitParams)xcable.narrow(
			(pStoreInitParamsClass == null) ? 
				pStoreInitParamsClass 	= loadClass("com.ixretia.wasp.mgmt.preferences.security.PStoreInitParams") : 
				pStoreInitParamsClass
		),prefs2);

		copy4UpdateablePolicyProxy((UpdateablePolicy)xcable.narrow(
						(updateablePolicyClass == null) ? 
							updateablePolicyClass 	= loadClass("com.ixretia.wasp.mgmt.preferences.security.UpdateablePolicy") : 
							updateablePolicyClass
		),prefs2);

		ConfigurationHelper.setSecurityPrefs(refWASP40,prefs2);
		// This single warning is returned on every successful call, whatever the copies did.
		return new String[] { "WASP40 was set via WASP45 Server Preference: set operation can be incomplete" };
	}


	/**
	 * Turns the checked ClassNotFoundException into an Error, so that the lazy lookups inside the
	 * super call and in static methods need no throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
