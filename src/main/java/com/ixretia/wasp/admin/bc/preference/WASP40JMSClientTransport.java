/*
 * Moves the JMS client transport preference between its stored WASP40 form and a WASP45 XML
 * element. getWASP45 wraps the stored transport pref in JMSClientPrefs, copies its bean properties
 * onto a new XML-backed view narrowed to the metadata interface, and returns that view's element.
 * setWASP45 copies the other way, from the narrowed element onto freshly read prefs, stores them
 * and returns the copy warnings.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.garnetor.config.xml.XMLConfigurable;
import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.transport.JMSClientPrefs;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.w3c.dom.Element;

public class WASP40JMSClientTransport extends WASP40TransportPreference {

	// lazily loaded metadata interface class
	static Class	jmsClientIfaceClass;

	public WASP40JMSClientTransport(AdminService ref, TaggedStructure pref) {
		// The interface class is loaded by name on the first construction and reused from the
		// static field afterwards.
		super(
			ref,
			pref,
			"Client",
			(jmsClientIfaceClass == null) ?
				jmsClientIfaceClass 					=	loadClass("com.ixretia.wasp.admin.bc.preference.WASP40JMSClient_Iface") :
				jmsClientIfaceClass
		);


	}

	public Element getWASP45() throws AdminServiceException {
		JMSClientPrefs	prefs	 =	new JMSClientPrefs(ConfigurationHelper.getTransportPref(refWASP40,	this));
		XMLConfigurable	xcable	 =	WASP40ServerPreference.createXMLConfigurable(pmd);
		Object			smc		 =	((XMLConfigurable)xcable).narrow(metadataiface);
		WASP40ServerPreference.copyBeans(prefs,smc);
		return xcable.getConfigElement();
	}

	public String[] setWASP45(Element prefs) throws AdminServiceException {

		Object			conf	 = WASP40ServerPreference.narrowElement(prefs,metadataiface);
		JMSClientPrefs	prefs2	 =	new JMSClientPrefs(ConfigurationHelper.getTransportPref(refWASP40,	this));
		String[]		warn	 =	WASP40ServerPreference.copyBeans(conf,prefs2);


		ConfigurationHelper.setTransportPref(refWASP40,prefs2);
		return warn;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrown as an Error so that loadClass can be called inside the super call without a
			// throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


}
