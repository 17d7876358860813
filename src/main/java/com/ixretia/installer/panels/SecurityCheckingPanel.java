package com.ixretia.installer.panels;

import com.ixretia.wizard.Wizard;

/**
 * Step that InstallationTypePanel queues for a server or client installation with security. It
 * shows only its title.
 */
public class SecurityCheckingPanel extends TitlePanel {

    public SecurityCheckingPanel(Wizard parent) {
        super(parent, "TTL_SecurityCheckingPanel.Name");
    }
}
