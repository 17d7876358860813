package com.ixretia.wizard.panels;

import com.ixretia.wizard.Wizard;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A step panel of the wizard. The wizard calls postinit and then next or back on the panel it
 * leaves, preinit on the panel it enters, and postinit and finish on the last one.
 */
public abstract class AbstractPanel extends JPanel {

    /** While true, a help link opens the documentation through DocCopyProgressDialog */
    public static boolean showDocDialog = true;

    /** Set once the documentation has been extracted in this run */
    public static boolean docExtracted = false;

    /** Set while the Security Checking step is queued */
    public static boolean securityInstalled = false;

    /** Returns the wizard that owns this panel */
    public abstract Wizard getParentWizard();

    /** Returns the component the wizard shows for this step */
    public Component getComponent() {
        return this;
    }

    /** Called when the panel is entered */
    public void preinit() {
    }

    /** Called when the panel is left, before next or back */
    public void postinit() {
    }

    /** Called when the wizard moves forward from this panel */
    public void next() {
    }

    /** Called when the wizard moves back from this panel */
    public void back() {
    }

    /** Called when the wizard is finished on this panel */
    public void finish() {
    }

    public void showErrorMessage(String message, String title) {
        JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
    }
}
