/*
 * Lets roles be registered, each with the task ids that log a user in and out, and records who is
 * logged in, and in which role, in the context's global session. addUserRole fills the instance's
 * table, which checkUserRoleId and the two task-id getters read. The static methods work only on
 * the global session and share nothing with that table. login stores the role, the user name and
 * the auth info together, and logout removes all three.
 */
package com.ixretia.web;

import com.ixretia.web.config.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * The framework's user roles: each names the task that logs a user in and the one that logs
 * out. Who is logged in, in which role, is kept in the global session.
 */
public class UserRoles {

    /**
     * Global-session keys under which login stores the current role, user name and auth info; all
     * three are removed by logout.
     */
    static final String ROLE = "userRoles.role";
    static final String USER = "userRoles.user";
    static final String AUTHINFO = "userRoles.authinfo";

    private Map roles = new HashMap();

    public UserRoles(Configuration configuration) {
    }

    public void addUserRole(String roleId, String loginTaskId, String logoutTaskId) {
        // Index 0 holds the login task id and index 1 the logout task id. Registering a role id a
        // second time replaces its pair.
        roles.put(roleId, new String[] {loginTaskId, logoutTaskId});
    }

    public boolean checkUserRoleId(String roleId) {
        return roleId != null && roles.containsKey(roleId);
    }

    public String getLoginTaskId(String roleId) {
        String[] r = (String[]) roles.get(roleId);
        return r == null ? null : r[0];
    }

    public String getLogoutTaskId(String roleId) {
        String[] r = (String[]) roles.get(roleId);
        return r == null ? null : r[1];
    }

    public static boolean isLoggedIn(String roleId, Context context) {
        // With a null role id this is false, even when nobody is logged in and the current role is
        // also null.
        return roleId != null && roleId.equals(getCurrentRole(context));
    }

    public static String getCurrentRole(Context context) {
        return (String) context.getGlobalSession().getValue(ROLE);
    }

    public static Object getAuthinfo(String roleId, Context context) {
        // Auth info is returned only for the role currently logged in, so asking for another role
        // gives null.
        return isLoggedIn(roleId, context) ? context.getGlobalSession().getValue(AUTHINFO) : null;
    }

    public static String getUserName(Context context) {
        return (String) context.getGlobalSession().getValue(USER);
    }

    public static void login(String userName, Object authinfo, String roleId, Context context) {
        Session session = context.getGlobalSession();
        session.putValue(ROLE, roleId);
        session.putValue(USER, userName);
        session.putValue(AUTHINFO, authinfo);
    }

    public static void logout(Context context) {
        Session session = context.getGlobalSession();
        session.removeValue(ROLE);
        session.removeValue(USER);
        session.removeValue(AUTHINFO);
    }
}
