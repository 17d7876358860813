/*
 * Holds the call statistics for one named method (its name, its request and exception counts, and
 * the time of its last call) and converts them to and from XML through Helper. The name and the
 * last-call time are required: their setters throw InvalidParameterException with
 * E_MISSING_REQUIRED_ELEMENT on null. check repeats that test because the no-argument constructor
 * leaves both fields null. Every toXML overload passes this object, the element name
 * methodStatisticsDetail and the serializer singleton to Helper.serialize, and every static
 * fromXML overload uses the deserializer singleton with Helper.deserialize. clone copies the
 * mutable Date so that a clone and its source never share it.
 */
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.statistics.serialization.MethodStatisticsDetailDeserializer;
import org.ixretia.uddi.statistics.serialization.MethodStatisticsDetailSerializer;
import org.ixretia.uddi.statistics.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * Represents the methodStatisticsDetail message
 * 
 */ 

public class MethodStatisticsDetail extends UDDIObject
  implements Cloneable, Serializable {
  
  
  /**
   * Required; it is null only after the no-argument constructor, until setMethodName runs.
   */
  protected String methodName;
  /**
   * Neither count is range-checked, so negative values are stored as given.
   */
  protected long requestCount;
  protected long exceptionCount;
  /**
   * Stores the Date reference passed to the setter and returns that same reference from the
   * getter; clone is the only method here that copies it.
   */
  protected Date lastCall;
  
  public MethodStatisticsDetail() {
  }
  
  /**
   * The setters run in field order, so a null methodName throws before any field is set, while a
   * null lastCall throws after the two counts have already been assigned.
   */
  public MethodStatisticsDetail(String methodName, long requestCount, long exceptionCount, java.util.Date lastCall) throws InvalidParameterException {
    setMethodName(methodName);
    setRequestCount(requestCount);
    setExceptionCount(exceptionCount);
    setLastCall(lastCall);
  }
  
  
  
  public String getMethodName() {
    return methodName;
  }
  
  /**
   * Rejects null with E_MISSING_REQUIRED_ELEMENT and the ResourceBundle message EXC_IsNull_P1,
   * which takes the field path as its argument; an empty string is accepted.
   */
  public void setMethodName(String methodName) throws InvalidParameterException {
    if (methodName == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "MethodStatisticsDetail.methodName"));
    }
    this.methodName = methodName;
    
  }
  
  
  public long getRequestCount() {
    return requestCount;
  }
  
  public void setRequestCount(long requestCount) {
    this.requestCount = requestCount;
  }
  
  
  public long getExceptionCount() {
    return exceptionCount;
  }
  
  public void setExceptionCount(long exceptionCount) {
    this.exceptionCount = exceptionCount;
  }
  
  
  public java.util.Date getLastCall() {
    return lastCall;
  }
  
  /**
   * Applies the same null rule as setMethodName to the last-call time.
   */
  public void setLastCall(java.util.Date lastCall) throws InvalidParameterException {
    if (lastCall == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "MethodStatisticsDetail.lastCall"));
    }
    this.lastCall = lastCall;
    
  }
  
  
  /**
   * The namespace and element name must match those used by fromXML so that a serialized detail
   * deserializes back into this class.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", MethodStatisticsDetailSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", MethodStatisticsDetailSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", MethodStatisticsDetailSerializer.getInstance(), document);
  }
  
  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", MethodStatisticsDetailSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", MethodStatisticsDetailSerializer.getInstance(), tokenWriter);
  }
  
  public void toXML(TokenWriter tokenWriter, Map working) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", MethodStatisticsDetailSerializer.getInstance(), tokenWriter, working);
  }
  
  /**
   * Casts the result of Helper.deserialize; an object of another class would raise
   * ClassCastException.
   */
  public static MethodStatisticsDetail fromXML(String input) throws InvalidParameterException, WrappedException {
    return (MethodStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", MethodStatisticsDetailDeserializer.getInstance(), input);
  }

  public static MethodStatisticsDetail fromXML(Element input) throws InvalidParameterException, WrappedException {
    return (MethodStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", MethodStatisticsDetailDeserializer.getInstance(), input);
  }

  public static MethodStatisticsDetail fromXML(Reader input) throws InvalidParameterException, WrappedException {
    return (MethodStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", MethodStatisticsDetailDeserializer.getInstance(), input);
  }
  
  public static MethodStatisticsDetail fromXML(Tokenizer input) throws InvalidParameterException, WrappedException{
    return (MethodStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", MethodStatisticsDetailDeserializer.getInstance(), input);
  }
  
  public static MethodStatisticsDetail fromXML(Tokenizer tokenizer, Map working) throws InvalidParameterException, WrappedException{
    return (MethodStatisticsDetail) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", MethodStatisticsDetailDeserializer.getInstance(), tokenizer, working);
  }
  
  /**
   * Needed because the no-argument constructor leaves both required fields null without ever
   * passing through the setters.
   */
  public void check() throws InvalidParameterException {
    super.check();
    if (methodName == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "MethodStatisticsDetail.methodName"));
    }
    if (lastCall == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "MethodStatisticsDetail.lastCall"));
    }
  }
  
  /**
   * The two unconditional assignments make the result false in every case, since the long counts
   * always hold a value.
   */
  public boolean normalize() {
    boolean n = true;
    
    if (this.methodName != null)
      n = false;
    n = false;
    n = false;
    if (this.lastCall != null)
      n = false;
    
      return n;
  }
  
  /**
   * super.clone copies the fields shallowly; lastCall is then replaced by a new Date with the same
   * millisecond value, so changing one object's date leaves the other unchanged.
   */
  public Object clone() throws CloneNotSupportedException {
    MethodStatisticsDetail theClone = (MethodStatisticsDetail) super.clone();
    
    if (this.lastCall != null)
      theClone.lastCall = new Date(this.lastCall.getTime());
    
      return theClone;
    
    
  }
  
  public boolean equals(Object object)
  {
    if (this == object)
      return true;
    if (!(object instanceof MethodStatisticsDetail))
      return false;
    MethodStatisticsDetail that = (MethodStatisticsDetail) object;
    
    if (this.methodName != null ? !this.methodName.equals(that.methodName) : that.methodName != null)
      return false;
    // The counts are compared as primitives, while the lastCall test below uses Date.equals, which
    // compares millisecond values.
    if (this.requestCount != that.requestCount)
      return false;
    if (this.exceptionCount != that.exceptionCount)
      return false;
    if (this.lastCall != null ? !this.lastCall.equals(that.lastCall) : that.lastCall != null)
      return false;
    return true;
  }
  
  public int hashCode() {
    int ret_val = super.hashCode();
    ret_val = 29 * ret_val +  (this.methodName != null ? this.methodName.hashCode() : 0);
    // The int cast keeps only the low 32 bits of each count; for example, a requestCount of
    // 4294967301 (2^32+5) contributes 5, the same as a count of 5.
    ret_val = 29 * ret_val +  (int) this.requestCount;
    ret_val = 29 * ret_val +  (int) this.exceptionCount;
    ret_val = 29 * ret_val +  (this.lastCall != null ? this.lastCall.hashCode() : 0);
    return ret_val;
  }
  
  
}
