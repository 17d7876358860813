/*
 * Turns a collection of deployment-descriptor modules into a tree of display beans for the
 * management console. A caller sets the collection with setModules before initialization.
 * initializeBean then clears any earlier children and adds one top-level "Modules" group. Under it
 * goes one "Module" group per element, holding its name, its implementation class and a
 * ConfigurationBean for its configuration. The whole tree is built before super.initializeBean
 * runs, so the superclass sees the finished children.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.dd.ConfigurablePart;
import org.ixretia.wasp.dd.ImplementablePart;
import org.ixretia.wasp.dd.Module;
import org.ixretia.wasp.dd.NamedPart;

public class ModulesBean extends WebBeanImpl {

    /**
     * Raw collection whose elements must be Module instances that also implement NamedPart,
     * ImplementablePart and ConfigurablePart, since initializeBean casts each one to all four
     * types and a mismatch throws ClassCastException.
     */
    private Collection modules;

    public ModulesBean(Context context) {
        super(context);
    }

    public Collection getModules() {
        return modules;
    }

    public void setModules(Collection modules) {
        this.modules = modules;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        // Clearing first keeps a repeated initialization from stacking a second copy of the groups
        // beside the first.
        super.childList.clear();

        // A null or empty collection adds no group at all, so the bean contributes nothing of its
        // own.
        if (modules != null && modules.size() > 0) {
            Group modulesGroup = new Group(context);
            modulesGroup.setName("modulesGroup");
            modulesGroup.setCaption("Modules");
            addWebBean(modulesGroup);

            Iterator moduleIt = modules.iterator();
            while(moduleIt.hasNext()) {
                Module module = (Module)moduleIt.next();

                Group moduleGroup = new Group(context);
                // Each module's group carries the same name; none is made unique per module.
                moduleGroup.setName("moduleGroup");
                moduleGroup.setCaption("Module");
                modulesGroup.addWebBean(moduleGroup);

                // The name row is skipped when the name is null; toString is only reached after
                // that check.
                if (((NamedPart)module).getName() != null) {
                    WebBeanValue nameBean = new WebBeanValue(context);
                    nameBean.setCaption("name");
                    nameBean.setName("name");
                    nameBean.setValue(((NamedPart)module).getName().toString());
                    moduleGroup.addWebBean(nameBean);
                }

                WebBeanValue implementationClassBean = new WebBeanValue(context);
                implementationClassBean.setCaption("implementationClass");
                implementationClassBean.setName("implementationClass");
                implementationClassBean.setValue(((ImplementablePart)module).getImplementationClass());
                moduleGroup.addWebBean(implementationClassBean);

                ConfigurationBean configurationBean = new ConfigurationBean(context);
                configurationBean.setName("configuration");
                configurationBean.setConfiguration(((ConfigurablePart)module).getConfiguration());
                moduleGroup.addWebBean(configurationBean);
            }
        }

        super.initializeBean(context, obj);
    }
}
