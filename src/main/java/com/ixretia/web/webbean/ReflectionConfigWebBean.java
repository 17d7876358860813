/*
 * Builds an editable web form tree for an object by reflecting over the bean properties of the
 * interface its class implements, and applies add and remove edits named in the "action" request
 * parameter while it builds. initializeBean starts the pass. generateWebBeans introspects an
 * interface and hands each property to generateWebBean. That method picks an input for simple
 * types, a group of item groups for arrays, or a nested group for other objects, and recurses back
 * into generateWebBeans for nested objects and array elements. Resource bundle keys built from
 * getResourceBundlePrefix control captions, hints, hiding, value lists and read-only state. Edits
 * call the object's setters directly and use newXxx factories named from the XML mapping, while
 * ReflectionArrayParser writes submitted simple-type array values back as a String array.
 */
package com.ixretia.web.webbean;

import com.garnetor.config.xml.XMLConfigurator;
import com.garnetor.debug.Category;
import com.ixretia.web.Context;
import com.ixretia.web.parser.DefaultFormFieldParser;
import com.ixretia.web.parser.ParseException;
import com.ixretia.web.util.PropertyAccessException;
import com.ixretia.web.util.ReflectionHelper;
import com.ixretia.web.util.WebResourceBundle;
import com.ixretia.web.webbean.datatype.DataType;
import com.ixretia.web.webbean.datatype.TypeBoolean;
import com.ixretia.web.webbean.datatype.TypeIntegerReflect;
import com.ixretia.web.webbean.datatype.TypeLongReflect;
import com.ixretia.web.webbean.datatype.TypeString;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.garnetor.config.Configurable;
import org.garnetor.util.RuntimeWrappedException;

/**
 * This webbean serves for configuration of e-business objects using
 * reflection.
 *
 */
public class ReflectionConfigWebBean extends WebBeanImpl {

    /**
     * Logger used only to record the failures that are swallowed when a simple-type control is
     * initialized.
     */
    private static final Category cat = Category.getCategory( ReflectionConfigWebBean.class.getName() );

    /**
     * Request parameter carrying the id of the group an add or remove action targets; every Add,
     * Set and Remove control puts its group's id here, and generateWebBean compares it with the
     * ids of the groups it creates.
     */
    public final static String ITEM_ID_PARAM = "ITEM_ID_PARAM";
    /**
     * Values of the "action" request parameter that generateWebBean reacts to, and that
     * isActionCalled checks for. The item actions edit array properties; the instance actions set
     * or clear a nested object property.
     */
    private final static String ACTION_CONFIG_REMOVE_ITEM = "ACTION_CONFIG_REMOVE_ITEM";
    private final static String ACTION_CONFIG_ADD_ITEM = "ACTION_CONFIG_ADD_ITEM";
    private final static String ACTION_CONFIG_ADD_INSTANCE = "ACTION_CONFIG_ADD_INSTANCE";
    private final static String ACTION_CONFIG_REMOVE_INSTANCE = "ACTION_CONFIG_REMOVE_INSTANCE";
    String configProperty;

    private ReflectionHelper reflectionHelper = new ReflectionHelper();

    boolean primitiveType;

    /**
     * Bean-wide switch: when true, every generated control is read only, whatever setters the
     * properties have.
     */
    boolean readOnly=false;

    Object proxy;

    Configurable configurable;
    
    public boolean isPrimitiveType() {
        return primitiveType;
    }

    public void setPrimitiveType(boolean primitiveType) {
        this.primitiveType = primitiveType;
    }

    /**
     * Is this control read Only?
     *
     * @return true if this is read only control.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Set readOnly property.
     *
     * @param readOnly is this control read only?? .
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }


    /**
     * Creates new ReflectionConfigWebBean.
     *
     * @param context - webapp context.
     */
    public ReflectionConfigWebBean(Context context) {
        super(context);
    }

    /**
     * Initialize Object property and generates appropriate
     * web tree.
     * 
     */
    protected void initializeBean(Context context, Object initObject) throws InitializationException {

        // Children are cleared so that a repeated initialization rebuilds the tree instead of
        // appending a second copy.
        childList.clear();

        initializePropertyObject(context, initObject);

        // The tree is built from the property object that initializePropertyObject resolved, not
        // from the raw argument; when that is null the bean stays empty.
        initObject = getPropertyObject();
        if (initObject == null) return;

        try {
            // Any introspection, reflection or initialization failure is wrapped into one
            // InitializationException for the caller.
            generateWebBeans(this, initObject.getClass(), initObject, "");
        } catch (Exception e) {
            throw new InitializationException("Can't initialize ReflectionWebBean. ", e);
        }

    }

    /**
     * Generates webbeans from specified object.
     *
     * @param parent parent webbean.
     */
    protected void generateWebBeans(WebBean parent, Class bean, Object obj, String propertyIndex)
            throws IntrospectionException, InitializationException, PropertyAccessException {
        Class proxyIface;
        // When no class is given, the runtime class of obj is introspected.
        if (bean == null) bean = obj.getClass();

        Class[] interfaces = bean.getInterfaces();

        // Properties are read from the first interface the class implements. An interface, or a
        // class that implements none, is introspected directly.
        proxyIface = bean;
        if (!bean.isInterface() && interfaces != null && interfaces.length > 0)
            proxyIface = bean.getInterfaces()[0];

        // Super-interfaces are handled first, each introspected as its own interface against the
        // same obj and index, so inherited properties enter the tree before those declared on the
        // chosen interface.
        Class[] superIfaces = proxyIface.getInterfaces();

        if (superIfaces != null) {
            for (int i = 0; i < superIfaces.length; i++) {
                Class superIface = superIfaces[i];
                generateWebBeans(parent, superIface, obj, propertyIndex);

            }


        }
        BeanInfo beanInfo = Introspector.getBeanInfo(proxyIface);
        PropertyDescriptor[] properties = beanInfo.getPropertyDescriptors();


        for (int i = 0; i < properties.length; i++) {

            PropertyDescriptor property = properties[i];

            Class propertyType = property.getPropertyType();

            // A property counts as writable only if it has a setter; getter-only properties get
            // read-only controls in generateWebBean.
            boolean isWritable = false;
            if (property.getWriteMethod() != null)
                isWritable = true;

            generateWebBean(parent, property.getName(), propertyType, obj, propertyIndex, isWritable);
        }
    }

    /**
     * Generates one web bean.
     *
     * @param parent - parent web bean.
     * @param property name of property
     * @param propertyType - property type.
     * @param obj - zproxied object.
     * @param propertyIndex - index of object (used for arrays).
     * @param isWritable - false if property is not writable using getOjbect (only getter is declared).
     *
     * @throws IntrospectionException
     * @throws InitializationException
     * @throws PropertyAccessException
     */
    protected void generateWebBean(WebBean parent, String property, Class propertyType, Object obj,
                                   String propertyIndex, boolean isWritable)
            throws IntrospectionException, InitializationException, PropertyAccessException {

        // Every resource lookup shares one prefix: the first interface name of obj, then ".", then
        // the property. For a property "port" on an object implementing a.b.Server, the hidden
        // flag is read from "a.b.Server.port_HIDDEN".
        String resBundlePrefix = getResourceBundlePrefix(obj, property);

        WebResourceBundle rb = context.getResourceBundle();

        // hide from user if property is marked as Hidden.
        if ("true".equalsIgnoreCase(rb.getString(resBundlePrefix + "_HIDDEN")))
            return;


        // localize property
        String propCaption = rb.getProperty(resBundlePrefix + "_C");
        String propDescription = rb.getProperty(resBundlePrefix + "_D");
        String propHint = rb.getProperty(resBundlePrefix + "_H");
        String listvalue = rb.getProperty(resBundlePrefix + "_LIST");
        String[] lov = null;  //to render list of valid otions of property
        // The value list is a semicolon-separated string; "low;medium;high" yields three options,
        // each used as both value and label of a SelectOne. An empty string counts as no list.
        if (listvalue != null && listvalue.length() > 0) {
            StringTokenizer stlist = new StringTokenizer(listvalue, ";");
            int clist = stlist.countTokens();
            lov = new String[clist];
            for (int ilist = 0; ilist < clist; ilist++) {
                lov[ilist] = stlist.nextToken();
            }
        }

        // editable only when the property has a setter and the bean is not read only
        boolean readOnly = true;

        if (isWritable && !this.readOnly)
            readOnly = false;

        // A key made of the prefix followed directly by "RO" forces read only, even for a writable
        // property on an editable bean; no value of that key can make a property editable.
        if ("true".equalsIgnoreCase(rb.getProperty(resBundlePrefix + "RO")))
            readOnly = true;

        // if we have simple property data type Input component
        if (ReflectionHelper.isPrimitive(propertyType)) {
            WebBeanValue input = null;
            // Read-only properties get a display-only WebBeanValue; editable ones get a free text
            // Input, or a SelectOne limited to the configured value list.
            if (readOnly) {
                input = new WebBeanValue(context);
            } else {
                if (lov == null)
                    input = new Input(context);
                else {//list of values for properties
                    input = new SelectOne(context);
                    ((SelectOne) input).setValues(lov);
                    ((SelectOne) input).setLabels(lov);
                }
            }
            input.setName(property);
            // Name and caption default to the raw property name; setResProperties replaces the
            // caption later when the bundle has a localized one.
            input.setCaption(property);


            // set full property name. The main idea of this snippet is to generate
            // such property names as PROPERTY_NAME.[..] - Ok PROPERTY_NAME[..] - bad.
            input.setPropertyName(property + propertyIndex);


            // The data type is chosen by exact class. Primitives share a type with their wrappers,
            // and any other simple type keeps the control's default data type.
            if (propertyType.equals(classString)) {
                // default datatype
                DataType dt = new TypeString("<default>", null);
                input.setDataType(dt);
            }


            if (propertyType.equals(classInteger) || propertyType.equals(int.class)) {
                input.setDataType(new TypeIntegerReflect());
            } else if (propertyType.equals(classLong) || propertyType.equals(long.class)) {
                input.setDataType(new TypeLongReflect());
            } else if (propertyType.equals(classBoolean) || propertyType.equals(boolean.class)) {
                // An editable Boolean replaces whatever control was built above, including a
                // value-list SelectOne, with a single-value select; a read-only Boolean keeps its
                // WebBeanValue.
                if (!readOnly) {
                    input = new SelectOne(context);
                    String[] values = {"true"};
                    ((SelectOne) input).setValues(values);
                    input.setName(property);
                    input.setCaption(property);
                    // The editable Boolean select builds its property name as property plus index.
                    // Its only value is "true".
                    input.setPropertyName(property + propertyIndex);
                    input.setDataType(new TypeBoolean());
                }

            }

            // The control is attached before initialization, so it stays in the tree even if
            // reading its value fails.
            parent.addWebBean(input);
            setResProperties(input, propCaption, propDescription, propHint);
            // Initialization reads the property value from obj; failures such as a null value are
            // only logged at debug level and do not stop the build.
            try {
                input.initialize(context, obj);
            } catch (Exception e) {
                cat.debug("Null value " + e.getMessage());
            }
        } else if (propertyType.isArray()) {

            // Array properties become a Group that holds one child group per element plus an
            // optional Add control. The group's property name puts the index first, then the
            // property, the reverse of the simple-type case.
            Group group = new Group(context);
            group.setName(property);
            group.setCaption(property);
            group.setPropertyName(propertyIndex + property);
            parent.addWebBean(group);
            group.initialize(context, obj);
            setResProperties(group, propCaption, propDescription, propHint);

            String action = context.getParams().getParameter("action");
            // An item is added only when the requested group id matches this group, so one request
            // edits one array even if several arrays are on the page.
            if (ACTION_CONFIG_ADD_ITEM.equals(action)) {
                String propPath = context.getParams().getParameter(ITEM_ID_PARAM);
                if (propPath.equals(group.getId())) {

                    // get name of element in array.
                    String elName = getElementNameForProperty(property, obj.getClass().getInterfaces()[0]);

                    String newMethodName = "new" +
                            elName.substring(0, 1).toUpperCase() +
                            elName.substring(1, elName.length());

                    Object o = null;
                    Object[] arrayElements = new Object[0];
                    // item is the object that owns the array, resolved from obj by propertyIndex;
                    // both the getter and the setter are called on it.
                    Object item = reflectionHelper.readPropertyObject(obj, propertyIndex);
                    try {
                        // invoke getXXX on array property to get array type.
                        String getMethodName = "get" +
                                property.substring(0, 1).toUpperCase() +
                                property.substring(1, property.length());

                        Method getMethod = item.getClass().getMethod(getMethodName);

                        // A String[] property gets an empty String as its new element; any other
                        // array calls the owner's no-argument factory, and if that is missing the
                        // add fails with a RuntimeWrappedException.
                        if (getMethod.getReturnType().equals(new String[]{}.getClass()))
                            o = new String();
                        else {
                            Method newMethod = item.getClass().getMethod(newMethodName);
                            o = newMethod.invoke(item);
                        }

                        // read old array
                        arrayElements = (Object[]) reflectionHelper.readPropertyObject(item, property);

                        // create new array with the captured size.
                        Object[] newArrayElements = (Object[]) Array.newInstance(arrayElements.getClass().getComponentType(),
                                arrayElements.length + 1);
                        // The new array keeps the runtime component type of the old one. For an
                        // old array of length 2, a length-3 array is made, elements 0 and 1 are
                        // copied, and the new element goes to index 2.
                        System.arraycopy(arrayElements, 0, newArrayElements, 0, arrayElements.length);
                        newArrayElements[arrayElements.length] = o;

                        // set new array
                        Method setMethod = reflectionHelper.getWriteMethod(item, property);
                        Object[] setPar = new Object[1];
                        setPar[0] = newArrayElements;
                        setMethod.invoke(item, setPar);
                        // The group is pointed at the owner and the new array, so the rest of this
                        // pass renders the added element without re-reading the property.
                        group.setInitializationObject(item);
                        group.setPropertyObject(newArrayElements);
                    } catch (Exception e) {
                        throw new RuntimeWrappedException("Unable to save configuration", e);
                    }
                }
            }


            // get a valid array object (set by user, not default one)
            Object arrayItems[] = (Object[]) group.getPropertyObject();
            // A null array is shown as empty.
            if (arrayItems == null) arrayItems = new Object[0];

            // arrayItems[0].getClass() -  may return ProxyClass when user set an default array with arrayItem[0] !=null.
            Class subPropertyType = null;
            // The element type comes from the array's runtime component type; an empty array falls
            // back to Object.
            if (arrayItems != null && arrayItems.length > 0) {
                subPropertyType = arrayItems.getClass().getComponentType();
            } else {
                subPropertyType = classObject;
            }

            // arrays of primitive data types need a parser to collect the item values
            if (ReflectionHelper.isPrimitive(subPropertyType)) {
                // Simple-type arrays get ReflectionArrayParser, which gathers the inputs of all
                // item groups into one String array on submit; element objects are edited through
                // their own properties instead.
                group.setParser(new ReflectionArrayParser());
            }


            // The Add control is always created, but it is configured, attached and initialized
            // only when the property is editable; it targets the group by id through
            // ITEM_ID_PARAM.
            Control add = new Control(context);
            if (!(readOnly)) {
                add.setName("addControl");
                add.setActionName(ACTION_CONFIG_ADD_ITEM);
                add.addParameter(ITEM_ID_PARAM, group.getId());
                add.setLabel("Add");
            }

            for (int itemIndex = 0; itemIndex < arrayItems.length; itemIndex++) {

                Group groupItem = new Group(context);
                groupItem.setName(property);
                // Each item group uses the index plus the property as caption and property name;
                // the element's position reaches its children through the index passed down below.
                groupItem.setCaption(propertyIndex + property);
                groupItem.setPropertyName(propertyIndex + property);
                group.addWebBean(groupItem);

                groupItem.initialize(context, obj);
                setResProperties(groupItem, propCaption, propDescription, propHint);


                String propPath = context.getParams().getParameter(ITEM_ID_PARAM);
                // Removal matches the item group's id, so only the clicked element goes. The array
                // is re-read from its owner, rebuilt without that position, written back through
                // the setter, and the item group is dropped from the tree.
                if (ACTION_CONFIG_REMOVE_ITEM.equals(action) && (propPath.equals(groupItem.getId()))) {
                    // delete Element.

                    Object[] arrayElements = new Object[0];
                    try {

                        // read old array
                        Object item = reflectionHelper.readPropertyObject(obj, propertyIndex);
                        arrayElements = (Object[]) reflectionHelper.readPropertyObject(item, property);

                        int index = itemIndex;

                        // construct new array with removed element.
                        Object[] newArrayElements = removeItem(arrayElements, index);


                        // set new array
                        Method setMethod = reflectionHelper.getWriteMethod(item, property);
                        Object[] setPar = new Object[1];
                        setPar[0] = newArrayElements;
                        setMethod.invoke(item, setPar);
                        group.removeWebBean(groupItem);

                    } catch (Exception e) {
                        throw new RuntimeWrappedException("Unable to handle " + propertyType.getName(), e);
                    }

                } else {
                    if (ReflectionHelper.isPrimitive(subPropertyType)) {
                        // Simple elements recurse into generateWebBean with an index such as
                        // ".[3]", so for a property "hosts" the fourth element's control gets the
                        // property name "hosts.[3]". Object elements are introspected from their
                        // own class with a fresh empty index.
                        generateWebBean(groupItem, property, subPropertyType, obj,
                                ".[" + itemIndex + "]", isWritable);
                    } else {
                        generateWebBeans(groupItem, arrayItems[itemIndex].getClass(), arrayItems[itemIndex], "");
                    }
                    // The Remove button follows the same read-only rule as the Add button: the
                    // bean-level flag, the property's setter and the "RO" key.
                    if (!readOnly) {
                        // add "Delete" button.
                        Control remove = new Control(context);
                        remove.setName("removeControl");
                        // The action string equals ACTION_CONFIG_REMOVE_ITEM, and the control
                        // carries this item group's id so the next pass can find the element to
                        // remove.
                        remove.setActionName("ACTION_CONFIG_REMOVE_ITEM");
                        remove.addParameter(ITEM_ID_PARAM, groupItem.getId());
                        remove.setLabel("Remove");
                        groupItem.addWebBean(remove);

                        remove.initialize(context, null);
                    }
                }
            }


            // add "Add" button after the array items.
            if (!(readOnly)) {
                // The Add control is attached last, so it renders after all items.
                group.addWebBean(add);

                add.initialize(context, null);
            }

        } else {

            // Any other property type is a nested object, shown as a Group with its own properties
            // inside plus a Set or Remove button.
            Group group = new Group(context);
            group.setName(property);
            group.setCaption(property);
            group.setPropertyName(propertyIndex + property);
            parent.addWebBean(group);
            group.initialize(context, obj);
            setResProperties(group, propCaption, propDescription, propHint);

            String action = context.getParams().getParameter("action");

            // Setting an instance calls the factory on obj itself, named from the mapping element
            // as in the array case. It passes the result to the property's setter and makes it the
            // group's value.
            if (ACTION_CONFIG_ADD_INSTANCE.equals(action)) {
                String propPath = context.getParams().getParameter(ITEM_ID_PARAM);
                if (propPath.equals(group.getId())) {

                    // get name of element for the property.
                    String elName = getElementNameForProperty(property, obj.getClass().getInterfaces()[0]);

                    String newMethodName = "new" +
                            elName.substring(0, 1).toUpperCase() +
                            elName.substring(1, elName.length());

                    Object o = null;
                    try {
                        // create new instance.
                        Method newMethod = obj.getClass().getMethod(newMethodName);
                        o = newMethod.invoke(obj);

                        // set new instance to the object
                        Method setMethod = reflectionHelper.getWriteMethod(obj, property);
                        Object[] setPar = new Object[1];
                        setPar[0] = o;
                        setMethod.invoke(obj, setPar);
                        group.setPropertyObject(o);
                    } catch (Exception e) {
                        throw new RuntimeWrappedException("Unable to save configuration", e);
                    }

                }
            }


            String propPath = context.getParams().getParameter(ITEM_ID_PARAM);
            // Clearing writes null through the setter. group.getId() is the receiver here, so a
            // missing ITEM_ID_PARAM yields no match.
            if (ACTION_CONFIG_REMOVE_INSTANCE.equals(action) && (group.getId().equals(propPath))) {

                try {
                    // set null to the pbject
                    Method setMethod = reflectionHelper.getWriteMethod(obj, property);
                    Object[] setPar = new Object[1];
                    setPar[0] = null;
                    setMethod.invoke(obj, setPar);
                    group.setPropertyObject(null);
                } catch (Exception e) {
                    throw new RuntimeWrappedException("Unable to save configuration", e);
                }

            }


            // The property is re-read from obj after any set or clear above, so the null check
            // sees the edited state; the nested tree itself is built from the group's property
            // object.
            Object o = reflectionHelper.readPropertyObject(obj, property);

            if (o != null) {
                generateWebBeans(group, group.getPropertyObject().getClass(), group.getPropertyObject(), "");
            }

            if (!readOnly) {
                // A null nested object offers a Set button and a non-null one offers a Remove
                // button; read-only properties get neither.
                if (o == null) {
                    // add Set button for null Objects.
                    Control add = new Control(context);
                    add.setName("addInstance");
                    add.setActionName(ACTION_CONFIG_ADD_INSTANCE);
                    add.addParameter(ITEM_ID_PARAM, group.getId());
                    add.setLabel("Set");
                    group.addWebBean(add);

                    add.initialize(context, null);

                } else {
                    // add Remove button.
                    Control remove = new Control(context);
                    remove.setName("removeInstance");
                    remove.setActionName(ACTION_CONFIG_REMOVE_INSTANCE);
                    remove.addParameter(ITEM_ID_PARAM, group.getId());
                    remove.setLabel("Remove");
                    group.addWebBean(remove);

                    remove.initialize(context, null);

                }
            }


        }
    }

    // sets localized strings to webbean
    private void setResProperties(WebBean input, String propCaption, String propDescription, String propHint) {
        // Only localized strings present in the bundle overwrite values; a missing caption leaves
        // the property name set earlier.
        if (propCaption != null) {
            input.setCaption(propCaption);
        }
        if (propDescription != null) {
            input.setDescription(propDescription);
        }
        if (propHint != null) {
            input.setHint(propHint);
        }
    }

    /**
     * Gets name for webbean configurable property label to access
     * appropriate resource bundle property.
     *
     * @param proxy enterprise object.
     * @param property path to property (can contains array indexes).
     *
     * @return name of Resource Bundle property.
     */
    public static String getResourceBundlePrefix(Object proxy, String property) {

        String ifaceName;

        // Arrays are keyed by their component type name, and other objects by their first
        // implemented interface, which must exist. '$' of nested types becomes '.', so property
        // "url" on a.b.Outer$Db gives "a.b.Outer.Db.url".
        if (!proxy.getClass().isArray()) {
            ifaceName = proxy.getClass().getInterfaces()[0].getName();
        } else {
            ifaceName = proxy.getClass().getComponentType().getName();
        }

        String resPrefix = ifaceName + "." + property;
        resPrefix = resPrefix.replace('$', '.');

        return resPrefix;
    }


    /**
     * Copies everything before index and everything after it, so removing index 1 from [a,b,c,d]
     * gives [a,c,d]. index must lie within the array, and the result keeps the runtime component
     * type.
     */
    private Object[] removeItem(Object[] array, int index) {
        Object[] newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(), array.length - 1);
        System.arraycopy(array, 0, newArray, 0, index);
        System.arraycopy(array, index + 1, newArray, index, array.length - index - 1);
        return newArray;
    }

    /**
     * Returns true when WebTree was rebuild due to URL.
     *
     * @return true when URL operation initiated build of Web Tree.
     */
    public boolean isActionCalled() {

        // Any of the four actions counts, whichever group it targets; any other action, or none,
        // gives false.
        String action = context.getParams().getParameter("action");

        if (ACTION_CONFIG_ADD_INSTANCE.equals(action) ||
                ACTION_CONFIG_ADD_ITEM.equals(action) ||
                ACTION_CONFIG_REMOVE_INSTANCE.equals(action) ||
                ACTION_CONFIG_REMOVE_ITEM.equals(action)) {

            return true;

        } else
            return false;
    }

    /**
     * Using list of mapped classes in XMLConfigurator finds a
     * mapping file which contains specified proxy field name
     * and returns name of the element.
     *
     * @param propertyName name of property to find.
     *
     * @return name of roperty.
     */
    String getElementNameForProperty(String propertyName, Class iface) {
        // mapping file resource path derived from the interface name.
        String mappingFile = iface.getName().replace('.', '/').replace('$', '.') + ".mapping";

        // Interface a.b.Outer$Db maps to the resource "a/b/Outer.Db.mapping". That resource is
        // registered with the interface's class loader on the configurator from the global context
        // registry, and toStored returns the stored element name that callers capitalize into a
        // newXxx factory name.
        XMLConfigurator xmlConfigurator = (XMLConfigurator) org.garnetor.wasp.Context.getInstance("org.garnetor.config.IConfigurator");

        xmlConfigurator.addMapping(mappingFile, iface.getClassLoader());
        return xmlConfigurator.toStored(iface, propertyName);
    }

    // initialized class variables
    static Class classString;
    static Class classInteger;
    static Class classLong;
    static Class classBoolean;
    static Class classObject;

    static {
        // The class constants used for the exact type checks in generateWebBean are loaded once,
        // when this class is initialized.
        classString = loadClass("java.lang.String");
        classInteger = loadClass("java.lang.Integer");
        classLong = loadClass("java.lang.Long");
        classBoolean = loadClass("java.lang.Boolean");
        classObject = loadClass("java.lang.Object");
    }


    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing core class is reported as NoClassDefFoundError, an unchecked error, so the
            // static initializer needs no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Parser for the array group built by generateWebBean for simple-type elements, whose children
     * are one group per element plus an optional Add control.
     */
    public class ReflectionArrayParser extends DefaultFormFieldParser {
        /**
         * Overriden form field parser.
         */
        public void parse(WebBean webbean, Context context) throws ParseException {

            // The cast requires the parsed webbean to be a Group.
            Group field = (Group) webbean;

            List list = field.getChildList();

            List newval = new ArrayList();

            for (int i = 0; i < list.size(); i++) {
                WebBean g = (WebBean) list.get(i);
                // Only item groups are scanned and only input-like children count, so Remove and
                // Add controls add no values. Values are gathered in child order, so the i-th item
                // group becomes the i-th array element.
                if (g instanceof Group) {
                    List fields = g.getChildList();
                    for (int j = 0; j < fields.size(); j++) {
                        WebBean w = (WebBean) fields.get(j);
                        String value = null;
                        if ((w instanceof Input) || (w instanceof SelectOne) || (w instanceof TextArea) || (w instanceof SelectMany)) {
                            try {
                                // The request parameter named by the control's id is converted by
                                // its data type and cast to String, and null becomes an empty
                                // string. If conversion throws InitializationException, the stack
                                // trace is printed and null is added for that element.
                                value = (String) w.getDataType().webToObject(context.getParams().getParameter(w.getId()));

                                if (value == null) value = "";
                            } catch (InitializationException e) {
                                e.printStackTrace();

                            }
                            newval.add(value);
                        }

                    }
                }
            }

            // The whole array is written at once, as a String[], on the group's initialization
            // object under the group's property name; a failing write surfaces as a
            // ParseException.
            Object obj = field.getInitializationObject();
            String property = field.getPropertyName();
            try {
                context.getReflectionHelper().setObjectProperty(obj, property, (String[]) newval.toArray(new String[]{}));
            } catch (PropertyAccessException e) {
                throw new ParseException("Can't set " + property + ": " + e.getMessage(), e);
            }

        }
    }
}
