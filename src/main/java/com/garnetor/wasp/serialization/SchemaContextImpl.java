/*
 * Tracks where a serializer or deserializer stands in a schema: current is the construct being
 * handled, container is the type whose subconstructs are walked, and index is the position in
 * them. enterCurrentMember and putSchemaConstruct return a State snapshot that the caller must
 * hand back to leave when done, so nested values restore the outer position. The same object also
 * collects the ids given to written objects and the references read before their values, which
 * SerializationHelper fills in afterwards.
 */
package com.garnetor.wasp.serialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.Reference;
import org.garnetor.wasp.serialization.ReferenceDeserializationContext;
import org.garnetor.wasp.serialization.ReferenceSerializationContext;
import org.garnetor.xml.schema.Attribute;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.RepeatableSchemaConstruct;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;

import com.garnetor.xml.schema.util.XMLSchemaUtil;

/**
 * The context of one value written or read by the SOAP engine: the schema position, the values
 * registered for multi-references and the references waiting for their values.
 */
public class SchemaContextImpl implements ReferenceSerializationContext, ReferenceDeserializationContext {

    private Map schema;

    private SchemaConstruct current;

    private Type container;

    /**
     * -1 means no subconstruct of the container has been visited yet.
     */
    private int index = -1;

    /**
     * Keyed by identity, so two equal but distinct objects get separate ids, numbered by
     * registration order: id0, id1 and so on.
     */
    private Map registered = new IdentityHashMap();

    /** id -> List of Reference */
    private Map references = new HashMap();

    public SchemaContextImpl(Map schema, SchemaConstruct current) {
        this.schema = schema;
        this.current = current;
    }

    public Map getSchema() {
        return schema;
    }

    public State enterCurrentMember() {
        State state = new State(current, container, index);
        // The current member's type becomes the container whose subconstructs nextMember walks,
        // starting again before the first.
        container = getCurrentConstructSchemaType();
        index = -1;
        return state;
    }

    public void leave(State state) {
        current = state.current;
        container = state.container;
        index = state.index;
    }

    public Member nextMember() {
        // No container, as before any enterCurrentMember, behaves like a type without members.
        SchemaConstruct[] members = container == null ? new SchemaConstruct[0] : container.getSubconstructs();
        if (index >= 0 && index < members.length) {
            int max = ((RepeatableSchemaConstruct) members[index]).getMaxOccurs();
            // A member with maxOccurs -1 (unbounded) or above 1 is returned again instead of
            // advancing, so every item of an array maps to it; for members [a (max 1), b
            // (unbounded)], successive calls give a, b, b, b.
            if (max == -1 || max > 1) {
                current = members[index];
                return (Member) current;
            }
        }
        if (index + 1 >= members.length) {
            return null;
        }
        current = members[++index];
        return (Member) current;
    }

    public State putSchemaConstruct(SchemaConstruct construct) {
        State state = new State(current, container, index);
        // Container and index stay as they are, so nextMember goes on from the same place after
        // leave.
        current = construct;
        return state;
    }

    public Member getCurrentMember() {
        return (Member) current;
    }

    public SchemaConstruct getCurrentSchemaConstruct() {
        return current;
    }

    public SchemaConstruct.ConstructType getCurrentConstructType() {
        return current.getConstructType();
    }

    public Type getCurrentConstructSchemaType() {
        if (current instanceof Member) {
            return ((Member) current).getType();
        }
        if (current instanceof Attribute) {
            return ((Attribute) current).getType();
        }
        return (Type) current;
    }

    public Object registerReference(Object data, Type type) {
        Object id = registered.get(data);
        if (id == null) {
            registered.put(data, "id" + registered.size());
        }
        return id;
    }

    public void addReference(String id, Reference reference) {
        List waiting = (List) references.get(id);
        if (waiting == null) {
            waiting = new ArrayList();
            references.put(id, waiting);
        }
        waiting.add(reference);
    }

    /**
     * The references waiting, id -> List of Reference.
     */
    public Map getReferences() {
        return references;
    }

    public Type getSchemaType(QName name) {
        try {
            return XMLSchemaUtil.getSchemaType(schema, name);
        } catch (SchemaException e) {
            return null;
        }
    }

    public QName getCurrentConstructName() {
        return current.getName();
    }

    public Member nextSchemaConstruct(String namespace, String localName) {
        SchemaConstruct[] members = container == null ? new SchemaConstruct[0] : container.getSubconstructs();
        // Matching is by local name only and never goes back: with members [a, b (unbounded), c]
        // and b current, looking for b finds b again, looking for c moves on, and looking for a
        // gives null with the position unchanged.
        int from = index >= 0 && index < members.length && isArray(members[index]) ? index : index + 1;
        for (int i = from; i < members.length; i++) {
            if (members[i] instanceof Member && members[i].getName().getLocalPart().equals(localName)) {
                index = i;
                current = members[i];
                return (Member) current;
            }
        }
        return null;
    }

    private static boolean isArray(SchemaConstruct construct) {
        int max = construct instanceof RepeatableSchemaConstruct
            ? ((RepeatableSchemaConstruct) construct).getMaxOccurs() : 1;
        return max == -1 || max > 1;
    }

    public boolean isCurrentConstructArray() {
        return isArray(current);
    }

    /**
     * The deserializers registered for the current construct's type, then the simple values.
     */
    public DeserializationChain getDeserializationChain(Class type) {
        Type schemaType = getCurrentConstructSchemaType();
        // The class argument is not used; the choice rests on the schema type alone, and the
        // simple value serializer is appended last as the fallback.
        List deserializers = schemaType == null ? new ArrayList()
            : SerializationHelper.getRegistry().getXMLSerializers(schemaType, 2);
        deserializers.add(new SimpleValueSerializer());
        return new DeserializationChain(deserializers);
    }

    /**
     * Nothing is pooled, so there is nothing to give back.
     */
    public void releaseDeserializationChain(DeserializationChain chain) {
    }

    public String getType(Type type) throws SchemaException {
        // For example xsd:int, or a type derived from it, gives the name int.
        Class primitive = PrimitiveTypeAccessor.getPrimitiveClass(type);
        if (primitive == null) {
            throw new SchemaException("No Java type of " + type);
        }
        return primitive.getName();
    }
}
