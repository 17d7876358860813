/*
 * Carries the tModels a registry returns. fromXML reads the three header attributes and each
 * direct tModel child. It builds each child through TModel's own spec and adds it to a
 * TModelArrayList.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * The tModels of get_tModelDetail and save_tModel.
 */
public class TModelDetail extends V1Struct {

    /**
     * tModel* has no wrapper, so items are direct children of this element and land in
     * tModelArrayList.
     */
    private static final String[] XML = {"@generic", "@operator", "@truncated", "tModel*"};

    protected String generic;
    protected String operator;
    protected String truncated;
    protected TModelArrayList tModelArrayList;

    public TModelDetail() {
    }

    public TModelArrayList getTModelArrayList() {
        return tModelArrayList;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static TModelDetail fromXML(Element element) {
        return (TModelDetail) fromXML(element, TModelDetail.class);
    }
}
