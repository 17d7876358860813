/*
 * A tabbed box that, when initialized with a collection, passes to the superclass only the element
 * paired with the active tab: the first element goes with the first tab, the second with the
 * second, and so on. If no tab is active yet, the first tab is made active.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.garnetor.debug.Category;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.TabbedBox;
import com.ixretia.web.webbean.WebBean;

import java.util.Collection;
import java.util.Iterator;

public class TabbedBoxList extends TabbedBox {
    /**
     * Cached class object, loaded on first use, whose name names the logging category.
     */
    static Class tabbedBoxListClass;
    protected static Category cat = Category.getCategory(((tabbedBoxListClass == null) ?
        (tabbedBoxListClass = loadClass("com.ixretia.wasp.management.console.web.webbean.TabbedBoxList")) : tabbedBoxListClass).getName());

    public TabbedBoxList(Context context) {
        super(context);
        setParseAble(true);
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        // The active tab comes from the request parameter "<name>.activeTab"; the saved state is
        // loaded, and loaded again when that parameter is absent.
        String newTab = context.getParams().getParameter(getName() + ".activeTab");
        loadState();

        if (newTab == null) {
            loadState();
        }
        if (null != obj) {
            // Needs at least one tab; an empty tab list makes get(0) throw.
            if (getActiveTab() == null) {
                TabbedBoxItem first = (TabbedBoxItem) getTabWebBeanList().get(0);
                setActiveTab(first.getWebbean().getName());
            }

            // pick the element of the collection that belongs to the active tab
            Iterator tabIterator = getTabWebBeanList().iterator();
            Iterator objectIterator = ((Collection) obj).iterator();
            while (tabIterator.hasNext()) {
                obj = objectIterator.next();
                WebBean wb = ((TabbedBox.TabbedBoxItem) tabIterator.next()).getWebbean();
                if (wb.getName().equals(getActiveTab())) {
                    break;
                }
            }
        }

        super.initializeBean(context, obj);
    }

    public String getName() {
        return super.getName();
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so a failure surfaces while the
     * static logger field is being set up.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
