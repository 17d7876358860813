package org.ixretia.wasp;

/**
 * The server's version, from the build (the jar's manifest), else "development".
 */
public class Version {

    public static String getVersion() {
        String v = Version.class.getPackage() == null ? null : Version.class.getPackage().getImplementationVersion();
        return v == null ? "development" : v;
    }
}
