package com.ixretia.installer.panels;

import com.ixretia.wizard.Wizard;
import com.ixretia.wizard.panels.AbstractPanel;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

/**
 * Step that InstallationTypePanel queues when services are migrated from a previous installation
 * and for an upgrade. It shows the step's title; nothing in the installer reads a setting from it.
 */
public class PreviousVersionPanel extends AbstractPanel {

    private Wizard parent;

    public PreviousVersionPanel(Wizard parent) {
        this.parent = parent;
        setLayout(new BorderLayout());
        setBackground(getParentWizard().getColor("CLR_Content.Background"));
        JTextArea titleLabel = new JTextArea();
        titleLabel.setBackground(getBackground());
        titleLabel.setEditable(false);
        titleLabel.setFont(new java.awt.Font("Dialog", 1, 12));
        titleLabel.setLineWrap(true);
        titleLabel.setWrapStyleWord(true);
        titleLabel.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("TTL_PreviousVersionPanel.Name"));
        add(titleLabel, BorderLayout.NORTH);
    }

    public Wizard getParentWizard() {
        return parent;
    }
}
