package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.datatype.TypeBoolean;
import com.ixretia.web.webbean.datatype.TypeInteger;
import com.ixretia.web.webbean.datatype.TypeLong;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * ReflectionWebbean class
 * 
 */
public class ReflectionWebBean extends Group {
        
    /** Class at which introspection stops (java.lang.Object by default) */
	protected Class stopClass = (classObject==null) ? classObject = ReflectionWebBean.classForName( "java.lang.Object") : classObject;

    /** READ ONLY mode */
    protected boolean readOnly = false;

    /**
     * Class objects are cached lazily: each use site tests the field for null and fills it through
     * classForName, so each lookup runs once per class.
     */
    static Class classObject;
    
    static Class classString;
    
    static Class classInteger;
    
    static Class classLong;
    
    static Class classBoolean;
    
    
    /** 
     * Class constructor
     */
    public ReflectionWebBean(Context context) {
        super(context);
    }

    /**
     * Initialize webbean
     * Parse reflection object and put all properties into WebBean structure
     * String maps in Input webbean
     * the Long and Integer map in Input webbean with number data type
     * Object maps in Group webbeans
     * Boolean maps in Select One Bean
     * Arrays map in Group webbeans
     */
	protected void initializeBean(Context context, Object o) throws InitializationException {
        // clear children list for new initialization or refresh purpose
        childList.clear();
        // The object actually reflected is the one initializePropertyObject resolves and
        // getPropertyObject returns, not the argument passed in.
        initializePropertyObject( context, o);
        o = getPropertyObject();
        if ( o == null) {
            // no object to display (initialization may be done later)
            return;
        }
		try {
            // Top-level properties get an empty prefix, so their property names are the bare bean
            // property names.
            generateWebBeans( this, o.getClass(), o, "");
		} catch (IntrospectionException ex) {
			throw new InitializationException("Can't initialize ReflectionWebBean. ", ex);
		}
	}

    /**
     * parse bean property to web bean property and create web bean structure
     */
    protected void generateWebBeans( WebBean parent, Class oclass, Object o, String propertyNamePrefix) throws IntrospectionException, InitializationException {
        // Properties declared in stopClass and its superclasses are left out; with the default
        // Object this drops getClass(). The Introspector throws IntrospectionException when
        // stopClass is not a superclass of oclass, and this applies to nested property classes
        // too.
        BeanInfo info = Introspector.getBeanInfo( oclass, stopClass);
        PropertyDescriptor properties[] = info.getPropertyDescriptors();
        // init children webbeans from properties
        for (int i=0; i < properties.length; ++i) {
            PropertyDescriptor property = properties[i];
            Class propFdqn = property.getPropertyType();
            generateWebBean( parent, property.getName(), propFdqn, o, propertyNamePrefix);
        }
    }

    /**
     * Generate webbean for property
     */
    protected void generateWebBean( WebBean parent, String propertyName, Class propFdqn, Object o, String propertyNamePrefix) throws IntrospectionException, InitializationException {
        // getting data type and creating widget with help datatype
        // correct widget type add into panelgroup
        // Input Widget
        if (propFdqn.equals( (classString==null) ? classString = classForName( "java.lang.String") : classString)) {
            // In read-only mode a plain WebBeanValue replaces the editable Input; the same choice
            // is made for every base type below.
            WebBeanValue aInput = null;
            if (readOnly) {
                aInput = new WebBeanValue(context);
            } else {
                aInput = new Input(context);
            }
            aInput.setName(propertyName);
            aInput.setCaption(propertyName);
            // The property path is prefix plus name, e.g. prefix "[2]." and name "price" give
            // "[2].price".
            aInput.setPropertyName( propertyNamePrefix + propertyName);
            parent.addWebBean(aInput);
            aInput.initialize( context, o);
        } else if (propFdqn.equals( (classInteger==null) ? classInteger = classForName( "java.lang.Integer") : classInteger) || propFdqn.equals(int.class)) {
            // Input Widget with integer data type
            WebBeanValue aInput = null;
            if (readOnly) {
                aInput = new WebBeanValue(context);
            } else {
                aInput = new Input(context);
            }
            aInput.setName(propertyName);
            aInput.setCaption(propertyName);
            // Both Integer and int properties map to TypeInteger.
            aInput.setDataType(new TypeInteger());
            aInput.setPropertyName( propertyNamePrefix + propertyName);
            parent.addWebBean(aInput);
            aInput.initialize( context, o);
        } else if (propFdqn.equals( (classLong==null) ? classLong = classForName( "java.lang.Long") : classLong) || propFdqn.equals(long.class)) {
            // Input Widget with long data type
            WebBeanValue aInput = null;
            if (readOnly) {
                aInput = new WebBeanValue(context);
            } else {
                aInput = new Input(context);
            }
            aInput.setName(propertyName);
            aInput.setCaption(propertyName);
            aInput.setDataType(new TypeLong());
            aInput.setPropertyName( propertyNamePrefix + propertyName);
            parent.addWebBean(aInput);
            aInput.initialize( context, o);
        } else if (propFdqn.equals( (classBoolean==null) ? classBoolean = classForName( "java.lang.Boolean") : classBoolean) || propFdqn.equals(boolean.class)) {
            // Boolean Widget
            WebBeanValue aInput = null;
            if (readOnly) {
                aInput = new WebBeanValue(context);
            } else {
                // Editable booleans become a SelectOne offering the single value "true"; read-only
                // ones use a plain WebBeanValue like the other base types.
                aInput = new SelectOne(this.context);
                String values[] = {"true"};
                ((SelectOne)aInput).setValues(values);
            }
            aInput.setName(propertyName);
            aInput.setCaption(propertyName);
            aInput.setPropertyName(propertyNamePrefix + propertyName);
            aInput.setDataType(new TypeBoolean());
            parent.addWebBean(aInput);
            aInput.initialize(context, o);
        } else if (propFdqn.isArray()) {
            // array: group holding one child per array item
            Group grp = new Group(context);
            grp.setName( propertyName);
            grp.setPropertyName( propertyNamePrefix + propertyName);
            parent.addWebBean(grp);
            // The group is initialized first so that getPropertyObject() returns the array value,
            // which is then cast to Object[].
            grp.initialize(context, o);
            Object modelPropVal = grp.getPropertyObject();
            if (!(modelPropVal instanceof Object[])) {
                // a null or primitive array leaves the group empty
                return;
            }
            Object[] modelPropValArray = (Object[]) modelPropVal;
            // item type is taken from the first non-null item
            Class itemClass = null;
            // Every item is treated as the first non-null item's class. An empty or all-null
            // array leaves itemClass null, isBaseType returns false and no items are generated,
            // so the group stays empty.
            for (int i = 0; i < modelPropValArray.length && itemClass == null; i++) {
                if (modelPropValArray[i] != null) {
                    itemClass = modelPropValArray[i].getClass();
                }
            }
            if (isBaseType(itemClass)) {
                // list of basetypes
                for (int i = 0; i < modelPropValArray.length; i++) {
                    // Items are named "[0]", "[1]" and so on, and are resolved against the array
                    // itself with no prefix.
                    generateWebBean( grp, "[" + i + "]", itemClass, modelPropValArray, "");
                }
            } else if (itemClass != null) {
                // list of objects
                for (int i = 0; i < modelPropValArray.length; i++) {
                    // Each item's properties are resolved against the array with prefix "[i].",
                    // e.g. "[1].name" for property name of the second item.
                    generateWebBeans( grp, itemClass, modelPropValArray, "["+i+"].");
                }
            }
        } else {
            // object
            Group aGrp = new Group(context);
            aGrp.setName(propertyName);
            aGrp.setPropertyName( propertyNamePrefix + propertyName);
            parent.addWebBean(aGrp);
            aGrp.initialize(context, o);
            // Recursion uses the runtime class of the resolved value, so properties of a subclass
            // appear even when the declared type is a supertype.
            if (aGrp.getPropertyObject() != null) {
                generateWebBeans( aGrp, aGrp.getPropertyObject().getClass(), aGrp.getPropertyObject(), "");
            }
        }
    }

    /** 
     * Check if type is base type
     */
    protected boolean isBaseType( Class cd) {
        // Null comes from an empty array, whose item type is unknown.
        if (cd == null) {return false;}
        if (cd.equals( 
                (classString==null) ? classString = classForName( "java.lang.String") : classString)) {
            return true;
        }
        // Wrapper and primitive types are both accepted; array items are always boxed, so only
        // property types can be primitive.
        if (cd.equals(
                (classInteger==null) ? classInteger = classForName( "java.lang.Integer") : classInteger) ||
             cd.equals( int.class)) {
            return true;
        }
        if (cd.equals( 
                (classLong==null) ? classLong = classForName( "java.lang.Long") : classLong) ||
             cd.equals( long.class)) {
            return true;
        }
        if (cd.equals( 
                (classBoolean==null) ? classBoolean = classForName( "java.lang.Boolean") : classBoolean) ||
             cd.equals( boolean.class)) {
            return true;
        }
        return false;
    }
    
    /**
     * @return Returns the stopClass.
     */
    public Class getStopClass() {
        return stopClass;
    }

    /**
     * @param stopClass The stopClass to set.
     */
    public void setStopClass(Class stopClass) {
        // Takes effect at the next initialization and is used for every nested class as well as
        // the top-level one.
        this.stopClass = stopClass;
    }
    
    /**
     * @return readOnly
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /** 
     * Set readonly behavior of ReflectionWebBean. 
     * @param readOnly
     */
    public void setReadOnly( boolean readOnly) {
        // Widget types are chosen while beans are generated, so a change applies from the next
        // initialization.
        this.readOnly = readOnly;
    }

    /**
     * Converts the checked ClassNotFoundException to an unchecked error so the call fits in field
     * initializers and the inline caching expressions.
     */
    static Class classForName( String s) {
        try {
            return Class.forName( s);
        } catch( ClassNotFoundException ex) {
            throw new NoClassDefFoundError( ex.getMessage());
        }
    }

}
