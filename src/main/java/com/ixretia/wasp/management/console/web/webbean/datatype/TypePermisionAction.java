/*
 * Turns the actions of a java.security.Permission into a comma-separated string for web display.
 * Null input and final formatting are left to the inherited string type, and parsing from the web
 * is inherited unchanged.
 */
package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.TypeString;

import java.security.Permission;
import java.util.StringTokenizer;

public class TypePermisionAction extends TypeString {

    public static final String PERMISSION_PRE = "org.ixretia.security.perm.";

    public Object webToObject(String s) {
        return super.webToObject(s);
    }

    /**
     * Lazily cached Class for java.security.Permission, filled on first use by objectToWeb.
     */
    static Class permissionClass;

    public String objectToWeb(Object o) {
        if (o == null) {
            return getNullWebValue();
        }
        if (o.getClass().isAssignableFrom(permissionClass == null ? (permissionClass = classForName("java.security.Permission")) : permissionClass)) {
            String resultString = o.toString();
        }

        Permission perm = (Permission) o;

        String result = perm.getActions();

        if (result == null || "".equals(result)) {
            return getNullWebValue();
        }

        String ret = "";

        StringTokenizer st = new StringTokenizer(result);
        String s1 = null;

        while (st.hasMoreElements()) {
            s1 = st.nextToken();
            // A bracket after the first character marks a call-like token. The text between the
            // last '[' and the final character is kept and "()" is appended, so actions "get
            // set[name]" become "get,name()". Any other token is copied as it is.
            if (s1.lastIndexOf('[') > 0) {
                ret = ret + s1.substring(s1.lastIndexOf("[") + 1, s1.length() - 1) + "()";
                if (st.hasMoreElements()) {
                    ret += ",";
                }
            } else {
                ret += s1;
                if (st.hasMoreElements()) {
                    ret += ",";
                }
            }
        }

        return super.objectToWeb(ret);
    }


    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {

            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
