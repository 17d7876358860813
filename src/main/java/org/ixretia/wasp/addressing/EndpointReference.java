package org.ixretia.wasp.addressing;

import java.io.Serializable;

/**
 * An endpoint of WS-Addressing: its address; the anonymous address stands for the other end of
 * the connection a message came on.
 */
public class EndpointReference implements Serializable {

    static final long serialVersionUID = 1L;

    public static final String ANONYMOUS = "http://schemas.xmlsoap.org/ws/2003/03/addressing/role/anonymous";

    public String address;

    public EndpointReference(String address) {
        this.address = address;
    }

    public boolean isAnonymous() {
        return address == null || ANONYMOUS.equals(address);
    }

    public String toString() {
        return address;
    }
}
