package com.ixretia.wasp.example;

import org.garnetor.wasp.SparseArray;

/**
 * The example service of the serializer plug-ins: a sparse array in and out (SOAP-encoded), and an
 * order whose values its schema (WEB-INF/schema/TypesService.xsd) restricts.
 */
public interface TypesService {

    public SparseArray echoSparse(SparseArray array);

    public String order(String zip, int quantity, String color, String code);
}
