package com.garnetor.transport.jms;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.garnetor.transport.URI;

public class JmsUtils {

    /**
     * The baseContext prefix is cut off by length alone, without checking that it matches. Both
     * names must be at least as long as the prefix. "msgPort" may hold a number or its text.
     */
    public static URI getURI(Map properties, String serverSelector,
			     boolean subPub, String destName,
			     String destFactoryName, String baseContext) {
	int port = -1;
	if (baseContext != null) {
	    destName = destName.substring(baseContext.length());
	    destFactoryName = destFactoryName.substring(baseContext.length());
	}
	Object tempInt = properties.get("msgPort");
	if (tempInt != null)
	    port = Integer.parseInt(tempInt.toString());
	String userinfo = (String) properties.get("msgUserinfo");
	String path = (String) properties.get("msgPath");
	String fragment = (String) properties.get("msgFrg");
	String query = (String) properties.get("msgQuery");
	String replyDestName = (String) properties.get("msgReplName");
	return new JmsUri(port, userinfo, serverSelector, subPub,
			  destName, replyDestName, destFactoryName,
			  path, fragment, query);
    }
    /**
     * Parse headers to a
     * HashMap of "name"-"value" pairs
     */
    public static HashMap createHeaders(String headerString) {
        // Keys are upper-cased and values are kept undecoded. A later duplicate key overwrites an
        // earlier one. Pieces without '=' are dropped.
        if (headerString == null) return new HashMap(0);
        java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(headerString,"&");
        String tempStr = null;
        int tempInt = 0;
        String key = null;
        String value = null;
        HashMap headers = new HashMap();

        while (tokenizer.hasMoreTokens()) {
            tempStr = tokenizer.nextToken();
            tempInt = tempStr.indexOf('=');
            if (tempInt != -1){
                key   = tempStr.substring(0, tempInt);
                value = tempStr.substring(tempInt+1, tempStr.length());
                key = key.toUpperCase();

                headers.put(key, value);
            }
        }
        return headers;
    }

    /**
     * Make the header string form Vector of
     * headers.
     */
    public static String createHeaderString(Vector headers) {
        // Joins the elements' string forms with '&', and an empty vector yields "". createHeaders
        // reads the result back only if each element is "name=value" without '&'.
        if (headers == null) return null;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < headers.size(); i++) {
            buf.append(headers.get(i));
            if (i < headers.size() - 1) {
                buf.append("&");
            }
        }
        return buf.toString();
    }

}
