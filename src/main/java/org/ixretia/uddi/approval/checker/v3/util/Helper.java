package org.ixretia.uddi.approval.checker.v3.util;

/**
 * The XML forms of the structures of this package's API, with its ExtensionMapping; see
 * org.ixretia.uddi.client.util.Helper.
 */
public class Helper extends org.ixretia.uddi.client.util.Helper {

    private Helper() {
    }
}
