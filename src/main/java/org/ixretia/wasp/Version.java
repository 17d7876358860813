package org.ixretia.wasp;

/**
 * The server's version, from the build (the jar's manifest), else "development", and the Java
 * and operating system it runs on.
 */
public class Version {

    public static final String javaVersion = System.getProperty("java.version");

    public static final String osName = System.getProperty("os.name");

    public static final String osVersion = System.getProperty("os.version");

    public static String getVersion() {
        String v = Version.class.getPackage() == null ? null : Version.class.getPackage().getImplementationVersion();
        return v == null ? "development" : v;
    }

    /**
     * The product's title and version, as the manifest of the build gives the title.
     */
    public static String getVersionDescription() {
        String title = Version.class.getPackage() == null ? null : Version.class.getPackage().getImplementationTitle();
        return (title == null ? "" : title + " ") + getVersion();
    }

    /**
     * The vendor of the build, from its manifest, or null.
     */
    public static String getCopyright() {
        return Version.class.getPackage() == null ? null : Version.class.getPackage().getImplementationVendor();
    }
}
