/*
 * Filters server connections by client IP. intercept takes the client address and asks isAllowed,
 * which walks the ordered rule list and returns the allow flag of the first matching rule, falling
 * back to allowedByDefault. A refusal goes through MessageSizeInterceptor.refuse, which answers
 * 403 and ends processing. The rule list and the default are shared state guarded by the instance
 * lock, so rules can change while requests are being checked. Rule order matters, because an
 * earlier rule shadows any later rule that overlaps it.
 */
package com.ixretia.wasp.admin.interceptor;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.transport.server.ServerConnection;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.StopProcessingException;
import org.garnetor.wasp.interceptor.TransportInterceptor;
import org.ixretia.wasp.admin.IpFilterRule;

/**
 * Lets a client in by the first rule whose address and netmask match the client's address,
 * else by the default; a refused client gets 403.
 */
public class IpFilterInterceptor implements TransportInterceptor {

    private boolean allowedByDefault;

    private List rules = new ArrayList();

    public IpFilterInterceptor(boolean allowedByDefault) {
        this.allowedByDefault = allowedByDefault;
    }

    public synchronized boolean isAllowedByDefault() {
        return allowedByDefault;
    }

    public synchronized void setAllowedByDefault(boolean allowedByDefault) {
        this.allowedByDefault = allowedByDefault;
    }

    public synchronized IpFilterRule[] getRules() {
        return (IpFilterRule[]) rules.toArray(new IpFilterRule[rules.size()]);
    }

    public synchronized void addRule(IpFilterRule rule) {
        rules.add(rule);
    }

    /**
     * Removes the rules of the same address and netmask; false if there is none.
     */
    public synchronized boolean removeRule(IpFilterRule rule) {
        // Walks backwards so that removing index i does not shift the entries still to be visited;
        // String.valueOf lets a null address or netmask compare without an exception.
        boolean removed = false;
        for (int i = rules.size() - 1; i >= 0; i--) {
            IpFilterRule r = (IpFilterRule) rules.get(i);
            if (String.valueOf(r.address).equals(String.valueOf(rule.address))
                && String.valueOf(r.netmask).equals(String.valueOf(rule.netmask))) {
                rules.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Whether the address is let in.
     */
    public synchronized boolean isAllowed(String address) throws IOException {
        // InetAddress.getByName may resolve a host name, and it throws UnknownHostException, an
        // IOException, for a name it cannot resolve.
        byte[] client = InetAddress.getByName(address).getAddress();
        for (int i = 0; i < rules.size(); i++) {
            IpFilterRule rule = (IpFilterRule) rules.get(i);
            if (matches(client, rule)) {
                return rule.allow;
            }
        }
        return allowedByDefault;
    }

    private static boolean matches(byte[] client, IpFilterRule rule) throws IOException {
        byte[] address = InetAddress.getByName(rule.address).getAddress();
        // A null or empty netmask means every bit must match. An IPv4 rule never matches an IPv6
        // client, since the byte lengths differ. Example: mask byte 0xf0 with client byte 0x35 and
        // rule byte 0x30 gives 0x30 on both sides, so that byte matches.
        byte[] mask = rule.netmask == null || rule.netmask.length() == 0 ? null : InetAddress.getByName(rule.netmask).getAddress();
        if (address.length != client.length || (mask != null && mask.length != client.length)) {
            return false;
        }
        for (int i = 0; i < client.length; i++) {
            int m = mask == null ? 0xff : mask[i] & 0xff;
            if ((client[i] & m) != (address[i] & m)) {
                return false;
            }
        }
        return true;
    }

    public void intercept(Connection connection, InterceptorChain chain, int index) throws StopProcessingException, IOException {
        // Only server connections are checked, and a null client address is let through.
        if (connection instanceof ServerConnection) {
            String address = ((ServerConnection) connection).getClientAddress();
            if (address != null && !isAllowed(address)) {
                MessageSizeInterceptor.refuse(connection, 403, "Client " + address + " is not allowed");
            }
        }
    }

    public void load(Configurable configurable) {
    }

    public void destroy() {
    }
}
