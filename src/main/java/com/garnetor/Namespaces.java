package com.garnetor;

import java.util.HashMap;
import java.util.Map;

/**
 * Namespaces of the web-services standards and their usual prefixes.
 */
public final class Namespaces {

    /** Namespace URI to its usual prefix. */
    public static final Map wellKnownNS = new HashMap();

    static {
        wellKnownNS.put("http://www.w3.org/2001/XMLSchema", "xsd");
        wellKnownNS.put("http://www.w3.org/2001/XMLSchema-instance", "xsi");
        wellKnownNS.put("http://schemas.xmlsoap.org/soap/encoding/", "soapenc");
        wellKnownNS.put("http://schemas.xmlsoap.org/soap/envelope/", "soapenv");
        wellKnownNS.put("http://schemas.xmlsoap.org/wsdl/", "wsdl");
        wellKnownNS.put("http://schemas.xmlsoap.org/wsdl/soap/", "soap");
    }

    private Namespaces() {
    }
}
