package com.garnetor.wasp.serialization;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.config.IConfigurator;
import org.garnetor.wasp.serialization.Deserializer;
import org.garnetor.wasp.serialization.Serializer;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;

import com.garnetor.xml.schema.util.XMLSchemaUtil;

/**
 * The schemas and the serializers the SOAP engine knows. The server's configuration registers
 * them with its top sections <code>&lt;schema name location&gt;</code> (a schema document; a
 * relative location is taken from the server's root) and <code>&lt;serializer name
 * serializerClass deserializerClass javaClass schemaType&gt;</code>: a SOAP-encoding
 * (de)serializer for a Java type (and the schema type it is written as), or an
 * <code>ixretia:xmlser/1.0</code> one for a schema type <code>{namespace}name</code>, where the
 * name <code>*</code> stands for all types of the namespace.
 */
public class SerializationRegistry {

    /**
     * The values of a <code>&lt;schema&gt;</code> or <code>&lt;serializer&gt;</code> section.
     */
    public interface SectionConfig {

        public String getName();

        public String getLocation();

        public String getSerializerClass();

        public String getDeserializerClass();

        public String getJavaClass();

        public String getSchemaType();
    }

    private Map types = new HashMap();

    private Map elements = new HashMap();

    /** Class -> Serializer or Deserializer (SOAP encoding) */
    private Map encodingSerializers = new HashMap();

    private Map encodingDeserializers = new HashMap();

    /** schema type QName -> Deserializer */
    private Map typeDeserializers = new HashMap();

    /** Class -> schema type QName */
    private Map javaTypes = new HashMap();

    /** Object[] {schema type QName, XMLSerializer, XMLDeserializer} in registration order */
    private List xmlSerializers = new ArrayList();

    /**
     * Registers the sections of the configuration.
     *
     * @param root the folder relative schema locations are taken from
     */
    public void load(IConfigurator configurator, String root) throws Exception {
        Configurable[] schemas = configurator.getTopEntries("schema");
        for (int i = 0; i < schemas.length; i++) {
            String location = ((SectionConfig) schemas[i].narrow(SectionConfig.class)).getLocation();
            File file = new File(location);
            if (location.indexOf(':') < 2 && !file.isAbsolute()) {
                file = new File(root, location);
            }
            addSchema(location.indexOf(':') < 2 ? file.toURI().toString() : location);
        }
        Configurable[] serializers = configurator.getTopEntries("serializer");
        for (int i = 0; i < serializers.length; i++) {
            SectionConfig config = (SectionConfig) serializers[i].narrow(SectionConfig.class);
            Object serializer = newInstance(config.getSerializerClass(), serializers[i]);
            Object deserializer = newInstance(config.getDeserializerClass(), serializers[i]);
            Class javaClass = config.getJavaClass() == null ? null
                : Class.forName(config.getJavaClass(), true, SerializationRegistry.class.getClassLoader());
            addSerializer(javaClass, config.getSchemaType() == null ? null : QName.valueOf(config.getSchemaType()),
                          serializer, deserializer);
        }
    }

    private static Object newInstance(String className, Configurable configurable) throws Exception {
        if (className == null) {
            return null;
        }
        Object instance = Class.forName(className, true, SerializationRegistry.class.getClassLoader())
            .getDeclaredConstructor().newInstance();
        if (instance instanceof Serializer) {
            ((Serializer) instance).init(configurable);
        } else if (instance instanceof Deserializer) {
            ((Deserializer) instance).init(configurable);
        } else if (instance instanceof XMLSerializer) {
            ((XMLSerializer) instance).init(configurable);
        } else {
            ((XMLDeserializer) instance).init(configurable);
        }
        return instance;
    }

    public synchronized void addSchema(String url) throws SchemaException {
        XMLSchemaUtil.load(url, types, elements);
    }

    /**
     * Registers a serializer and deserializer (either may be null) for a Java type, a schema type
     * or both.
     */
    public synchronized void addSerializer(Class javaClass, QName schemaType, Object serializer,
                                           Object deserializer) {
        if (javaClass != null && schemaType != null) {
            javaTypes.put(javaClass, schemaType);
        }
        if (serializer instanceof XMLSerializer || deserializer instanceof XMLDeserializer) {
            xmlSerializers.add(new Object[] {schemaType, serializer, deserializer});
            return;
        }
        if (javaClass != null && serializer != null) {
            encodingSerializers.put(javaClass, serializer);
        }
        if (javaClass != null && deserializer != null) {
            encodingDeserializers.put(javaClass, deserializer);
        }
        if (schemaType != null && deserializer != null) {
            typeDeserializers.put(schemaType, deserializer);
        }
    }

    public Map getTypes() {
        return types;
    }

    /**
     * Returns what is registered for the class, its superclasses or interfaces, in the map.
     */
    private static Object find(Map map, Class type) {
        for (Class c = type; c != null; c = c.getSuperclass()) {
            if (map.containsKey(c)) {
                return map.get(c);
            }
            Class[] interfaces = c.getInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                Object found = find(map, interfaces[i]);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The name of the schema type the Java type is registered with, or null.
     */
    public synchronized QName getSchemaTypeName(Class type) {
        return (QName) find(javaTypes, type);
    }

    public synchronized Serializer getSerializer(Class type) {
        return (Serializer) find(encodingSerializers, type);
    }

    /**
     * Returns the deserializer of the class, or for Object the one of the schema type.
     */
    public synchronized Deserializer getDeserializer(Class type, QName schemaType) {
        Deserializer deserializer = type == Object.class ? null : (Deserializer) find(encodingDeserializers, type);
        return deserializer == null && schemaType != null ? (Deserializer) typeDeserializers.get(schemaType)
            : deserializer;
    }

    /**
     * Returns the member the element of the name is in the element of the parent's name, from the
     * schemas; else one of the schema type the Java type is registered with; else null.
     */
    public synchronized Member getMember(QName parent, String name, Class javaType) throws SchemaException {
        Member container = (Member) elements.get(parent);
        if (container != null) {
            SchemaConstruct[] members = container.getType().getSubconstructs();
            for (int i = 0; i < members.length; i++) {
                if (members[i] instanceof Member && members[i].getName().getLocalPart().equals(name)) {
                    return (Member) members[i];
                }
            }
        }
        QName typeName = javaType == null ? null : (QName) find(javaTypes, javaType);
        if (typeName == null) {
            return null;
        }
        return new Member(new QName("", name), XMLSchemaUtil.getSchemaType(types, typeName), 1, 1, true);
    }

    /**
     * Returns the serializers (index 1) or deserializers (index 2) registered for the type, or for
     * the named type it is derived from.
     */
    public synchronized List getXMLSerializers(Type type, int index) {
        while (type.getName() == null && type.getBaseType() != null) {
            type = type.getBaseType();
        }
        List list = new ArrayList();
        QName name = type.getName();
        for (int i = 0; name != null && i < xmlSerializers.size(); i++) {
            Object[] entry = (Object[]) xmlSerializers.get(i);
            QName registered = (QName) entry[0];
            if (entry[index] != null && registered.getNamespaceURI().equals(name.getNamespaceURI())
                && (registered.getLocalPart().equals("*") || registered.getLocalPart().equals(name.getLocalPart()))) {
                list.add(entry[index]);
            }
        }
        return list;
    }
}
