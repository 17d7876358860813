package com.ixretia.ifwk;

import com.garnetor.debug.Category;
import com.ixretia.ifwk.ifaces.IDocCopyProgressDialog;
import com.ixretia.installer.panels.DefaultOptionsPanel;
import com.ixretia.installer.panels.InstallationTypePanel;
import com.ixretia.wizard.WizardFrame;
import com.ixretia.wizard.WizardIterator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The installer framework: it starts the installation wizard, keeps the installer properties its
 * panels set and extracts the installer documentation. It installs no files; the properties are
 * shown when the wizard ends.
 */
public class Ifwk implements com.ixretia.ifwk.ifaces.Ifwk {

    private static Category log = Category.getCategory(Ifwk.class.getName());

    /** Documentation path below the directory the documentation is extracted to */
    private static final String DOCUMENTATION_PATH = "doc";

    /** The documentation pages the panels link to, shipped under DOCUMENTATION_RESOURCE */
    private static final String DOCUMENTATION_RESOURCE = "/com/ixretia/ifwk/";
    private static final String[] DOCUMENTATION_FILES = {
        "installation_wizard.html", "inst.migration.backward.api.html", "secguide.html"};

    private Properties properties = new Properties();

    /** Installable components by name; this installer declares none */
    private Map components = new HashMap();

    public void setProperty(String name, String value) throws IfwkException {
        properties.setProperty(name, value);
    }

    public void clearProperty(String name) throws IfwkException {
        properties.remove(name);
    }

    /** Returns the installer properties set so far */
    public Properties getProperties() {
        return properties;
    }

    public Map getMapOfAllComponents() {
        return components;
    }

    public String getDocumentationPath() throws IfwkException {
        return DOCUMENTATION_PATH;
    }

    /**
     * Copies the documentation pages to dir/doc/waspj, e.g. /tmp/instdoc/doc/waspj/secguide.html.
     */
    public void extractDocumentationToTmp(IDocCopyProgressDialog dialog, String dir) {
        for (int i = 0; i < DOCUMENTATION_FILES.length; i++) {
            String name = DOCUMENTATION_PATH + "/waspj/" + DOCUMENTATION_FILES[i];
            File target = new File(dir, name);
            target.getParentFile().mkdirs();
            try {
                InputStream in = getClass().getResourceAsStream(DOCUMENTATION_RESOURCE + name);
                OutputStream out;
                try {
                    out = new FileOutputStream(target);
                } catch (IOException e) {
                    if (in != null) {
                        in.close();
                    }
                    throw e;
                }
                try {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            } catch (IOException e) {
                log.error("Cannot extract " + name + " to " + dir, e);
            }
            dialog.setProgress((i + 1) * 100 / DOCUMENTATION_FILES.length);
        }
    }

    /** No installation runs while the wizard is open, so there is nothing to resume */
    public void continueInterruptedInstallation() {
    }

    /** Builds the installation wizard over this framework */
    public WizardFrame createWizard() {
        ResourceBundle bundle = ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle");
        WizardFrame frame = new WizardFrame(this);
        WizardIterator iterator = new WizardIterator();
        iterator.addItem(new InstallationTypePanel(frame), bundle.getString("TTL_InstallationTypePanel.Name"), false);
        iterator.addItem(new DefaultOptionsPanel(frame), bundle.getString("TTL_DefaultOptionsPanel.Name"), false);
        iterator.addItem(new FinishPanel(frame), bundle.getString("TTL_FinishPanel.Name"), true);
        frame.setWizardIterator(iterator);
        return frame;
    }

    /** Starts the installation wizard */
    public static void main(String[] args) {
        new Ifwk().createWizard().show();
    }
}
