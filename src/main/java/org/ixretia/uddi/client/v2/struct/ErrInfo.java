/*
 * Holds the error code and the text of one result. Both toXML overloads and both fromXML overloads
 * pass Helper the version 2 namespace, the element name errInfo and the shared ErrInfoSerializer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.ErrInfoSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The error code and text of a result (UDDI version 2).
 */
public class ErrInfo extends UDDIStructure {

    /**
     * The text of the error; it is null until set or parsed.
     */
    protected String value;
    /**
     * Kept as a string, unlike the Integer errno that a result returns, so no numeric check is
     * made here.
     */
    protected String errCode;

    public ErrInfo() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "errInfo", ErrInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "errInfo", ErrInfoSerializer.getInstance(), document);
    }

    public static ErrInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ErrInfo) Helper.deserialize("urn:uddi-org:api_v2", "errInfo", ErrInfoSerializer.getInstance(), xml);
    }

    public static ErrInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ErrInfo) Helper.deserialize("urn:uddi-org:api_v2", "errInfo", ErrInfoSerializer.getInstance(), element);
    }
}
