package org.ixretia.uddi.statistics.util;

/**
 * The XML forms of the structures of this package's API, with its ExtensionMapping; see
 * org.ixretia.uddi.client.util.Helper.
 */
public class Helper extends org.ixretia.uddi.client.util.Helper {

    private Helper() {
    }
}
