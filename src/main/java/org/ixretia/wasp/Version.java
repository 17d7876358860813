package org.ixretia.wasp;

/**
 * The version of the product, as the tools and the management show it, and the Java and
 * operating system it runs on.
 */
public final class Version {

    public static final String javaVersion = System.getProperty("java.version");

    public static final String osName = System.getProperty("os.name");

    public static final String osVersion = System.getProperty("os.version");

    private static final String NAME = "WASP Server";

    private static final String VERSION = "5.5";

    private Version() {
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getVersionDescription() {
        return NAME + " " + VERSION;
    }

    public static String getCopyright() {
        return "Copyright (c) Ixretia. All rights reserved.";
    }
}
