package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.util.PropertyComparator;

import java.util.Collections;

/**
 * A group list in the order of a property of its rows: the default sorting field, or the one
 * last asked for by the parameter &lt;name&gt;.sortField (kept in the local session).
 */
public class SortedGroupList extends GroupList {

    private String defaultSortingField;
    private String sortField;

    public SortedGroupList(Context context) {
        super(context);
    }

    public String getDefaultSortingField() {
        return defaultSortingField;
    }

    public void setDefaultSortingField(String defaultSortingField) {
        this.defaultSortingField = defaultSortingField;
    }

    public String getSortField() {
        return sortField == null ? defaultSortingField : sortField;
    }

    protected void initBeanList() {
        super.initBeanList();
        String asked = context.getParams().getParameter(getName() + ".sortField");
        if (asked != null) {
            sortField = asked;
            context.getLocalSession().putValue(getName() + ".sortField", asked);
        } else {
            sortField = (String) context.getLocalSession().getValue(getName() + ".sortField");
        }
        if (getSortField() != null) {
            Collections.sort(beanList, new PropertyComparator(getSortField()));
        }
    }
}
