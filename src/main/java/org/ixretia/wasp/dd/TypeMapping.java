package org.ixretia.wasp.dd;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * The mappings of schema types to the types of a language.
 */
public interface TypeMapping {

    public String getLanguage();

    /**
     * The TypeMap entries.
     */
    public List getMaps();

    public interface TypeMap {

        public QName getSchemaType();

        public String getMapsTo();
    }
}
