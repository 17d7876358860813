/*
 * Last step of the installation wizard: it lists the properties the installer framework has
 * collected and, on finish, writes them to standard output and exits the JVM. preinit fills the
 * text area from the wizard's settings object, cast to this package's Ifwk. finish prints whatever
 * the area holds, so the printed text is exactly what was shown.
 */
package com.ixretia.ifwk;

import com.ixretia.wizard.Wizard;
import com.ixretia.wizard.panels.AbstractPanel;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Last step of the installation wizard: it shows the installer properties the earlier steps
 * set, and Finish prints them and ends the installer.
 */
public class FinishPanel extends AbstractPanel {

    private Wizard parent;
    private JTextArea propertiesArea = new JTextArea();

    public FinishPanel(Wizard parent) {
        this.parent = parent;
        setLayout(new BorderLayout());
        // getParentWizard reads parent, so the field must be set before this line.
        setBackground(getParentWizard().getColor("CLR_Content.Background"));
        JTextArea finishLabel = new JTextArea();
        finishLabel.setBackground(getBackground());
        finishLabel.setEditable(false);
        finishLabel.setFont(new java.awt.Font("Dialog", 1, 12));
        finishLabel.setLineWrap(true);
        finishLabel.setWrapStyleWord(true);
        finishLabel.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_FinishPanel"));
        add(finishLabel, BorderLayout.NORTH);
        propertiesArea.setEditable(false);
        add(new JScrollPane(propertiesArea), BorderLayout.CENTER);
    }

    public Wizard getParentWizard() {
        return parent;
    }

    /** Shows the installer properties as name=value lines, sorted by name */
    public void preinit() {
        StringBuffer text = new StringBuffer();
        // The TreeMap copy sorts the entries by key, so a.b=1 comes before a.c=2; the cast throws
        // ClassCastException if the settings object is not this package's Ifwk.
        Iterator i = new TreeMap(((Ifwk) getParentWizard().getSettingsObject()).getProperties()).entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        propertiesArea.setText(text.toString());
    }

    public void finish() {
        System.out.print(propertiesArea.getText());
        // Status 0 ends the JVM, closing every window, with no further wizard steps run.
        System.exit(0);
    }
}
