package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.CategoryBag;

/**
 * Writes a CategoryBag as the categoryBag element (see StructSerializer).
 */
public class CategoryBagSerializer extends StructSerializer {

    /** The XML parts of categoryBag, in schema order. */
    static final String[] XML = {"keyedReference*"};

    public static final CategoryBagSerializer serializer = new CategoryBagSerializer();

    public static CategoryBagSerializer getInstance() {
        return serializer;
    }

    public CategoryBagSerializer() {
        super("urn:uddi-org:api_v2", "categoryBag", CategoryBag.class, XML);
    }
}
