/*
 * Builds and parses the save_tModel request of UDDI version 2, which carries the tModels to store.
 * TModels can be set as a whole list, or added one at a time through addTModel, which creates the
 * list on first use. The request converts to and from XML through Helper with the
 * urn:uddi-org:api_v2 namespace and the shared Save_tModelSerializer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.Save_tModelSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The save_tModel message (UDDI version 2).
 */
public class Save_tModel extends AuthorizedRequest {

    /**
     * Null until the setter or addTModel is first called.
     */
    protected TModelArrayList tModelArrayList;

    public Save_tModel() {
    }

    public TModelArrayList getTModelArrayList() {
        return tModelArrayList;
    }

    public void setTModelArrayList(TModelArrayList tModelArrayList) {
        this.tModelArrayList = tModelArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "save_tModel", Save_tModelSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "save_tModel", Save_tModelSerializer.getInstance(), document);
    }

    public static Save_tModel fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v2", "save_tModel", Save_tModelSerializer.getInstance(), xml);
    }

    public static Save_tModel fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v2", "save_tModel", Save_tModelSerializer.getInstance(), element);
    }

    /**
     * Creates the list on the first call when the field is null; later calls reuse it, so two
     * calls leave one list that holds both items. A later setTModelArrayList replaces that list.
     */
    public void addTModel(TModel item) {
        if (tModelArrayList == null) tModelArrayList = new TModelArrayList();
        tModelArrayList.add(item);
    }
}
