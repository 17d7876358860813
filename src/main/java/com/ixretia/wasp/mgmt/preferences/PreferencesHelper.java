package com.ixretia.wasp.mgmt.preferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.garnetor.config.Configurable;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.ServerPreferences;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;
import org.w3c.dom.Element;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.config.xml.XMLConfigurator;

/**
 * Turns the server preferences of the management API (DOM elements) into beans, views of the
 * element through the preference's configuration interface, and back.
 */
public final class PreferencesHelper {

    private static XMLConfigurator configurator = new XMLConfigurator();

    /** The element of a bean to the metadata of its preference. */
    private static Map metadata = new WeakHashMap();

    private PreferencesHelper() {
    }

    /**
     * Sets the preference the bean was made for (DOM2Bean) to the bean's values; returns the
     * warnings.
     */
    public static String[] setPreferences(AdminService adminService, Object bean) throws AdminServiceException {
        PrefsMetadata meta = getBeanMetadata(bean);
        if (meta == null) {
            throw new AdminServiceException("Not a preference bean: " + bean);
        }
        return ((ServerPreferences) adminService).setPreferences(meta, getBeanDOM(bean));
    }

    public static PrefsMetadata getPreferenceMetadataByName(AdminService adminService, String name) throws AdminServiceException {
        PrefsMetadata[] all = ((ServerPreferences) adminService).getPrefsMetadata();
        for (int i = 0; i < all.length; i++) {
            if (all[i].name.equals(name)) {
                return all[i];
            }
        }
        throw new AdminServiceException("unknown server preference " + name);
    }

    /**
     * Returns the preference of the name as a bean of its configuration interface.
     */
    public static Object getPreferenceBeanByName(AdminService adminService, String name) throws AdminServiceException {
        PrefsMetadata meta = getPreferenceMetadataByName(adminService, name);
        return DOM2Bean(((ServerPreferences) adminService).getPreferences(meta), meta);
    }

    public static Object DOM2Bean(Element element, PrefsMetadata meta) throws AdminServiceException {
        try {
            return DOM2Bean(element, meta, Class.forName(meta.configurationIface));
        } catch (ClassNotFoundException e) {
            throw new AdminServiceException("Unknown configuration interface " + meta.configurationIface, e);
        }
    }

    /**
     * Returns a view of the element through the interface; the bean remembers its metadata.
     */
    public static Object DOM2Bean(Element element, PrefsMetadata meta, Class iface) throws AdminServiceException {
        if (element == null) {
            throw new AdminServiceException("No value of the server preference " + meta.name);
        }
        XMLConfigurable configurable =
            new XMLConfigurable(element, meta.type + ":" + meta.typeSpecific, configurator, false, null);
        synchronized (metadata) {
            metadata.put(element, meta);
        }
        return configurable.narrow(iface);
    }

    public static PrefsMetadata getBeanMetadata(Object bean) {
        Element element = getBeanDOM(bean);
        synchronized (metadata) {
            return element == null ? null : (PrefsMetadata) metadata.get(element);
        }
    }

    /**
     * Returns the element a bean is a view of, or null.
     */
    public static Element getBeanDOM(Object bean) {
        if (!(bean instanceof Configurable)) {
            return null;
        }
        return ((XMLConfigurable) ((Configurable) bean).narrow(XMLConfigurable.class)).getConfigElement();
    }

    /**
     * Copies each property that dest can set (setX) and source can give (getX or isX) from source
     * to dest, converting numbers and text. A null value is copied only when copyNulls is set. A
     * value dest refuses with an AdminServiceException stops the copy; any other property that
     * cannot be copied gives a warning, as does each setter without a getter.
     */
    public static String[] copyBean(Object source, Object dest, boolean copyNulls) throws AdminServiceException {
        List warnings = new ArrayList();
        Method[] setters = dest.getClass().getMethods();
        for (int i = 0; i < setters.length; i++) {
            Method setter = setters[i];
            if (!setter.getName().startsWith("set") || setter.getParameterTypes().length != 1
                || setter.getDeclaringClass() == Object.class || Modifier.isStatic(setter.getModifiers())) {
                continue;
            }
            String property = setter.getName().substring(3);
            Method getter = getter(source.getClass(), property);
            if (getter == null) {
                warnings.add("No value for " + property);
                continue;
            }
            try {
                Object value = getter.invoke(source, new Object[0]);
                if (value == null && !copyNulls) {
                    continue;
                }
                setter.invoke(dest, new Object[] {convert(value, setter.getParameterTypes()[0])});
            } catch (InvocationTargetException e) {
                if (e.getTargetException() instanceof AdminServiceException) {
                    throw (AdminServiceException) e.getTargetException();
                }
                warnings.add("Unable to copy " + property + ": " + e.getTargetException());
            } catch (Exception e) {
                warnings.add("Unable to copy " + property + ": " + e);
            }
        }
        return (String[]) warnings.toArray(new String[warnings.size()]);
    }

    private static Method getter(Class type, String property) {
        Method[] methods = type.getMethods();
        for (int i = 0; i < methods.length; i++) {
            String name = methods[i].getName();
            if (methods[i].getParameterTypes().length == 0 && methods[i].getReturnType() != Void.TYPE
                && (name.equals("get" + property) || name.equals("is" + property))) {
                return methods[i];
            }
        }
        return null;
    }

    private static Object convert(Object value, Class type) {
        if (value == null || !type.isPrimitive() && type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        String text = value.toString().trim();
        if (type == Integer.TYPE || type == Integer.class) {
            return value instanceof Number ? new Integer(((Number) value).intValue()) : Integer.valueOf(text);
        }
        if (type == Long.TYPE || type == Long.class) {
            return value instanceof Number ? new Long(((Number) value).longValue()) : Long.valueOf(text);
        }
        if (type == Boolean.TYPE || type == Boolean.class) {
            return Boolean.valueOf(text);
        }
        if (type == Short.TYPE || type == Short.class) {
            return value instanceof Number ? new Short(((Number) value).shortValue()) : Short.valueOf(text);
        }
        if (type == Double.TYPE || type == Double.class) {
            return value instanceof Number ? new Double(((Number) value).doubleValue()) : Double.valueOf(text);
        }
        return value;
    }
}
