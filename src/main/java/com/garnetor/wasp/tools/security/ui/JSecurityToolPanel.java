/*
 * Edits the permissions of users and roles through an AuthorizationPolicyHelper fed by the
 * inherited SecurityModuleHelper. updateContent hands the module helper's configurator to the
 * policy helper and refills the user and role tables. Any change of selection or tab then runs
 * showPermissions, which pushes both selections into the policy helper and fills the permission
 * table for whichever tab is on top. The add and remove actions edit that same principal, the
 * policy helper flushes each change, and the table is reloaded afterwards.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.tools.common.ui.JNotifyPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.security.Principal;

import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The security tool: the users and roles of the authorization policy (left) and the permissions
 * of the selected one (right), which can be added, edited and removed. The policy is read from a
 * configuration file; logged in to a server's admin service, the tool shows no users, as the
 * admin service does not publish them.
 */
public class JSecurityToolPanel extends JSecurityPanel {

    /**
     * Shared by the permission table and the actions; its selection is reset whenever
     * updateContent gives it a configurator.
     */
    private AuthorizationPolicyHelper policy = new AuthorizationPolicyHelper();

    private JUserTable userTable = new JUserTable();

    private JRoleTable roleTable = new JRoleTable();

    private JPermissionTable permissionTable = new JPermissionTable();

    private JTabbedPane principalTabs = new JTabbedPane();

    private JMenu permissionMenu = new JMenu("Permission");

    public JSecurityToolPanel() {
        setLayout(new BorderLayout());
        principalTabs.addTab("Users", new JScrollPane(userTable));
        principalTabs.addTab("Roles", new JScrollPane(roleTable));
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, principalTabs, new JScrollPane(permissionTable)),
            BorderLayout.CENTER);

        // Only settled selections trigger a reload, here and for the role table below.
        userTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    showPermissions();
                }
            }
        });
        roleTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    showPermissions();
                }
            }
        });
        // Switching tabs swaps the permission table between the selected user and the selected
        // role.
        principalTabs.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                showPermissions();
            }
        });

        ActionListener add = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addPermission();
            }
        };
        ActionListener remove = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removePermission();
            }
        };
        addActions(permissionMenu, "Permission", add, remove);
    }

    public JMenu[] getMenu() {
        return new JMenu[] {permissionMenu};
    }

    public JToolBar[] getToolBar() {
        return new JToolBar[] {toolBar};
    }

    /**
     * Shows the users and roles of the source read last.
     */
    public void updateContent() {
        // Reads the source again first so the configurator passed on is current; setConfigurator
        // also clears the user and role chosen before.
        helper.update();
        policy.setConfigurator(helper.configurator);
        permissionTable.setAuthorizationPolicy(policy, JPermissionTable.USER);
        userTable.setItems(policy.getUsers());
        roleTable.setItems(policy.getRoles());
        showPermissions();
    }

    private boolean rolesShown() {
        // Index 1 is the Roles tab, which the constructor adds second.
        return principalTabs.getSelectedIndex() == 1;
    }

    private void showPermissions() {
        Object[] users = userTable.getSelectedItems();
        Object[] roles = roleTable.getSelectedItems();
        // Both selections are stored every time, so switching tabs needs no further bookkeeping;
        // only the first selected row counts.
        policy.setUser(users.length > 0 ? (Principal) users[0] : null);
        policy.setRole(roles.length > 0 ? (String) roles[0] : null);
        if (rolesShown()) {
            permissionTable.setAuthorizationPolicy(policy, JPermissionTable.ROLE);
            // null clears the table when no role is selected, instead of asking the policy for an
            // unselected role.
            permissionTable.setItems(roles.length > 0 ? policy.getRolePermissions() : null);
        } else {
            permissionTable.setAuthorizationPolicy(policy, JPermissionTable.USER);
            permissionTable.setItems(users.length > 0 ? policy.getPermissions() : null);
        }
    }

    private void addPermission() {
        // Checks only the table of the visible tab; a selection in the hidden tab does not count.
        if ((rolesShown() ? roleTable.getSelectedRow() : userTable.getSelectedRow()) < 0) {
            JNotifyPane.showMessageDialog(this, "Select a user or a role first.", "Add Permission", JNotifyPane.ERROR);
            return;
        }
        JPermissionAddPanel addPanel = new JPermissionAddPanel();
        addPanel.setDescriptionMap(policy.getDescriptionMap());
        addPanel.setPermissionDatas(policy.getPermissionDatas());
        if (JNotifyPane.showCustomDialog(this, addPanel, "Add Permission", JNotifyPane.OK_CANCEL) != JNotifyPane.OK) {
            return;
        }
        try {
            // The dialog's chosen type and parameters go to newPermission, whose parameter count
            // picks the constructor.
            Permission permission = (Permission) policy.newPermission(addPanel.getPermissionData(),
                                                                      addPanel.getParameters());
            if (rolesShown()) {
                policy.addPermissionToRole(permission);
            } else {
                policy.addPermission(permission);
            }
        } catch (InvocationTargetException e) {
            // The permission class's own constructor refused the parameters, and its message is
            // shown.
            JNotifyPane.showMessageDialog(this, "Cannot make the permission:\n" + e.getTargetException().getMessage(),
                                          "Add Permission", JNotifyPane.ERROR);
        } catch (RuntimeException e) {
            // Covers the wrapped reflection failures and the missing-section error from the policy
            // helper.
            JNotifyPane.showMessageDialog(this, "Cannot add the permission:\n" + e.getMessage(),
                                          "Add Permission", JNotifyPane.ERROR);
        }
        // Reloads whether or not the add succeeded.
        showPermissions();
    }

    private void removePermission() {
        // The selected permissions are read once up front; each is removed and flushed on its own,
        // and the table is reloaded only after the loop.
        Object[] selected = permissionTable.getSelectedItems();
        for (int i = 0; i < selected.length; i++) {
            if (rolesShown()) {
                policy.removePermissionFromRole((Permission) selected[i]);
            } else {
                policy.removePermission((Permission) selected[i]);
            }
        }
        showPermissions();
    }
}
