package org.garnetor.wasp.serialization;

import java.util.Map;

import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.Type;

/**
 * Where a (de)serialization stands in the schema: the current construct, and the type whose
 * content is walked. Entering the current member walks its type's content; leaving with the
 * state that entering gave returns to where it was.
 */
public interface SchemaContext {

    /**
     * A position in the schema, to return to.
     */
    public static class State {

        public final SchemaConstruct current;

        public final Type container;

        public final int index;

        public State(SchemaConstruct current, Type container, int index) {
            this.current = current;
            this.container = container;
            this.index = index;
        }
    }

    /**
     * Starts walking the content of the current construct's type; the next member is its first.
     */
    public State enterCurrentMember();

    public void leave(State state);

    /**
     * Moves to the next member of the content walked and returns it, or null at its end; a
     * member that repeats stays the next one.
     */
    public Member nextMember();

    /**
     * Makes the construct the current one; returns the state to leave to.
     */
    public State putSchemaConstruct(SchemaConstruct construct);

    public Member getCurrentMember();

    public SchemaConstruct getCurrentSchemaConstruct();

    public SchemaConstruct.ConstructType getCurrentConstructType();

    /**
     * The type of the current construct (a type is its own).
     */
    public Type getCurrentConstructSchemaType();

    /**
     * The types known, by name.
     */
    public Map getSchema();
}
