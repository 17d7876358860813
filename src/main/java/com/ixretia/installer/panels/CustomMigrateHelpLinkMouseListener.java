/*
 * Routes mouse events from the custom migration help link, migrateHelpLinkTextArea1 of
 * InstallationTypePanel, to that panel's handlers: a click opens the migration guide, and entering
 * or leaving recolours the link.
 */
package com.ixretia.installer.panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CustomMigrateHelpLinkMouseListener extends MouseAdapter {
	private final InstallationTypePanel panel;

	CustomMigrateHelpLinkMouseListener(InstallationTypePanel instTypePanel){
		panel = instTypePanel;
	}
	public void mouseClicked(MouseEvent evt) {
		panel.migrateHelpLinkTextArea1MouseClicked(evt);		
	}

	public void mouseExited(MouseEvent evt) {
		panel.migrateHelpLinkTextArea1MouseExited(evt);
	}

	public void mouseEntered(MouseEvent evt) {
		panel.migrateHelpLinkTextArea1MouseEntered(evt);
	}

}
