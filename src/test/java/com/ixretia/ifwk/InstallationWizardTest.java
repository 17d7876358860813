/*
 * Drives the installation wizard that Ifwk.createWizard builds, pressing its Next, Back and Cancel
 * buttons on the Swing event thread, and checks the current panel, the number of wizard items and
 * the properties Ifwk collects. Buttons are found by walking the component tree for an enabled
 * button whose text equals a bundle string, so the tests follow the bundle texts, not field names.
 * A click that opens a modal dialog is queued with invokeLater while answer polls for the dialog
 * from the test thread, because invokeAndWait would block until the dialog closed. Each test gets
 * a new Ifwk and frame, which close disposes.
 */
package com.ixretia.ifwk;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.ixretia.installer.panels.CustomInstallationPanel;
import com.ixretia.installer.panels.DefaultOptionsPanel;
import com.ixretia.installer.panels.DomainPanel;
import com.ixretia.installer.panels.InstallationTypePanel;
import com.ixretia.installer.panels.PreviousVersionPanel;
import com.ixretia.installer.panels.SecurityCheckingPanel;
import com.ixretia.wizard.WizardFrame;
import com.ixretia.wizard.panels.AbstractPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ResourceBundle;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Job 011.1: the installation wizard as Ifwk starts it, driven through its buttons. Needs a
 * display (run under xvfb-run); skipped when headless.
 */
class InstallationWizardTest {

    /**
     * Loaded once; click passes its keys to find a button by its shown text.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle");

    private Ifwk ifwk;
    /**
     * Assigned on the event thread in start and read by the test thread after invokeAndWait has
     * returned.
     */
    private WizardFrame frame;

    @BeforeEach
    void start() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
        ifwk = new Ifwk();
        // The frame is created and shown on the event thread, like every later interaction with
        // it.
        onEdt(() -> {
            frame = ifwk.createWizard();
            frame.show();
        });
    }

    @AfterEach
    void close() throws Exception {
        // The frame stays null when start stopped at the headless assumption or failed before
        // creating the wizard.
        if (frame != null) {
            onEdt(() -> frame.dispose());
        }
    }

    @Test
    void customAndTypicalInstallationsAddAndRemoveTheFollowOnPanels() throws Exception {
        // The wizard opens on the type panel with Back disabled.
        assertInstanceOf(InstallationTypePanel.class, current());
        assertFalse(frame.backButton.isEnabled());
        click("CPT_InstallationTypePanel.Custom");
        // The button is looked up under the current panel, which is still the type panel after
        // Custom is chosen.
        click("CPT_PreviousVersionPanel.MigrateServices");
        onEdt(() -> frame.nextButton.doClick());
        assertInstanceOf(PreviousVersionPanel.class, current());
        // Choosing Custom gives five wizard items.
        assertEquals(5, frame.getWizardIterator().getItemCount());
        assertEquals("custom", property("installation.type"));
        assertEquals("true", property("migrate.services"));

        // Going back and choosing Server drops the custom follow-on panels: three items remain,
        // the custom panel's title is gone and migrate.services is removed.
        onEdt(() -> frame.backButton.doClick());
        click("CPT_InstallationTypePanel.Server");
        onEdt(() -> frame.nextButton.doClick());
        assertInstanceOf(DefaultOptionsPanel.class, current());
        assertEquals(3, frame.getWizardIterator().getItemCount());
        assertFalse(frame.getWizardIterator().containsItemByTitle(BUNDLE.getString("TTL_CustomInstallationPanel.Name")));
        assertEquals("server", property("installation.scenario"));
        assertEquals("false", property("install.security"));
        assertNull(property("migrate.services"));
    }

    @Test
    void securedInstallationRefusesAnEmptyDomainAndEndsWithTheOptionsSet() throws Exception {
        // The secured choice inserts the security check panel and the domain panel before the
        // options.
        click("CPT_InstallationTypePanel.ServerSecurity");
        onEdt(() -> frame.nextButton.doClick());
        assertInstanceOf(SecurityCheckingPanel.class, current());
        onEdt(() -> frame.nextButton.doClick());
        assertInstanceOf(DomainPanel.class, current());

        // The first enabled text field in the frame is the domain field.
        JTextField domain = find(frame, JTextField.class, null);
        // An empty domain disables Next; Back re-enables it on the previous panel, and entering
        // the domain panel again disables it, so the check runs each time the panel is shown.
        onEdt(() -> domain.setText(""));
        assertFalse(frame.nextButton.isEnabled());
        onEdt(() -> frame.backButton.doClick());
        assertTrue(frame.nextButton.isEnabled());
        onEdt(() -> frame.nextButton.doClick());
        assertFalse(frame.nextButton.isEnabled());
        onEdt(() -> domain.setText("example.org"));
        onEdt(() -> frame.nextButton.doClick());
        assertInstanceOf(DefaultOptionsPanel.class, current());
        assertEquals("example.org", property("dname"));

        // SOAP 1.1 is ticked by default, so ticking SOAP 1.2 adds to it and gives "soap11 soap12".
        click("CPT_DefaultOptionsPanel.XMLProtocol.SOAP12Button");
        click("CPT_DefaultOptionsPanel.BindingEncodingStyle.RpcEncodedButton");
        click("CPT_DefaultOptionsPanel.AttachmentsType.DIMEButton");
        click("CPT_DefalutOptionsPanel.XMLSchemaValidation.serverCheckbox");
        onEdt(() -> frame.nextButton.doClick());
        assertInstanceOf(FinishPanel.class, current());
        // On the last panel the Next button takes the finish caption.
        assertEquals(frame.bundle.getString("CPT_FinishButton"), frame.nextButton.getText());
        assertEquals("server-security", property("installation.scenario"));
        assertEquals("true", property("install.security"));
        assertEquals("soap11 soap12", property("defaultXMLProtocol"));
        assertEquals("rpc", property("defaultBindingStyle"));
        assertEquals("encoded", property("defaultEncodingStyle"));
        assertEquals("dime", property("defaultAttachmentType"));
        assertEquals("server", property("validation.configuration"));
        assertNull(property("validator.disable"));
        // The second enabled text area on the finish panel lists the properties as name=value
        // lines, each ending in a newline.
        String shown = find(current(), JTextArea.class, null, 1).getText();
        assertTrue(shown.contains("dname=example.org\n"), shown);
        assertTrue(shown.contains("defaultAttachmentType=dime\n"), shown);
    }

    @Test
    void defaultOptionsWithoutAProtocolStayOnTheirStep() throws Exception {
        // With the default type, Next goes straight to the options panel.
        onEdt(() -> frame.nextButton.doClick());
        assertInstanceOf(DefaultOptionsPanel.class, current());
        // Unticking the only default protocol leaves none chosen.
        click("CPT_DefaultOptionsPanel.XMLProtocol.SOAP11Button");
        // The click opens a modal error dialog, so it is queued rather than waited for; answer
        // then presses OK from the test thread.
        SwingUtilities.invokeLater(() -> frame.nextButton.doClick());
        answer("Error", UIManager.getString("OptionPane.okButtonText"));
        // An empty runnable waits until the queued click and the events that follow OK have run.
        onEdt(() -> { });
        assertInstanceOf(DefaultOptionsPanel.class, current());
        // Index 1 is the options panel, so the wizard stayed on its step.
        assertEquals(1, frame.getWizardIterator().getCurrentItemIndex());
    }

    @Test
    void cancelAsksBeforeItExits() throws Exception {
        // Cancel opens a modal confirmation; answering No must leave the wizard open and on its
        // first panel.
        SwingUtilities.invokeLater(() -> frame.cancelButton.doClick());
        answer(frame.bundle.getString("TTL_ExitWizard"), UIManager.getString("OptionPane.noButtonText"));
        onEdt(() -> { });
        assertTrue(frame.isDisplayable());
        assertFalse(frame.cancelButtonPressed());
        assertInstanceOf(InstallationTypePanel.class, current());
    }

    private String property(String name) {
        // Returns null for a property Ifwk has not set or has removed.
        return ifwk.getProperties().getProperty(name);
    }

    private AbstractPanel current() {
        return frame.getWizardIterator().getCurrentItem().getContentComponent();
    }

    /** Clicks the enabled button of the current panel that shows the bundle text of key */
    private void click(String key) throws Exception {
        // Only enabled buttons match; the key is shown when none is found.
        AbstractButton button = find(current(), AbstractButton.class, BUNDLE.getString(key));
        assertNotNull(button, key);
        onEdt(() -> button.doClick());
    }

    private static <T extends Component> T find(Container root, Class<T> type, String text) {
        return find(root, type, text, 0);
    }

    /** The skip-th enabled component of type under root, with the given text unless text is null */
    private static <T extends Component> T find(Container root, Class<T> type, String text, int skip) {
        // The count sits in a one-element array so every recursive call shares and decrements it;
        // with skip 1 the first match compares 1 and leaves 0, the second compares 0 and is
        // returned; type.cast passes a null result through.
        int[] left = {skip};
        return type.cast(walk(root, type, text, left));
    }

    private static Component walk(Container root, Class<?> type, String text, int[] left) {
        for (Component c : root.getComponents()) {
            // Text is compared only for buttons, so another type given non-null text never
            // matches; the count drops only when type, enabled state and text all match.
            if (type.isInstance(c) && c.isEnabled()
                    && (text == null || text.equals(c instanceof AbstractButton ? ((AbstractButton) c).getText() : null))
                    && left[0]-- == 0) {
                return c;
            }
            // Recurses into every container, including a matching one that was skipped.
            if (c instanceof Container) {
                Component found = walk((Container) c, type, text, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the modal dialog with the given title and presses its button */
    private static void answer(String title, String buttonText) throws Exception {
        // Polls at most 100 times, 100 ms apart, about ten seconds, for a showing dialog with that
        // title.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    AbstractButton button = find((JDialog) w, AbstractButton.class, buttonText);
                    // The button is pressed on the event thread and the wait stops after the first
                    // dialog found.
                    onEdt(() -> button.doClick());
                    return;
                }
            }
            Thread.sleep(100);
        }
        fail("no dialog " + title);
    }

    private static void onEdt(Runnable r) throws Exception {
        // Blocks until r has run on the event thread; an exception from r comes back as
        // InvocationTargetException, and calling this from the event thread itself throws an
        // Error.
        SwingUtilities.invokeAndWait(r);
    }
}
