/*
 * Abstract base holding an element's name, namespace, tModel key and TModel structure. Only
 * subclasses can be created, and every field is null until its setter runs.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.v2.struct.TModel;

/**
 * A named element of a WSDL and the tModel it is published as.
 */
public abstract class TModelElement extends UDDIStructure {

    protected String name;
    protected String namespace;
    /**
     * Independent of tModel: neither setter reads or updates the other, so a caller that sets one
     * must set the other itself.
     */
    protected String tModelKey;
    protected TModel tModel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }

    public TModel getTModel() {
        return tModel;
    }

    public void setTModel(TModel tModel) {
        this.tModel = tModel;
    }
}
