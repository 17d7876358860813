package org.garnetor.xml.schema;

import javax.xml.namespace.QName;

/**
 * A named part of a schema: a type, a member (element) or an attribute.
 */
public interface SchemaConstruct {

    /**
     * The kinds of schema constructs.
     */
    public static final class ConstructType {

        public static final ConstructType TYPE = new ConstructType("type");

        public static final ConstructType MEMBER = new ConstructType("member");

        public static final ConstructType ATTRIBUTE = new ConstructType("attribute");

        private String name;

        private ConstructType(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    public QName getName();

    public ConstructType getConstructType();
}
