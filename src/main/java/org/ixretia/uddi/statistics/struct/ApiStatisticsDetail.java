package org.ixretia.uddi.statistics.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Date;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.statistics.serialization.ApiStatisticsDetailDeserializer;
import org.ixretia.uddi.statistics.serialization.ApiStatisticsDetailSerializer;
import org.ixretia.uddi.statistics.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <b> apiStatisticsDetail</b> is a structure which is returned by
 * <b><i>get_accessStatisticsDetail</i></b> Server API call.
 *
 * Attributes:
 * <li> String apiName ( required )
 * <li> long requestCount
 * <li> long exceptionCount
 * <li> java.util.Date lastCall ( required )
 *
 * Fields:
 * <li> <a href = "org.ixretia.uddi.statistics.struct.MethodStatisticsDetailArrayList.html">MethodStatisticsDetailArrayList</a> methodStatisticsDetailArrayList
 *
 * @see MethodStatisticsDetail
 */
public class ApiStatisticsDetail extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional child list, created on demand by addMethodStatisticsDetail.
     */
    protected MethodStatisticsDetailArrayList methodStatisticsDetailArrayList;
    /**
     * Required: the setter and check both reject null, but the no-argument constructor leaves it
     * null.
     */
    protected String apiName;
    protected long requestCount;
    protected long exceptionCount;
    /**
     * Required like apiName. It is copied in clone because Date is mutable.
     */
    protected Date lastCall;

    /** Constructs an ApiStatisticsDetail */
    public ApiStatisticsDetail() {
    }

    /** Constructs an ApiStatisticsDetail */
    public ApiStatisticsDetail(String apiName, long requestCount, long exceptionCount, Date lastCall) throws InvalidParameterException {
        // The setters run in this order, so a null apiName is reported before a null lastCall, and
        // nothing after it is assigned.
        setApiName(apiName);
        setRequestCount(requestCount);
        setExceptionCount(exceptionCount);
        setLastCall(lastCall);
    }

    /** Constructs an ApiStatisticsDetail */
    public ApiStatisticsDetail(String apiName, long requestCount, long exceptionCount, Date lastCall, MethodStatisticsDetailArrayList methodStatisticsDetailArrayList) throws InvalidParameterException {
        setApiName(apiName);
        setRequestCount(requestCount);
        setExceptionCount(exceptionCount);
        setLastCall(lastCall);
        setMethodStatisticsDetailArrayList(methodStatisticsDetailArrayList);
    }

    /**
     * Adds element to list.
     * @param item Element to add.
     */
    public void addMethodStatisticsDetail(MethodStatisticsDetail item) {
        if (methodStatisticsDetailArrayList == null)
            methodStatisticsDetailArrayList = new MethodStatisticsDetailArrayList();
        methodStatisticsDetailArrayList.add(item);
    }

    /** Returns a <a href = "org.ixretia.uddi.statistics.struct.MethodStatisticsDetailArrayList.html">MethodStatisticsDetailArrayList</a> field */
    public MethodStatisticsDetailArrayList getMethodStatisticsDetailArrayList() {
        return this.methodStatisticsDetailArrayList;
    }

    /** Sets a <a href = "org.ixretia.uddi.statistics.struct.MethodStatisticsDetailArrayList.html">MethodStatisticsDetailArrayList</a> field */
    public void setMethodStatisticsDetailArrayList(MethodStatisticsDetailArrayList value) throws InvalidParameterException {
        this.methodStatisticsDetailArrayList = value;
    }

    /** Returns a String field */
    public String getApiName() {
        return this.apiName;
    }

    /** Sets a String field */
    public void setApiName(String value) throws InvalidParameterException {
        // The null check happens before assignment, so a failed call leaves the previous value in
        // place.
        if (value == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "ApiStatisticsDetail.apiName"));
        this.apiName = value;
    }

    /** Returns a long field */
    public long getRequestCount() {
        return this.requestCount;
    }

    /** Sets a long field */
    public void setRequestCount(long value) {
        // Any long value is stored, including negative ones.
        this.requestCount = value;
    }

    /** Returns a long field */
    public long getExceptionCount() {
        return this.exceptionCount;
    }

    /** Sets a long field */
    public void setExceptionCount(long value) {
        this.exceptionCount = value;
    }

    /** Returns a java.util.Date field */
    public Date getLastCall() {
        return this.lastCall;
    }

    /** Sets a java.util.Date field */
    public void setLastCall(Date value) throws InvalidParameterException {
        // Rejects null only. The Date is stored by reference, so later changes made by the caller
        // show through.
        if (value == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "ApiStatisticsDetail.lastCall"));
        this.lastCall = value;
    }

    /** Serializes <b> apiStatisticsDetail</b> as string according to the schema. */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", ApiStatisticsDetailSerializer.getInstance());
    }

    /** Serializes <b> apiStatisticsDetail</b> according to the schema. */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", ApiStatisticsDetailSerializer.getInstance(), sb);
    }

    /** Serializes <b> apiStatisticsDetail</b> as XML DOM Element node according to the schema. */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", ApiStatisticsDetailSerializer.getInstance(), doc);
    }

    /** Serializes <b> apiStatisticsDetail</b> according to the schema. */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", ApiStatisticsDetailSerializer.getInstance(), writer);
    }

    /** Serializes <b> apiStatisticsDetail</b> according to the schema. */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", ApiStatisticsDetailSerializer.getInstance(), tokenWriter);
    }

    /** Serializes <b> apiStatisticsDetail</b> according to the schema using specified namespace mapping. */
    public void toXML(TokenWriter tokenWriter, Map namespaceMapping) {
        Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", ApiStatisticsDetailSerializer.getInstance(), tokenWriter, namespaceMapping);
    }

    /** Deserializes <b> apiStatisticsDetail</b> from XML string according to the schema. */
    public static ApiStatisticsDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ApiStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", ApiStatisticsDetailDeserializer.getInstance(), xml);
    }

    /** Deserializes <b> apiStatisticsDetail</b> from XML DOM Element node according to the schema. */
    public static ApiStatisticsDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ApiStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", ApiStatisticsDetailDeserializer.getInstance(), element);
    }

    /** Deserializes <b> apiStatisticsDetail</b> from Reader according to the schema. */
    public static ApiStatisticsDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (ApiStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", ApiStatisticsDetailDeserializer.getInstance(), reader);
    }

    /** Deserializes <b> apiStatisticsDetail</b> from Tokenizer according to the schema. */
    public static ApiStatisticsDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (ApiStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", ApiStatisticsDetailDeserializer.getInstance(), tokenizer);
    }

    /** Deserializes <b> apiStatisticsDetail</b> from Tokenizer according to the schema using specifed namespace mapping. */
    public static ApiStatisticsDetail fromXML(Tokenizer tokenizer, Map namespaceMapping) throws InvalidParameterException, WrappedException {
        return (ApiStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", ApiStatisticsDetailDeserializer.getInstance(), tokenizer, namespaceMapping);
    }

    /**
     * Checks if the required attributes are set and if the child elements are valid.
     *
     @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Child entries are validated before the required attributes, so an invalid child is
        // reported ahead of a missing apiName or lastCall.
        super.check();
        // checks the 'methodStatisticsDetail' field
        if (methodStatisticsDetailArrayList != null)
            methodStatisticsDetailArrayList.check();
        // Repeats the setter rule because the no-argument constructor can leave apiName unset.
        if (apiName == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "ApiStatisticsDetail.apiName"));
        if (lastCall == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "ApiStatisticsDetail.lastCall"));
    }

    /**
     * Sets empty arrays to null.
     * @return true if object is empty.
     */
    public boolean normalize() {
        boolean rv = true;
        //Normalize methodStatisticsDetailArrayList field
        if (methodStatisticsDetailArrayList != null) {
            // An empty child list becomes null, so empty and missing lists look alike afterwards.
            if (methodStatisticsDetailArrayList.normalize())
                methodStatisticsDetailArrayList = null;
            else
                rv = false;
        }
        // A set apiName means the object is not empty.
        if (apiName != null)
            rv = false;
        // Because of the leading false, rv is false from this point on whatever came before. The
        // method therefore never reports the object as empty.
        rv = false && rv && false && false && false;
        if (lastCall != null)
            rv = false;
        return rv;
    }

    /**
     * Creates and returns a copy of this object.
     *
     * @return A clone of this instance.
     * @exception CloneNotSupportedException if the object's class does not
     * support the Cloneable interface.
     *
     * @see java.lang.Cloneable
     */
    public Object clone() throws CloneNotSupportedException {
        ApiStatisticsDetail obj = (ApiStatisticsDetail) super.clone();
        if (methodStatisticsDetailArrayList != null) {
            // The list and the Date are mutable, so both are copied. apiName is an immutable
            // String and can be shared.
            obj.methodStatisticsDetailArrayList = (MethodStatisticsDetailArrayList) methodStatisticsDetailArrayList.clone();
        }
        if (lastCall != null) {
            // A new Date with the same millisecond time, so changing the clone's lastCall leaves
            // the original unchanged.
            obj.lastCall = new Date(lastCall.getTime());
        }
        return obj;
    }

    /**
     * Compares this object to the specified object. The result is true if and
     * only if the argument is not null and is an object of the same type
     * with the same field values.
     *
     * @param obj The object to compare this with.
     * @return true if the objects are the same, false otherwise.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiStatisticsDetail)) {
            return false;
        }
        ApiStatisticsDetail castObj = (ApiStatisticsDetail) obj;
        // compares methodStatisticsDetailArrayList field
        if (methodStatisticsDetailArrayList != null ? !methodStatisticsDetailArrayList.equals(castObj.methodStatisticsDetailArrayList) : castObj.methodStatisticsDetailArrayList != null)
            return false;
        // compares apiName field
        if (apiName != null ? !apiName.equals(castObj.apiName) : castObj.apiName != null)
            return false;
        // compares requestCount field
        if (requestCount != castObj.requestCount)
            return false;
        // compares exceptionCount field
        if (exceptionCount != castObj.exceptionCount)
            return false;
        // compares lastCall field
        if (lastCall != null ? !lastCall.equals(castObj.lastCall) : castObj.lastCall != null)
            return false;
        return true;
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return A hash code value for this object.
     */
    public int hashCode() {
        int code = super.hashCode();
        code = 29 * code + (methodStatisticsDetailArrayList != null ? methodStatisticsDetailArrayList.hashCode() : 0);
        code = 29 * code + (apiName != null ? apiName.hashCode() : 0);
        // The cast keeps only the low 32 bits. For example, 4294967301 (2^32 + 5) hashes the same
        // as 5. Equal objects still get equal codes.
        code = 29 * code + (int)requestCount;
        code = 29 * code + (int)exceptionCount;
        // Date.hashCode depends only on the time value, which matches Date.equals above.
        code = 29 * code + (lastCall != null ? lastCall.hashCode() : 0);
        return code;
    }
}
