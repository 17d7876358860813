/*
 * Groups a simple type's facets into lists keyed by facet name, keeping categories in the order
 * their first facet was added.
 */
package org.garnetor.xml.schema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The facets a simple type declares itself, grouped by facet name (its category).
 */
public class SimpleTypeFacetsExtension {

    private Map categories = new LinkedHashMap();

    public void addFacet(Facet facet) {
        List facets = (List) categories.get(facet.getName());
        if (facets == null) {
            facets = new ArrayList();
            categories.put(facet.getName(), facets);
        }
        facets.add(facet);
    }

    public Collection getFacetCategories() {
        return categories.keySet();
    }

    /**
     * An unknown category yields a fresh empty list, never null; a known one returns the stored
     * list itself, so changing it changes the extension.
     */
    public Collection getFacets(String category) {
        List facets = (List) categories.get(category);
        return facets == null ? new ArrayList() : facets;
    }
}
