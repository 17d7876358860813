/*
 * Shared constants and cookie helpers for the interceptors. getCookie extracts one value from a
 * Cookie header, and genId makes random ids. addClientCookies merges a received cookie string into
 * a string kept in the current ServiceClientContext's data map under a private key, and
 * getClientCookies reads that string back. The merge parses both strings with parseCookiesHeader,
 * which skips attribute names such as path and version. It then rebuilds the string with
 * cookieMapToString.
 */
package com.ixretia.wasp.lb_cookies_interceptor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;

import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.logging.Category;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;

public class Utils {
    private static Category log =
        Category.getCategory("com.ixretia.wasp.lb_cookies_interceptor.Utils");

    public static final String MESSAGE_STARTED =
        "Press any key to stop LocalDirector emulation.";

    public static final String COOKIE_HEADER_NAME = "Cookie";
    public static final String SET_COOKIE_HEADER_NAME = "Set-Cookie";

    public static final String STICKY_SESSION_COOKIE_INSERT = "cookie-insert";
    public static final String STICKY_SESSION_COOKIE_PASSIVE = "cookie-passive";
    public static final String DEFAULT_STICKY_NAME = "sticky-cookie";
    public static final String CLIENT_INTERCEPTOR_NAME = "lbClientInterceptor";
    public static final String SERVER_INTERCEPTOR_NAME = "lbServerInterceptor";

    private static final String CLIENT_CONTEXT_COOKIES_KEY = "clientContextCookiesKey";

    /**
     * Attribute names, compared in lower case, that parseCookiesHeader skips so that Set-Cookie
     * attributes are not stored as cookies.
     */
    private static Set EXCLUDED_NAMES = new HashSet();

    static {
        EXCLUDED_NAMES.add("path");
        EXCLUDED_NAMES.add("comment");
        EXCLUDED_NAMES.add("domain");
        EXCLUDED_NAMES.add("max-age");
        EXCLUDED_NAMES.add("secure");
        EXCLUDED_NAMES.add("version");
    }

    public static String getCookie(String cookies, String name) {

        if (cookies == null) {
            return null;
        }

        // Delimiters come back as tokens, so a name matches only when directly followed by "=" and
        // then a non-";" token. Example: "a=1; sticky-cookie=abc" with name "sticky-cookie" yields
        // "abc", and the value is returned untrimmed.
        StringTokenizer tok = new StringTokenizer(cookies, ";=", true);
        String value = null;
        // Stops at the first match, so the first occurrence of a repeated name wins.
        while ((value == null) && tok.hasMoreTokens()) { // find out cookie by name
            String tmpName = tok.nextToken();
            if (name.trim().equals(tmpName.trim())) {
                if (tok.hasMoreTokens() && tok.nextElement().equals("=") && tok.hasMoreElements()) {
                    String tmpValue = tok.nextToken();
                    if (!tmpValue.equals(";")) {
                        value = tmpValue;
                    }
                }
            }
        }

        return value;
    }

    private static Random random = new Random();

    public static synchronized String genId() {
        // Long.toHexString treats the value as unsigned, so ids have 1 to 16 lowercase hex digits
        // and no sign.
        return Long.toHexString(random.nextLong());
    }

    /**
     * Parse and add cookies to the context data
     */
    public static void addClientCookies(String cookiesString) {
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext == null) {
            throw new RuntimeWrappedException("Unable to get service client context");
        }

        Map contextMap = clientContext.getContextData();
        // Null on the first call, and parseCookiesHeader then returns an empty map.
        String oldCookiesString = (String) contextMap.get(CLIENT_CONTEXT_COOKIES_KEY);

        // New cookies are put last, so for a name present in both, the newly received value
        // replaces the stored one.
        Map cookies = parseCookiesHeader(oldCookiesString);
        // append old and new cookies
        cookies.putAll(parseCookiesHeader(cookiesString));

        // When both strings hold no cookies this is null, and null is what gets stored under the
        // key.
        cookiesString = cookieMapToString(cookies);

        // Set new value to the context
        contextMap.put(CLIENT_CONTEXT_COOKIES_KEY, cookiesString);
    }

    /**
     * Convert Map with cookies to string
     */
    private static String cookieMapToString(Map map) {
        if (map.size() == 0) { // if Map is empty
            // Null rather than an empty string, so getClientCookies returns null and the client
            // interceptor skips the Cookie header.
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        // HashMap order, so the pairs come out in no fixed order, each followed by "; ", e.g.
        // {a=1, b=2} gives "a=1; b=2; " or "b=2; a=1; ".
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            buffer.append(entry.getKey());
            buffer.append("=");
            buffer.append(entry.getValue());
            buffer.append("; ");
        }
        return buffer.toString();
    }

    /**
     * Returns a map containing cookies in the <code>cookies</code> string
     */
    private static Map parseCookiesHeader(String cookies) {
        if (cookies == null) {
            return new HashMap(0);
        }

        Map cookiesMap = new HashMap();

        StringTokenizer tok = new StringTokenizer(cookies, ";=", true);
        while (tok.hasMoreTokens()) {
            // Example: "id=7; Path=/; Version=1" yields {id=7}. An excluded name short-circuits
            // the test before "=" is consumed, and its "=" and value tokens are then skipped as
            // names.
            String tmpName = tok.nextToken().trim();
            if ((tmpName.indexOf(';') == -1) && // tmpName don't contain ";" character
                (tmpName.indexOf('=') == -1) && // tmpName don't contain "=" character
                (!EXCLUDED_NAMES.contains(tmpName
                .toLowerCase())) && // tmpName is not contained in the EXCLUDED_NAMES set
                (tok.hasMoreTokens() && // tmpName is followed by a '=' character
                tok.nextElement().equals("=") && tok.hasMoreElements())) {
                String tmpValue = tok.nextToken();
                // Empty values such as "a=;" are dropped. Unlike getCookie, stored values are
                // trimmed.
                if (!tmpValue.equals(";")) {
                    cookiesMap.put(tmpName, tmpValue.trim());
                }
            }
        }
        return cookiesMap;
    }

    public static String getClientCookies() {
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext == null) {
            // Same failure as addClientCookies when called outside a service client context.
            throw new RuntimeWrappedException("Unable to get service client context");
        }
        Map contextMap = clientContext.getContextData();
        String cookiesString = (String) contextMap.get( CLIENT_CONTEXT_COOKIES_KEY);
        return cookiesString;
    }
}
