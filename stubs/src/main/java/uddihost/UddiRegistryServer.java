/*
 * Stand-in for a UDDI registry server (which can't be had here): a small in-memory registry
 * answering SOAP 1.1 over HTTP on 127.0.0.1. It serves the UDDI version 1 and 2 inquiry and
 * publishing APIs (namespaces urn:uddi-org:api and urn:uddi-org:api_v2; answers in the request's)
 * on every path: get_authToken / discard_authToken with the users of the setting uddihost.users
 * ("name:password,..."; a wrong one is refused with the dispositionReport errno 10150),
 * save_tModel / save_business / save_service (empty keys get a new uuid: key, the stored
 * structures are returned; the user saving a business owns it), delete_service (of the user's
 * businesses) / delete_tModel, get_registeredInfo (the user's businesses), find_tModel (by name prefix and keyed references), find_business (by
 * name prefix and tModelBag), find_service / find_binding (by tModelBag), get_tModelDetail /
 * get_businessDetail / get_serviceDetail. It counts the calls of each API and operation and
 * serves them by its statistics API (namespace http://ixretia.com/uddi/statistics/5.0:
 * get_accessStatistics, reset_accessStatistics, get_structureStatistics, each with a valid
 * authInfo, else an errorReport fault 34007), and answers the approval checker's checkRequest
 * (http://ixretia.com/uddi/approval_checker/5.0): a known requestor may save the businesses,
 * services and binding templates it names when each of them that is stored already is one of
 * the requestor's businesses or lies in one; else a UDDI v3 dispositionReport fault (10150
 * E_unknownUser, 10140 E_userMismatch).
 * Start: java uddihost.UddiRegistryServer <port> (see README).
 */
package uddihost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.Detail;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class UddiRegistryServer {

    public static final String UDDI = "urn:uddi-org:api";

    public static final String UDDI_V3 = "urn:uddi-org:api_v3";

    public static final String STATISTICS = "http://ixretia.com/uddi/statistics/5.0";

    public static final String CHECKER = "http://ixretia.com/uddi/approval_checker/5.0";

    /** The operations of the publishing and statistics APIs; the others are inquiry ones. */
    private static final String PUBLISHING = " get_authToken discard_authToken save_tModel save_business save_service"
        + " delete_service delete_tModel get_registeredInfo ";

    private static final String STATISTIC_OPERATIONS = " get_accessStatistics reset_accessStatistics get_structureStatistics ";

    /** The namespace of the request being answered. */
    private String namespace = UDDI;

    /** api name to (operation name to long[] {requests, exceptions, time of the last call}). */
    private Map statistics = new LinkedHashMap();

    /** businessKey to the user who saved the business. */
    private Map owners = new HashMap();

    private HttpServer server;

    private Map users;

    /** authInfo to user. */
    private Map tokens = new HashMap();

    private Map tModels = new LinkedHashMap();

    private Map businesses = new LinkedHashMap();

    private Document store;

    private MessageFactory messageFactory;

    /** A UDDI error: its errno, error code and text. */
    static class UddiError extends Exception {
        int errno;
        String errCode;

        UddiError(int errno, String errCode, String message) {
            super(message);
            this.errno = errno;
            this.errCode = errCode;
        }
    }

    public UddiRegistryServer(int port, Map users) throws Exception {
        this.users = users;
        this.store = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        this.messageFactory = MessageFactory.newInstance();
        // Plain HTTP on the loopback address serves every path here, whereas a UDDI version 2
        // registry takes publishing calls only over HTTPS, at a URL of their own.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                UddiRegistryServer.this.handle(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The users of the setting: "name:password,name:password".
     */
    public static Map parseUsers(String setting) {
        Map result = new HashMap();
        StringTokenizer pairs = new StringTokenizer(setting == null ? "" : setting, ",");
        while (pairs.hasMoreTokens()) {
            String pair = pairs.nextToken().trim();
            int colon = pair.indexOf(':');
            if (colon > 0) result.put(pair.substring(0, colon), pair.substring(colon + 1));
        }
        return result;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Map users = parseUsers(System.getProperty("uddihost.users"));
        if (users.isEmpty()) System.err.println("No users: set -Duddihost.users=name:password");
        UddiRegistryServer registry = new UddiRegistryServer(port, users);
        System.out.println("UDDI registry stand-in at http://127.0.0.1:" + registry.getPort() + "/inquiry and /publishing");
    }

    //=========================================== HTTP and SOAP

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        int status = 200;
        try {
            MimeHeaders headers = new MimeHeaders();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            headers.addHeader("Content-Type", contentType == null ? "text/xml" : contentType);
            SOAPMessage request = messageFactory.createMessage(headers, exchange.getRequestBody());
            Element operation = firstElement(request.getSOAPBody());
            SOAPMessage response = messageFactory.createMessage();
            SOAPBody body = response.getSOAPBody();
            long[] counters = null;
            try {
                if (operation == null) throw new UddiError(10500, "E_fatalError", "Empty request");
                namespace = operation.getNamespaceURI() == null ? UDDI : operation.getNamespaceURI();
                counters = count(operation.getLocalName());
                Element result = dispatch(operation);
                body.appendChild(body.getOwnerDocument().importNode(result, true));
            } catch (UddiError e) {
                status = 500;
                if (counters != null) counters[1]++;
                SOAPFault fault = body.addFault();
                fault.setFaultCode(fault.createQName("Client", body.getElementQName().getPrefix()));
                fault.setFaultString("Client Error");
                Detail detail = fault.addDetail();
                Element report = errorReport(e);
                detail.appendChild(detail.getOwnerDocument().importNode(report, true));
            }
            response.saveChanges();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            response.writeTo(out);
            answer = out.toByteArray();
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private Element dispatch(Element op) throws UddiError {
        String name = op.getLocalName();
        if (name.equals("get_authToken")) return getAuthToken(op);
        if (name.equals("discard_authToken")) {
            // Discarding a missing or unknown authInfo still answers E_success here, where UDDI
            // version 2 reports E_authTokenRequired.
            tokens.remove(text(op, "authInfo"));
            return dispositionReport(0, "E_success", "");
        }
        if (name.equals("get_registeredInfo")) return getRegisteredInfo(op);
        if (name.equals("get_accessStatistics")) return getAccessStatistics(op);
        if (name.equals("reset_accessStatistics")) return resetAccessStatistics(op);
        if (name.equals("get_structureStatistics")) return getStructureStatistics(op);
        if (name.equals("checkRequest")) return checkRequest(op);
        if (name.equals("delete_service")) return deleteService(op);
        if (name.equals("delete_tModel")) return deleteTModel(op);
        if (name.equals("save_tModel")) return saveTModel(op);
        if (name.equals("save_business")) return saveBusiness(op);
        if (name.equals("save_service")) return saveService(op);
        if (name.equals("find_tModel")) return findTModel(op);
        if (name.equals("find_business")) return findBusiness(op);
        if (name.equals("find_service")) return findService(op);
        if (name.equals("find_binding")) return findBinding(op);
        if (name.equals("get_tModelDetail")) return getDetail(op, "tModelKey", "tModelDetail");
        if (name.equals("get_businessDetail")) return getDetail(op, "businessKey", "businessDetail");
        if (name.equals("get_serviceDetail")) return getDetail(op, "serviceKey", "serviceDetail");
        throw new UddiError(10050, "E_unsupported", "Unsupported operation " + name);
    }

    //=========================================== Publishing

    private Element getAuthToken(Element op) throws UddiError {
        String user = op.getAttribute("userID");
        String password = (String) users.get(user);
        if (password == null || !password.equals(op.getAttribute("cred"))) {
            throw new UddiError(10150, "E_unknownUser", "Unknown user or wrong password");
        }
        String token = "authToken:" + UUID.randomUUID();
        tokens.put(token, user);
        Element result = answer("authToken");
        add(result, "authInfo").setTextContent(token);
        return result;
    }

    /** Returns the user of the request's authInfo. */
    private String checkToken(Element op) throws UddiError {
        String user = (String) tokens.get(text(op, "authInfo"));
        if (user == null) {
            throw new UddiError(10120, "E_authTokenRequired", "Missing or unknown authInfo");
        }
        return user;
    }

    private Element saveTModel(Element op) throws UddiError {
        // Any valid token may save a tModel: no owner is kept, and a non-empty tModelKey that is
        // not stored is taken as a new key, whereas a UDDI registry refuses another publisher's
        // tModel with E_userMismatch and an unknown key with E_invalidKeyPassed.
        checkToken(op);
        Element result = answer("tModelDetail");
        List list = children(op, "tModel");
        for (int i = 0; i < list.size(); i++) {
            Element tModel = (Element) store.importNode((Element) list.get(i), true);
            tModels.put(key(tModel, "tModelKey"), tModel);
            result.appendChild(result.getOwnerDocument().importNode(tModel, true));
        }
        return result;
    }

    private Element saveBusiness(Element op) throws UddiError {
        String user = checkToken(op);
        Element result = answer("businessDetail");
        List list = children(op, "businessEntity");
        for (int i = 0; i < list.size(); i++) {
            Element business = (Element) store.importNode((Element) list.get(i), true);
            // A non-empty businessKey that is not stored becomes a new business under that key,
            // where a UDDI registry answers E_invalidKeyPassed.
            String businessKey = key(business, "businessKey");
            if (owners.containsKey(businessKey) && !user.equals(owners.get(businessKey))) {
                throw new UddiError(10140, "E_userMismatch", "The business " + businessKey + " is not the user's");
            }
            owners.put(businessKey, user);
            List services = services(business);
            for (int j = 0; j < services.size(); j++) {
                fillService((Element) services.get(j), businessKey);
            }
            businesses.put(businessKey, business);
            result.appendChild(result.getOwnerDocument().importNode(business, true));
        }
        return result;
    }

    private Element saveService(Element op) throws UddiError {
        // The token is checked, but not that its user owns the business the service names, which a
        // UDDI registry requires (E_userMismatch); an unknown non-empty serviceKey is also taken
        // as new.
        checkToken(op);
        Element result = answer("serviceDetail");
        List list = children(op, "businessService");
        for (int i = 0; i < list.size(); i++) {
            Element service = (Element) store.importNode((Element) list.get(i), true);
            Element business = (Element) businesses.get(service.getAttribute("businessKey"));
            if (business == null) throw new UddiError(10210, "E_invalidKeyPassed", "Unknown businessKey " + service.getAttribute("businessKey"));
            fillService(service, business.getAttribute("businessKey"));
            Element old = findService(service.getAttribute("serviceKey"));
            Element wrapper = firstChild(business, "businessServices");
            if (old != null) {
                old.getParentNode().replaceChild(service, old);
            } else {
                if (wrapper == null) wrapper = (Element) business.appendChild(store.createElementNS(business.getNamespaceURI(), "businessServices"));
                wrapper.appendChild(service);
            }
            result.appendChild(result.getOwnerDocument().importNode(service, true));
        }
        return result;
    }

    private void fillService(Element service, String businessKey) {
        String serviceKey = key(service, "serviceKey");
        service.setAttribute("businessKey", businessKey);
        List bindings = bindings(service);
        for (int k = 0; k < bindings.size(); k++) {
            Element binding = (Element) bindings.get(k);
            key(binding, "bindingKey");
            binding.setAttribute("serviceKey", serviceKey);
        }
    }

    private Element deleteService(Element op) throws UddiError {
        String user = checkToken(op);
        List keys = children(op, "serviceKey");
        for (int i = 0; i < keys.size(); i++) {
            String key = ((Element) keys.get(i)).getTextContent().trim();
            Element service = findService(key);
            if (service == null) throw new UddiError(10210, "E_invalidKeyPassed", "Unknown serviceKey " + key);
            if (!user.equals(owners.get(service.getAttribute("businessKey")))) {
                throw new UddiError(10140, "E_userMismatch", "The service " + key + " is not the user's");
            }
            service.getParentNode().removeChild(service);
        }
        return dispositionReport(0, "E_success", "");
    }

    private Element deleteTModel(Element op) throws UddiError {
        checkToken(op);
        List keys = children(op, "tModelKey");
        for (int i = 0; i < keys.size(); i++) {
            String key = ((Element) keys.get(i)).getTextContent().trim();
            // The tModel is removed outright, so get_tModelDetail then fails with
            // E_invalidKeyPassed; in UDDI, deleting a tModel only hides it from find_tModel, and
            // get_tModelDetail still returns it.
            if (tModels.remove(key) == null) throw new UddiError(10210, "E_invalidKeyPassed", "Unknown tModelKey " + key);
        }
        return dispositionReport(0, "E_success", "");
    }

    private Element getRegisteredInfo(Element op) throws UddiError {
        String user = checkToken(op);
        Element result = answer("registeredInfo");
        Element infos = add(result, "businessInfos");
        for (Iterator it = businesses.values().iterator(); it.hasNext();) {
            Element business = (Element) it.next();
            if (!user.equals(owners.get(business.getAttribute("businessKey")))) continue;
            Element info = add(infos, "businessInfo");
            info.setAttribute("businessKey", business.getAttribute("businessKey"));
            List names = children(business, "name");
            for (int i = 0; i < names.size(); i++) info.appendChild(copy((Element) names.get(i)));
            Element serviceInfos = add(info, "serviceInfos");
            List services = services(business);
            for (int i = 0; i < services.size(); i++) {
                serviceInfos.appendChild(serviceInfo((Element) services.get(i)));
            }
        }
        // The tModelInfos stay empty here, unlike UDDI, where get_registeredInfo also lists the
        // tModels the publisher saved.
        add(result, "tModelInfos");
        return result;
    }

    //=========================================== Statistics

    /** The counters of the operation: in its API, created at the first call. */
    private long[] count(String operation) {
        String api = PUBLISHING.indexOf(" " + operation + " ") >= 0 ? "publishing"
            : STATISTIC_OPERATIONS.indexOf(" " + operation + " ") >= 0 ? "statistics"
            : operation.equals("checkRequest") ? "approval_checker" : "inquiry";
        Map methods = (Map) statistics.get(api);
        if (methods == null) statistics.put(api, methods = new LinkedHashMap());
        long[] counters = (long[]) methods.get(operation);
        if (counters == null) methods.put(operation, counters = new long[3]);
        counters[0]++;
        counters[2] = System.currentTimeMillis();
        return counters;
    }

    private void checkStatisticsToken(Element op) throws UddiError {
        if (!tokens.containsKey(text(op, "authInfo"))) {
            throw new UddiError(34007, "AUTH_TOKEN_REQUIRED", "Missing or unknown authInfo");
        }
    }

    /** The APIs the filter names (an API name; none: all). */
    private List filtered(Element op) {
        String filter = text(op, "filter");
        List apis = new ArrayList();
        for (Iterator it = statistics.keySet().iterator(); it.hasNext();) {
            String api = (String) it.next();
            if (filter == null || filter.length() == 0 || filter.equals(api)) apis.add(api);
        }
        return apis;
    }

    private Element getAccessStatistics(Element op) throws UddiError {
        checkStatisticsToken(op);
        Element result = answer("accessStatisticsDetail");
        result.setAttribute("enable", "true");
        List apis = filtered(op);
        for (int i = 0; i < apis.size(); i++) {
            Map methods = (Map) statistics.get(apis.get(i));
            Element api = add(result, "apiStatisticsDetail");
            long[] total = new long[3];
            for (Iterator it = methods.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                long[] counters = (long[]) entry.getValue();
                Element method = add(api, "methodStatisticsDetail");
                method.setAttribute("methodName", (String) entry.getKey());
                counters(method, counters);
                total[0] += counters[0];
                total[1] += counters[1];
                total[2] = Math.max(total[2], counters[2]);
            }
            api.setAttribute("apiName", (String) apis.get(i));
            counters(api, total);
        }
        return result;
    }

    private static void counters(Element el, long[] counters) {
        el.setAttribute("requestCount", String.valueOf(counters[0]));
        el.setAttribute("exceptionCount", String.valueOf(counters[1]));
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        el.setAttribute("lastCall", format.format(new java.util.Date(counters[2])));
    }

    private Element resetAccessStatistics(Element op) throws UddiError {
        checkStatisticsToken(op);
        List apis = filtered(op);
        for (int i = 0; i < apis.size(); i++) statistics.remove(apis.get(i));
        namespace = UDDI_V3;
        return dispositionReport(0, "E_success", "");
    }

    private Element getStructureStatistics(Element op) throws UddiError {
        checkStatisticsToken(op);
        long[] counts = new long[3];
        for (Iterator it = businesses.values().iterator(); it.hasNext();) {
            List services = services((Element) it.next());
            counts[0]++;
            counts[1] += services.size();
            for (int i = 0; i < services.size(); i++) counts[2] += bindings((Element) services.get(i)).size();
        }
        Element result = answer("structureStatisticsDetail");
        String[] names = {"businessEntity", "businessService", "bindingTemplate", "tModel"};
        for (int i = 0; i < names.length; i++) {
            Element structure = add(result, "structure");
            structure.setAttribute("name", names[i]);
            structure.setAttribute("count", String.valueOf(i < 3 ? counts[i] : tModels.size()));
        }
        return result;
    }

    //=========================================== Approval checker

    private Element checkRequest(Element op) throws UddiError {
        String requestor = text(op, "requestorName");
        if (requestor == null || !users.containsKey(requestor)) {
            throw new UddiError(10150, "E_unknownUser", "Unknown requestor " + requestor);
        }
        Element entities = firstChild(op, "approvalEntitiesDetail");
        List keyed = new ArrayList();
        if (entities != null) {
            keyed.addAll(children(entities, "businessInfo"));
            keyed.addAll(children(entities, "serviceInfo"));
            keyed.addAll(children(entities, "bindingTemplate"));
        }
        for (int i = 0; i < keyed.size(); i++) {
            Element entity = (Element) keyed.get(i);
            String owner = owner(entity);
            if (owner != null && !owner.equals(requestor)) {
                throw new UddiError(10140, "E_userMismatch", requestor + " may not save " + entity.getLocalName() + " "
                                    + key(entity));
            }
        }
        namespace = UDDI_V3;
        return dispositionReport(0, "E_success", "");
    }

    private static String key(Element entity) {
        String name = entity.getLocalName();
        return entity.getAttribute(name.equals("businessInfo") ? "businessKey"
                                   : name.equals("serviceInfo") ? "serviceKey" : "bindingKey");
    }

    /** The owner of the stored business the entity is or lies in; null for a new entity. */
    private String owner(Element entity) {
        String key = key(entity);
        if (key.length() == 0) return null;
        for (Iterator it = businesses.values().iterator(); it.hasNext();) {
            Element business = (Element) it.next();
            boolean found = business.getAttribute("businessKey").equals(key) && entity.getLocalName().equals("businessInfo");
            List services = services(business);
            for (int i = 0; i < services.size() && !found; i++) {
                Element service = (Element) services.get(i);
                found = service.getAttribute("serviceKey").equals(key) && entity.getLocalName().equals("serviceInfo");
                List bindings = bindings(service);
                for (int j = 0; j < bindings.size() && !found; j++) {
                    found = ((Element) bindings.get(j)).getAttribute("bindingKey").equals(key)
                        && entity.getLocalName().equals("bindingTemplate");
                }
            }
            if (found) return (String) owners.get(business.getAttribute("businessKey"));
        }
        return null;
    }

    /** The key attribute of the element; an empty one gets a new key. */
    private static String key(Element el, String attribute) {
        String key = el.getAttribute(attribute);
        if (key.length() == 0) {
            key = (attribute.equals("tModelKey") ? "uuid:" : "") + UUID.randomUUID();
            el.setAttribute(attribute, key);
        }
        return key;
    }

    //=========================================== Inquiry

    private Element findTModel(Element op) {
        Element result = answer("tModelList");
        Element infos = add(result, "tModelInfos");
        String name = text(op, "name");
        Element bag = firstChild(op, "categoryBag");
        int max = maxRows(op);
        // The list stops at maxRows without the truncated attribute that a UDDI version 2 list
        // carries when rows are left out; the same holds in find_business and find_service.
        for (Iterator it = tModels.values().iterator(); it.hasNext() && infos.getChildNodes().getLength() < max;) {
            Element tModel = (Element) it.next();
            if (!nameMatches(name, text(tModel, "name"))) continue;
            if (bag != null && !containsReferences(firstChild(tModel, "categoryBag"), children(bag, "keyedReference"))) continue;
            Element info = add(infos, "tModelInfo");
            info.setAttribute("tModelKey", tModel.getAttribute("tModelKey"));
            add(info, "name").setTextContent(text(tModel, "name"));
        }
        return result;
    }

    private Element findBusiness(Element op) {
        Element result = answer("businessList");
        Element infos = add(result, "businessInfos");
        // Only the first name element is used, and categoryBag, identifierBag and discoveryURLs
        // are ignored, whereas UDDI version 2 lets find_business give several names and filters on
        // those bags too.
        String name = text(op, "name");
        List keys = tModelBag(op);
        int max = maxRows(op);
        for (Iterator it = businesses.values().iterator(); it.hasNext() && infos.getChildNodes().getLength() < max;) {
            Element business = (Element) it.next();
            if (!nameMatches(name, text(business, "name"))) continue;
            if (!references(business, keys)) continue;
            Element info = add(infos, "businessInfo");
            info.setAttribute("businessKey", business.getAttribute("businessKey"));
            add(info, "name").setTextContent(text(business, "name"));
            Element serviceInfos = add(info, "serviceInfos");
            List services = services(business);
            for (int i = 0; i < services.size(); i++) {
                serviceInfos.appendChild(serviceInfo((Element) services.get(i)));
            }
        }
        return result;
    }

    private Element findService(Element op) throws UddiError {
        Element business = (Element) businesses.get(op.getAttribute("businessKey"));
        if (business == null) throw new UddiError(10210, "E_invalidKeyPassed", "Unknown businessKey " + op.getAttribute("businessKey"));
        Element result = answer("serviceList");
        Element infos = add(result, "serviceInfos");
        List keys = tModelBag(op);
        String name = text(op, "name");
        List services = services(business);
        for (int i = 0; i < services.size() && infos.getChildNodes().getLength() < maxRows(op); i++) {
            Element service = (Element) services.get(i);
            if (nameMatches(name, text(service, "name")) && references(service, keys)) {
                infos.appendChild(serviceInfo(service));
            }
        }
        return result;
    }

    private Element findBinding(Element op) throws UddiError {
        Element service = findService(op.getAttribute("serviceKey"));
        if (service == null) throw new UddiError(10210, "E_invalidKeyPassed", "Unknown serviceKey " + op.getAttribute("serviceKey"));
        Element result = answer("bindingDetail");
        List keys = tModelBag(op);
        List bindings = bindings(service);
        // maxRows is not applied to find_binding here, though UDDI version 2 accepts it there.
        for (int i = 0; i < bindings.size(); i++) {
            Element binding = (Element) bindings.get(i);
            if (references(binding, keys)) result.appendChild(copy(binding));
        }
        return result;
    }

    private Element getDetail(Element op, String keyName, String answerName) throws UddiError {
        Element result = answer(answerName);
        List keys = children(op, keyName);
        for (int i = 0; i < keys.size(); i++) {
            String key = ((Element) keys.get(i)).getTextContent().trim();
            Element found = keyName.equals("tModelKey") ? (Element) tModels.get(key)
                : keyName.equals("businessKey") ? (Element) businesses.get(key) : findService(key);
            if (found == null) throw new UddiError(10210, "E_invalidKeyPassed", "Unknown " + keyName + " " + key);
            result.appendChild(copy(found));
        }
        return result;
    }

    private Element findService(String serviceKey) {
        for (Iterator it = businesses.values().iterator(); it.hasNext();) {
            List services = services((Element) it.next());
            for (int i = 0; i < services.size(); i++) {
                if (((Element) services.get(i)).getAttribute("serviceKey").equals(serviceKey)) return (Element) services.get(i);
            }
        }
        return null;
    }

    private Element serviceInfo(Element service) {
        Element info = store.createElementNS(namespace, "serviceInfo");
        info.setAttribute("serviceKey", service.getAttribute("serviceKey"));
        info.setAttribute("businessKey", service.getAttribute("businessKey"));
        Element name = store.createElementNS(namespace, "name");
        name.setTextContent(text(service, "name"));
        info.appendChild(name);
        return info;
    }

    /** Case-insensitive prefix match; no name given matches all. */
    private static boolean nameMatches(String wanted, String name) {
        // findQualifiers in a request are never read, so exactNameMatch or caseSensitiveMatch have
        // no effect here, unlike in a UDDI registry.
        return wanted == null || name != null && name.toLowerCase().startsWith(wanted.toLowerCase());
    }

    /** Whether the bag holds each wanted keyed reference (tModelKey, keyName and keyValue equal). */
    private static boolean containsReferences(Element bag, List wanted) {
        if (wanted.isEmpty()) return true;
        if (bag == null) return false;
        List held = children(bag, "keyedReference");
        for (int i = 0; i < wanted.size(); i++) {
            Element w = (Element) wanted.get(i);
            boolean found = false;
            for (int j = 0; j < held.size() && !found; j++) {
                Element h = (Element) held.get(j);
                found = h.getAttribute("tModelKey").equals(w.getAttribute("tModelKey"))
                    && h.getAttribute("keyName").equals(w.getAttribute("keyName"))
                    && h.getAttribute("keyValue").equals(w.getAttribute("keyValue"));
            }
            if (!found) return false;
        }
        return true;
    }

    /** Whether the tModelInstanceInfos below the element reference every key. */
    private static boolean references(Element el, List keys) {
        Set held = new HashSet();
        org.w3c.dom.NodeList infos = el.getElementsByTagNameNS("*", "tModelInstanceInfo");
        for (int i = 0; i < infos.getLength(); i++) {
            held.add(((Element) infos.item(i)).getAttribute("tModelKey"));
        }
        return held.containsAll(keys);
    }

    private static List tModelBag(Element op) {
        List keys = new ArrayList();
        Element bag = firstChild(op, "tModelBag");
        if (bag != null) {
            List list = children(bag, "tModelKey");
            for (int i = 0; i < list.size(); i++) keys.add(((Element) list.get(i)).getTextContent().trim());
        }
        return keys;
    }

    private static int maxRows(Element op) {
        String max = op.getAttribute("maxRows");
        return max.length() == 0 ? Integer.MAX_VALUE : Integer.parseInt(max);
    }

    private static List services(Element business) {
        Element wrapper = firstChild(business, "businessServices");
        return wrapper == null ? new ArrayList() : children(wrapper, "businessService");
    }

    private static List bindings(Element service) {
        Element wrapper = firstChild(service, "bindingTemplates");
        return wrapper == null ? new ArrayList() : children(wrapper, "bindingTemplate");
    }

    //=========================================== XML

    /** An answer element in the request's namespace; a UDDI one with generic and operator. */
    private Element answer(String name) {
        Element el = store.createElementNS(namespace, name);
        if (namespace.equals(UDDI) || namespace.equals(UDDI + "_v2")) {
            el.setAttribute("generic", namespace.equals(UDDI) ? "1.0" : "2.0");
            el.setAttribute("operator", "uddihost");
        }
        return el;
    }

    /**
     * A copy of a stored element for an answer: its UDDI elements (saved by either API version)
     * in the namespace of the request.
     */
    private Element copy(Element stored) {
        Element copy = (Element) stored.cloneNode(true);
        inNamespace(copy);
        return copy;
    }

    private void inNamespace(Element el) {
        if (UDDI.equals(el.getNamespaceURI()) || (UDDI + "_v2").equals(el.getNamespaceURI())) {
            el = (Element) store.renameNode(el, namespace, el.getLocalName());
            org.w3c.dom.NamedNodeMap attributes = el.getAttributes();
            for (int i = attributes.getLength() - 1; i >= 0; i--) {
                Node attribute = attributes.item(i);
                if (javax.xml.XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attribute.getNamespaceURI())
                    && attribute.getNodeValue().startsWith(UDDI)) {
                    el.removeAttributeNode((org.w3c.dom.Attr) attribute);
                }
            }
        }
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) inNamespace((Element) n);
        }
    }

    /** The fault detail of the error: a statistics errorReport, else a dispositionReport. */
    private Element errorReport(UddiError e) {
        if (namespace.equals(STATISTICS)) {
            Element report = store.createElementNS(STATISTICS, "errorReport");
            report.setAttribute("errno", String.valueOf(e.errno));
            report.setTextContent(e.getMessage());
            return report;
        }
        if (namespace.equals(CHECKER)) namespace = UDDI_V3;
        return dispositionReport(e.errno, e.errCode, e.getMessage());
    }

    private Element dispositionReport(int errno, String errCode, String message) {
        Element report = answer("dispositionReport");
        Element result = add(report, "result");
        result.setAttribute("errno", String.valueOf(errno));
        Element info = add(result, "errInfo");
        info.setAttribute("errCode", errCode);
        info.setTextContent(message);
        return report;
    }

    private static Element add(Element parent, String name) {
        return (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), name));
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) return (Element) n;
        }
        return null;
    }

    private static Element firstChild(Element parent, String name) {
        List list = children(parent, name);
        return list.isEmpty() ? null : (Element) list.get(0);
    }

    private static List children(Element parent, String name) {
        List list = new ArrayList();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getLocalName())) list.add(n);
        }
        return list;
    }

    private static String text(Element parent, String name) {
        Element child = firstChild(parent, name);
        return child == null ? null : child.getTextContent().trim();
    }
}
