/*
 * Walks property paths over objects by reflection. readPropertyObject splits the path on dots and,
 * within each step, alternates between a name read (getter, then is-getter, then public field) and
 * bracketed index reads on lists or arrays. writePropertyObject reads the path up to its last step
 * and then either sets an index or calls setObjectProperty, which looks for a setter that accepts
 * the value and falls back to a public field. Reflection failures are reported as
 * PropertyAccessException.
 */
package com.ixretia.web.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Reads and writes properties by path: "." is the object itself, "a.b" the property b of the
 * property a, "[2]" the third item of an array or list; a property is a getter/setter pair
 * (getX/isX, setX) or a public field.
 */
public class ReflectionHelper {

    public Object readPropertyObject(Object obj, String path) throws PropertyAccessException {
        // A null, empty or "." path returns the object itself, with no reflection.
        if (path == null || path.equals(".") || path.length() == 0) {
            return obj;
        }
        // Example: "items[2].name" gives the tokens "items[2]" and "name": the first reads items
        // and takes item 2, the second reads name from that item. StringTokenizer drops empty
        // tokens, so "a..b" reads like "a.b".
        StringTokenizer st = new StringTokenizer(path, ".");
        Object o = obj;
        while (st.hasMoreTokens()) {
            String step = st.nextToken();
            // The inner loop eats a step piece by piece, so "m[1][0]" reads m, then index 1, then
            // index 0.
            while (step.length() > 0) {
                // A null anywhere along the path makes the whole read return null instead of
                // throwing.
                if (o == null) {
                    return null;
                }
                if (step.startsWith("[")) {
                    int end = step.indexOf(']');
                    // The index runs up to the first ']'; whatever follows, such as another
                    // bracket, stays in step for the next pass. A non-numeric index throws
                    // NumberFormatException from parseInt.
                    o = item(o, Integer.parseInt(step.substring(1, end)));
                    step = step.substring(end + 1);
                } else {
                    int b = step.indexOf('[');
                    String name = b < 0 ? step : step.substring(0, b);
                    o = read(o, name);
                    step = b < 0 ? "" : step.substring(b);
                }
            }
        }
        return o;
    }

    /**
     * Writes the value to the last step of the path on the object the rest of the path reads.
     */
    public void writePropertyObject(Object obj, String path, Object value) throws PropertyAccessException {
        if (path == null || path.equals(".") || path.length() == 0) {
            throw new PropertyAccessException("Can't write the object itself");
        }
        // Splits off the last step: "a.b.c" gives dot 4, reads "a.b." (the trailing dot yields no
        // token) and writes "c"; "a.b[3]" splits at '[' into "a.b" and "[3]"; "c" or "[3]" give
        // dot 0, so the object itself is the target.
        int dot = path.endsWith("]") ? path.lastIndexOf('[') : path.lastIndexOf('.') + 1;
        Object target = dot <= 0 ? obj : readPropertyObject(obj, path.substring(0, dot));
        String name = path.substring(dot);
        if (target == null) {
            throw new PropertyAccessException("No object to write " + path + " to");
        }
        if (name.startsWith("[")) {
            int index = Integer.parseInt(name.substring(1, name.indexOf(']')));
            // A list index replaces an existing element through List.set, it cannot append; arrays
            // go through Array.set, which unwraps a wrapper value for a primitive array.
            if (target instanceof List) {
                ((List) target).set(index, value);
            } else {
                Array.set(target, index, value);
            }
            return;
        }
        setObjectProperty(target, name, value);
    }

    public void setObjectProperty(Object target, String name, Object value) throws PropertyAccessException {
        // The setter name is built by upper-casing the first letter, so "name" looks for setName.
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        Method[] methods = target.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            // A setter matches if it takes one parameter and the value fits it: null only for a
            // non-primitive parameter, otherwise an instance of the parameter type with primitives
            // mapped to wrappers, so an Integer fits setX(int). With overloads, the first match in
            // getMethods order wins.
            if (m.getName().equals("set" + suffix) && m.getParameterTypes().length == 1
                && (value == null ? !m.getParameterTypes()[0].isPrimitive() : wrap(m.getParameterTypes()[0]).isInstance(value))) {
                invoke(m, target, new Object[] {value}, name);
                return;
            }
        }
        // Without a matching setter, a public field of exactly that name is set; no such field, or
        // a value of the wrong type, becomes PropertyAccessException.
        try {
            Field f = target.getClass().getField(name);
            f.set(target, value);
        } catch (Exception e) {
            throw new PropertyAccessException("Can't write property " + name + " of " + target.getClass().getName(), e);
        }
    }

    /**
     * The setter of the property of the object, or null.
     */
    public Method getWriteMethod(Object obj, String name) {
        // Unlike setObjectProperty, this returns the first one-argument setter of that name
        // without checking its parameter type.
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        Method[] methods = obj.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(setter) && methods[i].getParameterTypes().length == 1) {
                return methods[i];
            }
        }
        return null;
    }

    private Object read(Object o, String name) throws PropertyAccessException {
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        // getX wins over isX; only public no-argument methods are found, because getMethod is
        // used.
        Method m = method(o.getClass(), "get" + suffix);
        if (m == null) {
            m = method(o.getClass(), "is" + suffix);
        }
        if (m != null) {
            return invoke(m, o, new Object[0], name);
        }
        // With no getter, a public field of the name is read; a missing field or an access failure
        // becomes PropertyAccessException naming the property and the class.
        try {
            return o.getClass().getField(name).get(o);
        } catch (Exception e) {
            throw new PropertyAccessException("No property " + name + " in " + o.getClass().getName(), e);
        }
    }

    private static Object item(Object o, int index) {
        // Lists use get; anything else goes to Array.get, which throws IllegalArgumentException
        // for an object that is not an array.
        if (o instanceof List) {
            return ((List) o).get(index);
        }
        return Array.get(o, index);
    }

    private static Method method(Class c, String name) {
        try {
            Method m = c.getMethod(name, new Class[0]);
            // setAccessible lets a public method of a non-public class be called; if it throws,
            // the method counts as not found.
            m.setAccessible(true);
            return m;
        } catch (Exception e) {
            return null;
        }
    }

    private static Object invoke(Method m, Object o, Object[] args, String name) throws PropertyAccessException {
        try {
            m.setAccessible(true);
            return m.invoke(o, args);
        } catch (InvocationTargetException e) {
            throw new PropertyAccessException("Property " + name + ": " + e.getTargetException(), e.getTargetException());
        } catch (Exception e) {
            throw new PropertyAccessException("Property " + name + ": " + e, e);
        }
    }

    /**
     * True for the primitive types, their wrappers and String: the types edited as one value.
     */
    public static boolean isPrimitive(Class c) {
        // Any Number subclass counts, so BigDecimal is also treated as a single value.
        return c.isPrimitive() || c == String.class || Number.class.isAssignableFrom(c)
            || c == Boolean.class || c == Character.class;
    }

    /**
     * Maps a primitive class to its wrapper so setObjectProperty can use isInstance; reference
     * types come back unchanged.
     */
    static Class wrap(Class c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == Boolean.TYPE) return Boolean.class;
        if (c == Integer.TYPE) return Integer.class;
        if (c == Long.TYPE) return Long.class;
        if (c == Short.TYPE) return Short.class;
        if (c == Byte.TYPE) return Byte.class;
        if (c == Double.TYPE) return Double.class;
        if (c == Float.TYPE) return Float.class;
        // char is the primitive that reaches this line.
        return Character.class;
    }
}
