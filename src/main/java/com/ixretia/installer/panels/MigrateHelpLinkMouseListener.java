/*
 * Routes mouse events from the server migration help link, migrateHelpLinkTextArea of
 * InstallationTypePanel, to that panel's handlers: a click opens the migration guide, and entering
 * or leaving recolours the link.
 */
package com.ixretia.installer.panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MigrateHelpLinkMouseListener extends MouseAdapter {
	private final InstallationTypePanel panel;

	MigrateHelpLinkMouseListener(InstallationTypePanel instTypePanel){
		panel = instTypePanel;
	}
	public void mouseClicked(MouseEvent evt) {
		panel.migrateHelpLinkTextAreaMouseClicked(evt);		
	}

	public void mouseExited(MouseEvent evt) {
		panel.migrateHelpLinkTextAreaMouseExited(evt);
	}

	public void mouseEntered(MouseEvent evt) {
		panel.migrateHelpLinkTextAreaMouseEntered(evt);
	}

}
