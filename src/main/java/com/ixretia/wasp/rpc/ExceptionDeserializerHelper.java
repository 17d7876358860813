package com.ixretia.wasp.rpc;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;

import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Chooses the constructor an exception is read by and builds the exception from the values read.
 */
public final class ExceptionDeserializerHelper {

    private ExceptionDeserializerHelper() {
    }

    /**
     * Returns the public constructor of the exception class with the most parameters, or null when
     * it has none.
     */
    public static Constructor getConstructor(Class exceptionClass) {
        Constructor[] constructors = exceptionClass.getConstructors();
        Constructor chosen = null;
        for (int i = 0; i < constructors.length; i++) {
            if (chosen == null || constructors[i].getParameterTypes().length > chosen.getParameterTypes().length) {
                chosen = constructors[i];
            }
        }
        return chosen;
    }

    /**
     * Makes the exception: the values are the constructor's arguments by position, those missing
     * are null (or zero, false); without a constructor, a public one of as many parameters as
     * values that takes them, else the one without parameters. A Throwable value beyond the
     * constructor's parameters becomes the cause.
     *
     * @param javaTypes the names of the classes of the values, or null
     */
    public static Exception constructException(Constructor constructor, List values, List javaTypes,
                                               Class exceptionClass) throws MessageProcessingException {
        if (constructor == null) {
            constructor = findConstructor(exceptionClass, values);
        }
        if (constructor == null || Modifier.isAbstract(exceptionClass.getModifiers())) {
            throw new MessageProcessingException("No constructor of " + exceptionClass.getName() + " for " + values);
        }
        Class[] types = constructor.getParameterTypes();
        Object[] arguments = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            arguments[i] = i < values.size() ? values.get(i) : null;
            if (arguments[i] == null && types[i].isPrimitive()) {
                arguments[i] = Array.get(Array.newInstance(types[i], 1), 0);
            }
        }
        try {
            Exception exception = (Exception) constructor.newInstance(arguments);
            if (values.size() > types.length && values.get(types.length) instanceof Throwable
                && exception.getCause() == null) {
                exception.initCause((Throwable) values.get(types.length));
            }
            return exception;
        } catch (InvocationTargetException e) {
            throw new MessageProcessingException("Cannot make " + exceptionClass.getName(), e.getTargetException());
        } catch (Exception e) {
            throw new MessageProcessingException("Cannot make " + exceptionClass.getName() + ": " + e, e);
        }
    }

    private static Constructor findConstructor(Class exceptionClass, List values) {
        Constructor[] constructors = exceptionClass.getConstructors();
        Constructor empty = null;
        for (int i = 0; i < constructors.length; i++) {
            Class[] types = constructors[i].getParameterTypes();
            if (types.length == 0) {
                empty = constructors[i];
            }
            boolean fits = types.length == values.size();
            for (int j = 0; fits && j < types.length; j++) {
                fits = values.get(j) == null ? !types[j].isPrimitive()
                    : types[j].isInstance(values.get(j))
                        || types[j].isPrimitive() && fitsPrimitive(types[j], values.get(j));
            }
            if (fits && types.length > 0) {
                return constructors[i];
            }
        }
        return empty;
    }

    private static boolean fitsPrimitive(Class type, Object value) {
        try {
            Array.set(Array.newInstance(type, 1), 0, value);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
