/*
 * Reads and edits the authorization policy held in a configuration. It lists user and role
 * sections, turns each stored permission string into a java.security.Permission by reflection, and
 * writes permissions back as strings. A configurator must be set first; until then every list is
 * empty and every edit fails. Callers pick a user with setUser and a role with setRole, and the
 * get, add and remove operations resolve that name to its section on each call. Every add or
 * remove rewrites the section's whole permission list and flushes the configurator.
 */
package com.garnetor.wasp.tools.security.ui;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.garnetor.config.Configurable;
import org.garnetor.config.IConfigurator;
import org.garnetor.util.RuntimeWrappedException;

/**
 * The authorization policy of a server configuration: its users (sections
 * <code>&lt;user name password&gt;</code>) and roles (sections <code>&lt;role name&gt;</code>)
 * with the permissions granted to them (<code>&lt;permission&gt;</code> children holding the
 * permission's class, then its name and actions if it has them). One user and one role are
 * selected; the permission operations work on them and write the configuration back.
 */
public class AuthorizationPolicyHelper {

    /** The permission types offered, with a description each. */
    private static final String[][] TYPES = {
        {"All Permissions", "java.security.AllPermission", "Grants every permission."},
        {"File", "java.io.FilePermission", "Access to a file or directory: read, write, execute, delete."},
        {"Socket", "java.net.SocketPermission", "Access to host:port: connect, listen, accept, resolve."},
        {"Property", "java.util.PropertyPermission", "Access to a system property: read, write."},
        {"Runtime", "java.lang.RuntimePermission", "A runtime permission, such as exitVM."},
        {"Security", "java.security.SecurityPermission", "A security permission, such as getPolicy."}
    };

    /**
     * Source of the user and role sections; null until setConfigurator is given one, and every
     * lookup below checks for that.
     */
    private IConfigurator configurator;

    /**
     * One entry per TYPES row, in the same order, built in the constructor.
     */
    private PermissionData[] datas;

    /**
     * PermissionData by permission class name, holding the same objects as datas.
     */
    private Map dataMap;

    /**
     * Description text from the third TYPES column, keyed by permission class name.
     */
    private Map descriptions;

    /**
     * Name of the selected user section; null means none, which makes user reads empty and user
     * edits fail.
     */
    private String user;

    /**
     * Name of the selected role section, with the same null rule as user.
     */
    private String role;

    /**
     * A section granting permissions: a user or a role.
     */
    public interface PolicyEntry {

        public String getName();

        public String[] getPermissions();

        public void setPermissions(String[] permissions);
    }

    /**
     * A user of the policy.
     */
    public static class UserPrincipal implements Principal, Serializable {

        private String name;

        public UserPrincipal(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String toString() {
            return name;
        }
    }

    /**
     * Builds one PermissionData per TYPES row and records whether its class has public
     * constructors taking zero, one or two String arguments; for example, java.io.FilePermission
     * gets paramTwo true from its (String, String) constructor.
     */
    public AuthorizationPolicyHelper() {
        datas = new PermissionData[TYPES.length];
        dataMap = new HashMap();
        descriptions = new HashMap();
        for (int i = 0; i < TYPES.length; i++) {
            datas[i] = new PermissionData();
            datas[i].name = TYPES[i][0];
            datas[i].clazz = TYPES[i][1];
            try {
                // A class missing from this runtime leaves the three flags false, but the entry is
                // still mapped below.
                Class type = Class.forName(TYPES[i][1]);
                datas[i].paramNone = constructor(type, 0) != null;
                datas[i].paramOne = constructor(type, 1) != null;
                datas[i].paramTwo = constructor(type, 2) != null;
            } catch (ClassNotFoundException e) {
            }
            dataMap.put(datas[i].clazz, datas[i]);
            descriptions.put(datas[i].clazz, TYPES[i][2]);
        }
    }

    /**
     * Works on the configuration; null: none.
     */
    public void setConfigurator(IConfigurator configurator) {
        this.configurator = configurator;
        // The selections are names from the previous configuration, so they are cleared to keep
        // them from resolving to same-named sections of the new one.
        user = null;
        role = null;
    }

    public PermissionData[] getPermissionDatas() {
        return datas;
    }

    public Map getPermissionDataMap() {
        return dataMap;
    }

    public Map getDescriptionMap() {
        return descriptions;
    }

    public PermissionData getPermissionDataByClass(String clazz) {
        return (PermissionData) dataMap.get(clazz);
    }

    /**
     * Looks up the public constructor taking exactly params String arguments, so 0 asks for the
     * no-argument one and 2 for (String, String); returns null instead of throwing when there is
     * none.
     */
    private static Constructor constructor(Class type, int params) {
        Class[] types = new Class[params];
        for (int i = 0; i < params; i++) {
            types[i] = String.class;
        }
        try {
            return type.getConstructor(types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Makes a permission of the type with the parameters (name, actions).
     * @throws InvocationTargetException if the permission's constructor refuses them
     */
    public Object newPermission(PermissionData data, Object[] params) throws InvocationTargetException {
        // The length of params picks the constructor, so {name} uses the one-String form and
        // {name, actions} the two-String form.
        try {
            Class type = Class.forName(data.clazz);
            Constructor c = constructor(type, params.length);
            if (c == null) {
                throw new RuntimeWrappedException(data.clazz + " takes no " + params.length + " parameters");
            }
            return c.newInstance(params);
        } catch (InvocationTargetException e) {
            // Passed through unwrapped so the caller can show what the permission's own
            // constructor threw; every other failure, including the missing-constructor case
            // above, reaches the caller as a RuntimeWrappedException.
            throw e;
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
    }

    /**
     * Returns every top-level section of the given kind, each viewed through narrow as a
     * PolicyEntry; returns an empty array when no configurator is set.
     */
    private PolicyEntry[] entries(String type) {
        if (configurator == null) {
            return new PolicyEntry[0];
        }
        Configurable[] sections = configurator.getTopEntries(type);
        PolicyEntry[] entries = new PolicyEntry[sections.length];
        for (int i = 0; i < sections.length; i++) {
            entries[i] = (PolicyEntry) sections[i].narrow(PolicyEntry.class);
        }
        return entries;
    }

    /**
     * Resolves one named section. Returns null when there is no configurator, no name or no such
     * section; the edit methods turn that null into an error.
     */
    private PolicyEntry entry(String type, String name) {
        if (configurator == null || name == null) {
            return null;
        }
        Configurable section = configurator.getConfigurable(type, name);
        return section == null ? null : (PolicyEntry) section.narrow(PolicyEntry.class);
    }

    /**
     * Wraps each user section's name in a UserPrincipal, in the order the configurator returns
     * them.
     */
    public Principal[] getUsers() {
        PolicyEntry[] entries = entries("user");
        Principal[] users = new Principal[entries.length];
        for (int i = 0; i < entries.length; i++) {
            users[i] = new UserPrincipal(entries[i].getName());
        }
        return users;
    }

    public String[] getRoles() {
        PolicyEntry[] entries = entries("role");
        String[] roles = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            roles[i] = entries[i].getName();
        }
        return roles;
    }

    public void setUser(Principal principal) {
        // Only the principal's name is kept; it is looked up again as a user section on each read
        // or edit.
        user = principal == null ? null : principal.getName();
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * The permissions of the selected user.
     */
    public Permission[] getPermissions() {
        return permissions(entry("user", user));
    }

    /**
     * The permissions of the selected role.
     */
    public Permission[] getRolePermissions() {
        return permissions(entry("role", role));
    }

    public void addPermission(Permission permission) {
        change(entry("user", user), permission, true);
    }

    public void removePermission(Permission permission) {
        change(entry("user", user), permission, false);
    }

    public void addPermissionToRole(Permission permission) {
        change(entry("role", role), permission, true);
    }

    public void removePermissionFromRole(Permission permission) {
        change(entry("role", role), permission, false);
    }

    /**
     * Builds each stored string into a Permission and drops those toPermission cannot build; a
     * null entry or a null list yields an empty array.
     */
    private Permission[] permissions(PolicyEntry entry) {
        String[] stored = entry == null ? null : entry.getPermissions();
        Vector permissions = new Vector();
        for (int i = 0; stored != null && i < stored.length; i++) {
            Permission p = toPermission(stored[i]);
            if (p != null) {
                permissions.add(p);
            }
        }
        return (Permission[]) permissions.toArray(new Permission[permissions.size()]);
    }

    /**
     * Returns the permission a <code>&lt;permission&gt;</code> entry holds ("class [name
     * [actions]]"), or null if it cannot be made.
     */
    public static Permission toPermission(String stored) {
        // Splits off the class name at the first whitespace run and keeps the remainder whole for
        // now: 'java.io.FilePermission /tmp/x read,write' gives the class and '/tmp/x read,write'.
        String[] parts = stored.trim().split("\\s+", 2);
        try {
            Class type = Class.forName(parts[0]);
            if (parts.length == 2) {
                // Splits only before the last whitespace-separated token, so the example gives
                // '/tmp/x' and 'read,write'. The split is used only when the class has a
                // two-String constructor; otherwise the remainder stays one name.
                String[] rest = parts[1].split("\\s+(?=\\S+$)");
                if (rest.length == 2 && constructor(type, 2) != null) {
                    parts = new String[] {parts[0], rest[0], rest[1]};
                }
            }
            // parts now holds the class plus zero, one or two arguments, and that count picks the
            // constructor; 'java.lang.RuntimePermission exitVM' has no second token, so it uses
            // the one-String form.
            Constructor c = constructor(type, parts.length - 1);
            if (c == null) {
                return null;
            }
            Object[] args = new Object[parts.length - 1];
            System.arraycopy(parts, 1, args, 0, args.length);
            return (Permission) c.newInstance(args);
        } catch (Exception e) {
            // Any failure, from an unknown class to a constructor rejecting its arguments, makes
            // this one entry unreadable instead of stopping the whole list.
            return null;
        }
    }

    /**
     * Returns the <code>&lt;permission&gt;</code> entry of the permission.
     */
    public static String toStored(Permission permission) {
        // Writes the class name first, then the name and actions only when the class takes String
        // arguments and the name is non-empty. Actions never appear without a name, which matches
        // the order toPermission reads them back.
        StringBuffer sb = new StringBuffer(permission.getClass().getName());
        if (constructor(permission.getClass(), 1) != null || constructor(permission.getClass(), 2) != null) {
            if (permission.getName() != null && permission.getName().length() > 0) {
                sb.append(' ').append(permission.getName());
                String actions = permission.getActions();
                if (actions != null && actions.length() > 0) {
                    sb.append(' ').append(actions);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Rebuilds the list without any stored entry equal to the permission, then appends it when
     * adding. Adding a permission that is already stored therefore moves it to the end instead of
     * duplicating it, and removing drops every equal copy.
     */
    private void change(PolicyEntry entry, Permission permission, boolean add) {
        if (entry == null) {
            // Reached when nothing is selected, when the selected name has no section, or when no
            // configurator is set.
            throw new RuntimeWrappedException("No user or role selected");
        }
        String[] stored = entry.getPermissions();
        Vector result = new Vector();
        for (int i = 0; stored != null && i < stored.length; i++) {
            // Entries that cannot be built come back null, never equal the permission, and are
            // kept as they were.
            if (!permission.equals(toPermission(stored[i]))) {
                result.add(stored[i]);
            }
        }
        if (add) {
            result.add(toStored(permission));
        }
        entry.setPermissions((String[]) result.toArray(new String[result.size()]));
        // Saves at once, so each add or remove is written out on its own.
        configurator.flush();
    }
}
