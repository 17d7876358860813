/*
 * Routes mouse events from the server security help link, securityHelpLinkTextArea of
 * InstallationTypePanel, to that panel's handlers: a click opens the security guide, and entering
 * or leaving recolours the link.
 */
package com.ixretia.installer.panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SecurityHelpLinkMouseListener extends MouseAdapter {
	private final InstallationTypePanel panel;

	SecurityHelpLinkMouseListener(InstallationTypePanel instTypePanel){
		panel = instTypePanel;
	}
	public void mouseClicked(MouseEvent evt) {
		panel.securityHelpLinkTextAreaMouseClicked(evt);		
	}

	public void mouseExited(MouseEvent evt) {
		panel.securityHelpLinkTextAreaMouseExited(evt);
	}

	public void mouseEntered(MouseEvent evt) {
		panel.securityHelpLinkTextAreaMouseEntered(evt);
	}

}
