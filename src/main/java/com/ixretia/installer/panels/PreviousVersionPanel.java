package com.ixretia.installer.panels;

import com.ixretia.wizard.Wizard;

/**
 * Step that InstallationTypePanel queues when services are migrated from a previous installation
 * and for an upgrade. It shows only its title.
 */
public class PreviousVersionPanel extends TitlePanel {

    public PreviousVersionPanel(Wizard parent) {
        super(parent, "TTL_PreviousVersionPanel.Name");
    }
}
