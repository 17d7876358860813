package com.ixretia.installer.panels;

import com.ixretia.wizard.Wizard;

/**
 * Step that InstallationTypePanel queues for an upgrade. It shows only its title.
 */
public class UpgradeTypePanel extends TitlePanel {

    public UpgradeTypePanel(Wizard parent) {
        super(parent, "TTL_UpgradeTypePanel.Name");
    }
}
