package org.ixretia.wasp;

/**
 * The version of the product, as the tools and the management show it.
 */
public final class Version {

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
