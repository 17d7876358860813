/*
 * Fills the left group with a single utility web services menu and binds no data to the form.
 */
package com.ixretia.wasp.management.console.web.task.utils;

import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.MenuGroup;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBeanImpl;

public class Utility extends SecureDomainConsoleTask {

    public Utility() {
		// Set in the constructor so the inherited domainLogin flag is already false before
		// processPage runs.
		domainLogin = false;
	}


    public static String ID = "utils.Utility";

	public void processPage() throws WebException {

		Group left = container.getLeftGroup();

		// Menu Group
		MenuGroup controls = new MenuGroup(context);
		controls.setName("UtilityMenuBean");
		controls.setCaption("UT_Utility_Web_Services");
		left.addWebBean(controls);

		// Null data, since the page shows only the menu and no records.
		form.initialize(context, null);
	}
}
