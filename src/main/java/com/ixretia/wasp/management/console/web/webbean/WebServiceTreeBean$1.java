/*
 * Declares an empty package-private class with no members of its own.
 */
package com.ixretia.wasp.management.console.web.webbean;

class WebServiceTreeBean$1 {
}
