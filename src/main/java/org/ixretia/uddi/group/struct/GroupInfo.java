/*
 * Describes a group of users by name, owner, an optional description and two optional Boolean
 * flags, and converts that state to and from XML under the element name "groupInfo" through
 * Helper, using the groupInfo serializer and deserializer singletons. The setters validate values
 * as they arrive: name and owner must be non-null, and name, owner and description must each be 1
 * to 255 characters when given. check() re-tests only that name and owner are present, which
 * matters for instances built with the no-argument constructor. normalize reports emptiness
 * without changing anything, and clone, equals and hashCode cover all five fields.
 */
package org.ixretia.uddi.group.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.group.serialization.GroupInfoDeserializer;
import org.ixretia.uddi.group.serialization.GroupInfoSerializer;
import org.ixretia.uddi.group.util.Helper;
import org.w3c.dom.Element;

/**
 * Basic information about a group of users.
 */
public class GroupInfo extends UDDIObject implements Cloneable, Serializable {

  /**
   * Required; setName keeps it within 1 to 255 characters.
   */
  protected String name;
  /**
   * Optional: null means absent, otherwise 1 to 255 characters.
   */
  protected String description;
  /**
   * Required, with the same length bounds as name.
   */
  protected String owner;
  /**
   * Both flags are tri-state: null means not given, and equals and hashCode treat it as different
   * from false.
   */
  protected Boolean privateGroup;
  protected Boolean external;

  /* --- Method for UDDI client --- */

  public GroupInfo() {
  }

  /**
   * setName runs before setOwner, so a bad name throws before the owner is examined.
   */
  public GroupInfo(final String name, final String owner)
    throws InvalidParameterException {

    setName(name);
    setOwner(owner);
  }

  /**
   * Validates in argument order: name, owner, then description. The two flags are stored without
   * checks.
   */
  public GroupInfo(final String name, final String owner,
                                    final String description,
                                    final Boolean privateGroup,
                                    final Boolean external)
    throws InvalidParameterException {

    setName(name);
    setOwner(owner);
    setDescription(description);
    setPrivateGroup(privateGroup);
    setExternal(external);
  }

  public String getName() {
    return name;
  }

  public void setName(final String name)
    throws InvalidParameterException {

    if (name == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "GroupInfo.name"));

    if (name != null) {
      // Length is counted in UTF-16 chars by String.length. "" fails with E_NAME_TOO_SHORT, a
      // 256-char name fails with E_NAME_TOO_LONG, and lengths 1 through 255 pass.
      if (name.length() < 1)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
      if (name.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
    }

    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(final String description)
    throws InvalidParameterException {

    // Unlike name and owner, null is accepted here and clears the description. An empty string is
    // still rejected, so a caller that wants no description must pass null.
    if (description != null) {
      if (description.length() < 1)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
      if (description.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
    }

    this.description = description;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(final String owner)
    throws InvalidParameterException {

    // Same rules as setName: null is a missing required element, and then the 1 to 255 length
    // range applies.
    if (owner == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "GroupInfo.owner"));

    if (owner != null) {
      if (owner.length() < 1)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
      if (owner.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
    }

    this.owner = owner;
  }

  public Boolean getPrivateGroup() {
    return privateGroup;
  }

  public void setPrivateGroup(final Boolean privateGroup) {
    this.privateGroup = privateGroup;
  }

  public Boolean getExternal() {
    return external;
  }

  public void setExternal(final Boolean external) {
    this.external = external;
  }

  /* --- Methods for Tokenazers --- */

  public String toXML() {
    // All overloads share the same namespace and the local name "groupInfo"; Group uses the same
    // namespace for its own element.
    return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfoSerializer.getInstance());
  }

  public void toXML(final StringBuffer stringBufferToStoreXML) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfoSerializer.getInstance(), stringBufferToStoreXML);
  }

  public Element toXML(final org.w3c.dom.Document documentToStoreXML) {
    return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfoSerializer.getInstance(), documentToStoreXML);
  }

  public void toXML(final Writer wrUsert) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfoSerializer.getInstance(), wrUsert);
  }

  public void toXML(final TokenWriter tokenizer) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfoSerializer.getInstance(), tokenizer);
  }

  public void toXML(final TokenWriter tokenizer, final Map nsDeclarations) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfoSerializer.getInstance(), tokenizer, nsDeclarations);
  }

  public static GroupInfo fromXML(final String xml)
    throws InvalidParameterException, WrappedException {

    return (GroupInfo)Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfoDeserializer.getInstance(), xml);
  }

  public static GroupInfo fromXML(final Element xml)
    throws InvalidParameterException, WrappedException {

    return (GroupInfo)Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfoDeserializer.getInstance(), xml);
  }

  public static GroupInfo fromXML(final Reader reader)
    throws InvalidParameterException, WrappedException {

    return (GroupInfo)Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfoDeserializer.getInstance(), reader);
  }

  public static GroupInfo fromXML(final Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException {

    return (GroupInfo)Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfoDeserializer.getInstance(), tokenizer);
  }

  public static GroupInfo fromXML(final Tokenizer tokenizer, final Map prefixMap)
    throws InvalidParameterException, WrappedException {

    return (GroupInfo)Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfoDeserializer.getInstance(), tokenizer, prefixMap);
  }

  /* --- Other common methods --- */

  public void check() throws InvalidParameterException {
    // Runs the base check first; lengths are not re-tested here, only in the setters.
    super.check();

    if (name == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "GroupInfo.name"));

    if (owner == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "GroupInfo.owner"));

  }

  /**
   * Returns true only when all five fields are null; unlike Group.normalize, it never clears a
   * field.
   */
  public boolean normalize() {
    boolean isEmpty = true;

    if (name != null)
      isEmpty = false;

    if (description != null)
      isEmpty = false;

    if (owner != null)
      isEmpty = false;

    if (privateGroup != null)
      isEmpty = false;

    if (external != null)
      isEmpty = false;

    return isEmpty;
  }

  public Object clone() throws CloneNotSupportedException {
    // super.clone already shares the String fields, which are immutable, so only the Boolean flags
    // get new instances.
    final GroupInfo theClone = (GroupInfo)super.clone();

    if (privateGroup != null)
      theClone.privateGroup = new Boolean(privateGroup.booleanValue());

    if (external != null)
      theClone.external = new Boolean(external.booleanValue());

    return theClone;
  }

  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof GroupInfo))
      return false;
    // Compares all five fields pairwise, with two nulls counting as equal.
    final GroupInfo recivedFault = (GroupInfo)o;
    if ((this.name != null) ? !this.name.equals(recivedFault.name) : recivedFault.name != null)
      return false;
    if ((this.description != null) ? !this.description.equals(recivedFault.description) : recivedFault.description != null)
      return false;
    if ((this.owner != null) ? !this.owner.equals(recivedFault.owner) : recivedFault.owner != null)
      return false;
    if ((this.privateGroup != null) ? !this.privateGroup.equals(recivedFault.privateGroup) : recivedFault.privateGroup != null)
      return false;
    if ((this.external != null) ? !this.external.equals(recivedFault.external) : recivedFault.external != null)
      return false;

    return true;

  }

  public int hashCode() {
    // Folds the five fields in with multiplier 29 and counts null as 0. With every field null, the
    // result is the base hash times 20511149 (29 to the fifth power), wrapping on int overflow.
    int result = super.hashCode();
    result = 29 * result + (name != null ? name.hashCode() : 0);
    result = 29 * result + (description != null ? description.hashCode() : 0);
    result = 29 * result + (owner != null ? owner.hashCode() : 0);
    result = 29 * result + (privateGroup != null ? privateGroup.hashCode() : 0);
    result = 29 * result + (external != null ? external.hashCode() : 0);
    return result;
  }

}
