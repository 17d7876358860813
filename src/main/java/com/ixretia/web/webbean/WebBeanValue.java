/*
 * Adds a string value to a web bean. During initialization the given object, or the stored
 * property object when it is null, becomes both the property object and the object handed to the
 * children. The value is read from that object's propertyName and converted by the DataType.
 */
package com.ixretia.web.webbean;

import com.garnetor.debug.Category;
import com.ixretia.web.Context;
import com.ixretia.web.util.PropertyAccessException;

/**
 * Webbean with value
 */
public class WebBeanValue extends WebBeanImpl implements Cloneable {

    protected static Category cat = Category.getCategory(WebBeanValue.class.getName());
    /**
     * Holds the value in web form, as produced by DataType.objectToWeb.
     */
    String value;
    String saveStatus;
    boolean required;

    public WebBeanValue(Context context){
	super(context);
    }

    public String getValue(){
	return  value;
    }

    public void setValue(String newValue){
	value=newValue;
    }

    public boolean isRequired(){
	return required;
    }

    public void setRequired(boolean newRequired){
	this.required=newRequired;
    }

    void initValueFromObject(Object obj)throws InitializationException{
	// Without a property name, the current value is left as it is.
	if (getPropertyName()==null)
	    return;
	Object o=null;
	if (obj!=null){
	    try{
		// A null object or an unreadable property leaves o null, and objectToWeb then converts
		// null.
		o=getContext().getReflectionHelper().readPropertyObject(obj,getPropertyName());
	    }
	    catch(PropertyAccessException e){
		// unreadable property: value is made from null
	    }
	}
	String value=getDataType().objectToWeb(o);
	this.setValue(value);
    }

    public String getSaveStatus(){
	return this.saveStatus;
    }

    public void setSaveStatus(String newSaveStatus){
	this.saveStatus=newSaveStatus;
    }

    /**
     * Unlike the base class, the object is not replaced by its named property, so the children see
     * the same object.
     */
    protected void initializeBean(Context context, Object obj)throws InitializationException{  
      if (obj==null)
        obj=getPropertyObject();
      setPropertyObject(obj);
      initValueFromObject(obj);
      initializeChildrens(context, obj);
    }

    /** Performs a deep copy of this object.
    * @return a copy of this object
    */
    public Object clone() throws CloneNotSupportedException{
	// The children are still deep-copied by the inherited clone.
	return super.clone();     
    }

  public String toString(){
    StringBuffer buff=new StringBuffer();
    buff.append(super.toString());
    buff.append(" val:");
    // Longer values are shortened for display; a 12-character value shows its first 9 characters
    // and then "...".
    if (value!=null && value.length()>10){
      buff.append(value.substring(0,9));
      buff.append("...");
    }else{
      buff.append(value);
    }
    return buff.toString();
  }
}
