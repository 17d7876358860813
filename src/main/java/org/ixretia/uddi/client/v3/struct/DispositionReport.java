/*
 * Holds the outcome of a UDDI version 3 call, made up of a truncated flag and a list of results.
 * It converts that outcome to and from the dispositionReport element in namespace
 * urn:uddi-org:api_v3, using Helper and the DispositionReport serializer and deserializer
 * singletons. Besides String and Element input, fromXML can also read from a Tokenizer.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v3.serialization.DispositionReportDeserializer;
import org.ixretia.uddi.client.v3.serialization.DispositionReportSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The outcome of a call: success, or the errors as a SOAP fault detail (UDDI version 3).
 */
public class DispositionReport extends UDDIStructure {

    /**
     * Boxed, so it has three states: null when never set, true or false.
     */
    protected Boolean truncated;
    /**
     * Results of the call. The field is null until set and is stored by reference.
     */
    protected ResultArrayList resultArrayList;

    public DispositionReport() {
    }

    public Boolean getTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }

    public ResultArrayList getResultArrayList() {
        return resultArrayList;
    }

    public void setResultArrayList(ResultArrayList resultArrayList) {
        this.resultArrayList = resultArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance(), document);
    }

    public static DispositionReport fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), xml);
    }

    public static DispositionReport fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), element);
    }

    /**
     * Reads the report through a Tokenizer instead of a whole string or DOM element. Like the
     * other overloads, it casts what the deserializer returns.
     */
    public static DispositionReport fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), tokenizer);
    }
}
