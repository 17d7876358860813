/*
 * Builds a wizard step whose only content is a bold, wrapped, read-only text block, read from the
 * installer resource bundle under the key each subclass passes. The text area takes the panel's
 * background, so it reads as a label.
 */
package com.ixretia.installer.panels;

import com.ixretia.wizard.Wizard;
import com.ixretia.wizard.panels.AbstractPanel;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

/**
 * A step that shows only its title; nothing in the installer reads a setting from it.
 */
public class TitlePanel extends AbstractPanel {

    private Wizard parent;

    public TitlePanel(Wizard parent, String titleKey) {
        this.parent = parent;
        setLayout(new BorderLayout());
        // getParentWizard returns parent, so the field must be set before this line.
        setBackground(getParentWizard().getColor("CLR_Content.Background"));
        JTextArea titleLabel = new JTextArea();
        titleLabel.setBackground(getBackground());
        titleLabel.setEditable(false);
        titleLabel.setFont(new java.awt.Font("Dialog", 1, 12));
        titleLabel.setLineWrap(true);
        titleLabel.setWrapStyleWord(true);
        titleLabel.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString(titleKey));
        add(titleLabel, BorderLayout.NORTH);
    }

    public Wizard getParentWizard() {
        return parent;
    }
}
