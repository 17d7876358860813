/*
 * Builds the save_tModel message from an authInfo string and the tModels to store. The spec maps
 * authInfo and one tModel element per list entry.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.w3c.dom.Element;

/**
 * The save_tModel message.
 */
public class Save_tModel extends V1Struct {

    private static final String[] XML = {"@generic", "authInfo", "tModel*"};

    /**
     * A new request defaults generic to "1.0".
     */
    protected String generic = "1.0";
    protected String authInfo;
    protected TModelArrayList tModelArrayList;

    public Save_tModel() {
    }

    /**
     * A rejected value throws InvalidParameterException before assignment, so authInfo keeps its
     * previous value.
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        required(authInfo, "Save_tModel.authInfo");
        this.authInfo = authInfo;
    }

    /**
     * The typed list is created lazily and keeps duplicates.
     */
    public void addTModel(TModel tModel) {
        if (tModelArrayList == null) tModelArrayList = new TModelArrayList();
        tModelArrayList.add(tModel);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Save_tModel fromXML(Element element) {
        return (Save_tModel) fromXML(element, Save_tModel.class);
    }
}
