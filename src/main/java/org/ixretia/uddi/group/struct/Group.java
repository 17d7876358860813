/*
 * Holds a required GroupInfo, an optional list of UserInfo entries and an optional brief flag, and
 * converts that state to and from XML under the element name "group" through Helper, using the
 * group serializer and deserializer singletons. The setters and the three-argument constructor
 * enforce only that groupInfo is non-null. check() applies the fuller rules, including that a user
 * list, when present, is non-empty. normalize() prunes an empty user list, and clone, equals and
 * hashCode all walk the same three fields.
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
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.group.serialization.GroupDeserializer;
import org.ixretia.uddi.group.serialization.GroupSerializer;
import org.ixretia.uddi.group.util.Helper;
import org.w3c.dom.Element;

/**
 * This is the structure for returning information about a group of users.
 */
public class Group extends UDDIObject implements Cloneable, Serializable {

  /**
   * Required element: setGroupInfo rejects null, but the no-argument constructor leaves it null
   * until it is set, so check() tests it again.
   */
  protected GroupInfo groupInfo;
  /**
   * Optional, and null means absent; an empty list set here passes the setter but fails check().
   */
  protected UserInfoArrayList userInfoArrayList;
  /**
   * Tri-state: null means the flag was not given, which normalize, equals and hashCode treat as
   * different from false.
   */
  protected Boolean brief;

  /* --- Method for UDDI client --- */

  public Group() {
  }

  public Group(final GroupInfo groupInfo)
    throws InvalidParameterException {

    setGroupInfo(groupInfo);
  }

  /**
   * setGroupInfo runs first, so a null groupInfo throws before the list and the flag are assigned.
   */
  public Group(final GroupInfo groupInfo,
                                  final UserInfoArrayList userInfoArrayList,
                                  final Boolean brief)
    throws InvalidParameterException {

    setGroupInfo(groupInfo);
    setUserInfoArrayList(userInfoArrayList);
    setBrief(brief);
  }

  public GroupInfo getGroupInfo() {
    return groupInfo;
  }

  public void setGroupInfo(final GroupInfo groupInfo)
    throws InvalidParameterException {

    if (groupInfo == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Group.groupInfo"));

    this.groupInfo = groupInfo;
  }

  /**
   * Creates the list lazily on the first add, so a Group built without users keeps a null list
   * until an item arrives.
   */
  public void addUserInfo(final UserInfo item) {
    if (userInfoArrayList == null)
      userInfoArrayList = new UserInfoArrayList();

    userInfoArrayList.add(item);
  }

  public UserInfoArrayList getUserInfoArrayList() {
    return userInfoArrayList;
  }

  public void setUserInfoArrayList(final UserInfoArrayList userInfoArrayList) {
    this.userInfoArrayList = userInfoArrayList;
  }

  public Boolean getBrief() {
    return brief;
  }

  public void setBrief(final Boolean brief) {
    this.brief = brief;
  }

  /* --- Methods for Tokenazers --- */

  public String toXML() {
    // Every serialize and deserialize overload passes the same namespace and the local name
    // "group"; changing either in one overload breaks round trips with the others.
    return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance());
  }

  public void toXML(final StringBuffer stringBufferToStoreXML) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance(), stringBufferToStoreXML);
  }

  public Element toXML(final org.w3c.dom.Document documentToStoreXML) {
    return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance(), documentToStoreXML);
  }

  public void toXML(final Writer wrUsert) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance(), wrUsert);
  }

  public void toXML(final TokenWriter tokenizer) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance(), tokenizer);
  }

  public void toXML(final TokenWriter tokenizer, final Map nsDeclarations) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance(), tokenizer, nsDeclarations);
  }

  public static Group fromXML(final String xml)
    throws InvalidParameterException, WrappedException {

    // The cast relies on the group deserializer producing a Group for this element.
    return (Group)Helper.deserialize("http://ixretia.com/uddi/group/5.0", "group", GroupDeserializer.getInstance(), xml);
  }

  public static Group fromXML(final Element xml)
    throws InvalidParameterException, WrappedException {

    return (Group)Helper.deserialize("http://ixretia.com/uddi/group/5.0", "group", GroupDeserializer.getInstance(), xml);
  }

  public static Group fromXML(final Reader reader)
    throws InvalidParameterException, WrappedException {

    return (Group)Helper.deserialize("http://ixretia.com/uddi/group/5.0", "group", GroupDeserializer.getInstance(), reader);
  }

  public static Group fromXML(final Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException {

    return (Group)Helper.deserialize("http://ixretia.com/uddi/group/5.0", "group", GroupDeserializer.getInstance(), tokenizer);
  }

  public static Group fromXML(final Tokenizer tokenizer,
                                                    final Map prefixMap)
    throws InvalidParameterException, WrappedException {

    return (Group)Helper.deserialize("http://ixretia.com/uddi/group/5.0", "group", GroupDeserializer.getInstance(), tokenizer, prefixMap);
  }

  /* --- Other common methods --- */

  public void check() throws InvalidParameterException {
    // Runs the base check before the field rules.
    super.check();

    if (groupInfo == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Group.groupInfo"));
    // Delegates to GroupInfo.check, which requires name and owner.
    groupInfo.check();
    if (userInfoArrayList != null) {
      // A list that is present but holds zero items is reported as a missing required element, for
      // example after setUserInfoArrayList(new UserInfoArrayList()).
      if (userInfoArrayList.size() < 1)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Group.userInfoArrayList"));
      userInfoArrayList.check();
    }
  }

  /**
   * Returns true only when all three fields are null. A non-null groupInfo always counts as
   * content, and its own normalize result is not consulted.
   */
  public boolean normalize() {
    boolean isEmpty = true;

    if (groupInfo != null) {
      groupInfo.normalize();
      isEmpty = false;
    }
    if (userInfoArrayList != null) {
      // When the list reports itself empty it is dropped to null, so it no longer counts as
      // content and check() no longer sees an empty list.
      if (userInfoArrayList.normalize())
        userInfoArrayList = null;
      else
        isEmpty = false;
    }

    if (brief != null)
      isEmpty = false;

    return isEmpty;
  }

  public Object clone() throws CloneNotSupportedException {
    // super.clone gives a shallow copy; the lines below replace the shared references with copies
    // of groupInfo and the list.
    final Group theClone = (Group)super.clone();

    if (groupInfo != null)
      theClone.groupInfo = (GroupInfo)groupInfo.clone();
    if (userInfoArrayList != null)
      theClone.userInfoArrayList = (UserInfoArrayList)userInfoArrayList.clone();

    if (brief != null)
      theClone.brief = new Boolean(brief.booleanValue());

    return theClone;
  }

  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof Group))
      return false;
    // Compares the three fields pairwise, treating two nulls as equal.
    final Group recivedFault = (Group)o;
    if ((this.groupInfo != null) ? !this.groupInfo.equals(recivedFault.groupInfo) : recivedFault.groupInfo != null)
      return false;
    if ((this.userInfoArrayList != null) ? !this.userInfoArrayList.equals(recivedFault.userInfoArrayList) : recivedFault.userInfoArrayList != null)
      return false;

    if ((this.brief != null) ? !this.brief.equals(recivedFault.brief) : recivedFault.brief != null)
      return false;

    return true;

  }

  public int hashCode() {
    // Folds each field in with multiplier 29 and counts null as 0. With all three fields null, the
    // result is the base hash times 24389 (29 cubed), wrapping on int overflow.
    int result = super.hashCode();
    result = 29 * result + (groupInfo != null ? groupInfo.hashCode() : 0);
    result = 29 * result + (userInfoArrayList != null ? userInfoArrayList.hashCode() : 0);

    result = 29 * result + (brief != null ? brief.hashCode() : 0);
    return result;
  }

}
