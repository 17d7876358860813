package org.ixretia.uddi.client.v1.struct;

/**
 * The discovery URLs of a business entity, gathered before they are set on it.
 */
public class DiscoveryURLs {

    protected DiscoveryURLArrayList discoveryURLArrayList;

    public void addDiscoveryURL(DiscoveryURL discoveryURL) {
        if (discoveryURLArrayList == null) discoveryURLArrayList = new DiscoveryURLArrayList();
        discoveryURLArrayList.add(discoveryURL);
    }

    public DiscoveryURLArrayList getDiscoveryURLArrayList() {
        return discoveryURLArrayList;
    }
}
