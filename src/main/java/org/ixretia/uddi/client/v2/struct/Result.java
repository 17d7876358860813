/*
 * Models one result element of UDDI version 2: a key type, an error number and the error
 * information. The fields are set one by one or filled by fromXML. Conversion goes through Helper
 * with the urn:uddi-org:api_v2 namespace and the shared ResultSerializer in both directions.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.ResultSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One result of a call: its errno and error information (UDDI version 2).
 */
public class Result extends UDDIStructure {

    /**
     * Kept as a raw string; no set of allowed values is checked here.
     */
    protected String keyType;
    /**
     * An Integer rather than an int, so null means no number was set or read, which is distinct
     * from 0.
     */
    protected Integer errno;
    /**
     * Holds the error details; null when none were set or read.
     */
    protected ErrInfo errInfo;

    public Result() {
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public Integer getErrno() {
        return errno;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }

    public ErrInfo getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(ErrInfo errInfo) {
        this.errInfo = errInfo;
    }

    /**
     * Writes whatever fields are set; null fields are left for the serializer to handle.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "result", ResultSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "result", ResultSerializer.getInstance(), document);
    }

    /**
     * Casts the general result of Helper.deserialize to Result; the Element overload below behaves
     * the same way.
     */
    public static Result fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Result) Helper.deserialize("urn:uddi-org:api_v2", "result", ResultSerializer.getInstance(), xml);
    }

    public static Result fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Result) Helper.deserialize("urn:uddi-org:api_v2", "result", ResultSerializer.getInstance(), element);
    }
}
