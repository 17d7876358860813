package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 Profile of a WASP server, identified by its base URLs.
 */
public class WaspServerProfile
    implements Serializable
{
    /**
    Base URL of the server.
    */
    public String baseUrl;

    /**
    Secure base URL of the server.
    */
    public String secureBaseUrl;

    /**
    Version of used server.
    */
    public String version = "unknown";

    public WaspServerProfile() {

    }

    public WaspServerProfile(String baseUrl, String secureBaseUrl) {
        this.baseUrl = baseUrl;
        this.secureBaseUrl = secureBaseUrl;
    }

    public WaspServerProfile(String baseUrl, String secureBaseUrl, String version) {
        this.baseUrl = baseUrl;
        this.secureBaseUrl = secureBaseUrl;
        this.version = version;
    }

    /**
     * A null URL is replaced by "noUrl" before hashing. For example, baseUrl "a" with a null
     * secure URL hashes the string "a@noUrl". The version does not affect the hash.
     */
    public int hashCode() {
        return ( "" + (baseUrl==null ? "noUrl" : baseUrl) + "@" + (secureBaseUrl==null ? "noUrl" : secureBaseUrl)).hashCode();
    }
}
