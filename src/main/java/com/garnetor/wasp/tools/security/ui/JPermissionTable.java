/*
 * Lists java.security.Permission objects in a three-column table of permission type, name and
 * actions, and lets the name and actions cells be edited. setRenderItems looks up one
 * PermissionData per item through the AuthorizationPolicyHelper and stores it in datas at the same
 * index; getValueAt, isCellEditable and setValueAt read it for display names, editing rules and
 * rebuilding permissions. An edit builds a replacement with helper.newPermission, removes the old
 * permission and adds the new one for a user or a role according to mode, then swaps it into the
 * render items. setAuthorizationPolicy must run before items are set, or datas stays all null and
 * every cell is read-only.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.tools.common.ui.JNotifyPane;
import com.garnetor.wasp.tools.common.ui.JObjectTable;
import com.garnetor.wasp.tools.common.ui.ObjectTableModel;

import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class JPermissionTable extends JObjectTable {
    /**
     * Mode values passed to setAuthorizationPolicy; the initial mode 0 matches neither, and an
     * edit in that mode throws RuntimeException.
     */
    public static int USER = 1;
    public static int ROLE = 2;

    AuthorizationPolicyHelper helper = null;
    int mode = 0;

    protected TableModel createDefaultDataModel() {
        return new ObjectTableModel() {
            String[] names = new String[]{"Permission", "Name", "Actions"};

            // Each array starts with its column's own index and adds a second column; for example
            // Name gives {1, 0}, pairing it with Permission.
            private final int[] ORDER_BY_PERM = new int[] { 0, 1 };
            private final int[] ORDER_BY_NAME = new int[] { 1, 0 };
            private final int[] ORDER_BY_ACTION = new int[] { 2, 0 };

            public String getColumnName(int column) {
                return names[column];
            }

            public int[] getOrderOf(int col) {
                switch (col) {
                    case 0:
                        return ORDER_BY_PERM;
                    case 1:
                        return ORDER_BY_NAME;
                    case 2:
                        return ORDER_BY_ACTION;
                    default:
                        return ObjectTableModel.ORDER_BY_NONE;
                }
            }

            // Looks up the display name through the helper's map, keyed by class name, on every
            // call, so helper must be non-null here; unmapped classes and entries without a name
            // fall back to the fully qualified class name.
            public Object getValueOf(Object object, int col) {
                java.security.Permission permission = (java.security.Permission) object;
                switch (col) {
                    case 0:
                        String permName = permission.getClass().getName();
                        Map permissionDataMap = helper.getPermissionDataMap();
                        if (permissionDataMap == null) {
                            return permName;
                        }

                        PermissionData data = (PermissionData) permissionDataMap.get(permName);
                        if (data==null || data.name==null) {
                            return permName;
                        }

                        return data.name;
                    case 1:
                        return permission.getName();
                    case 2:
                        return permission.getActions();

                }
                return "";
            }

            // Unlike getValueOf, this reads the PermissionData cached in datas for the row, so it
            // relies on setRenderItems having kept datas aligned with the render items.
            public Object getValueAt(int row, int col) {
                java.security.Permission permission = (java.security.Permission) getRenderItems()[row];
                switch (col) {
                    case 0:
                        if (datas[row] != null && datas[row].name!=null) return datas[row].name;
                        return permission.getClass().getName();
                    case 1:
                        return permission.getName();
                    case 2:
                        return permission.getActions();

                }
                return "";
            }

            // Column 1 replaces the name and column 2 the actions; other columns are ignored. The
            // new permission is built before anything is removed, so a failing constructor leaves
            // both the policy and the row untouched.
            public void setValueAt(Object aValue, int row,
                                   int column) {
                try {
                    switch (column) {
                        case 1:
                            String actions =
                                    ((java.security.Permission) getRenderItems()[row]).getActions();
                            // Actions are carried over only for two-parameter types; renaming to
                            // "b" with actions "read" passes {"b", "read"}, while a one-parameter
                            // type passes just {"b"}.
                            java.security.Permission permission =
                                    (java.security.Permission) helper.
                                    newPermission(datas[row],
                                                  datas[row].paramTwo ?
                                                  new Object[] {
                                                  aValue, actions} :
                                                  new Object[] {
                                                  aValue});
                            // The old permission is removed before the new one is added, on the
                            // user side or the role side depending on mode.
                            if (mode == USER) {
                                helper.removePermission( (java.security.Permission)
                                        getRenderItems()[row]);
                                helper.addPermission(permission);
                            } else if (mode == ROLE){
                                helper.removePermissionFromRole((Permission)getRenderItems()[row]);
                                helper.addPermissionToRole(permission);
                            } else {
                                throw new RuntimeException("AuthorizationPolicyHelper must be set");
                            }
                            // Replacing the render item keeps later reads in step; datas[row]
                            // stays valid because the rebuilt permission comes from the same
                            // PermissionData.
                            getRenderItems()[row] = permission;
                            return;
                        case 2:
                            String name =
                                    ( (java.security.Permission) getRenderItems()[
                                    row]).getName();
                            // Keeps the current name and passes the edited value as the actions
                            // argument.
                            java.security.Permission permission1 =
                                    (java.security.Permission) helper.
                                    newPermission(datas[row],
                                                  new Object[] {
                                                  name, aValue});
                            if (mode == USER) {
                                helper.removePermission( (java.security.Permission)
                                        getRenderItems()[row]);
                                helper.addPermission(permission1);
                            } else if (mode == ROLE){
                                helper.removePermissionFromRole((Permission)getRenderItems()[row]);
                                helper.addPermissionToRole(permission1);
                            } else {
                                throw new RuntimeException("AuthorizationPolicyHelper must be set");
                            }
                            getRenderItems()[row] = permission1;
                            return;
                    }
                } catch (InvocationTargetException ex) {
                    // A constructor failure inside newPermission is reported in an error dialog
                    // with the underlying message, and the row keeps its old permission.
                    JNotifyPane.showMessageDialog(JPermissionTable.this,
                            "Cannot make the permission:\n" + ex.getTargetException().getMessage(),
                            "Edit Permission", JNotifyPane.ERROR);
                    return;
                }
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Editing needs a PermissionData for the row: column 1 is editable for one- or
                // two-parameter types, except for the single class name checked below, and column
                // 2 only for two-parameter types; column 0 is never editable.
                if (datas[rowIndex]!=null && (columnIndex==1 || columnIndex==2)) {
                    if (columnIndex==1 && datas[rowIndex]!=null && (datas[rowIndex].paramOne || datas[rowIndex].paramTwo)) {
                        if (datas[rowIndex].clazz.equals("org.ixretia.security.perm.WASPRole")) {
                            return false;
                        }
                        return true;
                    } else if (columnIndex==2 && datas[rowIndex]!=null && datas[rowIndex].paramTwo) {
                        return true;
                    }
                }
                return false;
            }

            public int getColumnCount() {
                return names.length;
            }

            public int getRowCount() {
                return getRenderItems().length;
            }
        };
    }

    public JPermissionTable() {
        // Object cells get a plain DefaultTableCellRenderer, replacing the table's previous
        // default renderer for that class.
        this.setDefaultRenderer(Object.class, new DefaultTableCellRenderer());
        // Renderer and minimum widths are bound by index to the Permission, Name, Actions column
        // order.
        getColumnModel().getColumn(0).setCellRenderer(new IconCellRenderer());
        getColumnModel().getColumn(0).setMinWidth(150);
        getColumnModel().getColumn(2).setMinWidth(100);

        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setRowSelectionAllowed(true);
        setShowHorizontalLines(true);
        setShowVerticalLines(false);

    }

    /**
     * Holds one entry per render item at the same index; an entry is null when no helper was set
     * or the helper returned nothing for that class.
     */
    PermissionData[] datas = new PermissionData[0];

    /**
     * @param helper AuthorizationPolicyHelper to lookup for PermissionDatas
     * @param mode PermissionTable mode, USER or ROLE
     */
    public void setAuthorizationPolicy(AuthorizationPolicyHelper helper, int mode) {
        this.helper = helper;
        this.mode = mode;
    }

    protected void setRenderItems(Object[] items) {
        // Rebuilds datas before handing the items on, so the array is aligned when the model is
        // next read. A null array gives an empty datas, and every item must be non-null because
        // its class name is read.
        datas = new PermissionData[items != null ? items.length : 0];

        if (items != null)
            for (int i = 0; i < items.length; i++) {
                datas[i] = (helper != null) ?
                    helper.
                    getPermissionDataByClass(items[i].getClass().getName()) :
                    null;
            }

        super.setRenderItems(items);
    }

    private final class IconCellRenderer extends DefaultTableCellRenderer {
        private IconCellRenderer() {
            super();
            permissionIcon = null;
        }

        Icon permissionIcon;

        /**
         * The icon is loaded on the first render and reused for every later cell.
         */
        private void installIcons() {
            if (permissionIcon == null) {
                permissionIcon = new ImageIcon(getClass().getResource("/com/garnetor/wasp/tools/security/resource/permission.gif"));
            }
        }

        public void setValue(Object value) {
            installIcons();
            if (permissionIcon!=null)
                setIcon(permissionIcon);
            if (value != null)
                setText(value.toString());
        }
    }
}
