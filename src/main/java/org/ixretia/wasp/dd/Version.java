package org.ixretia.wasp.dd;

/**
 * A version as a deployment descriptor writes it ("1.0").
 */
public class Version {

    private String version;

    public Version(String version) {
        this.version = version;
    }

    public String getVersionString() {
        return version;
    }

    public String toString() {
        return version;
    }
}
