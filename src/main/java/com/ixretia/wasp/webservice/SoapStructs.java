package com.ixretia.wasp.webservice;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Element;

/**
 * Maps structures, classes with public fields and a public constructor without arguments, to an
 * element with a child element a field.
 */
public final class SoapStructs {

    private SoapStructs() {
    }

    private static Field[] fields(Class type) {
        Field[] all = type.getFields();
        List fields = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (!Modifier.isStatic(all[i].getModifiers()) && !Modifier.isFinal(all[i].getModifiers())) {
                fields.add(all[i]);
            }
        }
        return (Field[]) fields.toArray(new Field[fields.size()]);
    }

    public static boolean isStruct(Class type) {
        return !type.isArray() && fields(type).length > 0;
    }

    public static void write(SOAPElement element, Object value) throws SOAPException {
        Field[] fields = fields(value.getClass());
        for (int i = 0; i < fields.length; i++) {
            try {
                SoapCodec.write(element, fields[i].getName(), fields[i].get(value));
            } catch (IllegalAccessException e) {
                throw new SOAPException(e);
            }
        }
    }

    public static Object read(Element element, Class type) {
        try {
            Object value = type.getConstructor(new Class[0]).newInstance(new Object[0]);
            List children = SoapCodec.childElements(element);
            for (int i = 0; i < children.size(); i++) {
                Element child = (Element) children.get(i);
                Field field = type.getField(child.getLocalName());
                field.set(value, SoapCodec.read(child, field.getType()));
            }
            return value;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read a " + type.getName() + ": " + e);
        }
    }
}
