package com.ixretia.installer.panels;

import com.ixretia.wizard.Wizard;

/**
 * Step that InstallationTypePanel queues for a custom installation. It shows only its title.
 */
public class CustomInstallationPanel extends TitlePanel {

    public CustomInstallationPanel(Wizard parent) {
        super(parent, "TTL_CustomInstallationPanel.Name");
    }
}
