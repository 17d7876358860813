/*
 * Declares no members, so it offers exactly the HTTP client property set.
 */
package com.ixretia.wasp.admin.bc.preference;

public interface WASP40HttpsClient_Iface extends WASP40HttpClient_Iface {
}
