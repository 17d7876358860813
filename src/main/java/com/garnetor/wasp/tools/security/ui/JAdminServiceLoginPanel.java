package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.tools.common.ui.JNotifyPane;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.garnetor.util.RuntimeWrappedException;

/**
 * Dialog content for logging in to a server's admin service: the server's URL, the user, the
 * password and the security provider (the providers of this installation's security
 * preferences, if it has any).
 */
public class JAdminServiceLoginPanel extends JPanel implements JNotifyPane.Custom {

    private JTextField serverTextField = new JTextField("http://localhost:8080/wasp", 25);

    private JTextField userTextField = new JTextField(15);

    private JPasswordField passwordField = new JPasswordField(15);

    private JProviderComboBox providerComboBox;

    public JAdminServiceLoginPanel() {
        SecurityModuleHelper helper = new SecurityModuleHelper();
        try {
            helper.setCurrentSecurityModuleConfig();
        } catch (RuntimeWrappedException e) {
            // no server runs here: no providers to offer
        }
        providerComboBox = new JProviderComboBox(helper);

        setLayout(new GridBagLayout());
        setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
        addRow(0, "Server: ", serverTextField);
        addRow(1, "User: ", userTextField);
        addRow(2, "Password: ", passwordField);
        addRow(3, "Security provider: ", providerComboBox);
    }

    private void addRow(int row, String label, java.awt.Component field) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        add(new JLabel(label), c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = row;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        add(field, c);
    }

    public boolean canClose(int selection) {
        return true;
    }

    public void setAllowsAutoDetectSecurityProvider(boolean allows) {
        providerComboBox.setAllowsAutoDetectSecurityProvider(allows);
    }

    private static String text(String s) {
        return s == null || s.trim().length() == 0 ? null : s.trim();
    }

    public String getServer() {
        return text(serverTextField.getText());
    }

    /**
     * Returns the user, or null to log in anonymously.
     */
    public String getUser() {
        return text(userTextField.getText());
    }

    public String getPass() {
        return new String(passwordField.getPassword());
    }

    /**
     * Returns the provider chosen, or null for auto detection.
     */
    public String getProvider() {
        return providerComboBox.getProvider();
    }
}
