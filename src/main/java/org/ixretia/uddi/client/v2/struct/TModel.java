/*
 * Models the tModel element of UDDI version 2. It holds a key, an operator, an authorized name, a
 * single Name, descriptions, an overview document, and two CategoryBag values: one for identifiers
 * and one for categories. Every field is null until a setter runs or fromXML fills it, so a reader
 * must check each one. toXML and fromXML pass the urn:uddi-org:api_v2 namespace, the element name
 * tModel and the shared TModelSerializer to Helper, so a tModel written by toXML reads back
 * through fromXML with the same mapping.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.TModelSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A technical model: a specification or a categorization (UDDI version 2).
 */
public class TModel extends UDDIStructure {

    /**
     * Kept as a plain string; no format is checked here.
     */
    protected String tModelKey;
    protected String operator;
    protected String authorizedName;
    /**
     * A single Name, unlike the list of names in NameArrayList; setting it again replaces the
     * earlier one.
     */
    protected Name name;
    protected DescriptionArrayList descriptionArrayList;
    /**
     * Nested structure with its own toXML and fromXML; here it is stored as given.
     */
    protected OverviewDoc overviewDoc;
    /** The identifiers: keyed references, as in a category bag. */
    protected CategoryBag identifierBag;
    /**
     * Holds the categories and has the same type as identifierBag, so swapping the two setters
     * would go unnoticed by the compiler.
     */
    protected CategoryBag categoryBag;

    public TModel() {
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getAuthorizedName() {
        return authorizedName;
    }

    public void setAuthorizedName(String authorizedName) {
        this.authorizedName = authorizedName;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public OverviewDoc getOverviewDoc() {
        return overviewDoc;
    }

    public void setOverviewDoc(OverviewDoc overviewDoc) {
        this.overviewDoc = overviewDoc;
    }

    public CategoryBag getIdentifierBag() {
        return identifierBag;
    }

    public void setIdentifierBag(CategoryBag identifierBag) {
        this.identifierBag = identifierBag;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    /**
     * Writes all the fields that are set, including the nested overview document and both bags, as
     * TModelSerializer maps them.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModel", TModelSerializer.getInstance());
    }

    /**
     * Builds the element with the given DOM document, so it can be placed into that document's
     * tree.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModel", TModelSerializer.getInstance(), document);
    }

    /**
     * Casts the general result of Helper.deserialize to TModel; the Element overload below does
     * the same for a parsed node.
     */
    public static TModel fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (TModel) Helper.deserialize("urn:uddi-org:api_v2", "tModel", TModelSerializer.getInstance(), xml);
    }

    public static TModel fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (TModel) Helper.deserialize("urn:uddi-org:api_v2", "tModel", TModelSerializer.getInstance(), element);
    }
}
