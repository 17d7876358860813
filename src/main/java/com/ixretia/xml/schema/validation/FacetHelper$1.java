/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixretia.xml.schema.validation;

class FacetHelper$1 { 
}
