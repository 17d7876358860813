/*
 * Holds a text and its language for UDDI structures that carry a language tag.
 */
package org.ixretia.uddi.client.base;

/**
 * A text with its language (UDDI versions 2 and 3).
 */
public abstract class LangValue extends UDDIStructure {

    protected String value;
    protected String lang;

    protected LangValue() {
    }

    protected LangValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
