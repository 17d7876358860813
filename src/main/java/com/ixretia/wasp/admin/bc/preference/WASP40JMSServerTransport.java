/*
 * Converts the JMS server transport preference between the stored WASP40 settings, wrapped in
 * JMSServerPrefs, and a WASP45 XML element. Both directions go through an XML-backed view narrowed
 * to the metadata interface, with WASP40ServerPreference.copyBeans moving the bean properties. The
 * get path builds a new element from the stored prefs. The set path fills the stored prefs from
 * the given element, saves them and hands back the copy warnings.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.garnetor.config.xml.XMLConfigurable;
import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.transport.JMSServerPrefs;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.w3c.dom.Element;

public class WASP40JMSServerTransport extends WASP40TransportPreference {

	// lazily loaded metadata interface class
	static Class	jmsServerIfaceClass;

	public WASP40JMSServerTransport(AdminService ref, TaggedStructure pref) {
		// The first construction loads the server interface by name, and later constructions reuse
		// the class cached in the static field.
		super(
			ref,
			pref, 
			"Server",
			(jmsServerIfaceClass == null) ?
				jmsServerIfaceClass 					= loadClass("com.ixretia.wasp.admin.bc.preference.WASP40JMSServer_Iface") :
				jmsServerIfaceClass
		);
	}

	public Element getWASP45() throws AdminServiceException {
		JMSServerPrefs	prefs	=	new JMSServerPrefs(ConfigurationHelper.getTransportPref(refWASP40,	this));
		XMLConfigurable	xcable	=	WASP40ServerPreference.createXMLConfigurable(pmd);
		Object			smc		=	((XMLConfigurable)xcable).narrow(metadataiface);
		WASP40ServerPreference.copyBeans(prefs,smc);
		return xcable.getConfigElement();
	}

	public String[] setWASP45(Element prefs) throws AdminServiceException {

		Object			conf	 = WASP40ServerPreference.narrowElement(prefs,metadataiface);
		// The stored prefs are read on each call and take the element's values before being
		// written back.
		JMSServerPrefs	prefs2	 =	new JMSServerPrefs(ConfigurationHelper.getTransportPref(refWASP40,	this));
		String[]		warn	 =	WASP40ServerPreference.copyBeans(conf,prefs2);


		ConfigurationHelper.setTransportPref(refWASP40,prefs2);
		return warn;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


}
