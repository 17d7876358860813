/*
 * Describes an element of a type's content or a global element by its name, type, occurrence
 * bounds and nillable flag. None of these can change after construction. The two-argument
 * constructor gives exactly one occurrence and not nillable.
 */
package org.garnetor.xml.schema;

import javax.xml.namespace.QName;

/**
 * An element of a type's content, or a global element.
 */
public class Member implements RepeatableSchemaConstruct {

    private QName name;

    private Type type;

    private int minOccurs = 1;

    private int maxOccurs = 1;

    private boolean nillable;

    public Member(QName name, Type type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Chains to the short constructor and then replaces its defaults; a maxOccurs of -1 stands for
     * unbounded.
     */
    public Member(QName name, Type type, int minOccurs, int maxOccurs, boolean nillable) {
        this(name, type);
        this.minOccurs = minOccurs;
        this.maxOccurs = maxOccurs;
        this.nillable = nillable;
    }

    public QName getName() {
        return name;
    }

    public ConstructType getConstructType() {
        return ConstructType.MEMBER;
    }

    public Type getType() {
        return type;
    }

    public int getMinOccurs() {
        return minOccurs;
    }

    public int getMaxOccurs() {
        return maxOccurs;
    }

    public boolean isNillable() {
        return nillable;
    }

    public String toString() {
        return "member " + name;
    }
}
