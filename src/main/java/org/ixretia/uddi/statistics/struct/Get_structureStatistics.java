/*
 * Models a request that holds a single optional string, authInfo, and converts it to and from XML.
 * Each toXML overload hands this object, a fixed namespace, the element name
 * get_structureStatistics and the serializer singleton to Helper.serialize, changing only the
 * output target. Each static fromXML overload sends the same namespace and name, with the
 * deserializer singleton, to Helper.deserialize and casts what comes back. With no required
 * content, check adds nothing to the superclass rules, and normalize, equals and hashCode each
 * depend on authInfo alone.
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
import org.ixretia.uddi.statistics.serialization.Get_structureStatisticsDeserializer;
import org.ixretia.uddi.statistics.serialization.Get_structureStatisticsSerializer;
import org.ixretia.uddi.statistics.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * Represents the get_structureStatistics message
 * 
 */ 

public class Get_structureStatistics extends UDDIObject
  implements Cloneable, Serializable {
  
  /**
   * May be null, because neither the setter nor check rejects it.
   */
  protected String authInfo;
  
  public Get_structureStatistics() {
  }
  
  /**
   * The throws clause is never triggered from here, since setAuthInfo assigns without validation.
   */
  public Get_structureStatistics(String authInfo) throws InvalidParameterException {
    setAuthInfo(authInfo);
  }
  
  
  public String getAuthInfo() {
    return authInfo;
  }
  
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }
  
  
  /**
   * The namespace and element name must stay identical to those in fromXML; otherwise a serialized
   * message would not be matched when it is read back.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", Get_structureStatisticsSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", Get_structureStatisticsSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", Get_structureStatisticsSerializer.getInstance(), document);
  }
  
  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", Get_structureStatisticsSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", Get_structureStatisticsSerializer.getInstance(), tokenWriter);
  }
  
  /**
   * Forwards the working map unchanged to Helper.serialize along with the TokenWriter.
   */
  public void toXML(TokenWriter tokenWriter, Map working) {
    Helper.serialize(this, "http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", Get_structureStatisticsSerializer.getInstance(), tokenWriter, working);
  }
  
  /**
   * The cast relies on the deserializer producing a Get_structureStatistics; any other type would
   * surface as ClassCastException.
   */
  public static Get_structureStatistics fromXML(String input) throws InvalidParameterException, WrappedException {
    return (Get_structureStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", Get_structureStatisticsDeserializer.getInstance(), input);
  }

  public static Get_structureStatistics fromXML(Element input) throws InvalidParameterException, WrappedException {
    return (Get_structureStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", Get_structureStatisticsDeserializer.getInstance(), input);
  }

  public static Get_structureStatistics fromXML(Reader input) throws InvalidParameterException, WrappedException {
    return (Get_structureStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", Get_structureStatisticsDeserializer.getInstance(), input);
  }
  
  public static Get_structureStatistics fromXML(Tokenizer input) throws InvalidParameterException, WrappedException{
    return (Get_structureStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", Get_structureStatisticsDeserializer.getInstance(), input);
  }
  
  public static Get_structureStatistics fromXML(Tokenizer tokenizer, Map working) throws InvalidParameterException, WrappedException{
    return (Get_structureStatistics) Helper.deserialize("http://ixretia.com/uddi/statistics/5.0", "get_structureStatistics", Get_structureStatisticsDeserializer.getInstance(), tokenizer, working);
  }
  
  public void check() throws InvalidParameterException {
    super.check();
  }
  
  /**
   * Returns true only while authInfo is null, that is, when the message carries nothing.
   */
  public boolean normalize() {
    boolean n = true;
    
    if (this.authInfo != null)
      n = false;
    
      return n;
  }
  
  /**
   * Object.clone copies the single String reference, which is enough because Strings are
   * immutable.
   */
  public Object clone() throws CloneNotSupportedException {
    Get_structureStatistics theClone = (Get_structureStatistics) super.clone();
    return theClone;
    
    
  }
  
  public boolean equals(Object object)
  {
    if (this == object)
      return true;
    if (!(object instanceof Get_structureStatistics))
      return false;
    Get_structureStatistics that = (Get_structureStatistics) object;
    
    // Treats two null values as equal, and null against a non-null value as unequal.
    if (this.authInfo != null ? !this.authInfo.equals(that.authInfo) : that.authInfo != null)
      return false;
    return true;
  }
  
  public int hashCode() {
    int ret_val = super.hashCode();
    // Combines the superclass hash times 29 with authInfo's hash, counting null as 0; with base h
    // and authInfo "a" (hash 97), the result is 29h+97.
    ret_val = 29 * ret_val +  (this.authInfo != null ? this.authInfo.hashCode() : 0);
    return ret_val;
  }
  
  
}
