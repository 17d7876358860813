/*
 * Routes mouse events from the client security help link, securityHelpLinkTextArea1 of
 * InstallationTypePanel, to that panel's handlers: a click opens the security guide, and entering
 * or leaving recolours the link.
 */
package com.ixretia.installer.panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClientSecurityHelpLinkMouseListener extends MouseAdapter {
	private final InstallationTypePanel panel;

	ClientSecurityHelpLinkMouseListener(InstallationTypePanel instTypePanel){
		panel = instTypePanel;
	}
	public void mouseClicked(MouseEvent evt) {
		panel.securityHelpLinkTextArea1MouseClicked(evt);		
	}

	public void mouseExited(MouseEvent evt) {
		panel.securityHelpLinkTextArea1MouseExited(evt);
	}

	public void mouseEntered(MouseEvent evt) {
		panel.securityHelpLinkTextArea1MouseEntered(evt);
	}

}
