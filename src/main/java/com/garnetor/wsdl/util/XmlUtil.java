/*
 * Holds the namespace of the WSDL HTTP binding and the qualified names of its urlEncoded and
 * urlReplacement elements; it cannot be instantiated.
 */
package com.garnetor.wsdl.util;

import javax.xml.namespace.QName;

/**
 * Names of the WSDL HTTP binding.
 */
public final class XmlUtil {

    public static final String WSDL_HTTP = "http://schemas.xmlsoap.org/wsdl/http/";

    public static final QName HTTPURLENCODED_QNAME = new QName(WSDL_HTTP, "urlEncoded");

    public static final QName HTTPURLREPLACEMENT_QNAME = new QName(WSDL_HTTP, "urlReplacement");

    private XmlUtil() {
    }
}
