package com.garnetor.transport.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Host name comparisons.
 */
public final class Resolve {

    private Resolve() {
    }

    /**
     * Tells whether the host names an address of this machine.
     */
    public static boolean isLocal(String host) {
        if (host == null) {
            return false;
        }
        if (host.equalsIgnoreCase("localhost")) {
            return true;
        }
        try {
            InetAddress address = InetAddress.getByName(host);
            return address.isLoopbackAddress() || address.isAnyLocalAddress()
                || NetworkInterface.getByInetAddress(address) != null;
        } catch (UnknownHostException e) {
            return false;
        } catch (SocketException e) {
            return false;
        }
    }

    /**
     * Tells whether two host names name the same host: the same name, the same address, or both
     * this machine.
     */
    public static boolean equals(String host1, String host2) {
        if (host1 == null || host2 == null) {
            return host1 == host2;
        }
        if (host1.equalsIgnoreCase(host2)) {
            return true;
        }
        if (isLocal(host1) && isLocal(host2)) {
            return true;
        }
        try {
            return InetAddress.getByName(host1).equals(InetAddress.getByName(host2));
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
