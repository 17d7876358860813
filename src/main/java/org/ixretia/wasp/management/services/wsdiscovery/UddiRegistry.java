/*
 * Describes a UDDI registry by version, three URLs and an optional name, with identity defined by
 * the inquiry and publishing URLs alone. The four- and five-argument constructors reject versions
 * other than Constants.VERSION_1 to VERSION_3, while setVersion and the no-argument constructor do
 * not check, and setName enforces the 64-character limit. equals and hashCode agree because both
 * look only at the two URLs, so registries differing just in name, version or web URL count as
 * equal.
 */
package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 Holds information about an UDDI registry
*/
public class UddiRegistry
    implements Serializable
{
    /**
     Maximum name length, checked in setName method.
    */
    private static int MAX_NAME_LENGTH = 64;

    /** UDDI Version. */
    public int version = 1;

    /** UDDI inquiry URL. */
    public String inquiryUrl;

    /** UDDI publishing URL. */
    public String publishingUrl;

    /** WebInterfaceUrl. */
    public String webInterfaceUrl;

    /** Name of the registry, user defined */
    private String name = "";

    public UddiRegistry(){
    }

    public UddiRegistry(int version, String webInterfaceUrl, String inquiryUrl, String publishingUrl) {
        // Only versions 1, 2 and 3 pass, so version 4 throws a WsDiscoveryException, which the
        // one-argument exception constructor marks E_FATAL_ERROR.
        if ( (version!=Constants.VERSION_1) &&
             (version!=Constants.VERSION_2) &&
             (version!=Constants.VERSION_3) )
            throw new WsDiscoveryException("Unknown registry version (" + version + ")!");

        this.version = version;
        this.webInterfaceUrl = webInterfaceUrl;
        this.inquiryUrl = inquiryUrl;
        this.publishingUrl = publishingUrl;
    }

    public UddiRegistry(String name, int version, String webInterfaceUrl, String inquiryUrl, String publishingUrl) {
        // Version validation runs first, so an unknown version fails before the name is checked.
        this(version, webInterfaceUrl, inquiryUrl, publishingUrl);
        this.setName(name);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) throws WsDiscoveryException {
        // A null name is accepted and stored, while a 65-character name throws with
        // E_NAME_TOO_LONG and leaves the previous name unchanged.
        if ( (name!=null) && (name.length()>MAX_NAME_LENGTH) )
            throw new WsDiscoveryException("Name is too long - maximum is " + MAX_NAME_LENGTH + " characters.",
                                           WsDiscoveryErrorCodes.E_NAME_TOO_LONG);
        this.name = name;
    }

    public String getInquiryUrl() {
        return inquiryUrl;
    }

    public void setInquiryUrl(String inquiryUrl) {
        this.inquiryUrl = inquiryUrl;
    }

    public String getPublishingUrl() {
        return publishingUrl;
    }

    public void setPublishingUrl(String publishingUrl) {
        this.publishingUrl = publishingUrl;
    }

    public String getWebInterfaceUrl() {
        return webInterfaceUrl;
    }

    public void setWebInterfaceUrl(String webInterfaceUrl) {
        this.webInterfaceUrl = webInterfaceUrl;
    }

    public int hashCode() {
        // Any missing or empty URL gives 0, so all such registries share one hash bucket;
        // otherwise the hash is that of the string inquiryUrl + "@" + publishingUrl.
        if ( (inquiryUrl==null) || (publishingUrl==null) ||
             (inquiryUrl.length()==0) || (publishingUrl.length()==0) )
            return 0;
        else
            return (  "" +   (inquiryUrl==null ? "noUrl" : inquiryUrl)
                    + "@" + (publishingUrl==null ? "noUrl" : publishingUrl)).hashCode();
    }

    public boolean equals(Object anObject) {
        if ( (anObject==null) ||
             (!(anObject instanceof UddiRegistry)) ||
             (!sameUrl(((UddiRegistry)anObject).inquiryUrl, this.inquiryUrl)) ||
             (!sameUrl(((UddiRegistry)anObject).publishingUrl, this.publishingUrl)) )
            return false;

        return true;
    }

    private static boolean sameUrl(String a, String b) {
        // Null-tolerant comparison where two nulls match but one null and one non-null do not.
        return (a == null) ? (b == null) : a.equals(b);
    }

    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append(   "\nUddiRegistry:"
                    + "\n Name          : " + name
                    + "\n Version       : " + version
                    + "\n Web URL       : " + webInterfaceUrl
                    + "\n Inquiry URL   : " + inquiryUrl
                    + "\n Publishing URL: " + publishingUrl);
        return str.toString();
    }

}
