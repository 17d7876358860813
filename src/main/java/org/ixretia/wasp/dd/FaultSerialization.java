package org.ixretia.wasp.dd;

import javax.xml.namespace.QName;

/**
 * How an exception is written as a SOAP fault.
 */
public interface FaultSerialization {

    public String getFaultActor();

    public QName getFaultCode();

    public QName getFaultDetail();

    public String getSerializedExceptionClass();

    public String getSerializerClass();

    public String getDeserializerClass();
}
