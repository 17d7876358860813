/*
 * Shows and edits the security settings held by the inherited SecurityModuleHelper, with one tab
 * for each flag set in the show mask given to the constructor. Each table is bound to the helper
 * up front. updateContent refills all of them from the helper, then showEndpoint points the helper
 * at the selected service endpoint so the per-endpoint provider, identity and authorization views
 * read that endpoint. Edits made through the class fields, the authorization check box and the
 * provider actions change the helper and flush it at once.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.config.SecurityModuleConfig;
import com.garnetor.wasp.server.config.ServiceBindingConfig;
import com.garnetor.wasp.tools.common.ui.JNotifyPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.wasp.admin.ServiceEndpoint;

/**
 * The security settings of a server configuration or of a server's admin service, one tab per
 * section shown: system properties (MAIN), the pstore's properties (PSTORE) and serializers
 * (SERIALIZER), the access controller (ACCESS), the updateable policy (POLICY), the security
 * providers (SECURITY) and the security of each service endpoint (ENDPOINT). Each edit is
 * written back at once.
 */
public class JSecuritySettingsPanel extends JSecurityPanel {

    /**
     * Bit flags combined with | into the show mask; each is a distinct power of two, so a tab's
     * flag is tested alone with &. For example, MAIN | ACCESS is 9 and shows only the System
     * Properties and Access Controller tabs.
     */
    public static final int MAIN = 1;
    public static final int PSTORE = 2;
    public static final int SERIALIZER = 4;
    public static final int ACCESS = 8;
    public static final int POLICY = 16;
    public static final int SECURITY = 32;
    public static final int ENDPOINT = 64;

    /**
     * Mask of the tabs shown; it also decides whether the provider menu and tool bar are offered.
     */
    private int show;

    /**
     * Every table is created and refreshed whatever the mask says; the mask only decides which
     * ones are placed in tabs.
     */
    private JPropertyTable systemTable = new JPropertyTable();
    private JPropertyTable pstoreTable = new JPropertyTable();
    private JPropertySerializerTable serializerTable = new JPropertySerializerTable();
    private JPropertyTable accessTable = new JPropertyTable();
    private JTextField accessClassField = new JTextField();
    private JPropertyTable policyTable = new JPropertyTable();
    private JTextField policyClassField = new JTextField();
    private JSecurityProviderTable providerTable = new JSecurityProviderTable();
    private JServiceEndpointTable endpointTable = new JServiceEndpointTable();
    /**
     * Providers of the selected endpoint, as opposed to providerTable, which lists the module-wide
     * ones.
     */
    private JSecurityProviderTable endpointProviderTable = new JSecurityProviderTable();
    private JIdentityAssociationTable identityTable = new JIdentityAssociationTable();
    private JCheckBox authorizationCheckBox = new JCheckBox("Authorization required");

    /**
     * Holds the Add and Remove Provider actions, which act on providerTable.
     */
    private JMenu providerMenu = new JMenu("Provider");

    public JSecuritySettingsPanel(int show) {
        this.show = show;
        setLayout(new BorderLayout());
        systemTable.setHelper(helper, JPropertyTable.SYSTEM);
        pstoreTable.setHelper(helper, JPropertyTable.PSTORE);
        accessTable.setHelper(helper, JPropertyTable.ACCESS);
        policyTable.setHelper(helper, JPropertyTable.POLICY);
        // The provider tables take this panel's SECURITY and ENDPOINT flags as their mode, not
        // JPropertyTable constants.
        providerTable.setHelper(helper, SECURITY);
        endpointProviderTable.setHelper(helper, ENDPOINT);
        identityTable.setHelper(helper);

        JTabbedPane tabs = new JTabbedPane();
        if ((show & MAIN) != 0) {
            tabs.addTab("System Properties", new JScrollPane(systemTable));
        }
        if ((show & PSTORE) != 0) {
            tabs.addTab("PStore", new JScrollPane(pstoreTable));
        }
        if ((show & SERIALIZER) != 0) {
            tabs.addTab("Serializers", new JScrollPane(serializerTable));
        }
        if ((show & ACCESS) != 0) {
            tabs.addTab("Access Controller", classPanel(accessClassField, accessTable, true));
        }
        if ((show & POLICY) != 0) {
            tabs.addTab("Policy", classPanel(policyClassField, policyTable, false));
        }
        if ((show & SECURITY) != 0) {
            tabs.addTab("Security Providers", new JScrollPane(providerTable));
        }
        if ((show & ENDPOINT) != 0) {
            JPanel endpointPanel = new JPanel(new GridLayout(2, 1));
            endpointPanel.add(new JScrollPane(endpointProviderTable));
            endpointPanel.add(new JScrollPane(identityTable));
            JPanel right = new JPanel(new BorderLayout());
            right.add(authorizationCheckBox, BorderLayout.NORTH);
            right.add(endpointPanel, BorderLayout.CENTER);
            tabs.addTab("Endpoints", new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(endpointTable), right));
            // Only the settled selection is acted on, so dragging across rows does not re-point
            // the helper at every row on the way.
            endpointTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    if (!e.getValueIsAdjusting()) {
                        showEndpoint();
                    }
                }
            });
            authorizationCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Applies to the endpoint showEndpoint last set on the helper, and is written
                    // out at once.
                    helper.setAuthorizationRequiredPerEnd(authorizationCheckBox.isSelected());
                    helper.flush();
                }
            });
        }
        add(tabs, BorderLayout.CENTER);

        ActionListener add = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addProvider();
            }
        };
        ActionListener remove = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeProviders();
            }
        };
        // The actions are built even when the Security Providers tab is hidden; getMenu and
        // getToolBar then simply do not hand them out.
        addActions(providerMenu, "Provider", add, remove);
    }

    /**
     * Builds a class name field above a property table; access chooses whether the field sets the
     * access controller provider class or the updateable policy provider class.
     */
    private JPanel classPanel(final JTextField classField, JPropertyTable table, final boolean access) {
        JPanel top = new JPanel(new BorderLayout());
        top.add(new JLabel("Provider class: "), BorderLayout.WEST);
        top.add(classField, BorderLayout.CENTER);
        // Fires when Enter is pressed in the field; the trimmed text replaces the class and is
        // flushed at once.
        classField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String clazz = classField.getText().trim();
                if (access) {
                    helper.setAccessControllerProviderClass(clazz);
                } else {
                    helper.setUpdateablePolicyProviderClass(clazz);
                }
                helper.flush();
            }
        });
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(top, BorderLayout.NORTH);
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        return panel;
    }

    public JMenu[] getMenu() {
        // Offered only with the Security Providers tab, since the actions act on that tab's
        // selection.
        return (show & SECURITY) != 0 ? new JMenu[] {providerMenu} : new JMenu[0];
    }

    public JToolBar[] getToolBar() {
        return (show & SECURITY) != 0 ? new JToolBar[] {toolBar} : new JToolBar[0];
    }

    /**
     * Reads the settings again from the admin service and shows them.
     */
    public void updateServerContent() {
        // A failed read is reported, but the tables are still refreshed and show whatever the
        // helper holds.
        try {
            helper.update();
        } catch (RuntimeWrappedException e) {
            JNotifyPane.showMessageDialog(this, "Cannot read the settings:\n" + e.getMessage(),
                                          "Admin Service Error", JNotifyPane.ERROR);
        }
        updateContent();
    }

    /**
     * Refreshes every table regardless of the mask, then runs showEndpoint, because the endpoint
     * list was replaced and its selection may have changed.
     */
    protected void updateContent() {
        systemTable.updateItems();
        pstoreTable.updateItems();
        serializerTable.setItems(helper.getPropertySerializers());
        accessTable.updateItems();
        accessClassField.setText(helper.getAccessControllerProviderClass());
        policyTable.updateItems();
        policyClassField.setText(helper.getUpdateablePolicyProviderClass());
        providerTable.setItems(helper.getSecurityProviders());
        endpointTable.setItems(helper.getServiceEndpoints());
        showEndpoint();
    }

    /**
     * Only the first selected endpoint is used. With none selected, the helper's endpoint is
     * cleared, the endpoint provider table is emptied with null and the check box is disabled.
     * Otherwise the helper is pointed at the endpoint's service instance, path and transport
     * method before the per-endpoint values are read, so that order must hold.
     */
    private void showEndpoint() {
        Object[] selected = endpointTable.getSelectedItems();
        if (selected.length == 0) {
            helper.setEndpointEmpty();
        } else {
            ServiceEndpoint endpoint = (ServiceEndpoint) selected[0];
            helper.setEndpointPath(endpoint.serviceInstance, endpoint.path, endpoint.transportMethod);
        }
        endpointProviderTable.setItems(selected.length == 0 ? null : helper.getSecurityProviders());
        identityTable.setItems(helper.getIdentityAssociationsPerEnd());
        // Enabled only for a selected endpoint the helper allows to change; its tick mirrors the
        // helper either way.
        authorizationCheckBox.setEnabled(selected.length > 0 && helper.enableAuthorizationRequiredPerEnd());
        authorizationCheckBox.setSelected(helper.isAuthorizationRequiredPerEnd());
    }

    private void addProvider() {
        // Without a loaded configuration there is nowhere to add to, so the click does nothing.
        if (!helper.isConfigAvailable()) {
            return;
        }
        JProviderAddPanel addPanel = new JProviderAddPanel();
        if (JNotifyPane.showCustomDialog(this, addPanel, "Add Provider", JNotifyPane.OK_CANCEL) != JNotifyPane.OK) {
            return;
        }
        SecurityModuleConfig.SecurityProvider provider = helper.newSecurityProvider();
        // A null provider from the helper leaves the list unchanged.
        if (provider == null) {
            return;
        }
        provider.setProviderName(addPanel.getProviderName());
        provider.setProviderClass(addPanel.getProviderClass());
        SecurityModuleConfig.SecurityProvider[] old = helper.getSecurityProviders();
        // A null list counts as empty, and the new provider goes last: two existing providers give
        // a three-slot array with the new one at index 2.
        int n = old == null ? 0 : old.length;
        SecurityModuleConfig.SecurityProvider[] providers = new SecurityModuleConfig.SecurityProvider[n + 1];
        for (int i = 0; i < n; i++) {
            providers[i] = old[i];
        }
        providers[n] = provider;
        helper.setSecurityProviders(providers);
        // Written out before updateContent, so the tables show the stored list.
        helper.flush();
        updateContent();
    }

    /**
     * Matches by provider name, not identity: with A selected and providers [A, B, A], both As go
     * and [B] remains. Providers with a null name are never matched.
     */
    private void removeProviders() {
        Object[] selected = providerTable.getSelectedItems();
        SecurityModuleConfig.SecurityProvider[] old = helper.getSecurityProviders();
        // With nothing selected or no list there is nothing to remove, and nothing is flushed.
        if (selected.length == 0 || old == null) {
            return;
        }
        java.util.Vector kept = new java.util.Vector();
        for (int i = 0; i < old.length; i++) {
            boolean removed = false;
            for (int j = 0; j < selected.length; j++) {
                String name = ((SecurityModuleConfig.SecurityProvider) selected[j]).getProviderName();
                removed |= name != null && name.equals(old[i].getProviderName());
            }
            if (!removed) {
                kept.add(old[i]);
            }
        }
        helper.setSecurityProviders((SecurityModuleConfig.SecurityProvider[])
            kept.toArray(new SecurityModuleConfig.SecurityProvider[kept.size()]));
        helper.flush();
        updateContent();
    }
}
