/*
 * Empty package-private class that declares no fields, methods or nested types.
 */
package com.ixretia.web.invocation;

 class InputPage$1 {
}
