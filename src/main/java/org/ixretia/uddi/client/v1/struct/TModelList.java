/*
 * Carries the result of find_tModel. V1Struct reads the header attributes, then each tModelInfo
 * inside the tModelInfos wrapper, into a TModelInfoArrayList.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * The tModels found by find_tModel.
 */
public class TModelList extends V1Struct {

    /**
     * If the reply has no tModelInfos element, the list field stays null rather than becoming an
     * empty list.
     */
    private static final String[] XML = {"@generic", "@operator", "@truncated", "tModelInfos/tModelInfo*"};

    protected String generic;
    protected String operator;
    protected String truncated;
    protected TModelInfoArrayList tModelInfoArrayList;

    public TModelList() {
    }

    public TModelInfoArrayList getTModelInfoArrayList() {
        return tModelInfoArrayList;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static TModelList fromXML(Element element) {
        return (TModelList) fromXML(element, TModelList.class);
    }
}
