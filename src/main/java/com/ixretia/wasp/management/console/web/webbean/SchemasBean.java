/*
 * Renders a collection of schema descriptors as a "schemasGroup" holding one "schemaGroup" per
 * schema, each showing the namespace URI and schema location. The collection is set through
 * setSchemas before initialization, and a null or empty collection adds no children.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.dd.Schema;

public class SchemasBean extends WebBeanImpl {

    /**
     * Raw collection whose elements are cast to Schema during initialization, so an element of any
     * other type causes a ClassCastException there.
     */
    private Collection schemas; 

    public SchemasBean(Context context) {
        super(context);
    }

    public void setSchemas(Collection schemas) {
        this.schemas = schemas;
    }

    public Collection getSchemas() {
        return this.schemas;
    }

    protected void initializeBean(Context context, Object configuration) throws InitializationException {
        // Both null and empty skip the groups entirely; no empty "Schemas" group is shown.
        if (schemas != null  && schemas.size() > 0) {
            Group schemasGroup = new Group(context);
            schemasGroup.setName("schemasGroup");
            schemasGroup.setCaption("Schemas");  // NOI18N
            this.addWebBean(schemasGroup);

            Iterator it = schemas.iterator();
            while (it.hasNext()) {
                Schema schema = (Schema) it.next();

                Group schemaGroup = new Group(context);
                schemaGroup.setName("schemaGroup");  // NOI18N
                schemaGroup.setCaption("Schema");  // NOI18N
                schemasGroup.addWebBean(schemaGroup);

                WebBeanValue namespaceURIBean = new WebBeanValue(context);
                namespaceURIBean.setCaption("namespaceURI");  // NOI18N
                namespaceURIBean.setName("namespaceURI");  // NOI18N
                namespaceURIBean.setValue(schema.getNamespaceURI());
                schemaGroup.addWebBean(namespaceURIBean);

                WebBeanValue schemaLocationdBean = new WebBeanValue(context);
                schemaLocationdBean.setCaption("schemaLocation");  // NOI18N
                schemaLocationdBean.setName("schemaLocation");  // NOI18N
                schemaLocationdBean.setValue(schema.getSchemaLocation());
                schemaGroup.addWebBean(schemaLocationdBean);
            }
        }
        // Base initialization runs whether or not any groups were added.
        super.initializeBean(context, configuration);
    }
}
