/*
 * Models a request that carries two optional strings, authInfo and filter, and converts it to and
 * from XML. Every toXML overload passes this object, a fixed namespace, the element name
 * get_accessStatistics and the serializer singleton to Helper.serialize. The overloads differ only
 * in where the output goes: a returned string, a StringBuffer, a DOM Document, a Writer, or a
 * TokenWriter with or without a working map. Every static fromXML overload sends the same
 * namespace and name, with the deserializer singleton, to Helper.deserialize and casts the result.
 * Neither field is validated, so check adds nothing to the superclass rules, while normalize,
 * equals and hashCode all read the same two fields.
 */
package org.ixretia.uddi.statistics.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.statistics.serialization.Get_accessStatisticsDeserializer;
import org.ixretia.uddi.statistics.serialization.Get_accessStatisticsSerializer;
import org.ixretia.uddi.statistics.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * Represents the get_accessStatistics message
 * 
 */ 

public class Get_accessStatistics extends UDDIObject
  implements Cloneable, Serializable {
  
  /**
   * Both fields may be null at any time, because neither the setters nor check reject null;
   * normalize treats the case where both are null as an empty message.
   */
  protected String authInfo;
  protected String filter;
  
  public Get_accessStatistics() {
  }
  
  /**
   * Declares InvalidParameterException, but the setters it calls only assign, so nothing in this
   * class throws it here.
   */
  public Get_accessStatistics(String authInfo, String filter) throws InvalidParameterException {
    setAuthInfo(authInfo);
    setFilter(filter);
  }
  
  
  public String getAuthInfo() {
    return authInfo;
  }
  
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }
  
  public String getFilter() {
    return filter;
  }
  
  public void setFilter(String filter) {
    this.filter = filter;
  }
  
  
  /**
   * Returns the XML text built by Helper.serialize; the namespace and element name must match
   * those in fromXML so that a round trip reads back the same element.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", Get_accessStatisticsSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", Get_accessStatisticsSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", Get_accessStatisticsSerializer.getInstance(), document);
  }
  
  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", Get_accessStatisticsSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", Get_accessStatisticsSerializer.getInstance(), tokenWriter);
  }
  
  /**
   * The working map is forwarded unchanged to Helper.serialize together with the TokenWriter.
   */
  public void toXML(TokenWriter tokenWriter, Map working) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", Get_accessStatisticsSerializer.getInstance(), tokenWriter, working);
  }
  
  /**
   * The cast assumes the deserializer yields a Get_accessStatistics; any other object would raise
   * ClassCastException.
   */
  public static Get_accessStatistics fromXML(String input) throws InvalidParameterException, WrappedException {
    return (Get_accessStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", Get_accessStatisticsDeserializer.getInstance(), input);
  }

  public static Get_accessStatistics fromXML(Element input) throws InvalidParameterException, WrappedException {
    return (Get_accessStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", Get_accessStatisticsDeserializer.getInstance(), input);
  }

  public static Get_accessStatistics fromXML(Reader input) throws InvalidParameterException, WrappedException {
    return (Get_accessStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", Get_accessStatisticsDeserializer.getInstance(), input);
  }
  
  public static Get_accessStatistics fromXML(Tokenizer input) throws InvalidParameterException, WrappedException{
    return (Get_accessStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", Get_accessStatisticsDeserializer.getInstance(), input);
  }
  
  public static Get_accessStatistics fromXML(Tokenizer tokenizer, Map working) throws InvalidParameterException, WrappedException{
    return (Get_accessStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "get_accessStatistics", Get_accessStatisticsDeserializer.getInstance(), tokenizer, working);
  }
  
  public void check() throws InvalidParameterException {
    super.check();
  }
  
  /**
   * Returns true only when both fields are null; for example, authInfo "a" with filter null gives
   * false.
   */
  public boolean normalize() {
    boolean n = true;
    
    if (this.authInfo != null)
      n = false;
    if (this.filter != null)
      n = false;
    
      return n;
  }
  
  /**
   * Object.clone copies both String references, which is enough because Strings cannot be
   * modified.
   */
  public Object clone() throws CloneNotSupportedException {
    Get_accessStatistics theClone = (Get_accessStatistics) super.clone();
    return theClone;
    
    
  }
  
  public boolean equals(Object object)
  {
    if (this == object)
      return true;
    if (!(object instanceof Get_accessStatistics))
      return false;
    Get_accessStatistics that = (Get_accessStatistics) object;
    
    // Null-safe comparison: two nulls count as equal, and null against a non-null value does not.
    if (this.authInfo != null ? !this.authInfo.equals(that.authInfo) : that.authInfo != null)
      return false;
    if (this.filter != null ? !this.filter.equals(that.filter) : that.filter != null)
      return false;
    return true;
  }
  
  public int hashCode() {
    int ret_val = super.hashCode();
    // Folds each field into the superclass hash with multiplier 29, counting null as 0; with base
    // h, authInfo null and filter "x" (hash 120), the result is (29h+0)*29+120 = 841h+120.
    ret_val = 29 * ret_val +  (this.authInfo != null ? this.authInfo.hashCode() : 0);
    ret_val = 29 * ret_val +  (this.filter != null ? this.filter.hashCode() : 0);
    return ret_val;
  }
  
  
}
