/*
 * Parses and builds JMS endpoint URIs of the form
 * jms:[props:]queue|topic::dest[(replyTo)]@factory:[path][#fragment][?query]. The string
 * constructor runs setURI. It tokenizes on ':' and keeps the colons as tokens, reads optional
 * properties, then hands off to parseDest, parseDestInfo and parseRest, which fill the protected
 * fields in turn. Both constructors finish by rebuilding contextPath and uriStr from those fields,
 * so toExternalForm returns text regenerated in a fixed order rather than the input. Query text is
 * split into the parameters map, where a repeated key turns its value into a list.
 */
package com.garnetor.transport.jms;

import com.garnetor.debug.Category;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.garnetor.transport.URI;

public class JmsUri implements URI {

    public static final String JMS_SCHEMA_PREFIX = "jms";
    protected String servicePath = null;
    protected String fragment = null;
    protected String query = null;
    protected String replyToName = null;
    protected String destName = null;
    protected String destFactoryName = null;
    protected String serverID = null;
    /**
     * -1 means no port was given, and createContextPath then leaves the port property out.
     */
    protected int port = -1;
    protected String userinfo = null;
    protected String contextPath = null;
    /**
     * True for a topic destination, false for a queue; isTopicType and isQueueType both read it.
     */
    boolean subPub = false;
    private static final Category log = Category.getCategory("com.garnetor.transport.jms.JmsUri");
    /**
     * Regenerated text of the URI; null after a failed parse in the string constructor.
     */
    protected String uriStr = null;
    /**
     * Maps each decoded query key to a String, or to a List of Strings once the key has been seen
     * more than once.
     */
    protected HashMap parameters = new HashMap();
    protected static final String QUEUE_TYPE = "queue";
    protected static final String TOPIC_TYPE = "topic";

    /**
     * Set only by parseURIProps; the field-by-field constructor has no argument for it, so URIs
     * built that way never carry it.
     */
    private String durableId;

    public JmsUri() {
    }

    public JmsUri(int port, String userinfo, String serverID,
        boolean isTopicType,
	String destName, String replyToName,
	String destFactoryName, String path,
		  String fragment, String query) {
	// The parts are stored first, then contextPath is derived from them, then uriStr from
	// contextPath; setParameters runs last to fill the parameters map from the query.
	this.port = port;
	this.userinfo = userinfo;
	this.serverID = serverID;
	this.subPub = isTopicType;
	this.destName = destName;
	this.replyToName = replyToName;
	this.destFactoryName = destFactoryName;
	this.servicePath = path;
	this.fragment = fragment;
	this.query = query;
	this.contextPath = createContextPath(port, userinfo, serverID,
					     this.subPub, destName, replyToName,
					     destFactoryName);
	this.uriStr = createUriStr(contextPath, path, fragment, query);
	setParameters(query);
    }

    /**
     * Nothing is put between contextPath and path, because contextPath always ends in ':'.
     * Example: "queue::q@cf:", "svc", null, "a=1" gives "jms:queue::q@cf:svc?a=1". The fragment is
     * written before the query, the same order parseRest reads them in.
     */
    protected String createUriStr(String contextPath, String path,
				  String fragment, String query) {
	StringBuffer retVal = new StringBuffer();
	retVal.append(JMS_SCHEMA_PREFIX+":"+contextPath);
	if (path != null) {
	    retVal.append(path);
	}
	if (fragment != null) {
	    retVal.append("#"+fragment);
	}
	if (query != null) {
	    retVal.append("?"+query);
	}
	return retVal.toString();
    }

    public JmsUri(String uriStr) {
        try {
            setURI(uriStr);
        } catch(MalformedURLException ex) {
	    ex.printStackTrace();
	    log.error(ex.toString());
	    servicePath = null;
	    fragment = null;
	    query = null;
	    replyToName = null;
	    destName = null;
	    destFactoryName = null;
	    serverID = null;
	    port = -1;
	    userinfo = null;
	    contextPath = null;
	    subPub = false;
	    this.uriStr = null;
        }
    }

    /**
     * Used where the grammar needs another piece; running out of tokens becomes a
     * MalformedURLException naming what was expected.
     */
    protected String getNextMandatoryToken(StringTokenizer st,
					       String comment) throws MalformedURLException {
	if (!(st.hasMoreTokens())) {
	    throw new MalformedURLException("The URI doesn't contain "+comment);
	}
	return st.nextToken();
    }

    /**
     * Optional counterpart that returns null at the end instead of throwing.
     */
    protected String getNextToken(StringTokenizer st, String comment) {
	if (!(st.hasMoreTokens())) {
	    return null;
	}
	return st.nextToken();
    }

    public void setURI(String uriStr) throws MalformedURLException {
        if(uriStr == null)
        {
            throw new MalformedURLException("URI is null");
        }
	// Trace for "jms:port=5;serverid=s1:topic::orders(replies)@cf:svc#f?a=1": the tokens are
	// "jms", ":", "port=5;serverid=s1", ":", "topic", ":", ":", "orders(replies)@cf", ":",
	// "svc#f?a=1".
	StringTokenizer st = new StringTokenizer(uriStr, ":", true);
	String token = getNextMandatoryToken(st, "JMS prefix");
	if (!(token.equals(JMS_SCHEMA_PREFIX))) {
	    throw new MalformedURLException("The URI doesn't start with jms");
	}
	// Discards the colon after the prefix; only its presence is checked.
	token = getNextMandatoryToken(st, " : after prefix");
	token = getNextMandatoryToken(st, "URI properties or URI type");
	// A third token that is neither keyword is taken as the property list, after which a colon and
	// the type keyword must follow.
	if (!(token.equals(TOPIC_TYPE)) && (!(token.equals(QUEUE_TYPE)))) {
	    parseURIProps(token);
	    getNextMandatoryToken(st, " colon before destination");
	    token = getNextMandatoryToken(st, " URI type after destination");
	    parseDest(st, token);
	} else {
	    parseDest(st, token);
	}
	// Rebuilt after parsing so that toExternalForm reflects the parsed fields; for example, a
	// property written as "PORT=5" comes out as "port=5".
	this.contextPath = createContextPath(this.port, this.userinfo, this.serverID, this.subPub, this.destName, this.replyToName, this.destFactoryName);
	this.uriStr = createUriStr(this.contextPath, this.servicePath, this.fragment, this.query);
    }

    /**
     * Properties are written in the fixed order port, userinfo, serverid, durableId, separated by
     * ';'. The ':' after them is written only if at least one was written. An empty replyToName is
     * treated like null.
     */
    protected String createContextPath(int port, String userinfo,
				       String serverID,
				       boolean subPub,
				       String destName, String replyToName,
				       String destFactoryName) {
	// Example: port 5, serverID "s1", topic, "orders", "replies", "cf" give
	// "port=5;serverid=s1:topic::orders(replies)@cf:".
	StringBuffer retVal = new StringBuffer();
	boolean firstProp = true;
	if (port != -1) {
	    retVal.append("port="+port);
	    firstProp = false;
	}
	if (userinfo != null) {
	    if (!(firstProp)) {
		retVal.append(";");
	    }
	    retVal.append("userinfo="+userinfo);
	    firstProp = false;
	}
	if (serverID != null) {
	    if (!(firstProp)) {
		retVal.append(";");
	    }
	    retVal.append("serverid="+serverID);
	    firstProp = false;
	}
	if (durableId != null) {
	    if (!(firstProp)) {
		retVal.append(";");
	    }
	    retVal.append("durableId="+durableId);
	    firstProp = false;
	}
	if (!(firstProp)) {
	    retVal.append(":");
	}
	if (!(subPub)) {
	    retVal.append(QUEUE_TYPE);
	} else {
	    retVal.append(TOPIC_TYPE);
	}
	retVal.append("::");
	retVal.append(destName);
	if ((replyToName != null) && (!(replyToName.equals("")))) {
	    retVal.append("("+replyToName+")");
	}
	retVal.append("@");
	retVal.append(destFactoryName);
	retVal.append(":");
	return retVal.toString();
    }

    /**
     * Names match case-insensitively. Entries without '=' are skipped, and any other unknown name
     * rejects the whole URI.
     */
    protected void parseURIProps(String props) throws MalformedURLException {
	StringTokenizer st = new StringTokenizer(props, ";", false);
	while (st.hasMoreTokens()) {
	    String token = st.nextToken();
	    int eqi = token.indexOf("=");
	    if (eqi == -1) {
		continue;
	    }
	    String propVal = token.substring(eqi+1, token.length());
	    String propName = token.substring(0, eqi);
	    if (propName.equalsIgnoreCase("port")) {
		this.port = Integer.parseInt(propVal);
	    } else if (propName.equalsIgnoreCase("userinfo")) {
		this.userinfo = propVal;
	    } else if (propName.equalsIgnoreCase("serverID")) {
		this.serverID = propVal;
	    } else if (propName.equalsIgnoreCase("durableId")) {
            this.durableId = propVal;
	    } else {
		throw new MalformedURLException("Attribute "+propName+
						" has no sense in the JMS URI");
	    }
	}
    }

    protected void parseDestInfo(String info) throws MalformedURLException {
	// With the delimiters returned, "orders(replies)@cf" yields "orders", "(", "replies", ")",
	// "@", "cf", and "q()@cf" yields "q", "(", ")", "@", "cf".
	StringTokenizer st = new StringTokenizer(info, "()@", true);
	this.destName = getNextMandatoryToken(st,
					 " destination name");
	String token = getNextToken(st,
				       " replyTo left bracket or @");
	if ((token != null) && token.equals("(")) {
	    this.replyToName = getNextMandatoryToken(st, 
		" reply to destination name or right replyTo bracket");
	    // With empty brackets the ")" is read as the name, so replyToName is set to null instead.
	    if (!(this.replyToName.equals(")"))) {
		token = getNextMandatoryToken(st,
					      " right replyTo bracket");
	    } else {
		this.replyToName = null;
	    }
	    token = getNextMandatoryToken(st,
					  " @");
	}
	// Token is null when the info contains no delimiter at all, e.g. "q", and such info is
	// rejected here.
	if ((token == null) || !(token.equals("@"))) {
	    throw new MalformedURLException("The destination information doesn't contain @ !");
	}
	this.destFactoryName = getNextMandatoryToken(st,
						     " detination factory name");
    }

    protected void parseRest(String rest) {
	// parseDest calls this only with a non-null token, so the first token read here is non-null.
	StringTokenizer st = new StringTokenizer(rest, "#?", true);
	String token = getNextToken(st,
				    " # or ? or path");
	// A rest that starts with '#' or '?' has no path. Otherwise the first token is the path, and
	// one '#' or '?' may follow it.
	if (token.equals("#")) {
	    parseFragment(st);
	} else if (token.equals("?")) {
	    parseQuery(st);
	} else {
	    this.servicePath = token;
	    token = getNextToken(st, " rest after path");
	    if (token == null) {
		return;
	    }
	    if (token.equals("#")) {
		parseFragment(st);
	    } else if (token.equals("?")) {
		parseQuery(st);
	    }
	}
    }

    /**
     * After "#f?a=1" the tokens are "f", "?", "a=1": the fragment is stored, the '?' is skipped,
     * and parseQuery gets "a=1". For "#?" with no fragment, control goes straight to the query.
     */
    protected void parseFragment(StringTokenizer st) {
	String token = getNextToken(st, " fragment string");
	if ("?".equals(token)) {
	    parseQuery(st);
	} else {
	    this.fragment = token;
	    token = getNextToken(st, " character after fragment");
	    parseQuery(st);
	}
    }

    /**
     * Leaves query and parameters unchanged when nothing follows the '?'.
     */
    protected void parseQuery(StringTokenizer st) {
	String token = getNextToken(st, " query string");
	if (token == null) {
	    return;
	}
	setParameters(token);
    }

    protected void parseDest(StringTokenizer st, String readToken)
	throws MalformedURLException {
	if (readToken.equals(TOPIC_TYPE)) {
	    this.subPub = true;
	} else if (readToken.equals(QUEUE_TYPE)) {
	    this.subPub = false;
	} else {
	    throw new MalformedURLException("The URI doesn't contain topic or queue keyword");
	}
	// The two separator tokens are consumed without checking that they are colons.
	getNextMandatoryToken(st, " first colon of :: ");
	getNextMandatoryToken(st, " second colon of :: ");
	String queueInfo = getNextMandatoryToken(st, " queue info");
	parseDestInfo(queueInfo);
	// A URI that ends right after the factory name, or after its colon, has no path, fragment or
	// query.
	String token = getNextToken(st, " colon after destination info");
	if (token == null) {
	    return;
	}
	token = getNextToken(st, " path#fragment?query");
	if (token == null) {
	    return;
	}
	parseRest(token);
    }

    /**
     * Example "a=1&a=2&b&=3": a maps to the list ["1","2"], "b" is dropped because it has no '=',
     * and "=3" is dropped because its key is empty. Keys and values are URL-decoded before they
     * are compared.
     */
    protected void setParameters(String queryString) {
	this.parameters.clear();
	if (queryString == null) {
	    return;
	}
	java.util.StringTokenizer st = new java.util.StringTokenizer(queryString, "&");
	String tempStr  = null;
	int tempInt = -1;
	String key   = null;
	String value = null;
	while (st.hasMoreTokens()) {
	    tempStr = st.nextToken();
	    tempInt = tempStr.indexOf("=");
	    if(tempInt != -1) {
		key   = tempStr.substring(0, tempInt);
		value = tempStr.substring(tempInt+1, tempStr.length());
		if (key   != null) key   = com.garnetor.transport.util.URLDecoder.decode(key);
		if (value != null) value = com.garnetor.transport.util.URLDecoder.decode(value);
		if ((key == null) || (key.equals(""))) {  continue; }
		// A repeated key has its single String replaced by an ArrayList holding the old and new
		// values in arrival order.
		if (parameters.containsKey(key)) {
		    Object o = this.parameters.get(key);
		    if (o instanceof java.util.List) {
			((java.util.List)o).add(value);
		    } else {
			java.util.ArrayList al = new java.util.ArrayList();
			al.add(o);
			al.add(value);
			this.parameters.remove(key);
			this.parameters.put(key, al);
		    }
		} else {
		    this.parameters.put(key, value);
		}
	    }
	}
	// query is stored only when the argument is non-null, so a null argument clears parameters but
	// leaves query as it was.
	this.query = queryString;
    }

    public String toExternalForm() {
	return this.uriStr;
    }

    public String getContextPath() {
	return this.contextPath;
    }

    public String getFragment() {
	return this.fragment;
    }

    /**
     * No host is carried in this URI form, so the result is always null.
     */
    public String getHost() {
	return null;
    }

    /**
     * For a repeated key, returns only the first value.
     */
    public String getParameter(String name) {
	Object o = this.parameters.get(name);
	if (o == null) return null;
	String retVal = null;
	if (o instanceof String) {
	    retVal = (String) o;
	} else {
	    retVal = (String) ((java.util.List) o).get(0);
	}
	return retVal;
    }

    /**
     * Returns null for an absent key; a single value comes back as a one-element array.
     */
    public String[] getParameters(String name) {
	if (!(this.parameters.containsKey(name))) {
	    return null;
	}
	Object o = this.parameters.get(name);
	if (o instanceof String) {
	    return new String[] {(String) o};
	} else {
	    return (String[])((java.util.List) o).toArray(new String[0]);
	}
    }

    public String getDestName() {
	return this.destName;
    }

    public String getReplyToName() {
	return this.replyToName;
    }

    /**
     * Returns the serverID parsed from the serverid property.
     */
    public String getServerSelector() {
	return this.serverID;
    }

    public String getDestFactoryName() {
	return this.destFactoryName;
    }

    public boolean isTopicType() {
	return this.subPub;
    }

    public boolean isQueueType() {
	return !(this.subPub);
    }

    public java.util.Set getParameterNames() {
	return this.parameters.keySet();
    }

    public String getQuery() {
	return this.query;
    }

    public String getPath() {
	return this.servicePath;
    }

    /**
     * Joins path, fragment and query the same way createUriStr does, but returns null rather than
     * an empty string when all three are absent.
     */
    public String getLocation() {
	String retVal = "";
	if (servicePath != null) {
	    retVal = retVal + servicePath;
	}
	if (fragment != null) {
	    retVal = retVal + "#" + fragment;
	}
	if (query != null) {
	    retVal = retVal + "?" + query;
	}
	return retVal.equals("") ? null : retVal;
    }

    public int getPort() {
	return port;
    }

    public String getUserinfo() {
	return userinfo;
    }

    public String getScheme() {
	return JMS_SCHEMA_PREFIX;
    }

    public String getDurableId(){
        return durableId;
    }
}
