/*
 * Implements the example service: the sparse array comes back unchanged, and an order becomes one
 * line of text.
 */
package com.ixretia.wasp.example;

import org.garnetor.wasp.SparseArray;

/**
 * Published at /TypesService by the server configuration.
 */
public class TypesServiceImpl implements TypesService {

    public SparseArray echoSparse(SparseArray array) {
        return array;
    }

    public String order(String zip, int quantity, String color, String code) {
        // For example, zip "12345", quantity 2, color "red" and code "A1" give "2 red A1 to
        // 12345".
        return quantity + " " + color + " " + code + " to " + zip;
    }
}
